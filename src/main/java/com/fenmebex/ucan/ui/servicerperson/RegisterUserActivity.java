/*
 * Registers a service-person account: the screen collects a user name, real name, ID-card number,
 * phone and password, lets the user attach front and back ID-card photos, and posts everything
 * through Volley. All clicks go through one listener. The photo tiles set cidType and open a
 * chooser popup, and onActivityResult scales the returned image and stores it as Base64 in the
 * slot that cidType picked. registerUser checks the fields in a fixed order and sends the form
 * with the cached account's type, uuid and key, and RegisterUserInterface handles the reply.
 * Bitmaps held in fields are recycled in onDestroy.
 */
package com.fenmebex.ucan.ui.servicerperson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenmebex.ucan.MyApplication;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.common.dialog.ReminderDialog;
import com.fenmebex.ucan.common.widget.CornerImageview;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.ui.MainActivity;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.IdcardUtil;
import com.fenmebex.ucan.util.ImageHelpUtil;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description : 注册 
 */
public class RegisterUserActivity extends Activity{
	private static final String TAG = "RegisterUserActivity";
	private View mView;
    private EditText mEtUser,mEtName,mEtCid,mEtPhone,mEtPwd, mEtPwd2;
    private TextView mTvDefaultPwd;
    private LinearLayout mLlAffirm;
    private CornerImageview mLlCidFront, mLlCidContrary;
    private LoadingDialog loadingDialog;
    /**
     * Loaded from the cache in onCreate; registerUser reads its type, uuid and key, so it must be
     * non-null when the form is submitted.
     */
    private Account account;// 缓存数据对象
    /**
     * Only a value of 0 makes registerUser show loadingDialog before posting.
     */
    private int requestType = 0;
    /**
     * Filled in initData and handed to ReminderDialog when the photo chooser is built.
     */
    private DisplayMetrics metrics;
	/**
	 * Rebuilt by initTakePhotoWindow on each photo-tile click; it is unset until the first click,
	 * which is why popupWindowDismiss checks it for null.
	 */
	private PopupWindow popupWindowTakePhotos;
	/**
	 * Working bitmaps from the last camera result (the names ending in 1) and the last gallery
	 * result; kept in fields so onDestroy can recycle them.
	 */
	private Bitmap rectBmByAllbum, rectBmByAllbum1, photo, scaleBmByAlbum,
			bitmap,scaleBmByAlbum1;
	/**
	 * mStrPortrait and mStrPortrait1 hold the Base64 front and back ID-card images sent as sid_pic
	 * and sid_pic1, and stay empty until a photo is chosen; cidType is "1" or "2" to say which
	 * tile the next photo result fills.
	 */
	private String mStrPortrait = "", mStrPortrait1="", cidType = "";
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mView = getLayoutInflater().inflate(R.layout.register_user_activity, null);
		setContentView(mView);
		MyApplication.getInstance().addActivity(this);// 添加Activity

		// 获取存储数据
		account = AccountCache.getInstance().getAccount(
				CommonConstant.ACCOUNT_CACHE_NAME, this);

