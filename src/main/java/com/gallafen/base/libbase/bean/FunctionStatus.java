/*
 * Reads a Function element whose Status and Cmd children may repeat, gathering each kind into its
 * own list of wrapped integers.
 */
package com.gallafen.base.libbase.bean;

import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "Function", strict = false)
public class FunctionStatus {

    /**
     * Both lists keep the default required=true, so a reply with no Status or no Cmd element fails
     * to parse.
     */
    @ElementList(name =  "Status", inline = true)
    public ArrayList<Status> statusList;

    @ElementList(name =  "Cmd", inline = true)
    public ArrayList<Cmd> CmdList;

    /**
     * 设备回执的状态值
     */
    @Root(name = "Status")
    public static class Status {
        /**
         * The text must be present and parse as an integer.
         */
        @Text(required = true)
        public Integer Status;
    }

    @Root(name = "Cmd")
    public static class Cmd {
        @Text(required = true)
        public Integer Cmd;
    }
}
