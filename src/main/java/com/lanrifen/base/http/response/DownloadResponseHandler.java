/*
 * Download callback: subclasses must handle progress, the finished file and failure text; onStart
 * and onCancel default to no-ops.
 */
package com.lanrifen.base.http.response;

import java.io.File;

public abstract class DownloadResponseHandler {

    public void onStart(long max) {
    }

    public abstract void onProgress(long currentBytesLen, long totalBytesLen);

    public void onCancel() {
    }

    public abstract void onFinish(File downloadFile);

    public abstract void onFailure(String error_msg);


}
