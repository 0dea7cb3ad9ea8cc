/*
 * Asks the user to pick one of four reasons with radio buttons before confirming. The checked
 * button is kept as a string from "1" to "4" in reason. The confirm button passes that string to
 * its callback, and cancel calls the cancel callback. Neither button dismisses the dialog here.
 */
package com.fenmebex.ucan.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;

import com.fenmebex.ucan.R;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterfaceEnd;

public class EndDialog extends Dialog {
	private Context context;
	private ConfirmInterfaceEnd confirmInterface;
	private CancelInterface cancelInterface;

	/**
	 * Starts at "1" and changes only when the group reports a new check, so confirming without any
	 * change sends "1".
	 */
	private String reason = "1";

	public EndDialog(Context context, ConfirmInterfaceEnd confirmInterface,
			CancelInterface cancelInterface) {
		super(context, R.style.dialog);
		this.confirmInterface = confirmInterface;
		this.cancelInterface = cancelInterface;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_cancel_one_dialog);
		Button confirmBtn = (Button) findViewById(R.id.confirm_btn);
		Button cancelBtn = (Button) findViewById(R.id.cancel_btn);
		RadioGroup dialog_rg = (RadioGroup) findViewById(R.id.dialog_rg);
		dialog_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			// 单选
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.dialog_rb_one:
					reason = "1";
					break;
				case R.id.dialog_rb_two:
					reason = "2";
					break;
				case R.id.dialog_rb_three:
					reason = "3";
					break;
				case R.id.dialog_rb_four:
					reason = "4";
					break;
				// Any other id leaves reason at its previous value.
				default:
					break;
				}
			}
		});

		confirmBtn.setOnClickListener(new ConfirmOnClickListener());
		cancelBtn.setOnClickListener(new CancelOnClickListener());

	}

	class ConfirmOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			confirmInterface.confirmSeleted(reason);

		}

	}

	class CancelOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			// Both callbacks must be non-null, because no button is hidden when one is null.
			cancelInterface.cancelSeleted();

		}
	}
}
