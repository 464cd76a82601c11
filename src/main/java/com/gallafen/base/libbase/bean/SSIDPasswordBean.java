/*
 * Binds the Wi-Fi network name and passphrase from a LIST reply; an absent element stays null.
 */
package com.gallafen.base.libbase.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "LIST", strict = false)
public class SSIDPasswordBean {
    @Element(name = "SSID", required = false)
    public String SSID;//wifi名称
    @Element(name = "PASSPHRASE", required = false)
    public String PASSPHRASE;//wifi密码
}
