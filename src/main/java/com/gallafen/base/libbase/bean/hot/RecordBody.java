package com.gallafen.base.libbase.bean.hot;

/**
 * JSON body of api/v1/system/vrecord. No caller builds one yet, so it carries no fields.
 */
public class RecordBody {
}
