/*
 * Sets up the shared top bar of the calling activity. The back and message controls are hidden
 * when their flag is 0; otherwise each gets a click listener, the unread badge is filled from
 * stored preferences, and the title is set. Back finishes the bar's activity. Message clears the
 * notification, zeroes the stored count and opens the message screen.
 */
package com.fenmebex.ucan.common.component;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.fenmebex.ucan.R;
import com.fenmebex.ucan.ui.mymessage.MyMessageActivity;
import com.fenmebex.ucan.util.CommonConstant;

/**
 * Shared top bar helper. The static fields hold what the latest AddBackTool call made, and each
 * bar's click listeners keep the activity that built that bar.
 */
public class CommonBack {
	
	private static NotificationManager notificationManager;
	private static SharedPreferences sharedPreferences;
	
	/**
	 * back and messsage act as flags: 0 hides that control and any other value enables it. All
	 * four view ids must exist in the activity's layout, since each result is used without a null
	 * check.
	 */
	public static void AddBackTool (Activity contex,int back,String title,int messsage){
		notificationManager = (NotificationManager) contex.getSystemService(Context.NOTIFICATION_SERVICE);
		sharedPreferences = contex.getSharedPreferences(CommonConstant.MESSAGE_COUNT_TAG, Context.MODE_PRIVATE);
		TextView backIv = (TextView) contex.findViewById(R.id.main_back_iv);
		TextView titleTv = (TextView) contex.findViewById(R.id.main_title_tv);
		TextView messageTv = (TextView) contex.findViewById(R.id.main_message_tv);
		TextView messageCountTv = (TextView) contex.findViewById(R.id.message_count_tv);
		if(back==0) {
			backIv.setVisibility(View.GONE);
		}else{
			backIv.setOnClickListener(new MainTopOnClicklistener('b', contex));
		}
		if(messsage==0){
			messageTv.setVisibility(View.GONE);
		}else{
			// A stored count of 3 shows the badge with the text "3". A missing key reads as 0 and
			// hides the badge.
			if(sharedPreferences.getInt("messageCount", 0)!=0){
				messageCountTv.setVisibility(View.VISIBLE);
				messageCountTv.setText(String.valueOf(sharedPreferences.getInt("messageCount", 0)));
			}else {
				messageCountTv.setVisibility(View.GONE);
			}
			messageTv.setOnClickListener(new MainTopOnClicklistener('m', contex));
		}
		titleTv.setText(title);
		
	}
	
	static class MainTopOnClicklistener implements View.OnClickListener{
		
		private char type;
		private Activity activity;
		MainTopOnClicklistener(char type, Activity activity){
			this.type = type;
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			switch (type) {
			case 'b':
				activity.finish();
				break;
			case 'm':
				// 2015 is the id of the message notification
				notificationManager.cancel(2015);
				// Resetting the count to 0 makes the next AddBackTool call hide the badge; commit
				// writes it synchronously.
				sharedPreferences.edit().putInt("messageCount", 0).commit();
				Intent intent = new Intent(activity, MyMessageActivity.class);
				activity.startActivity(intent);
				break;
			default:
				break;
			}
			
		}
		
	}

}
