package com.lanrifen.base.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.lanrifen.base.http.EasyOkHttp;
import com.lanrifen.base.http.request.EasyDownloadBuilder;
import com.lanrifen.base.http.response.DownloadResponseHandler;

import java.io.File;

/**
 * 下载更新文件
 * <p>
 * Started by {@link Builder#build(Context)}, which puts every setting in the Intent's extras.
 * Downloads the file at the URL into the store dir (under the app's external files dir) and tells
 * {@link UpdateReceiver} how it goes, by broadcasts within this app that carry the start extras:
 * "com.hpkj.yzfm.updating" (int "rate", 0-100), "com.hpkj.yzfm.complete" (String "filepath") and
 * "com.hpkj.yzfm.failed". The receiver shows the notification, restarts this service with the same
 * extras after a failure and installs the file when it is complete.
 */
public class UpdateService extends Service {

    public static final String URL = "downloadUrl";
    public static final String ICO_SMALL_RES_ID = "icoSmallResId";
    public static final String STORE_DIR = "storeDir";
    public static final String DOWNLOAD_SUCCESS_NOTIFICATION_FLAG = "downloadSuccessNotificationFlag";
    public static final String DOWNLOAD_ERROR_NOTIFICATION_FLAG = "downloadErrorNotificationFlag";

    public static final String ACTION_UPDATING = "com.hpkj.yzfm.updating";
    public static final String ACTION_COMPLETE = "com.hpkj.yzfm.complete";
    public static final String ACTION_FAILED = "com.hpkj.yzfm.failed";

    private boolean downloading;
    private int lastRate = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra(URL);
        if (TextUtils.isEmpty(url)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A second start while a download runs (e.g. the update confirmed twice) is ignored.
        if (!downloading) {
            downloading = true;
            download(intent, url);
        }
        return START_NOT_STICKY;
    }

    private void download(final Intent start, String url) {
        File dir = getExternalFilesDir(start.getStringExtra(STORE_DIR));
        if (dir == null) {
            finish(start, ACTION_FAILED, null);
            return;
        }
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        final File file = new File(dir, TextUtils.isEmpty(name) ? "update.apk" : name);
        file.delete();
        lastRate = -1;
        new EasyDownloadBuilder(new EasyOkHttp())
                .url(url)
                .filePath(file.getAbsolutePath())
                .enqueue(new DownloadResponseHandler() {
                    @Override
                    public void onProgress(long currentBytesLen, long totalBytesLen) {
                        int rate = (int) (currentBytesLen * 100 / totalBytesLen);
                        // One broadcast per whole percent, not one per buffer.
                        if (rate != lastRate) {
                            lastRate = rate;
                            Intent updating = broadcast(start, ACTION_UPDATING);
                            updating.putExtra("rate", rate);
                            sendBroadcast(updating);
                        }
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        finish(start, ACTION_COMPLETE, downloadFile.getAbsolutePath());
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        finish(start, ACTION_FAILED, null);
                    }
                });
    }

    private void finish(Intent start, String action, String filepath) {
        downloading = false;
        Intent done = broadcast(start, action);
        if (filepath != null) {
            done.putExtra("filepath", filepath);
        }
        sendBroadcast(done);
        stopSelf();
    }

    /**
     * A broadcast for this app only, with the start settings, so that a restart gets them back.
     */
    private Intent broadcast(Intent start, String action) {
        Intent intent = new Intent(action);
        intent.putExtras(start);
        intent.setPackage(getPackageName());
        return intent;
    }

    public static class Builder {
        private String downloadUrl;
        private int icoSmallResId = -1;
        private String storeDir;
        private int downloadSuccessNotificationFlag;
        private int downloadErrorNotificationFlag;

        protected Builder(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public static Builder create(String downloadUrl) {
            if (downloadUrl == null) {
                throw new NullPointerException("downloadUrl == null");
            }
            return new Builder(downloadUrl);
        }

        public Builder setIcoSmallResId(int icoSmallResId) {
            this.icoSmallResId = icoSmallResId;
            return this;
        }

        public Builder setStoreDir(String storeDir) {
            this.storeDir = storeDir;
            return this;
        }

        public Builder setDownloadSuccessNotificationFlag(int downloadSuccessNotificationFlag) {
            this.downloadSuccessNotificationFlag = downloadSuccessNotificationFlag;
            return this;
        }

        public Builder setDownloadErrorNotificationFlag(int downloadErrorNotificationFlag) {
            this.downloadErrorNotificationFlag = downloadErrorNotificationFlag;
            return this;
        }

        /**
         * Starts UpdateService with all settings in the Intent's extras.
         */
        public Builder build(Context context) {
            if (context == null) {
                throw new NullPointerException("context == null");
            }
            Intent intent = new Intent(context, UpdateService.class);
            intent.putExtra(URL, downloadUrl);
            intent.putExtra(ICO_SMALL_RES_ID, icoSmallResId);
            intent.putExtra(STORE_DIR, storeDir);
            intent.putExtra(DOWNLOAD_SUCCESS_NOTIFICATION_FLAG, downloadSuccessNotificationFlag);
            intent.putExtra(DOWNLOAD_ERROR_NOTIFICATION_FLAG, downloadErrorNotificationFlag);
            context.startService(intent);
            return this;
        }
    }
}
