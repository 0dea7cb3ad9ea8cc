/*
 * Sends form-encoded HTTPS POST requests on a background thread and delivers the result to a
 * caller's Handler as a Message. Each request overload checks connectivity, starts a thread and
 * calls requestSSL for the raw body. It then sets the message to SUCCESS with a Gson-parsed object
 * of the configured class when the server's result field is "0", and otherwise leaves it at FAIL.
 * Error toasts are posted to the same Handler so they run on its looper thread. Each call sends
 * one message, from the finally block or straight away when offline.
 */
package com.fenmebex.ucan.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.fenmebex.ucan.R;
import com.fenmebex.ucan.db.bean.BaseResult;
import com.fenmebex.ucan.interfaces.configs.IHandler;
import com.fenmebex.ucan.util.CommonUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class ReqSSl {
    /**
     * Target type that Gson fills from the whole response; comparing it with JpushCode.class
     * selects the path that skips the result check.
     */
    private Class<?> mClass;
    private Context mContext;
    private Gson mGson;
    private static final String TAG = "ReqSll";
    private static final String TIMEOUT_STR = "Timeout";

    /**
     * request fills msg.what from IHandler (SUCCESS 0, FAIL -1), not from these two constants.
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;

    public ReqSSl(Context pContext, Class<?> pClass) {
        mClass = pClass;
        mContext = pContext;
        mGson = new Gson();
    }


    /**
     * In this overload, server err_str values are always toasted, while an empty response or an
     * exception shows nothing to the user.
     */
    public void request(final String url, final HashMap<String, Object> params,
                        final Handler handler) {

        // The offline branch runs on the caller's thread and shows a Toast directly, so call this
        // from a thread with a Looper, normally the main thread.
        if (CommonUtil.isNetworkAvailable(mContext)) {
            new Thread(new Runnable() {

                @Override
                public void run() {

                    // Defaulted to FAIL before any work, so every exception, early return or
                    // non-zero result still delivers a failure from finally.
                    Message msg = handler.obtainMessage();
                    msg.what = IHandler.FAIL;
                    try {
                        long time2;
                        long time1;
                        time1 = System.currentTimeMillis();
                        String response = requestSSL(url, params);
                        // requestSSL returns an empty string for a failed request or an empty
                        // body, and TIMEOUT_STR after a socket timeout.
                        if (response.equals("")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });

                        } else if (response.equals(TIMEOUT_STR)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 访问超时
                                    Toast.makeText(mContext, "连接超时", Toast.LENGTH_LONG).show();

                                }
                            });
                        } else {
                            // For JpushCode the parsed object is attached but what stays FAIL; the
                            // return skips the timing log, yet finally still sends the message.
                            if (mClass == JpushCode.class) {
                                msg.obj = mGson.fromJson(response, mClass);
                                // 当后台返回的数据没有result 直接把数据交给主线程处理
                                return;
                            } else {
                                // Parsed first as BaseResult only to read result and err_str, then
                                // again as mClass on success; malformed JSON throws into the
                                // catch, and the handler gets FAIL.
                                final BaseResult baseResult = mGson.fromJson(response, BaseResult.class);
                                if (baseResult.getResult().equals("0")) {
                                    msg.obj = mGson.fromJson(response, mClass);
                                    msg.what = IHandler.SUCCESS;
                                } else {
                                    // Posted so the toast runs on the handler's looper thread, not
                                    // on this worker thread. The handler's FAIL comes from the
                                    // finally block.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            String umsg = baseResult.getErr_str();
                                            if (umsg != null && !umsg.equals("")) {
                                                Toast.makeText(mContext, baseResult.getErr_str(), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        // Time for the request and parsing, logged only when no exception or early
                        // return happened.
                        time2 = System.currentTimeMillis();
                        long time = time2 - time1;
                        Log.e("耗时1", time + "");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    } finally {
                        // Runs on every path, including the return above, so the handler receives
                        // exactly one message per online call.
                        msg.sendToTarget();
                    }

                }

            }).start();
        } else {

            // Offline, the failure is queued on the handler's looper while the toast appears
            // immediately.
            Message msg = handler.obtainMessage();
            msg.what = IHandler.FAIL;
            msg.sendToTarget();
            Toast.makeText(mContext, R.string.connect_erro, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * 请求网络
     *
     * @param url     请求地址
     * @param params  请求参数
     * @param handler 接收请求结果的Handler
     * @param isToast 是否提示后台返回的错误信息
     */
    public void request(final String url, final HashMap<String, Object> params,
                        final Handler handler, final boolean isToast) {

        // This overload differs from the first: an empty response or an exception shows a
        // server-busy toast, isToast controls server error toasts, and nothing is timed.
        if (CommonUtil.isNetworkAvailable(mContext)) {
            new Thread(new Runnable() {

                @Override
                public void run() {

                    Message msg = handler.obtainMessage();
                    msg.what = IHandler.FAIL;
                    try {
                        String response = requestSSL(url, params);
                        if (response.equals("")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(
                                            mContext,
                                            "服务器正在努力加载中…请稍后再试",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        } else if (response.equals(TIMEOUT_STR)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 访问超时
                                    Toast.makeText(mContext, "连接超时", Toast.LENGTH_LONG).show();
                                }
                            });

                        } else {
                            // Unlike the first overload there is no return here, but the handler
                            // sees the same result: the object is attached with what left at FAIL.
                            if (mClass == JpushCode.class) {
                                // 当后台返回的数据没有result 直接把数据交给主线程处理
                                msg.obj = mGson.fromJson(response, mClass);
                            } else {
                                final BaseResult baseResult = mGson.fromJson(response, BaseResult.class);
                                if (baseResult.getResult().equals("0")) {
                                    msg.obj = mGson.fromJson(response, mClass);
                                    msg.what = IHandler.SUCCESS;
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            String umsg = baseResult.getErr_str();
                                            if (umsg != null && !umsg.equals("")) {
                                                // With isToast false, the server message is dropped,
                                                // but the handler still gets FAIL.
                                                if (isToast) {
                                                    Toast.makeText(mContext, baseResult.getErr_str(), Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }
                                    });
                                }

                            }
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Any exception, such as Gson rejecting a non-JSON body, also posts the
                        // busy toast; finally still delivers FAIL.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(
                                        mContext,
                                        "服务器正在努力加载中…请稍后再试",
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                    } finally {
                        msg.sendToTarget();
                    }

                }

            }).start();
        } else {

            Message msg = handler.obtainMessage();
            msg.what = IHandler.FAIL;
            msg.sendToTarget();
            Toast.makeText(mContext, R.string.connect_erro, Toast.LENGTH_LONG)
                    .show();
        }
    }

    // HTTPS请求
    @SuppressWarnings("finally")
    private String requestSSL(String url, HashMap<String, Object> params) {
        HttpsURLConnection conn = null;
        // Starts empty, so after a failure it holds only what was read before it, normally
        // nothing.
        String response = "";
        try {
            // 创建SSLContext，使用系统默认的证书校验
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null,
                    new SecureRandom());
            // 请求地址
            URL urls = new URL(url);
            // 打开连接
            conn = (HttpsURLConnection) urls.openConnection();
            // 设置读取超时时间
            conn.setReadTimeout(20000);
            // 设置能输出流
            conn.setDoOutput(true);
            // The 20000 ms read timeout is the only timeout set here; exceeding it raises
            // SocketTimeoutException, which becomes TIMEOUT_STR below.
            conn.setDoInput(true);
            // 设置请求的方式
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            // Matches the key=value&key=value body built below, where only values are URL-encoded.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // 设置SSL SocketFactory
            conn.setSSLSocketFactory(sc.getSocketFactory());
            conn.connect(); // 开启连接
            // 创建输出流
            DataOutputStream out = new DataOutputStream(
                    conn.getOutputStream());
            // A null map posts an empty body.
            if(params==null){
                params=new HashMap<String, Object>();
            }
            Set<String> key = params.keySet();
            StringBuffer sb = new StringBuffer();
            // Pairs follow HashMap order, not insertion order: {name: "a b", id: "7"} may give
            // "id=7&name=a+b". Every value must be a String, or the cast throws and the method
            // returns an empty response.
            Iterator<String> it = key.iterator();
            while (it.hasNext()) {
                String temp = it.next();
                sb.append(temp)
                        .append("=")
                        .append(URLEncoder.encode((String) params.get(temp),
                                "UTF-8"));
                if (it.hasNext()) {
                    sb.append("&");
                }
            }
            Log.d(TAG, url+"?"+sb.toString());
            // writeBytes keeps only the low byte of each char, which does not alter the
            // URL-encoded values because they are ASCII.
            out.writeBytes(sb.toString());
            out.flush(); // 更新
            out.close(); // 关闭流
            // 获取响应的输入流
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream()));
            String inputLine;
            // readLine strips line terminators, so a multi-line body is joined without them, which
            // JSON parsing tolerates.
            while ((inputLine = reader.readLine()) != null) {
                response += inputLine;
            }
            reader.close();
        } catch (SocketTimeoutException e) {
            // Any SocketTimeoutException maps to the marker string that request compares against.
            response = TIMEOUT_STR;
            e.printStackTrace();
        } catch (Exception e) {
            // Other failures, such as connection, TLS or an HTTP error status making
            // getInputStream throw, are only logged.
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect(); // 关闭连接
            }
        }
        Log.d(TAG, response);
        return response;
    }


}
