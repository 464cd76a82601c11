package com.gallafen.base.libbase.bean.hot;

/**
 * One file of api/v1/file/list, named as the JSON names it; TIME is "yyyy-MM-dd HH:mm:ss".
 */
public class GsonDeviceEntry {
    public String NAME;
    public String FPATH;
    public String SIZE;
    public String TIMECODE;
    public String TIME;
    public String ATTR;
}
