/*
 * Holds one List record read by Simple XML: X and Y axis values, their -C counterparts, a
 * distance, a method and a unit, all as raw strings.
 */
package com.gallafen.base.libbase.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * With a non-strict root, unknown child elements are skipped instead of failing the parse.
 */
@Root(name = "List", strict = false)
public class AminParam {
    @Element(name = "X-Axis", required = false)
    public String x;
    @Element(name = "Y-Axis", required = false)
    public String y;
    @Element(name = "X-Axis-C", required = false)
    public String xc;
    @Element(name = "Y-Axis-C", required = false)
    public String yc;
    @Element(name = "DISTANCE", required = false)
    public String distance;
    @Element(name = "METHOD", required = false)
    public String method;
    @Element(name = "UNIT", required = false)
    public String unit;
}
