package com.gallafen.base.libbase.bean.hot;

/**
 * data of api/v1/system/getRecordStatus: 1 while the camera records, else 0.
 */
public class RecordStatusBean {
    public int status;
}
