package com.gallafen.base.libbase.bean.hot;

/**
 * data of api/v1/system/getLanguage and setLanguage. No caller reads its fields yet.
 */
public class LanguageBean {
}
