package com.lanrifen.base.http.request;

import com.lanrifen.base.http.EasyOkHttp;

import java.util.Map;

import okhttp3.FormBody;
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
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(fullUrl).post(body.build());
    }
}
