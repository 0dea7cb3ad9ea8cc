/*
 * Compresses a bitmap to JPEG at quality 90 and returns those bytes as Base64 text; NO_WRAP keeps
 * the output on one line.
 */
package com.fenmebex.ucan.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class BitmapAndBase64 {

	/** 图片压缩为 JPEG 后的 Base64 文本，null 时为 null */
	public static String bitmapToBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}
}
