package com.gallafen.base.libbase.http;

public interface ProgressRequestListener {
    /**
     * 监听请求进度
     *
     * @param byteWritten  当前已经上传的文件大小
     * @param contentLength 文件的总大小
     * @param done         是否完成回调
     */
    void onRequestProgress(long byteWritten, long contentLength, boolean done);
}
