/*
 * Contract for a presenter that attaches, detaches and exposes one view of type V.
 */
package com.gallafen.base.libbase.mvp;

/**
 * <pre>
 *     desc   : MVP模式p
 * </pre>
 */
public interface IPresenter<V extends IView> {
    void attachView(V view);
    void detachView();
    boolean isViewAttached();
    V getView();
}