		CommonBack.AddBackTool(this, 1, "服务人员账号注册", 1);
		// initView must run before addAction, which attaches listeners to the views it looks up;
		// initData fills the metrics the chooser needs.
		initView();
		initData();
		addAction();
	}

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the onPageStart and onResume calls in onResume for analytics page timing.
        MobclickAgent.onPageEnd("服务人员账号注册");
        MobclickAgent.onPause(this);
    }
    
	private void initView() {
		loadingDialog = new LoadingDialog(this);
		mEtUser = (EditText) findViewById(R.id.et_register_user);
		mEtName = (EditText) findViewById(R.id.et_register_name);
		mEtCid = (EditText) findViewById(R.id.et_register_cid);
		mEtPhone = (EditText) findViewById(R.id.et_register_phone);
		mEtPwd = (EditText) findViewById(R.id.et_register_pwd);
		mEtPwd2 = (EditText) findViewById(R.id.et_register_pwd2);
		mLlAffirm = (LinearLayout) findViewById(R.id.ll_register_affirm);
		mLlCidContrary = (CornerImageview) findViewById(R.id.ll_cid_contrary);
		mLlCidFront = (CornerImageview) findViewById(R.id.ll_cid_front);
		mTvDefaultPwd = (TextView) findViewById(R.id.pwd_default_button);
	}
	private void initData() {
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);// 获取当前手机的宽高
	}
	
	private void addAction() {
		// 点击事件
		mLlAffirm.setOnClickListener(new MyClickListener());
		mTvDefaultPwd.setOnClickListener(new MyClickListener());
		mLlCidContrary.setOnClickListener(new MyClickListener());
		mLlCidFront.setOnClickListener(new MyClickListener());
	}

	/**
	 * Description : 初始化popupWindow
	 * @return void
	 */
	private void initTakePhotoWindow() {
		// Labels and listeners share indices 0 to 2, so the order of the add calls ties each
		// option to its action.
		String title = "请选择照片";
		List<String> stringList = new ArrayList<String>();
		stringList.add(0, "拍照");
		stringList.add(1, "相册选择照片");
		stringList.add(2, "取消");
		List<View.OnClickListener> onClickListeners = new ArrayList<View.OnClickListener>();
		onClickListeners.add(0, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// Request code 1 is handled in onActivityResult as a camera result whose image
				// arrives in the "data" extra.
				startActivityForResult(intent, 1);
			}
		});
		onClickListeners.add(1, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				// Request code 2 is handled as a gallery pick, read from the returned Uri.
				startActivityForResult(intent, 2);
			}
		});
		onClickListeners.add(2, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (popupWindowTakePhotos.isShowing()) {
					popupWindowTakePhotos.dismiss();
				}

			}
		});
		ReminderDialog reminderDialog = new ReminderDialog(getApplication(),
				title, stringList, onClickListeners, metrics);
		popupWindowTakePhotos = reminderDialog.initPopupView(getApplication());
	}

	/**
	 * Description : 选取图片和拍照
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 * @return void
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is checked first: a cancelled pick only closes the chooser, and only
		// RESULT_OK with non-null data reaches the request-code switch.
		switch (resultCode) {
		case RESULT_OK:
			if (data != null) {
				switch (requestCode) {
				// 照相
				case 1:
					// The camera's "data" extra is a small thumbnail, so the scaling below usually
					// enlarges it.
					bitmap = (Bitmap) data.getExtras().get("data");
					// 得到图片的宽高

					if (bitmap != null) {
						// 按短边缩放到640
						int widthBmByAlbum1 = bitmap.getWidth();
						int heightBmByAlbum1 = bitmap.getHeight();
						float scalePhoto1;
						// Scales so the shorter side becomes 640; for example, a 480x360 thumbnail
						// gives 640/360, about 1.78, and comes out at about 853x640.
						if (widthBmByAlbum1 > heightBmByAlbum1) {
							scalePhoto1 = 640 / (float) heightBmByAlbum1;
						} else {
							scalePhoto1 = 640 / (float) widthBmByAlbum1;
						}
						Matrix matrixPhoto1 = new Matrix();
						matrixPhoto1.postScale(scalePhoto1, scalePhoto1);
						scaleBmByAlbum1 = Bitmap.createBitmap(bitmap, 0, 0, widthBmByAlbum1,
								heightBmByAlbum1, matrixPhoto1, true);
						// 裁剪
						rectBmByAllbum1 = Bitmap.createBitmap(scaleBmByAlbum1,
								scaleBmByAlbum1.getWidth() / 2 - 320, 0, 640, 640);
						
						// The uncropped scaled bitmap is what gets encoded and shown. cidType "1"
						// fills the front slot and "2" the back; any other value leaves both
						// unchanged, but the popup is still closed.
						if (cidType.equals("1")) {
							mStrPortrait = com.fenmebex.ucan.util.BitmapAndBase64
									.bitmapToBase64(scaleBmByAlbum1);
							mLlCidFront.setImageBitmap(scaleBmByAlbum1);
						} else if (cidType.equals("2")) {
							mStrPortrait1 = com.fenmebex.ucan.util.BitmapAndBase64
									.bitmapToBase64(scaleBmByAlbum1);
							mLlCidContrary.setImageBitmap(scaleBmByAlbum1);
						}
						popupWindowDismiss();
					}

					break;
				// 相册
				case 2:
					if (data != null) {
						try {
							Uri originalUri = data.getData();
							String filePath = ImageHelpUtil.getAbsoluteImagePath(
									originalUri, getApplication());
							// Decodes the picked file bounded to about 640x640 to limit memory,
							// then rotates it by the degree that ImageHelpUtil.readPictureDegree
							// reports for the file.
							Bitmap bitmapOrigal = ImageHelpUtil
									.readBitmapAutoSize(filePath, 640, 640);
							
							File file = new File(filePath);
							int degree = ImageHelpUtil.readPictureDegree(file.getAbsolutePath());
							photo = ImageHelpUtil.rotaingImageView(degree, bitmapOrigal);

							if (photo != null) {
								// 按短边缩放到640
								int widthBmByAlbum = photo.getWidth();
								int heightBmByAlbum = photo.getHeight();
								float scalePhoto;
								if (widthBmByAlbum > heightBmByAlbum) {
									scalePhoto = 640 / (float) heightBmByAlbum;
								} else {
									scalePhoto = 640 / (float) widthBmByAlbum;
								}
								Matrix matrixPhoto = new Matrix();
								matrixPhoto.postScale(scalePhoto, scalePhoto);
								scaleBmByAlbum = Bitmap.createBitmap(photo, 0,
										0, widthBmByAlbum, heightBmByAlbum,
										matrixPhoto, true);
								// 裁剪
								rectBmByAllbum = Bitmap.createBitmap(scaleBmByAlbum,
										scaleBmByAlbum.getWidth() / 2 - 320, 0, 640, 640);
								if (cidType.equals("1")) {
									mStrPortrait = com.fenmebex.ucan.util.BitmapAndBase64
											.bitmapToBase64(scaleBmByAlbum);
									mLlCidFront.setImageBitmap(scaleBmByAlbum);
								} else if (cidType.equals("2")) {
									mStrPortrait1 = com.fenmebex.ucan.util.BitmapAndBase64
											.bitmapToBase64(scaleBmByAlbum);
									mLlCidContrary.setImageBitmap(scaleBmByAlbum);
								}
								popupWindowDismiss();
							}else{
								Toast.makeText(getApplication(), "图片不存在", Toast.LENGTH_LONG).show();
							}
						} catch(OutOfMemoryError e){
							Toast.makeText(getApplication(), "内存不足，请清理内存", Toast.LENGTH_LONG).show();
							e.printStackTrace();
						}
						
					}
					break;
				}
			}
			break;
		case RESULT_CANCELED:
			popupWindowDismiss();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Tolerates a popup that was never built or is already hidden, so both the result path and
	 * onDestroy can call it.
	 */
	private void popupWindowDismiss() {
		if (popupWindowTakePhotos != null) {
			if (popupWindowTakePhotos.isShowing()) {
				popupWindowTakePhotos.dismiss();
			}
		}
	}

	/**
	 * 方法名：  registerUser
	 * 功 能：  注册账号
	 * @return void
	 */
	private void registerUser() {
		// Checks run in this order and stop at the first failure, each with its own toast; nothing
		// is sent unless every check passes.
		String strCid = mEtCid.getText().toString();
		if (StringUtil.isBlank(mEtUser.getText().toString().trim())) {
			CommonToast.showToast(this, "用户名不能为空", Toast.LENGTH_SHORT).show();
		}else if(!checkUserName(mEtUser.getText().toString().trim())){
			CommonToast.showToast(this, "用户名里包含特殊字符或长度不正确！", Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isBlank(mEtPwd.getText().toString())) {
			CommonToast.showToast(this, "密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!mEtPwd.getText().toString().trim()
				.equals(mEtPwd2.getText().toString().trim())) {
			CommonToast.showToast(this, "密码不一致", Toast.LENGTH_SHORT).show();
		} else if (StringUtil.isBlank(mEtName.getText().toString())) {
			CommonToast.showToast(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
		} else if (!checkUserName(mEtName.getText().toString())) {
			CommonToast.showToast(this, "姓名里包含特殊字符或长度不正确！", Toast.LENGTH_SHORT)
					.show();
		} else if (StringUtil.isBlank(mEtCid.getText().toString())) {
			CommonToast.showToast(this, "身份证不能为空", Toast.LENGTH_SHORT).show();
		} else if (!IdcardUtil.validateCard(strCid)) {
			CommonToast.showToast(this, "请输入有效的身份证号码", Toast.LENGTH_SHORT).show();
		}else if (StringUtil.isBlank(mEtPhone.getText().toString())) {
			CommonToast.showToast(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!checkUserName(mEtPhone.getText().toString().trim())) {
			CommonToast.showToast(this, "电话号码里包含特殊字符或长度不正确！", Toast.LENGTH_SHORT)
					.show();
		} else if (mEtPhone.getText().toString().substring(0, 1).equals("1")
				&& mEtPhone.getText().toString().length() == 11 && TextUtils.isDigitsOnly(mEtPhone.getText())) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("type", account.getType());
			map.put("sid", mEtCid.getText().toString().trim());
			map.put("name", mEtName.getText().toString().trim());
			map.put("account_name", mEtUser.getText().toString().trim());
			map.put("telephone", mEtPhone.getText().toString().trim());
			map.put("account_pwd", mEtPwd.getText().toString().trim());
			// 需要提交的验证用户参数
			map.put("uuid", account.getUuid());
			map.put("key", account.getKey());
			// 身份证照片提交
			map.put("sid_pic", mStrPortrait);
			map.put("sid_pic1", mStrPortrait1);
			// 判断loading对话框是否显示
			if (requestType == 0) {
				loadingDialog.show();
			}
			// 发起post请求
			VolleyReqManage.getInstance().methodPost(this, null,
					Constant.REG_USER, map,
					new RegisterUserInterface());
		} else {
			CommonToast.showToast(this, "电话号码无效", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 方法名：  onDestroy
	 * 功 能：  销毁图片对象
	 * @return void
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each bitmap is recycled only if it was set and is not already recycled, so images never
		// created are skipped; the popup is closed last.
		if (rectBmByAllbum != null && !rectBmByAllbum.isRecycled()) {
			rectBmByAllbum.recycle();
			System.gc();
		}
		if (rectBmByAllbum1 != null && !rectBmByAllbum1.isRecycled()) {
			rectBmByAllbum1.recycle();
			System.gc();
		}
		if (photo != null && !photo.isRecycled()) {
			photo.recycle();
			System.gc();
		}
		if (scaleBmByAlbum != null && !scaleBmByAlbum.isRecycled()) {
			scaleBmByAlbum.recycle();
			System.gc();
		}
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
		if (scaleBmByAlbum1 != null && !scaleBmByAlbum1.isRecycled()) {
			scaleBmByAlbum1.recycle();
			System.gc();
		}
		popupWindowDismiss();
	}
	
	public static boolean checkUserName(String userName) {
		// Anchored pattern of 0 to 15 characters, each an ASCII letter, a digit or a CJK ideograph
		// in U+4E00 to U+9FA5. An empty string matches, which is why callers test for blank first.
		String regex = "^[\\u4e00-\\u9fa5a-zA-Z0-9]{0,15}$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(userName);
		return matcher.matches();
	}

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("服务人员账号注册");
        MobclickAgent.onResume(this);
        // Repeats the onCreate call on every resume.
        CommonBack.AddBackTool(this, 1, "服务人员账号注册", 1);
    }

    /**
	 * 描述： 注册请求的回调，实现VolleyInterface中的gainData方法
	 * 
	 */
	class RegisterUserInterface implements VolleyInterface {

		@Override
		public void gainData(VolleyBean volleyBean) {
			Log.d(TAG, "返回的结果Message:" + volleyBean.getMessage());
			// The dialog is dismissed on both outcomes, and the server's message is shown either
			// way.
			loadingDialog.dismiss();
			if (volleyBean.isSuccess()) {
				CommonToast.showToast(RegisterUserActivity.this, volleyBean.getMessage(),
						Toast.LENGTH_SHORT).show();
				// On success, opens MainActivity with the "delete" extra and finishes this screen,
				// so Back does not return to the form.
				Intent it = new Intent(RegisterUserActivity.this, MainActivity.class);
				it.putExtra("delete", "delete");
				startActivity(it);
				finish();
			} else {
				CommonToast.showToast(RegisterUserActivity.this, volleyBean.getMessage(),
						Toast.LENGTH_SHORT).show();
			}

		}

	}
	
	/**
	 * 描述： view的点击事件 
	 *
	 */
	private class MyClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// One listener serves all four views, told apart by view id.
			switch (v.getId()) {
			case R.id.ll_register_affirm://注册账户
				registerUser();
				break;
			case R.id.pwd_default_button://使用默认密码
				// Fills both fields with the same value so the password match check in
				// registerUser passes.
				mEtPwd.setText("000000");
				mEtPwd2.setText("000000");
				break;
			case R.id.ll_cid_front:
				// cidType is set before the chooser opens so that the later onActivityResult knows
				// which tile to fill.
				cidType = "1";
				// A new popup is built on each click and replaces the one held in the field.
				initTakePhotoWindow();
				popupWindowTakePhotos.showAtLocation(v, Gravity.CENTER, 0, 600);
				break;
			case R.id.ll_cid_contrary:
				cidType = "2";
				initTakePhotoWindow();
				popupWindowTakePhotos.showAtLocation(v, Gravity.CENTER, 0, 600);
				break;
			default:
				break;
			}
		}
	}
   
}
