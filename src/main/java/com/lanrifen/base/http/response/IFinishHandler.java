package com.lanrifen.base.http.response;

/**
 * Implemented by response handlers that want onFinish. EasyOkHttp calls it on the main thread
 * after onSuccess and after onFailure.
 */
public interface IFinishHandler {

    void onFinish();
}
