/*
 * Shows a confirm/cancel dialog whose title and body come from HTML text, a string resource or a
 * bitmap. Every shorter constructor chains into the eight- or nine-argument one and fills what was
 * not given with the string "-2", the id -2 and a null bitmap. For each slot, onCreate uses the
 * text first, then a positive resource id, and otherwise leaves the layout's own text. Button
 * clicks go straight to the two callback interfaces and do not dismiss the dialog here, so callers
 * close it themselves.
 */
package com.fenmebex.ucan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmebex.ucan.R;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;

public class ConfirmCancelDialog extends Dialog {
	private Context context;
	private int resTitleId;
	private int resContentId;
	private String title;
	private String content;
	private Bitmap contetnBitmap = null;
	/**
	 * Set only through the nine-argument constructors; false keeps the layout's own button labels.
	 */
	private boolean paymentLabels  =false;
	private ConfirmInterface confirmInterface;
	private CancelInterface cancelInterface;

	/**
	 * title and content must be non-null, because onCreate calls equals on them; pass "-2" to mean
	 * absent.
	 */
	public ConfirmCancelDialog(Context context,int resTitleId,int resContentId,String title,String content,Bitmap contetnBitmap,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		super(context, R.style.dialog);
		this.context = context;
		this.resTitleId = resTitleId;
		this.resContentId = resContentId;
		this.title = title;
		this.content = content;
		this.contetnBitmap = contetnBitmap;
		this.confirmInterface = confirmInterface;
		this.cancelInterface = cancelInterface;
	}

	/**
	 * Same as the constructor above, plus paymentLabels. When it is set, onCreate replaces both
	 * button labels with the back and had_pay strings.
	 */
	public ConfirmCancelDialog(Context context,int resTitleId,int resContentId,String title,String content,Bitmap contetnBitmap,ConfirmInterface confirmInterface,CancelInterface cancelInterface,boolean paymentLabels) {
		super(context, R.style.dialog);
		this.context = context;
		this.resTitleId = resTitleId;
		this.resContentId = resContentId;
		this.title = title;
		this.content = content;
		this.contetnBitmap = contetnBitmap;
		this.confirmInterface = confirmInterface;
		this.cancelInterface = cancelInterface;
		this.paymentLabels = paymentLabels;
	}

	public ConfirmCancelDialog(Context context,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		// With no text and no ids given, the dialog shows only the layout's own title and body
		// text.
		this(context,-2,-2,"-2","-2",null,confirmInterface,cancelInterface);
	}
	
	/**
	 * Only a title id is given, so the body falls back to the layout text because resContentId is
	 * -2.
	 */
	public ConfirmCancelDialog(Context context,int resTitleId,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		this(context,resTitleId,-2,"-2","-2",null,confirmInterface,cancelInterface);
	}
	
	public ConfirmCancelDialog(Context context,String title,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		this(context,-2,-2,title,"-2",null,confirmInterface,cancelInterface);
	}
	
	public ConfirmCancelDialog(Context context,int resTitleId,String title,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		this(context,resTitleId,-2,title,"-2",null,confirmInterface,cancelInterface);
	}
	
	public ConfirmCancelDialog(Context context,int resTitleId,String title,String content,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		this(context,resTitleId,-2,title,content,null,confirmInterface,cancelInterface);
	}
	
	public ConfirmCancelDialog(Context context,String title,String content,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		this(context,-2,-2,title,content,null,confirmInterface,cancelInterface);
	}
	
	public ConfirmCancelDialog(Context context,String title,String content,ConfirmInterface confirmInterface,CancelInterface cancelInterface,boolean paymentLabels) {
		// Passes -3 instead of -2 as resTitleId. onCreate reads the id only without a title, so
		// only paymentLabels differs in effect.
		this(context,-3,-2,title,content,null,confirmInterface,cancelInterface,paymentLabels);
	}
	
	public ConfirmCancelDialog(Context context,int resTitleId,int resContentId,String title,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		this(context,resTitleId,resContentId,title,"-2",null,confirmInterface,cancelInterface);
	}

	public ConfirmCancelDialog(Context context,int resTitleId,int resContentId,String title,String content,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		this(context,resTitleId,resContentId,title,content,null,confirmInterface,cancelInterface);
	}
	
	/**
	 * The bitmap replaces the content view, so the content text passed here is set but then
	 * hidden.
	 */
	public ConfirmCancelDialog(Context context,String title,String content,Bitmap contetnBitmap,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		this(context,-2,-2,title,content,contetnBitmap,confirmInterface,cancelInterface);
	}

	public ConfirmCancelDialog(Context context,String title,Bitmap contetnBitmap,ConfirmInterface confirmInterface,CancelInterface cancelInterface) {
		this(context,-2,-2,title,"-2",contetnBitmap,confirmInterface,cancelInterface);
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before setContentView adds content, or the window
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_cancel_dialog);
		TextView titleTv = (TextView) findViewById(R.id.title_tv);
		// "-2" marks a text that was not supplied; the resource id, when one was given, is shown
		// instead
		if(!title.equals("-2")){
			titleTv.setText(Html.fromHtml(title));
		}else if(resTitleId > 0){
			titleTv.setText(resTitleId);
		}
		TextView contentTv = (TextView) findViewById(R.id.content_tv);
		// Same rule as the title: content text wins, then a positive resContentId.
		if(!content.equals("-2")){
			contentTv.setText(Html.fromHtml(content));
		}else if(resContentId > 0){
			contentTv.setText(resContentId);
		}
		if(contetnBitmap!=null){
			// Supplying a bitmap shows it in place of the content text, even when content was
			// also given.
			contentTv.setVisibility(View.GONE);
			ImageView contentIv = (ImageView) findViewById(R.id.content_iv);
			contentIv.setImageBitmap(contetnBitmap);
			contentIv.setVisibility(View.VISIBLE);
		}
		Button confirmBtn = (Button) findViewById(R.id.confirm_btn);
		confirmBtn.setOnClickListener(new ConfirmOnClickListener());
		Button cancelBtn = (Button) findViewById(R.id.cancel_btn);
		// A null cancelInterface hides the button, so the listener attached below cannot be
		// clicked with nothing to call.
		if(cancelInterface == null){
			cancelBtn.setVisibility(View.GONE);
		}
		cancelBtn.setOnClickListener(new CancelOnClickListener());
		// Applied after the listeners, so only the labels change; confirm and cancel still call
		// the same interfaces.
		if(paymentLabels){
			cancelBtn.setText(getContext().getString(R.string.back));
			confirmBtn.setText(getContext().getString(R.string.had_pay));
		}
		
	}
	
	class ConfirmOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			// confirmInterface must be non-null, because every constructor stores it as given.
			confirmInterface.confirmSeleted();
			
		}


	}
	
	class CancelOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View view) {
			cancelInterface.cancelSeleted();
			
		}
	}
	

}
