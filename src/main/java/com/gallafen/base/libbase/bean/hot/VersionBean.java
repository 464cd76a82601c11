package com.gallafen.base.libbase.bean.hot;

/**
 * data of api/v1/system/getVersion: the firmware version text.
 */
public class VersionBean {
    public String firmware;
}
