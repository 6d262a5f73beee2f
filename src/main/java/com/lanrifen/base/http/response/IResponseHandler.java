/*
 * OkHttp callback contract: success with the raw Response, failure with code and text, byte
 * progress.
 */
package com.lanrifen.base.http.response;

import okhttp3.Response;

public interface IResponseHandler {

    void onSuccess(Response response);

    void onFailure(int errorCode, String responseString);

    void onProgress(long currentBytes, long totalLength);
}
