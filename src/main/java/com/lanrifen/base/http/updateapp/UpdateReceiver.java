/*
 * Turns the update broadcasts into a custom RemoteViews notification with id 0 and launches the
 * APK installer. The first broadcast calls initNotification, which sets the NotificationManager.
 * Every broadcast then calls initNotificationForLowVersion, which replaces views and notification
 * with fresh ones showing 0%. Each action draws on those fresh views: cancel hides the bar and
 * clears notifications, and failed makes a tap send restart. Restart sends the same extras back to
 * UpdateAppService. complete and install open the system installer through a FileProvider URI, and
 * updating shows the percent.
 */
package com.lanrifen.base.http.updateapp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.lanrifen.base.R;

import java.io.File;

public class UpdateReceiver extends BroadcastReceiver {

    private NotificationManager manager;
    private Notification notification;
    private RemoteViews views;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the first broadcast reaches initNotification. The following call still replaces
        // views and notification every time, so nothing drawn by an earlier action carries over.
        if (notification == null) {
            initNotification(context);
        }
        initNotificationForLowVersion(context);
        if (intent.getAction().equals("com.hpkj.yzfm.cancel")) {
            views.setViewVisibility(R.id.update_progress, View.GONE);
            manager.cancelAll();
        } else if (intent.getAction().equals("com.hpkj.yzfm.failed")) {
            intent.setAction("com.hpkj.yzfm.restart");
            // Request code 200 is shared by every PendingIntent here. FLAG_CANCEL_CURRENT drops
            // any earlier matching PendingIntent so the tap carries this intent's extras.
            PendingIntent restartIntent = PendingIntent.getBroadcast(context, 200, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_content, restartIntent);
            views.setTextViewText(R.id.update_percent, "下载失败，点击重试");
            manager.notify(0, notification);
        } else if (intent.getAction().equals("com.hpkj.yzfm.restart")) {
            manager.cancel(0);
            // setClass turns the broadcast into an explicit service start with the same extras.
            // onStartCommand ignores it while isBegin is still true.
            intent.setClass(context, UpdateAppService.class);
            context.startService(intent);
        } else if (intent.getAction().equals("com.hpkj.yzfm.install")) {
            manager.cancel(0);
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_VIEW);
            // The authority is the package name plus ".provider", which must match a FileProvider
            // the app declares. The file comes from the filepath extra.
            intent2.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(intent.getStringExtra("filepath"))), "application/vnd.android.package-archive");
            // NEW_TASK is required to start an activity from a receiver context. The read grant
            // lets the installer open the content URI.
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent2);
        } else if (intent.getAction().equals("com.hpkj.yzfm.complete")) {
            // APK下载完成
            intent.setAction("com.hpkj.yzfm.install");
            PendingIntent installIntent = PendingIntent.getBroadcast(context, 200, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            //点击事件，进行安装
            views.setOnClickPendingIntent(R.id.ll_content, installIntent);
            views.setTextViewText(R.id.update_title, "可听最新版");
            views.setTextViewText(R.id.update_percent, "下载完成");
            views.setProgressBar(R.id.update_progress, 100, 100, false);
            views.setViewVisibility(R.id.update_progress, View.GONE);
            // The notification is removed and the installer is started right away through
            // installApk.
            manager.cancel(0);
            installApk(context, intent.getStringExtra("filepath"));
        } else if (intent.getAction().equals("com.hpkj.yzfm.updating")) {
            //改变下载进度
            int rate = intent.getIntExtra("rate", 0);
            // Example: a rate of 25 shows "25%" and fills 25 of 100 on the bar.
            views.setTextViewText(R.id.update_percent, rate + "%");
            views.setProgressBar(R.id.update_progress, 100, rate, false);
            manager.notify(0, notification);
        }
    }

    private void initNotification(Context context) {

        // manager is assigned only here, which is why the first broadcast must go through
        // initNotification before any manager call.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        views = new RemoteViews(context.getPackageName(), R.layout.toast_update);
        Notification.Builder b = new Notification.Builder(context.getApplicationContext());
        b.setAutoCancel(false)
                .setSmallIcon(R.mipmap.refresh_head_arrow)
                .setContentText("下载中")
                .setContentTitle("下载")
                .setWhen(System.currentTimeMillis())
                .setTicker("可听APP正在下载")
                .setContent(views);
        notification = b.build();
        views.setTextViewText(R.id.update_percent, "0%");
        views.setProgressBar(R.id.update_progress, 100, 0, false);
        Intent cancelIntent = new Intent("com.hpkj.yzfm.cancel");
        PendingIntent.getBroadcast(context.getApplicationContext(), 200, cancelIntent, PendingIntent
                .FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void initNotificationForLowVersion(Context context) {

        views = new RemoteViews(context.getPackageName(), R.layout.toast_update);
        // Builds the notification by setting fields directly, with the same layout, icon and 0%
        // state as initNotification.
        notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.tickerText = "可听APP正在下载";
        notification.contentView = views;
        notification.icon = R.mipmap.refresh_head_arrow;
        views.setTextViewText(R.id.update_percent, "0%");
        views.setProgressBar(R.id.update_progress, 100, 0, false);
        Intent cancelIntent = new Intent("com.hpkj.yzfm.cancel");
        PendingIntent.getBroadcast(context.getApplicationContext(), 200, cancelIntent, PendingIntent
                .FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 安装apk
     */
    private void installApk(Context context, String filepath) {
        // 判断apk文件是否存在
        if (!new File(filepath).exists()) {
            // A missing file ends quietly, with no toast or notification.
            return;
        }
        // A null context skips the install.
        if (context != null) {
            // 跳到系统安装页面安装
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_VIEW);
            intent2.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filepath)), "application/vnd.android.package-archive");
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent2);
        }
    }
}
