/*
 * Caches downloaded images as files in one app-specific directory and reads them back as Bitmaps.
 * getPath picks and creates the directory. getBitmap looks for the file there and falls back to
 * getNetBitmap, which downloads, decodes and writes the image as PNG for the next call. The other
 * methods test for, load or delete files in the same directory by name.
 */
package com.fenmebex.ucan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片本地存储工具类
 * 
 */
public class PicUtil {
	private static final String TAG = "PicUtil";

	public static boolean hasImageFile(Context context, String strFile) {
		File file = new File(getPath(context), strFile);
		boolean bExists = false;
		// A directory with the given name does not count as a cached image.
		if (file.isDirectory()) 
			bExists = false;
		else 
			bExists = file.exists();
		return bExists;
	}
	public static void deleteImageFile(Context context, String strFile){
		File file = new File(getPath(context), strFile);
		boolean isDelete = false;
		if (file.exists()) 
			isDelete = file.isDirectory();
		// Only the directory's direct entries are deleted. A non-empty subdirectory stays, and so
		// does its parent, since File.delete fails on non-empty directories.
		if(isDelete){
			String[] fileNames = file.list();
			for(int i=0; i<fileNames.length; i++){
				File delFile = new File(file, fileNames[i]);
				delFile.delete();
			}
		}
		file.delete();
	}

	/**
	 * 通过url获取图片，若本地存在，则在本地读，否则在网络读取，并保存到本地
	 * 
	 * @param url
	 *            图片urlPath
	 * @param context
	 *            调用方法的上下文
	 * @param fileName
	 *            图片的名称
	 * @return
	 */
	public static Bitmap getBitmap(String url, Context context, String fileName) {
		Log.e(TAG, "------url=" + url);

		Bitmap bitmap = null;
		// Only an empty name is derived from the URL, as the text after the last slash:
		// ".../img/photo.png" gives "photo.png". With no slash, lastIndexOf returns -1, so the
		// whole URL becomes the name.
		if (fileName == "" || "".equals(fileName)) {
			int nStartPos = url.lastIndexOf("/") + 1;
			fileName = url.substring(nStartPos, url.length());
		}
		File file = new File(getPath(context), fileName);
		// Any existing file with that name is decoded without contacting the network, so the
		// cached copy wins over a newer remote image.
		if (file.exists()) {
			Log.e(TAG, "getBitmap from Local");
			bitmap = BitmapFactory.decodeFile(file.getPath());
		} else {
			bitmap = getNetBitmap(url, file, context);
		}
		return bitmap;
	}
	public static Bitmap getLocalBitmap(Context context, String fileName){
		Log.e(TAG, "getBitmap from Local");
		Bitmap bitmap = null;
		File file = new File(getPath(context), fileName);
		if (file.exists()) {
			bitmap = BitmapFactory.decodeFile(file.getPath());
		} 
		return bitmap;
	}

	/**
	 * 通过url数组获取图片，若本地存在，则在本地读，否则在网络读取，并保存到本地
	 * 
	 * @param listUrl
	 *            图片urlPath列表
	 * @param context
	 *            调用方法的上下文
	 * @return
	 */
	public static List<Bitmap> getBitmap(List<String> listUrl, Context context) {
		List<Bitmap> listRet = new ArrayList<Bitmap>();
		for (String url : listUrl) {
			Bitmap bitmap = getBitmap(url, context, "");
			// Images that fail to load are dropped, so the result may be shorter than listUrl and
			// positions no longer line up with the URLs.
			if (bitmap != null) {
				listRet.add(bitmap);
			}
		}
		return listRet;
	}

	/**
	 * 生成图片存储路径。
	 * 
	 * @param context
	 *            保存图片的上下文
	 * @return 如果sdcard存在，即ExternalStorage状态为mounted,则路劲为sdcard自定义路劲，
	 *         否则protected 路径
	 */
	public static String getPath(Context context) {
		String path;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		String packageName = context.getPackageName() + "/cach/images/";
		if (sdCardExist) {
			// With storage mounted, the cache sits under a fixed shared-storage root; otherwise it
			// sits under the app's package directory. Both end in the package name plus
			// "/cach/images/".
			path = "/sdcard/apps_images/" + packageName;
		} else {
			path = "/data/data/" + packageName;
		}
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getPath();
	}

	/**
	 * 从网络获取图片，
	 * 
	 * @param strurl
	 *            图片url
	 * @param file
	 *            本地存贮文件
	 * @param context
	 *            调用方法的上下文
	 * @return
	 */
	public static Bitmap getNetBitmap(String strurl, File file, Context context) {
		Bitmap bitmap = null;
		Log.e(TAG, "getBitmap from net");
		// Without network nothing is attempted and null is returned, so getBitmap yields null for
		// an uncached image while offline.
		if (CommonUtil.isNetworkAvailable(context)) {
			try {
				URL url = new URL(strurl);
				HttpURLConnection con = (HttpURLConnection) url.openConnection();
				con.setDoInput(true);
				con.connect();
				InputStream in = con.getInputStream();
				bitmap = BitmapFactory.decodeStream(in);
				if (bitmap != null) {
					// 捕获异常，若读取失败则跳过存储过程，不影响系统运行
					FileOutputStream out = new FileOutputStream(file.getPath());
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.flush();
					out.close();
				}
				in.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			} catch (IOException e) {
				// A bitmap already decoded is still returned when only storing it failed.
				e.printStackTrace();
				return bitmap;
			}
		}
		return bitmap;
	}
}
