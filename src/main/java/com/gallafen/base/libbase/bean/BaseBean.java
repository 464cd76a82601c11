/*
 * Generic envelope that pairs a numeric code and message with a payload of type T.
 */
package com.gallafen.base.libbase.bean;

public class BaseBean<T> {

    public int code;
    public String message;
    public T data;

}
