package com.gallafen.base.libbase.bean.hot;

/**
 * data of api/v1/system/getBatteryInfo: the battery level.
 */
public class BatteryInfoBean {
    public int level;
}
