package com.lanrifen.base.http.request;

import com.lanrifen.base.http.EasyOkHttp;
import com.lanrifen.base.http.response.IResponseHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Common part of the request builders: url, headers and params, then enqueue. Without url(...)
 * the path given to appendUrl is joined onto EasyOkHttp's base URL when the request is enqueued.
 */
public abstract class EasyRequestBuilder<T extends EasyRequestBuilder> {

    protected EasyOkHttp easyOkHttp;
    protected String url;
    protected String appendUrl = "";
    protected Map<String, String> headers = new LinkedHashMap<>();
    protected Map<String, String> params = new LinkedHashMap<>();

    public EasyRequestBuilder() {
        this(new EasyOkHttp());
    }

    public EasyRequestBuilder(EasyOkHttp easyOkHttp) {
        this.easyOkHttp = easyOkHttp;
    }

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T appendUrl(String path) {
        this.appendUrl = EasyOkHttp.joinUrl(this.appendUrl, path);
        return (T) this;
    }

    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    /**
     * A null key or value is skipped.
     */
    public T addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (T) this;
    }

    public void enqueue(IResponseHandler handler) {
        String base = url != null ? url : EasyOkHttp.getBaseUrl();
        Request.Builder builder = buildRequest(EasyOkHttp.joinUrl(base, appendUrl));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        easyOkHttp.enqueue(builder.build(), handler);
    }

    /**
     * The params as a form body (POST, PUT and DELETE send them so).
     */
    protected FormBody.Builder formBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        return body;
    }

    /**
     * Sets the url, method and params on a new request.
     */
    protected abstract Request.Builder buildRequest(String fullUrl);
}
