package com.gallafen.base.libbase.bean.hot;

/**
 * data of api/v1/system/getRecordStatus. No caller reads its fields yet.
 */
public class RecordStatusBean {
}
