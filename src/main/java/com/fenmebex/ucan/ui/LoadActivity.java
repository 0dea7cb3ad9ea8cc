/*
 * Shows a startup splash screen, unpacks the bundled database on first run and then routes the
 * user onward. onCreate unpacks the database, starts a fade animation over a cached or default
 * image and configures Umeng analytics. When the fade ends, the version check runs; its response
 * starts the banner request and either offers an update dialog or opens LoginActivity. The banner
 * response may download a new splash image in a background thread, which is shown on the next
 * start because showLoadImage has already run.
 */
package com.fenmebex.ucan.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.db.bean.VersionBean;
import com.fenmebex.ucan.entry.BannerBean;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.util.CommonUtil;
import com.fenmebex.ucan.util.PicUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

public class LoadActivity extends Activity {

	private ImageView loadView;
	private Animation alphaAnimation;
	private ConfirmCancelDialog updateDialog;
	private Thread mMyThread;

	private DisplayMetrics metrics;
	private String ratio;
	private final String IMAGE_NAME = "welcomeone.jpg";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load);
		MyApplication.getInstance().addActivity(this);
		createDatabase();

		loadView = (ImageView) findViewById(R.id.load_view);
		alphaAnimation = AnimationUtils.loadAnimation(LoadActivity.this, R.anim.load_alpha);
		// The listener's onAnimationEnd drives the rest of startup, so nothing after the fade runs
		// until the animation finishes.
		alphaAnimation.setAnimationListener(new AlphaAnimation());
		loadView.startAnimation(alphaAnimation);
		showLoadImage();

		setYouMengConfig();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("启动界面");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("启动界面");
		MobclickAgent.onPause(this);
	}

	private void createDatabase() {
		try {
			String path = CommonUtil.getDatabase(LoadActivity.this);
			File dir = new File(path);
			// mkdir creates only the last directory, so this relies on the parent of the database
			// path already existing.
			if (!dir.exists()) {
				dir.mkdir();
			}
			File dbFile = new File(path, Constant.DATABASE_FILENAME);
			// Extraction runs only while ucan.db is absent, so an existing file is never
			// overwritten on later starts. It is written under another name and renamed once
			// complete, so an unpacking cut short is done again on the next start.
			if (!dbFile.exists()) {
				// unpack the bundled zipped database on first start
				InputStream is = getResources().openRawResource(R.raw.ucan);
				File partFile = new File(path, "ucan.db.part");
				FileOutputStream fos = new FileOutputStream(partFile);
				ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(is));
				BufferedInputStream bufferedInputStream = new BufferedInputStream(zipInputStream);
				// Only the first zip entry is copied: ZipInputStream reports end of stream at the
				// end of the current entry, which ends the loop.
				zipInputStream.getNextEntry();
				byte[] buffer = new byte[8192];
				int count = 0;
				while ((count = bufferedInputStream.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}
				fos.close();
				is.close();
				partFile.renameTo(dbFile);
			}
		} catch (Exception e) {
			// Failures are only printed, so startup carries on without the database and the next
			// launch tries again.
			e.printStackTrace();
		}
	}

	private void showLoadImage() {
		// Falls back to the bundled load drawable both when no cached image exists and when the
		// cached file cannot be decoded.
		if (PicUtil.hasImageFile(LoadActivity.this, IMAGE_NAME)) {
			Bitmap bitmap = PicUtil.getLocalBitmap(LoadActivity.this, IMAGE_NAME);
			if (bitmap != null) {
				Drawable drawable = new BitmapDrawable(bitmap);
				loadView.setBackground(drawable);
			} else {
				loadView.setBackgroundResource(R.drawable.load);
			}
		} else {
			loadView.setBackgroundResource(R.drawable.load);
		}

	}

	private void checkPicture() {
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		// The screen size is sent as width_height, for example 1080 by 1920 pixels gives
		// "1080_1920", so the server can pick a matching image.
		ratio = width + "_" + height;
		Map<String, String> map = new HashMap<String, String>();
		map.put("page_type", "index");
		map.put("img_ratio", ratio + "");
		map.put("app_type", "2");
		VolleyReqManage.getInstance().methodPost(LoadActivity.this, BannerBean.class, Constant.GET_BANNER, map, new VolleyInterface() {
			@Override
			public void gainData(VolleyBean bean) {
				if (bean.isSuccess()) {
					BannerBean bannerBean = (BannerBean) bean.getObject();
					List<BannerBean.Data> bannerList = bannerBean.getData();
					// Only the first banner's image URL is used; an empty or null list leaves the
					// cached image untouched.
					if (bannerList != null && bannerList.size() > 0) {
						String imgUrl = bannerList.get(0).getImgUrl();
						checkNewImage(imgUrl);
					}
				}
			}
		});
	}

	private void checkNewImage(final String url) {
		SharedPreferences preferences = getSharedPreferences("youkanggong_info", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		String custom_date = preferences.getString("welcome_date_gong", "");
		// A download happens when the stored URL differs from the new one or the file is missing,
		// so an unchanged URL with its file present costs nothing.
		if (!custom_date.equals(url) || !PicUtil.hasImageFile(LoadActivity.this, IMAGE_NAME)) {
			PicUtil.deleteImageFile(LoadActivity.this, IMAGE_NAME);
			// The URL is saved and the old image deleted before the download starts, so an
			// interrupted download leaves no file and the missing-file test retries it next time.
			editor.putString("welcome_date_gong", url);
			editor.commit();
			// The download runs off the main thread; a network read there would throw on Android.
			mMyThread = new Thread(new Runnable() {
				public void run() {
					File file = new File(PicUtil.getPath(LoadActivity.this), IMAGE_NAME);
					PicUtil.getNetBitmap(url, file, LoadActivity.this);
				}
			});
			mMyThread.start();
		}
	}

	/**
	 * 检查版本是否需要更新
	 */
	private void checkVersion() {
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			final String versionCode = String.valueOf(packInfo.versionCode);
			String versionName = packInfo.versionName;
			VolleyReqManage.getInstance().methodPost(LoadActivity.this, VersionBean.class, Constant.CHECK_UPDATE, null, new VolleyInterface() {
				@Override
				public void gainData(VolleyBean bean) {
					// The banner check is chained here so it starts only after the version
					// response arrives, whatever that response says.
					checkPicture();
					if (bean.isSuccess()) {
						final VersionBean versionBean = (VersionBean) bean.getObject();
						// The server value must be a larger integer, for example installed 12 and
						// server "13" shows the dialog, while server "12" or "11" goes straight to
						// login.
						if (!versionCode.equals(versionBean.getVersion_gys()) && Integer.parseInt(versionBean.getVersion_gys()) > Integer.parseInt(versionCode)) {
							updateDialog = new ConfirmCancelDialog(LoadActivity.this, getResources().getString(R.string.new_check_update) + "  "
									+ versionBean.getVersion_name(), getResources().getString(R.string.sure_check_update), new ConfirmInterface() {
								@Override
								public void confirmSeleted() {
									updateDialog.dismiss();
									Uri uri = Uri.parse(versionBean.getVersion_address());
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									// LoadActivity is not finished on this path, so returning from
									// the download page lands back on the splash.
									startActivityForResult(intent, 0);
								}
							}, new CancelInterface() {
								@Override
								public void cancelSeleted() {
									updateDialog.dismiss();
									Intent intent = new Intent(LoadActivity.this, LoginActivity.class);
									startActivity(intent);
									// Finishing removes the splash from the back stack, so Back
									// from the login screen does not return here.
									LoadActivity.this.finish();
								}
							});
							updateDialog.show();
						} else {
							Intent intent = new Intent(LoadActivity.this, LoginActivity.class);
							startActivity(intent);
							LoadActivity.this.finish();
						}
					} else {
						// When the version check fails, only a toast appears and no next screen is
						// opened.
						CommonToast.showToast(LoadActivity.this, bean.getMessage(), 0).show();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setYouMengConfig() {
		MobclickAgent.updateOnlineConfig(this);
		AnalyticsConfig.enableEncrypt(true);
		// A 30 000 ms gap, 30 seconds, in the background still counts as the same session.
		MobclickAgent.setSessionContinueMillis(1000 * 30);
		// Automatic activity tracking is off, so page timing comes from the onPageStart and
		// onPageEnd calls in onResume and onPause.
		MobclickAgent.openActivityDurationTrack(false);
	}

	class AlphaAnimation implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			checkVersion();
			if (mMyThread != null && mMyThread.isAlive()) {
				mMyThread.interrupt();
			}
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

	}

}
