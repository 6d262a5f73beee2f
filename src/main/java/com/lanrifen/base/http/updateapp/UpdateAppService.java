/*
 * Runs an APK download as a started service and reports it through broadcasts. onCreate prepares a
 * reusable Intent and a two-decimal NumberFormat, then registers an UpdateReceiver for six update
 * actions; onDestroy unregisters it. onStartCommand reads the downUrl and filePath extras, stops
 * when the intent or URL is missing, and uses isBegin to let only one download run. downloadApk
 * clears the old file and enqueues an EasyDownloadBuilder download. Progress is broadcast as
 * updating with an int rate, and completion is broadcast as complete with the file path before the
 * service stops itself.
 */
package com.lanrifen.base.http.updateapp;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanrifen.base.http.EasyOkHttp;
import com.lanrifen.base.http.request.EasyDownloadBuilder;
import com.lanrifen.base.http.utils.Util;
import com.lanrifen.base.widget.toast.ToastUtils;

import java.io.File;
import java.text.NumberFormat;
import java.util.Locale;

public class UpdateAppService extends Service {
    private boolean isBegin = false;
    /**
     * One Intent is reused for every broadcast, so extras such as rate stay on it for later sends.
     */
    Intent intent;
    private NumberFormat numberFormat;
    UpdateReceiver receiver = new UpdateReceiver();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        intent = new Intent();
        //建立对信息格式之格式化器
        numberFormat = NumberFormat.getInstance(Locale.ROOT);
        //设置百分比的小数位数
        numberFormat.setMaximumFractionDigits(2);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hpkj.yzfm.complete");
        filter.addAction("com.hpkj.yzfm.cancel");
        filter.addAction("com.hpkj.yzfm.updating");
        filter.addAction("com.hpkj.yzfm.failed");
        filter.addAction("com.hpkj.yzfm.restart");
        filter.addAction("com.hpkj.yzfm.install");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With no intent there is nothing to download, so the service stops.
        if (intent == null) {
            this.stopSelf();
            return 0;
        }
        String download_url = intent.getStringExtra("downUrl");
        String filePath = intent.getStringExtra("filePath");

        if (TextUtils.isEmpty(download_url)) {
            this.stopSelf();
            return 0;
        }
        // A second start during a download is ignored. Only onFinish or onFailure clear isBegin.
        if (isBegin) {
            return 0;
        }
        isBegin = true;
        downloadApk(download_url, filePath);
        return super.onStartCommand(intent, flags, startId);
    }

    private void downloadApk(String download_url, final String filePath) {
        ToastUtils.getInstance().showToast("开始更新");
        try {
            // Any earlier file or directory at the target path is removed first. Errors here are
            // only logged.
            deleteFile(new File(filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
        new EasyDownloadBuilder(new EasyOkHttp())
                .url(download_url)
                .filePath(filePath)
                .enqueue(new UpdateCallback() {

                    @Override
                    public void onProgress(long currentBytes, long totalBytes) {
                        double downloadRate = currentBytes * 1.0 / totalBytes;
                        // Example: 1234 of 5000 bytes gives 0.2468, which is formatted as "0.25",
                        // parsed back, and becomes 25. Locale.ROOT keeps the decimal separator a
                        // dot so that Double.valueOf can parse the text.
                        int rate = (int) (Double.valueOf(numberFormat.format(downloadRate)) * 100);
                        intent.putExtra("rate", rate);
                        intent.setAction("com.hpkj.yzfm.updating");
                        sendBroadcast(intent);
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        // Clearing isBegin lets a later start retry. The failure is reported only
                        // by a toast, and the service keeps running.
                        isBegin = false;
                        ToastUtils.getInstance().showToast("下载失败" + (Util.isNotEmpty(error_msg) ? ": " + error_msg : ""));
                    }

                    @Override
                    public void onFinish(File downloadFile) {
                        isBegin = false;

                        ToastUtils.getInstance().showToast("下载完成");
                        try {
                            intent.setAction("com.hpkj.yzfm.complete");
                            // 自动安装apk
                            intent.putExtra("filepath", filePath);
                            sendBroadcast(intent);
                            // Stopping triggers onDestroy, which unregisters the receiver.
                            UpdateAppService.this.stopSelf();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }


    public void deleteFile(File file) {
        try {
            // Children are deleted before their directory, because a non-empty directory cannot be
            // deleted. An exception is logged and ends the walk at that level.
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File item : files) {
                    deleteFile(item);
                }
            }
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
