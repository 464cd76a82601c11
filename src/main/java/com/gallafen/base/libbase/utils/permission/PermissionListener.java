package com.gallafen.base.libbase.utils.permission;

/**
 * The answer to a permission request of PermissionUtils.
 */
public interface PermissionListener {
    void requestSuccess();

    void requestFail();

    void requestNotAllSuccess();
}
