/*
 * Shows one web page in a WebView, using the launching intent's "title" extra for the back bar and
 * the analytics page name and its "file" extra as the URL to load.
 */
package com.fenmebex.ucan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.component.CommonBack;

public class IntroduceActivity extends Activity
{
    private WebView mServiceExplain;
    private TextView mTvTitle;
    private ImageView titleLeftBtn;
    /**
     * Set in initData during onCreate, before onResume runs, so the analytics page name is the
     * intent's title; a missing title extra makes it null.
     */
    private String titleStr = "";
    
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.activity_service_introduce); 
        MyApplication.getInstance().addActivity(this);
        findView();
        initData();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart(titleStr);
    	MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd(titleStr);
    	MobclickAgent.onPause(this);
    }

    private void findView()
    {
        mServiceExplain = (WebView) findViewById(R.id.wv_service_explain);
    }

    private void initData()
    {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        titleStr = title;
        String file = intent.getStringExtra("file");
        CommonBack.AddBackTool(this, 1, title, 0);
        mServiceExplain.loadUrl(file);
    }
}
