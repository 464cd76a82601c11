package com.gallafen.base.libbase.bean.hot;

/**
 * JSON body of api/v1/system/vrecord: 1 starts recording, 0 stops it.
 */
public class RecordBody {
    public int status;
}
