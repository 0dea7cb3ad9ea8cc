/*
 * Hosts the supplier application form in a WebView. onCreate builds the loading dialog and finds
 * the WebView, then loadWeb applies settings, back-key handling, page and JavaScript clients and a
 * script bridge before loading the remote form. The loading dialog is shown when a page starts and
 * dismissed when it finishes or fails. Script in the page can call showJoinDialog through the
 * bridge to show a confirmation dialog whose confirm button closes the activity.
 */
package com.fenmebex.ucan.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.util.CommonUtil;

/**
 * 申请成为供应商页面
 */
public class JoinApplierWebActivity extends Activity {

	/**
	 * Subdirectory under the app's private files directory, used as both the database path and the
	 * app cache path.
	 */
	private static final String APP_CACAHE_DIRNAME = "/webcache";

	private ConfirmCancelDialog dialog;

	// 加载框
	private LoadingDialog loadingDialog;

	private WebView joinWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_applier_layout);
		MyApplication.getInstance().addActivity(this);
		CommonBack.AddBackTool(this, 1, "申请成为供应商",
				0);
		loadingDialog = new LoadingDialog(this);
		joinWebView = (WebView) findViewById(R.id.join_webView);
		loadWeb();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("注册加盟");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("注册加盟");
		MobclickAgent.onPause(this);
	}

	/**
	 * 加载网页
	 * 
	 * @see #loadWeb():void
	 * @return void
	 */
	private void loadWeb() {
		// 初始化WebView
		initWebView();

		// 在WebView中打开返回键自动退回上一级页面
		joinWebView.setOnKeyListener(new View.OnKeyListener() {
			// The back key is consumed only on key-down and only when the WebView has history, so
			// each press goes back one page. With no history it returns false and the activity's
			// normal back handling closes the screen.
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean bool = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						if (joinWebView.canGoBack()) {
							joinWebView.goBack(); // goBack()表示返回WebView的上一页面
							bool = true;
						} else {
							bool = false;
						}
					}
				}
				return bool;
			}
		});
		joinWebView.setWebViewClient(new WebViewClient() {
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			// Loads every followed link in this same WebView rather than an outside browser;
			// returning true marks the navigation as handled.
			public boolean shouldOverrideUrlLoading(WebView webview, String url) {
				webview.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				loadingDialog.show();
			}

			public void onPageFinished(WebView view, String url) {
				loadingDialog.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				loadingDialog.dismiss();
				// On a load error the WebView is hidden and a network toast is shown in place of
				// the failed page.
				joinWebView.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), "网络不可用",
						Toast.LENGTH_LONG).show();
			}

			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
			}
		});
		joinWebView.setWebChromeClient(new WebChromeClient() {

			// Turns page alerts into toasts; result.confirm() lets the script's alert call return,
			// and returning true tells the WebView no dialog of its own is needed.
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				Toast.makeText(getApplicationContext(), message,
						Toast.LENGTH_SHORT).show();
				result.confirm();
				return true;
			}

			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message,
					String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue,
						result);
			}

		});

		// Exposes this activity to page script under the name "showDialog"; only methods marked
		// @JavascriptInterface, such as showJoinDialog, are callable on newer Android versions.
		joinWebView.addJavascriptInterface(JoinApplierWebActivity.this, "showDialog");
		// 引用网络地址
		joinWebView.loadUrl("http://supplier.example/yk-service-web/supplierAppilcation/SupplierApplication.jsp?type=Android");
	}

	/**
	 * 初始化WebView
	 * 
	 * @see #initWebView():void
	 * @return void
	 */
	private void initWebView() {
		// JavaScript must be on for the form and for the bridge. The cache mode depends on
		// connectivity: online uses the default, while offline reads cached pages first, even
		// stale ones.
		joinWebView.getSettings().setJavaScriptEnabled(true);
		// 优先级
		joinWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// 数据是否缓存
		if (CommonUtil.isNetworkAvailable(this)) {
			joinWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			joinWebView.getSettings().setCacheMode(
					WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先读取本地缓存
		}
		joinWebView.getSettings().setDomStorageEnabled(true);
		joinWebView.getSettings().setDatabaseEnabled(true);
		String dir = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
		joinWebView.getSettings().setDatabasePath(dir);
		joinWebView.getSettings().setAppCachePath(dir);
		joinWebView.getSettings().setUseWideViewPort(true);
		joinWebView.getSettings().setLoadWithOverviewMode(true);
		joinWebView.getSettings().setAppCacheEnabled(true);
		joinWebView.getSettings().setJavaScriptEnabled(true);
		joinWebView.setBackgroundColor(getResources().getColor(R.color.transparent)); // 设置背景色

	}

	/**
	 * 注册加盟申请提交后的提示框
	 */
	@JavascriptInterface
	public void showJoinDialog() {
		// The dialog is kept in a field so the confirm callback can reach it; confirming finishes
		// the activity and then dismisses the dialog, and no cancel callback is given.
		dialog = new ConfirmCancelDialog(this, "温馨提示",
				"您的加盟申请已提交，我们将尽快与您联系！", new ConfirmInterface() {
					@Override
					public void confirmSeleted() {
						JoinApplierWebActivity.this.finish();
						dialog.dismiss();
					}
				}, null);
		dialog.show();
	}
}
