/*
 * Receives JPush broadcasts and this app's own notification-tap action. A custom push message is
 * parsed as JSON, rebroadcast in-app with MESSAGE_RECEIVED_ACTION and shown as a status-bar
 * notification whose tap sends UCAN_OPEN_NOTIFI_ACTION. When that action arrives here, the cached
 * account is loaded, MESSAGE_DES_ACTION is broadcast and MyMessageActivity is opened.
 * Registration, notification-received and notification-opened events are only logged.
 */
package com.fenmebex.ucan.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.fenmebex.ucan.R;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.ui.mymessage.MyMessageActivity;
import com.fenmebex.ucan.util.CommonConstant;

import org.json.JSONObject;

/**
 * 自定义接收器
 *
 */
public class MyPushReceiver extends BroadcastReceiver {

    private static final String TAG = "UcanPushReceiver";
    private String cancle_type = "";
    private String cancle_reason = "";
    private static final String UCAN_OPEN_NOTIFI_ACTION = "com.fenmebex.ucan.receiver.opennoticefication";
    /**
     * Reloaded from AccountCache each time the open-notification action arrives.
     */
    private Account account;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyPushReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            //接收推送来的消息
            Log.d(TAG, "[MyPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Only custom messages produce an app-built notification; JPush's own notifications
            // are just logged below.
            getNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            //接收推送过来的通知
            Log.d(TAG, "[MyPushReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            //推送(通知..)的内容被用户打开
            Log.d(TAG, "[MyPushReceiver] 用户点击打开了通知");
        } else if (UCAN_OPEN_NOTIFI_ACTION.equals(intent.getAction())) {
            account = AccountCache.getInstance()
                    .getAccount(CommonConstant.ACCOUNT_CACHE_NAME,
                            context);

            Intent mIntent;
            // 两种账号类型发送相同的广播
            if (account.getType().equals("fwr")) {
                mIntent = new Intent("com.fenmebex.ucan.MESSAGE_DES_ACTION");
            } else {
                mIntent = new Intent("com.fenmebex.ucan.MESSAGE_DES_ACTION");
            }
            Intent mIntent2 = new Intent(context,
                    MyMessageActivity.class);
            // NEW_TASK is needed to start an activity from a receiver's non-Activity context;
            // CLEAR_TOP clears activities above an existing MyMessageActivity in its task.
            mIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.sendBroadcast(mIntent);
            context.startActivity(mIntent2);

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Typed getters are used for the int notification id and the boolean connection flag
        // because Bundle.getString returns null for a value of another type.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 处理推送回来的消息,提示信息，并向主页面的消息条数加一
     */

    private void getNotification(Context context, Bundle bundle) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // The custom message must be a JSON object with a msgContent string; otherwise the
        // JSONException skips both the broadcast and the notification.
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        try {
            JSONObject jsonObject = new JSONObject(message);
            String msgContent = jsonObject.getString("msgContent");
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            Intent intent = new Intent(
                    "com.fenmebex.ucan.MESSAGE_RECEIVED_ACTION");
            // In-app listeners get the raw JSON text, not just msgContent.
            intent.putExtra("message", message);

            context.sendBroadcast(intent);
            Notification notification = new Notification(R.drawable.logo_icon,
                    msgContent, System.currentTimeMillis());// 状态栏显示的通知文本提示
            notification.defaults = Notification.DEFAULT_SOUND;// 使用默认的声音
            // Assigning FLAG_AUTO_CANCEL replaces any other flags and dismisses the notification
            // once tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            Intent showIntent = new Intent();
            showIntent.setAction(UCAN_OPEN_NOTIFI_ACTION);
            showIntent.putExtra(JPushInterface.EXTRA_ALERT, message);

            // Fixed request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extra
            // always holds the latest message.
            PendingIntent pending = PendingIntent.getBroadcast(context, 1,
                    showIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.setLatestEventInfo(context,
                    context.getResources().getString(R.string.app_name),
                    msgContent, pending);
            // The fixed notification id makes each new message replace the previous notification
            // rather than add another.
            nm.notify(2015, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
