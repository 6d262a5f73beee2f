/*
 * PUT variant: buildRequest sends the params as a URL-encoded form body, in insertion order, to
 * the joined URL.
 */
package com.lanrifen.base.http.request;

import com.lanrifen.base.http.EasyOkHttp;

import okhttp3.Request;

/**
 * PUT: params go in a form body.
 */
public class EasyPutBuilder extends EasyRequestBuilder<EasyPutBuilder> {

    public EasyPutBuilder() {
        super();
    }

    public EasyPutBuilder(EasyOkHttp easyOkHttp) {
        super(easyOkHttp);
    }

    @Override
    protected Request.Builder buildRequest(String fullUrl) {
        // With no params an empty form body is still sent.
        return new Request.Builder().url(fullUrl).put(formBody().build());
    }
}
