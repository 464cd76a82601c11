/*
 * Root of a device file listing: Simple XML collects the inline ALLFile groups into one list.
 */
package com.gallafen.base.libbase.bean;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "urn:sun:params:xml:ns:students")
@Root(name="List",strict = false)
public class Device {
    @ElementList(required = false,inline = true)
    public List<DeviceAllList> list;

    public List<DeviceAllList> getList() {
        // getList creates and stores an empty list on first use, so callers never get null and
        // items they add are kept.
        if(list==null){
            list=new ArrayList<>();
        }
        return list;
    }
}
