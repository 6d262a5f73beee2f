/*
 * GET variant: buildRequest appends each param to the joined URL as an encoded query parameter, in
 * insertion order.
 */
package com.lanrifen.base.http.request;

import com.lanrifen.base.http.EasyOkHttp;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET: params go to the query string.
 */
public class EasyGetBuilder extends EasyRequestBuilder<EasyGetBuilder> {

    public EasyGetBuilder() {
        super();
    }

    public EasyGetBuilder(EasyOkHttp easyOkHttp) {
        super(easyOkHttp);
    }

    @Override
    protected Request.Builder buildRequest(String fullUrl) {
        // HttpUrl.get throws IllegalArgumentException when the joined URL is not a valid http or
        // https URL.
        HttpUrl.Builder urlBuilder = HttpUrl.get(fullUrl).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(urlBuilder.build()).get();
    }
}
