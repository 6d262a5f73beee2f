package com.lanrifen.base.http.request;

import com.lanrifen.base.http.EasyOkHttp;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * DELETE: params go in a form body, as do the pairs given to fuckParams.
 */
public class EasyDeleteBuilder extends EasyRequestBuilder<EasyDeleteBuilder> {

    private ArrayList<String> repeatKeys = new ArrayList<>();
    private ArrayList<String> repeatValues = new ArrayList<>();

    public EasyDeleteBuilder() {
        super();
    }

    public EasyDeleteBuilder(EasyOkHttp easyOkHttp) {
        super(easyOkHttp);
    }

    /**
     * Parallel lists: keys.get(i) is sent with values.get(i). Unlike addParam, a key may repeat
     * (e.g. "gids[]" once per id).
     */
    public void fuckParams(ArrayList<String> keys, ArrayList<String> values) {
        repeatKeys.addAll(keys);
        repeatValues.addAll(values);
    }

    @Override
    protected Request.Builder buildRequest(String fullUrl) {
        FormBody.Builder body = formBody();
        for (int i = 0; i < repeatKeys.size(); i++) {
            body.add(repeatKeys.get(i), repeatValues.get(i));
        }
        return new Request.Builder().url(fullUrl).delete(body.build());
    }
}
