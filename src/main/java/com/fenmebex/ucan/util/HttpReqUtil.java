package com.fenmebex.ucan.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.fenmebex.ucan.interfaces.configs.IHandler;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;

/**
 * Posts to a full URL and reports to a Handler as ReqSSl does: one message per request, what is
 * IHandler.SUCCESS (0) with the parsed object on result "0", IHandler.FAIL otherwise, with the
 * server's message shown.
 */
public class HttpReqUtil {

	private Context context;
	private Class<?> clazz;

	public HttpReqUtil(Context context, Class<?> clazz) {
		this.context = context;
		this.clazz = clazz;
	}

	public void request(String url, HashMap<String, String> params, final Handler handler) {
		VolleyReqManage.getInstance().post(context, clazz, url, params, new VolleyInterface() {
			@Override
			public void gainData(VolleyBean bean) {
				if (!bean.isSuccess() && !StringUtil.isEmpty(bean.getMessage())) {
					Toast.makeText(context, bean.getMessage(), Toast.LENGTH_LONG).show();
				}
				handler.obtainMessage(bean.isSuccess() ? IHandler.SUCCESS : IHandler.FAIL, bean.getObject()).sendToTarget();
			}
		});
	}
}
