/*
 * RxJava observer that unwraps BaseResponse. It shows the attached view's loading indicator on
 * start and hides it on each outcome. Each response is sent by its code to onSuccess, or wrapped
 * in an ApiException and sent to onError, where ExceptionHandler handles it. Built with the
 * no-argument constructor, it touches no loading UI.
 */
package com.gallafen.base.libbase.base;

import com.gallafen.base.libbase.http.ApiException;
import com.gallafen.base.libbase.http.ExceptionHandler;
import com.gallafen.base.libbase.mvp.IView;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {
    private IView baseView;

    public BaseObserver() {
    }

    public BaseObserver(IView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onComplete() {
        if (baseView != null)
            baseView.hideLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (baseView != null)
            baseView.showLoading();
    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        if (baseView != null)
            baseView.hideLoading();

        int errorCode = tBaseResponse.getErrCode();
        String errorMsg = tBaseResponse.getErrMsg();
        System.out.println("wqerwrwe   "+errorCode);
        // This is true when the response's error flag is false.
        boolean error = !tBaseResponse.isError();

        // Codes 0 and 200 pass data on. Otherwise a false error flag passes results on. For
        // example, the default code -1 with error false passes results, and code 500 with error
        // true becomes ApiException(500, msg).
        if (errorCode == 0 || errorCode == 200) {
            onSuccess(tBaseResponse.getData());
        } else if(error){
            onSuccess(tBaseResponse.getResults());
        } else {
            onError(new ApiException(errorCode, errorMsg));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (baseView != null)
            baseView.hideLoading();
        ExceptionHandler.handleException(e);
    }

    /**
     * 请求成功
     *
     * @param response 服务器返回的数据
     */
    abstract public void onSuccess(T response);
}
