/*
 * Callback whose single method receives a path string.
 */
package com.gallafen.base.libbase.listener;

public interface SaveLisener {

    public void callBack(String path);
}
