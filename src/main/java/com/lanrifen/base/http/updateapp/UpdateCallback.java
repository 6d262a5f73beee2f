package com.lanrifen.base.http.updateapp;

import com.lanrifen.base.http.response.DownloadResponseHandler;

/**
 * Download callback of UpdateAppService.
 */
public abstract class UpdateCallback extends DownloadResponseHandler {
}
