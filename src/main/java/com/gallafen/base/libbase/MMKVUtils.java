/*
 * Lazily created singleton over the default MMKV store that holds boolean flags and two version
 * strings. Its constructor calls defaultMMKV, so MMKV.initialize must run first, as
 * BaseApplication.onCreate does.
 */
package com.gallafen.base.libbase;

import com.tencent.mmkv.MMKV;

//基于MMKV的配置工具类
public class MMKVUtils {
    private MMKVUtils() {
        mmkv = MMKV.defaultMMKV();
    }

    private static MMKVUtils instance;

    public static MMKVUtils getInstance() {
        if (instance == null) {
            instance = new MMKVUtils();
        }
        return instance;
    }

    private MMKV mmkv;

    //提交boolean变量
    public void setValue(String key) {
        // Only writes true; a flag is cleared with removeValue, after which getValue falls back to
        // false.
        mmkv.encode(key, true);
    }

    //获取boolean变量
    public boolean getValue(String key) {
        return mmkv.decodeBool(key, false);
    }

    public void removeValue(String key) {
        mmkv.remove(key);
    }

    public String getNewVersion() {
        return mmkv.decodeString("new_version");
    }

    public String getVersion() {
        return mmkv.decodeString("version");
    }


    public void setNewVersion(String version) {
        mmkv.encode("new_version", version);
    }


    public void setVersion(String version) {
        mmkv.encode("version", version);
    }

}
