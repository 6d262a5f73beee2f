/*
 * Drives a download notification from broadcasts: each recognised action edits one RemoteViews
 * layout and reposts the notification under id 0, covering progress, failure with tap-to-retry,
 * completion with tap-to-install, and cancel. The manager, notification and views are built on the
 * first broadcast and kept in instance fields, so they carry over only while the same receiver
 * object keeps receiving. Failure and completion rewrap the incoming intent under another action
 * so that tapping the notification broadcasts it back here, where it restarts UpdateService or
 * opens the package installer.
 */
package com.lanrifen.base.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.lanrifen.base.R;

import java.io.File;

public class UpdateReceiver extends BroadcastReceiver {

    /**
     * These three stay null until initNotificationNew runs on the first broadcast, and every
     * branch below uses mgr.
     */
    private NotificationManager mgr;
    private Notification nf;
    private RemoteViews views;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (nf == null)
            initNotificationNew(context);//初始化通知
        Log.e("UpdateService", "action:" + intent.getAction());
        if (intent.getAction().equals("com.hpkj.yzfm.cancel")) {//如果是取消下载，更新通知，取消下载任务
            views.setViewVisibility(R.id.update_progress, View.GONE);
            // Removes every notification this app has posted, not only id 0; the progress-bar
            // change is not posted, since nothing is notified afterwards.
            mgr.cancelAll();//关闭以更新好的通知
        } else if (intent.getAction().equals(UpdateService.ACTION_FAILED)) {//下载失败
            //点击通知，发送重新启动下载
            intent.setAction("com.hpkj.yzfm.restart");
            // The rewrapped intent keeps the failed download's extras; FLAG_CANCEL_CURRENT
            // replaces an earlier matching pending intent so the tap carries these extras.
            PendingIntent pt = PendingIntent.getBroadcast(context, 200, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_content, pt);
            views.setTextViewText(R.id.update_percent, "下载失败，点击重试");
            mgr.notify(0, nf);
        } else if (intent.getAction().equals("com.hpkj.yzfm.restart")) {//重新启动服务
            mgr.cancel(0);
            // setClass turns the rebroadcast into an explicit start of UpdateService that keeps
            // the restart action and every extra.
            intent.setClass(context, UpdateService.class);
            context.startService(intent);
        } else if (intent.getAction().equals("com.hpkj.yzfm.install")) {
            //下载完成点击安装
            mgr.cancel(0);
            Intent intent2 = new Intent();
            intent2.setAction(Intent.ACTION_VIEW); // 启动新的Activity
            // The path comes from the "filepath" extra of the completion intent; the read grant
            // lets the installer open the content URI, and NEW_TASK is required because a
            // receiver's context is not an activity.
            intent2.setDataAndType(getUriForFile(context, new File(intent.getStringExtra("filepath"))),
                    "application/vnd.android.package-archive");
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent2);
        } else if (intent.getAction().equals(UpdateService.ACTION_COMPLETE)) {
            //下载完成，更新通知并安装apk
            intent.setAction("com.hpkj.yzfm.install");
            // Same request code as the failure branch, but the different action makes this a
            // separate pending intent.
            PendingIntent pth = PendingIntent.getBroadcast(context, 200, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.ll_content, pth);
            views.setTextViewText(R.id.update_title, "生鲜速达最新版");
            views.setTextViewText(R.id.update_percent, "下载完成");
            views.setProgressBar(R.id.update_progress, 100, 100, false);
            views.setViewVisibility(R.id.update_progress, View.GONE);
            mgr.notify(0, nf);
            // Opens the installer at once as well; tapping the notification reaches it again
            // later.
            installApk(context, intent.getStringExtra("filepath"));
        } else if (intent.getAction().equals(UpdateService.ACTION_UPDATING)) {
            // The bar's max is 100, so rate is a percentage: rate 42 shows "42%" and fills 42 of
            // 100; a missing extra counts as 0.
            int progress = intent.getIntExtra("rate", 0);
            views.setTextViewText(R.id.update_percent, progress + "%");
            views.setProgressBar(R.id.update_progress, 100, progress, false);
            mgr.notify(0, nf);
        }
    }

    private void initNotificationNew(Context context) {
        String channelId = "my_channel_01";
        String channelName = "importance";
        views = new RemoteViews(context.getPackageName(), R.layout.toast_update);
        mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //---------------------------以下是对Android 8.0的适配---------------------------
        //普通notification适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel.
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            mgr.createNotificationChannel(mChannel);
            // setChannelId replaces the builder's channel argument, so the notification goes to
            // the channel just created.
            nf = new Notification.Builder(context, "default")
                    .setChannelId(channelId)
                    .setAutoCancel(false)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("下载中")
                    .setContentTitle("下载")
                    .setWhen(System.currentTimeMillis())
                    .setTicker("生鲜速达APP正在下载")
                    .setCustomContentView(views)
                    .build();
        }
        //兼容低版本的Notification
        else {
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default")
                    .setChannelId(channelId)
                    .setAutoCancel(false)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("下载中")
                    .setContentTitle("下载")
                    .setWhen(System.currentTimeMillis())
                    .setTicker("生鲜速达APP正在下载")
                    .setCustomContentView(views);
            nf = notificationBuilder.build();
        }

        // Starts the layout at 0% with an empty bar of max 100, the scale the progress branch
        // uses.
        views.setTextViewText(R.id.update_percent, "0%");
        views.setProgressBar(R.id.update_progress, 100, 0, false);

        Intent it = new Intent("com.hpkj.yzfm.cancel");
        PendingIntent.getBroadcast(context.getApplicationContext(), 200,
                it, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }

    /**
     * Builds the notification with the pre-channel builder and setContent, only on API 16 or
     * higher; below that nf is left unchanged.
     */
    private void initNotification(Context context) {
        mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        views = new RemoteViews(context.getPackageName(), R.layout.toast_update);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            nf = new Notification.Builder(context.getApplicationContext())
                    .setAutoCancel(false)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText("下载中")
                    .setContentTitle("下载")
                    .setWhen(System.currentTimeMillis())
                    .setTicker("生鲜速达APP正在下载")
                    .setContent(views).build();
        }
    }

    private void initNotificationForLowVersion(Context context) {
        views = new RemoteViews(context.getPackageName(), R.layout.toast_update);
        // Fills public Notification fields directly instead of using a builder, with another icon
        // and the same 0% starting views.
        nf = new Notification();
        nf.when = System.currentTimeMillis();
        nf.tickerText = "生鲜速达APP正在下载";
        nf.contentView = views;
        nf.icon = R.mipmap.refresh_head_arrow;
        views.setTextViewText(R.id.update_percent, "0%");
        views.setProgressBar(R.id.update_progress, 100, 0, false);

        Intent it = new Intent("com.hpkj.yzfm.cancel");
        PendingIntent.getBroadcast(context.getApplicationContext(), 200,
                it, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * 获取文件的URL
     */
    private Uri getUriForFile(Context context, File file) {
        if (context == null || file == null) {
            return null;
        }

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            uri = FileProvider.getUriForFile(context,
                    "com.solderia.market.provider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    private void installApk(Context context, String newPath) {
        // A missing file or a null context returns without starting anything.
        if (!new File(newPath).exists() || context == null) {
            return;
        }

        Intent intent2 = new Intent();
        intent2.setAction(Intent.ACTION_VIEW); // 启动新的Activity
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //增加读权限
            Uri download = getUriForFile(context, new File(newPath));
            // FileProvider reports the MIME type from the file's extension, while the older branch
            // sets the package-archive type directly.
            intent2.setDataAndType(download, context.getContentResolver().getType(download));
        } else {
            intent2.setDataAndType(Uri.fromFile(new File(newPath)),
                    "application/vnd.android.package-archive");
        }
        context.startActivity(intent2);
    }
}
