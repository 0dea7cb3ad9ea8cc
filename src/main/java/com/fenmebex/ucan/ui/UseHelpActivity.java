package com.fenmebex.ucan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.component.CommonBack;

/**
 * Lists four help topics. Each one opens IntroduceActivity with a title and an HTML page from the
 * app's assets.
 */
public class UseHelpActivity extends Activity {

	/** 标题 返回键 */
	private ImageView titleLeftBtn;
	/** 标题 */
	private TextView tv_title;

	private String city;
	private RelativeLayout mTvInstruction;
	private RelativeLayout mTvAnswer;
	private RelativeLayout mTvLife;
	private RelativeLayout mTvHealth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_help);
		MyApplication app = MyApplication.getInstance();
		app.addActivity(this);
		findView();
		initData();
		addAction();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("使用帮助");
		MobclickAgent.onResume(this);

		// initData also adds this back bar, so it is set on create and again on every resume.
		CommonBack.AddBackTool(this, 1, "使用帮助", 0);
	};

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("使用帮助");
		MobclickAgent.onPause(this);
	};

	private void findView() {
		mTvInstruction = (RelativeLayout) findViewById(R.id.use_help_instruction);
		
		mTvAnswer = (RelativeLayout) findViewById(R.id.use_help_answer);

		mTvLife = (RelativeLayout) findViewById(R.id.use_help_life);

		mTvHealth = (RelativeLayout) findViewById(R.id.use_help_health);
	}

	private void initData() {
		CommonBack.AddBackTool(this, 1, "使用帮助", 0);

	}

	/**
	 * A single listener class serves all four rows and dispatches on view id.
	 */
	private void addAction() {
		mTvAnswer.setOnClickListener(new MyOnClickListener());
		mTvHealth.setOnClickListener(new MyOnClickListener());
		mTvInstruction.setOnClickListener(new MyOnClickListener());
		mTvLife.setOnClickListener(new MyOnClickListener());
	}

	private class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(UseHelpActivity.this, IntroduceActivity.class);
			switch (v.getId()) {
			case R.id.use_help_instruction:
				intent.putExtra("title", "App使用说明");
				intent.putExtra("file", "file:///android_asset/fenmebex_help_instruction.html");
				startActivity(intent);
				break;
			case R.id.use_help_answer:
				intent.putExtra("title", "常见问题解答");
				intent.putExtra("file", "file:///android_asset/fenmebex_help_answer.html");
				startActivity(intent);
				break;
			case R.id.use_help_life:
				intent.putExtra("title", "生活便民服务介绍及优势");
				intent.putExtra("file", "file:///android_asset/fenmebex_help_life.html");
				startActivity(intent);
				break;
			case R.id.use_help_health:
				intent.putExtra("title", "健康医疗服务介绍及优势");
				intent.putExtra("file", "file:///android_asset/fenmebex_help_health.html");
				startActivity(intent);
				break;
			}
		}
	}
}
