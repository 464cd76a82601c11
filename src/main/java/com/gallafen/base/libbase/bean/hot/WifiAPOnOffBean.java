package com.gallafen.base.libbase.bean.hot;

/**
 * data of api/v1/system/setWifiAPOnOff. No caller reads its fields yet.
 */
public class WifiAPOnOffBean {
}
