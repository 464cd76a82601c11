package com.gallafen.base.libbase.bean;

/**
 * One option of a settings picker: the option's index on the device and the name shown for it.
 */
public class CommandBean {
    public Integer index;
    public String name;

    public CommandBean(Integer index, String name) {
        this.index = index;
        this.name = name;
    }

    /**
     * The wheel picker shows an item as its toString: the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
