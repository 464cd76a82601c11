package com.gallafen.base.libbase.dialog;

/**
 * Callbacks of the firmware upgrade dialog.
 */
public interface DialogLisener {

    /**
     * The firmware was downloaded; by default nothing is kept.
     */
    default void saveVersion() {
    }

    /**
     * The dialog is done and closes.
     */
    void dismissFinish();
}
