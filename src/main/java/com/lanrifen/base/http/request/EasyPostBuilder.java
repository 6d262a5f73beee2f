/*
 * POST variant: buildRequest sends the base class's form body, with params URL-encoded in
 * insertion order, to the joined URL.
 */
package com.lanrifen.base.http.request;

import com.lanrifen.base.http.EasyOkHttp;

import okhttp3.Request;

/**
 * POST: params go in a form body.
 */
public class EasyPostBuilder extends EasyRequestBuilder<EasyPostBuilder> {

    public EasyPostBuilder() {
        super();
    }

    public EasyPostBuilder(EasyOkHttp easyOkHttp) {
        super(easyOkHttp);
    }

    @Override
    protected Request.Builder buildRequest(String fullUrl) {
        // With no params the body is an empty form.
        return new Request.Builder().url(fullUrl).post(formBody().build());
    }
}
