/*
 * Receives push broadcasts from the JPush library and branches on the intent action: custom
 * messages have their JSON extra parsed and logged, and a tapped notification opens
 * ProductDetailActivity with the push extras plus the "id" value from that JSON. Every branch runs
 * inside one try block, so a missing extras bundle, bad JSON or an absent key ends the broadcast
 * with a logged error instead of a crash. printBundle formats a bundle's extras for logging, and
 * showNotification builds and posts a local notification.
 */
package com.solderia.market.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.solderia.market.ui.product.ProductDetailActivity;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras() returns null when the intent carries no extras; a later bundle.getString
            // then throws and is handled by the catch at the end.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            	Log.d(TAG, "**********[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE) + "  " + bundle.toString());

                Log.d(TAG, "********showNotification1*****：" + "1");

                // The JSON constructor throws JSONException when the extra is absent or not valid
                // JSON, and getString throws when "onlyCode" is missing; both end in the catch.
                JSONObject json= new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                Log.d(TAG, "********showNotification1*****：" + json.toString());
                String content = json.toString();
                Log.d(TAG, "********showNotification1*****：" + content);
                String type = json.getString("onlyCode");
                Log.d(TAG, "********showNotification：" + type);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Log.d(TAG, "******************[MyReceiver] 用户点击打开了通知");
                // The null check only logs; with a null bundle the JSON parse below still throws
                // and the catch handles it.
                if (bundle == null) {
                    Log.e(TAG, "bundle is null");
                } else {
                    Log.d(TAG, "bundle is not null:" + bundle.toString());
                }

                //打开自定义的Activity
                JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                //取出key为id对应的value
                String code = json.getString("id");
                // Both "id" and "type" must be present in the JSON extra, or getString throws
                // before any activity is started.
                String type = json.getString("type");
                Intent i = new Intent(context, ProductDetailActivity.class);

                // All push extras are copied first and "id" is put afterwards, so the string from
                // the JSON replaces any extra with the same key.
                i.putExtras(bundle);
                i.putExtra("id", code);
                // FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an
                // Activity; CLEAR_TOP closes activities above an existing ProductDetailActivity in
                // the task.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
                if ("1".equals(type)) {


                    if(code != null && code.length() > 0) {

                    }
                } else if ("2".equals(type)) {

                    if(code != null && code.length() > 0) {

                    }
                } else if ("3".equals(type)) {

                    if(code != null && code.length() > 0) {

                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            	// Defaults to false when the extra is absent.
            	boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e){
            // Catches every exception from the branches above, so a malformed push never
            // propagates out of onReceive.
            Log.e(TAG, "push not handled", e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id is stored as an int and the connection flag as a boolean, so
            // each is read with its typed getter.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing JSON extra adds no line at all.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    // Each JSON key becomes its own line under the extra's key: an extra of
                    // {"id":"7","type":"1"} yields "[id - 7]" and "[type - 1]", in the order
                    // JSONObject.keys() returns them.
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Unparseable JSON adds nothing instead of failing the whole dump.
                    continue;
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

	private void processCustomMessage(Context context, Bundle bundle) {
	}
	private void showNotification(String contentTitle,Context mContext,String msg,String ticker,String content,String showNotification){

        Log.d(TAG, "*************************jpush notification id");

        // A fresh Random seeded from nanoTime gives an arbitrary int id, possibly negative.
        int notificationId = new Random(System.nanoTime()).nextInt();

        Log.d(TAG, "*************************jpush notification id"+notificationId);

        NotificationManager nm = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // Removes every notification this app has posted before the new one is shown.
        nm.cancelAll();
        Notification.Builder mBuilder = new Notification.Builder(mContext);
        mBuilder.setContentTitle(contentTitle)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentText(msg)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        Notification notification = mBuilder.getNotification();
        Intent intentClick = new Intent();
        intentClick.putExtra("content", content);
        intentClick.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request codes differ by one so the click and delete PendingIntents stay separate
        // entries; FLAG_CANCEL_CURRENT replaces an earlier matching one and FLAG_IMMUTABLE keeps
        // its extras fixed.
        PendingIntent pendingIntentClick = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(),
                intentClick, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntentCancel = PendingIntent.getActivity(mContext, (int) (System.currentTimeMillis()+1),
                intentClick, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // deleteIntent fires when the user dismisses the notification, contentIntent when they tap
        // it.
        notification.deleteIntent = pendingIntentCancel;

        notification.contentIntent = pendingIntentClick;

        nm.notify(notificationId, notification);

    }
}
