/*
 * Response envelope filled through its setters: a code, a message, a payload in either data or
 * results, and an error flag that together decide how BaseObserver routes it.
 */
package com.gallafen.base.libbase.base;

/***
 * 网络请求响应基类
 * @param <T>
 */

public class BaseResponse<T> {
    /**
     * Defaults to -1, so a response without a code never matches the 0 or 200 success check.
     */
    private int errCode = -1;
    private String errMsg;
    private T results;
    private T data;
    /**
     * Defaults to true, so results is taken only when the response explicitly sets this to false.
     */
    private boolean error = true;


    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errorCode) {
        this.errCode = errorCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errorMsg) {
        this.errMsg = errorMsg;
    }

    public T getResults() {
        return results;
    }

    public void setResults(T results) {
        this.results = results;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Shows code, message and data only; results and the error flag are left out.
        return "BaseResponse{" +
                "errorCode=" + errCode +
                ", errorMsg='" + errMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
