/*
 * Binds the NAME and FPATH strings of a File element; both are required, so parsing fails when
 * either is missing.
 */
package com.gallafen.base.libbase.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "File",strict = false)
public class FileTest {
    @Element(name = "NAME")
    public String name;//文件名称
    @Element(name = "FPATH")
    public String fPath; //文件全路径
}
