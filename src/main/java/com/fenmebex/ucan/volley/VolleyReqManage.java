package com.fenmebex.ucan.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.db.bean.BaseResult;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs form parameters to Constant.NETWORKURL + path through Volley. The reply is the whole JSON
 * body: result "0" is success and is parsed into the given class (none when it is null);
 * otherwise err_str is the message. The callback runs on the main thread.
 */
public class VolleyReqManage {

	private static VolleyReqManage instance;
	private static RequestQueue requestQueue;
	private Gson gson = new Gson();

	public VolleyReqManage() {
	}

	public static VolleyReqManage getInstance() {
		if (instance == null) {
			instance = new VolleyReqManage();
		}
		return instance;
	}

	private static synchronized RequestQueue getQueue(Context context) {
		if (requestQueue == null) {
			// Volley.newRequestQueue would load the Apache HTTP stack, which the platform no longer has.
			requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
					new BasicNetwork(new HurlStack()));
			requestQueue.start();
		}
		return requestQueue;
	}

	public void methodPost(Context context, Class<?> clazz, String path, Map<String, String> params,
			VolleyInterface volleyInterface) {
		post(context, clazz, Constant.NETWORKURL + path, params, volleyInterface);
	}

	/**
	 * The same for a full URL.
	 */
	public void post(final Context context, final Class<?> clazz, String url, final Map<String, String> params,
			final VolleyInterface volleyInterface) {
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						VolleyBean bean;
						try {
							BaseResult result = gson.fromJson(response, BaseResult.class);
							if ("0".equals(result.getResult())) {
								bean = new VolleyBean(true, clazz == null ? null : gson.fromJson(response, clazz), result.getErr_str());
							} else {
								bean = new VolleyBean(false, null, result.getErr_str());
							}
						} catch (RuntimeException e) {
							bean = new VolleyBean(false, null, context.getString(R.string.connect_erro));
						}
						volleyInterface.gainData(bean);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						volleyInterface.gainData(new VolleyBean(false, null, context.getString(R.string.connect_erro)));
					}
				}) {
			/** A parameter without a value is left out. */
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> sent = new HashMap<String, String>();
				if (params != null) {
					for (Map.Entry<String, String> param : params.entrySet()) {
						if (param.getValue() != null) {
							sent.put(param.getKey(), param.getValue());
						}
					}
				}
				return sent;
			}

			@Override
			protected Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
				return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
			}
		};
		getQueue(context).add(request);
	}
}
