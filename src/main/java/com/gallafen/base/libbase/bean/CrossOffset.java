/*
 * Simple XML binding for the four axis strings of a List record; each element is optional, so an
 * absent one stays null.
 */
package com.gallafen.base.libbase.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "List", strict = false)
public class CrossOffset {
    @Element(name = "X-Axis", required = false)
    public String x;
    @Element(name = "Y-Axis", required = false)
    public String y;
    @Element(name = "X-Axis-C", required = false)
    public String xc;
    @Element(name = "Y-Axis-C", required = false)
    public String yc;
}
