/*
 * One-method callback that notifies its caller without passing any value.
 */
package com.gallafen.base.libbase.listener;

public interface SimpleListener {
    public void onResult();
}
