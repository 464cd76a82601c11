package com.gallafen.base.libbase.mvp;

/**
 * <pre>
 *     desc   : MVP模式v
 * </pre>
 */
public interface IView {
    /**
     * Loading indicator hooks; hideLoading below undoes this.
     */
    void showLoading();

    void hideLoading();
}
