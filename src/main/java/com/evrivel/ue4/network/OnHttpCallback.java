package com.evrivel.ue4.network;

/**
 * Result of one request made through HttpUtil.request.
 */
public interface OnHttpCallback<T> {
    void onSuccess(T data);

    void onFailed(Exception e);
}
