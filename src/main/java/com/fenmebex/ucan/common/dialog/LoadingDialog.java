/*
 * Shows a dialog that outside touches cannot close, with a frame animation that starts in onCreate
 * and stops whenever the dialog is dismissed or cancelled.
 */
package com.fenmebex.ucan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.fenmebex.ucan.R;

public class LoadingDialog extends Dialog{
	
	private ImageView loadIv;
	private AnimationDrawable animationDrawable;
	public LoadingDialog(Context context) {
		super(context, R.style.dialog);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load_layout);
		this.setCanceledOnTouchOutside(false);
		loadIv = (ImageView) findViewById(R.id.loading_view);
		loadIv.setImageResource(R.anim.load_progress);
		// The cast requires load_progress to be an animation-list drawable.
		animationDrawable = (AnimationDrawable) loadIv.getDrawable();
		animationDrawable.start();
	}
	@Override
	public void dismiss() {
		// Assumes onCreate has run, since animationDrawable and loadIv are set only there.
		animationDrawable.stop();
		loadIv.clearAnimation();
		super.dismiss();
	}

	@Override
	public void cancel() {
		animationDrawable.stop();
		loadIv.clearAnimation();
		super.cancel();
	}
	
	
}
