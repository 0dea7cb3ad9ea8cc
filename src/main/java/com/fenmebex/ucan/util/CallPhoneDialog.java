/*
 * Shows a confirm/cancel dialog titled 拨打电话 that displays the number; confirming dismisses it and
 * places the call directly with ACTION_CALL, while cancelling only dismisses it.
 */
package com.fenmebex.ucan.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;

/**
 * 拨打电话前的确认对话框
 */
public class CallPhoneDialog {

	public static void showPhoneDialog(final Context context, final String phone) {
		// A one-element array lets the listeners, created before the dialog exists, dismiss it,
		// because an anonymous class can only capture effectively final locals.
		final ConfirmCancelDialog[] dialog = new ConfirmCancelDialog[1];
		dialog[0] = new ConfirmCancelDialog(context, "拨打电话", phone, new ConfirmInterface() {
			@Override
			public void confirmSeleted() {
				dialog[0].dismiss();
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				// NEW_TASK is required when the context is not an Activity, such as an application
				// context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}, new CancelInterface() {
			@Override
			public void cancelSeleted() {
				dialog[0].dismiss();
			}
		});
		dialog[0].show();
	}
}
