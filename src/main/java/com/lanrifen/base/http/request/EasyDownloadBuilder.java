/*
 * Holds a URL and a file path; enqueue builds a plain GET and passes it, with a File, to
 * EasyOkHttp.download, with no base URL joined.
 */
package com.lanrifen.base.http.request;

import com.lanrifen.base.http.EasyOkHttp;
import com.lanrifen.base.http.response.DownloadResponseHandler;

import java.io.File;

import okhttp3.Request;

/**
 * Downloads url (absolute) into filePath, reporting through a DownloadResponseHandler.
 */
public class EasyDownloadBuilder {

    private EasyOkHttp easyOkHttp;
    private String url;
    private String filePath;

    public EasyDownloadBuilder() {
        this(new EasyOkHttp());
    }

    public EasyDownloadBuilder(EasyOkHttp easyOkHttp) {
        this.easyOkHttp = easyOkHttp;
    }

    public EasyDownloadBuilder url(String url) {
        this.url = url;
        return this;
    }

    public EasyDownloadBuilder filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public void enqueue(DownloadResponseHandler handler) {
        // Call url and filePath first: a null or relative url makes Request.Builder.url throw, and
        // a null path makes new File throw.
        Request request = new Request.Builder().url(url).get().build();
        easyOkHttp.download(request, new File(filePath), handler);
    }
}
