package com.gallafen.base.libbase.bean.hot;

/**
 * data of api/v1/system/getWifiAPConfig. No caller reads its fields yet.
 */
public class WifiAPConfigBean {
}
