/*
 * Simple XML binding for the cross type, style and colour strings of a List record, with a
 * toString that prints all three.
 */
package com.gallafen.base.libbase.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "List", strict = false)
public class CrossParam {
    @Element(name = "Cross-Type", required = false)
    public String crossType;
    @Element(name = "Cross-Style", required = false)
    public String crossStyle;
    @Element(name = "Cross-Color", required = false)
    public String crossColor;

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and reads the
        // same as the text null.
        return "CrossParam{" +
                "crossType='" + crossType + '\'' +
                ", crossStyle='" + crossStyle + '\'' +
                ", crossColor='" + crossColor + '\'' +
                '}';
    }
}
