/*
 * Binds a Function reply element; every field is optional and holds one kind of result: value,
 * file, SSID, cmd, remaining photo count, passphrase, status or version string.
 */
package com.gallafen.base.libbase.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Function", strict = false)
public class Function {
    @Element(name = "Value", required = false)
    public String value;
    @Element(name = "File", required = false)
    public FileTest file;
    @Element(name = "SSID", required = false)
    public String ssid;
    /**
     * Int fields stay 0 when their element is absent, so a 0 cmd or status looks the same as a
     * missing one.
     */
    @Element(name = "Cmd", required = false)
    public int cmd;
    @Element(name = "FREEPICNUM", required = false)//返回的照片剩余张数
    public String freepicnum;
    @Element(name = "PASSPHRASE", required = false)//wifi密码
    public String pass;


    @Element(name = "Status", required = false)
    public int status;

    @Element(name = "String", required = false)//设备返回的版本号
    public String version;
}
