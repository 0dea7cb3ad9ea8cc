/*
 * Settings and help screen whose rows are all wired to onClick. Depending on the row, it opens a
 * bundled HTML page in IntroduceActivity, opens the help screen, asks before calling the service
 * line, or runs an update check. The update check reads the installed versionCode and posts to the
 * update endpoint through VolleyReqManage. It offers the download address only when the server
 * reports a numerically higher version. Once the views are set up, the installed versionName is
 * shown as the current version.
 */
package com.fenmebex.ucan.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.VersionBean;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.ui.IntroduceActivity;
import com.fenmebex.ucan.ui.UseHelpActivity;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

public class SettingFragment extends Fragment implements View.OnClickListener{
    private Activity activity;
    /**
     * Inflated layout in which initView looks up every row, so it must already exist when
     * onActivityCreated runs.
     */
    private View conventView;
    private RelativeLayout aboutUcanLayout;
    private RelativeLayout noResabilityLayout;
    private RelativeLayout checkUpdateLayout;
    private RelativeLayout mRlServiceTel;
    private TextView mTvVersion;
    private RelativeLayout helpLayout;
    private LoadingDialog loadingDialog;
    /**
     * Both dialogs are kept in fields so that the anonymous confirm and cancel callbacks, created
     * in the same constructor call, can dismiss the dialog that owns them.
     */
    private ConfirmCancelDialog dialog;
    private ConfirmCancelDialog updateDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        conventView = inflater.inflate(R.layout.main_setting_fragment, null);
        return conventView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // initView must run before initData, because initData writes to mTvVersion, which initView
        // looks up.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("[Fragment]设置及帮助");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("[Fragment]设置及帮助");
    }



    private void initView() {
        loadingDialog = new LoadingDialog(activity);
        aboutUcanLayout = (RelativeLayout) conventView.findViewById(R.id.about_ucan_layout);
        aboutUcanLayout.setOnClickListener(this);
        noResabilityLayout = (RelativeLayout) conventView.findViewById(R.id.no_resbility_layout);
        noResabilityLayout.setOnClickListener(this);
        checkUpdateLayout = (RelativeLayout) conventView.findViewById(R.id.check_update_layout);
        checkUpdateLayout.setOnClickListener(this);
        mRlServiceTel = (RelativeLayout) conventView.findViewById(R.id.service_tel_layout);
        mRlServiceTel.setOnClickListener(this);
        mTvVersion = (TextView) conventView.findViewById(R.id.setting_current_version);
        helpLayout = (RelativeLayout) conventView.findViewById(R.id.help_layout);
        helpLayout.setOnClickListener(this);
    }

    private void initData() {
        // Shows the installed versionName after a "V", so version name 1.2.0 is displayed as
        // "当前版本： V1.2.0".
        mTvVersion.setText("当前版本： V" + getVersion());
    }

    @Override
    public void onClick(View view) {

        // Rows are told apart by view id; initView registers this listener on every row except the
        // version text.
        switch (view.getId()){
            case R.id.about_ucan_layout:
                Intent aboutIntent = new Intent(activity,IntroduceActivity.class);
                aboutIntent.putExtra("title","关于友康");
                aboutIntent.putExtra("file","file:///android_asset/fenmebex_help_app.html");
                startActivity(aboutIntent);
                break;
            case R.id.no_resbility_layout:
                Intent resIntent = new Intent(activity,IntroduceActivity.class);
                resIntent.putExtra("title","免责声明");
                resIntent.putExtra("file","file:///android_asset/fenmebex_help_disclaimer.html");
                startActivity(resIntent);
                break;
            case R.id.service_tel_layout:
                callServicePhone();
                break;
            case R.id.check_update_layout:
                checkVersion();
                break;
            case R.id.help_layout:
                startActivity(new Intent(activity, UseHelpActivity.class));
                break;

        }
    }

    private void callServicePhone() {
        // Nothing is dialed until the user confirms; cancel only closes the dialog.
        dialog = new ConfirmCancelDialog(activity, "客服电话", "确定拨打：021-5550100", new ConfirmInterface() {
            @Override
            public void confirmSeleted() {
            dialog.dismiss();
                // ACTION_CALL places the call directly without opening the dialer and requires the
                // CALL_PHONE permission. The number dialed is the one shown in the message.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "021-5550100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        }, new CancelInterface() {
            @Override
            public void cancelSeleted() {
            dialog.dismiss();
            }
        });
        dialog.show();
    }


    private void checkVersion() {
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(activity.getPackageName(),0);
            // The installed versionCode is kept as a string so that the callback can compare it
            // with the server's string value.
            final String versionCode = String.valueOf(packInfo.versionCode);
            final String versionName = packInfo.versionName;
            // The dialog is shown only after the package info is read; if getPackageInfo throws,
            // the catch below runs and no request is sent.
            loadingDialog.show();
            VolleyReqManage.getInstance().methodPost(activity, VersionBean.class, Constant.CHECK_UPDATE, null, new VolleyInterface() {
                @Override
                public void gainData(VolleyBean response) {
                    loadingDialog.dismiss();
                    if (response.isSuccess()){
                        final VersionBean version = (VersionBean) response.getObject();
                        // An update is offered only when the server's version_gys differs from the
                        // installed code and is numerically greater. Installed 12 with server "15"
                        // opens the dialog; server "12" or "9" shows the latest-version toast
                        // instead.
                        if (!versionCode.equals(version.getVersion_gys()) &&
                                Integer.parseInt(version.getVersion_gys()) > Integer.parseInt(versionCode)) {
                            updateDialog = new ConfirmCancelDialog(activity,activity.getResources().getString(R.string.new_check_update) + "  " + version.getVersion_name()
                                    ,activity.getResources().getString(R.string.sure_check_update),
                                    new ConfirmInterface() {
                                        @Override
                                        public void confirmSeleted() {
                                            updateDialog.dismiss();
                                            // On confirm, the server's version_address is handed
                                            // to whichever app handles ACTION_VIEW for that URI,
                                            // in a new task.
                                            Uri uri = Uri.parse(version.getVersion_address());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivityForResult(intent, 0);
                                        }
                                    }, new CancelInterface() {
                                @Override
                                public void cancelSeleted() {
                                    updateDialog.dismiss();
                                }
                            });
                            updateDialog.show();
                        }else {
                            CommonToast.showToast(activity, activity.getResources().getString(R.string.new_version_tip),0).show();
                        }
                    }else {
                        // When the request fails, the message carried by the response is shown as
                        // is.
                        CommonToast.showToast(activity, response.getMessage(),0).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Returns the installed versionName; if the package lookup fails, it returns the initial empty
     * string.
     */
    private String getVersion() {
        String version = "";
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


}
