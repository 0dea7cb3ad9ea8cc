/*
 * Collects a payment amount and a 7-character payment number for an order, posts the amount, then
 * completes the order. The submit click checks both fields and calls yfOrder, which shows the
 * server's message in a confirm dialog; confirming calls finishOrder with operation "2".
 * finishOrder waits for a location callback, posts the account, order and payment data, and on
 * success returns to ServiceMainActivity. initData reads the order from the "orderDetail" extra
 * and the account from AccountCache before any click.
 */
package com.fenmebex.ucan.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmebex.ucan.R;
import com.fenmebex.ucan.common.Constant;
import com.fenmebex.ucan.common.component.CommonBack;
import com.fenmebex.ucan.common.component.CommonToast;
import com.fenmebex.ucan.common.dialog.ConfirmCancelDialog;
import com.fenmebex.ucan.common.dialog.LoadingDialog;
import com.fenmebex.ucan.db.bean.Account;
import com.fenmebex.ucan.db.cache.AccountCache;
import com.fenmebex.ucan.entry.order.OrderDetailBean;
import com.fenmebex.ucan.entry.order.PayBackBean;
import com.fenmebex.ucan.interfaces.CancelInterface;
import com.fenmebex.ucan.interfaces.ConfirmInterface;
import com.fenmebex.ucan.interfaces.MyLocationInterface;
import com.fenmebex.ucan.ui.ServiceMainActivity;
import com.fenmebex.ucan.util.BDLocationUtil;
import com.fenmebex.ucan.util.CommonConstant;
import com.fenmebex.ucan.util.StringUtil;
import com.fenmebex.ucan.volley.VolleyBean;
import com.fenmebex.ucan.volley.VolleyInterface;
import com.fenmebex.ucan.volley.VolleyReqManage;

import java.util.HashMap;

public class PayMoneyActivity extends Activity {
    /** 金额 */
    private EditText mEtMoney;
    /** 缴费号 */
    private EditText mEtNo;
    /** 服务项目 */
    private TextView mTvInstr;
    /** 服务要求 */
    private TextView mTvInCont;
    /** 提交 */
    private TextView mTvSubmit;


    /**
     * Order from the "orderDetail" extra; the submit click and finishOrder read its id, customer
     * id and type.
     */
    private OrderDetailBean orderDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_money);
        // initData writes to the labels that findView finds, and it must run before any click
        // because yfOrder needs the account and the loading dialog.
        findView();
        initData();
        setListener();
    }

    private void findView() {
        mTvInstr = (TextView) findViewById(R.id.pay_money_tv_instr);
        mTvInCont = (TextView) findViewById(R.id.pay_money_tv_cont);
        mTvSubmit = (TextView) findViewById(R.id.pay_money_tv_submit);
        mEtMoney = (EditText) findViewById(R.id.pay_money_et_money);
        mEtNo = (EditText) findViewById(R.id.pay_money_et_no);
    }

    private void initData() {
        // yfOrder and finishOrder show and dismiss this dialog around their requests.
        loadingDialog = new LoadingDialog(this);

        // 返回键
        CommonBack.AddBackTool(this, 1, getString(R.string.pay),
                1);
        orderDetailBean = (OrderDetailBean) getIntent().getSerializableExtra("orderDetail");
        // Its key, type, uuid and username go into the two requests.
        account = AccountCache.getInstance().getAccount(CommonConstant.ACCOUNT_CACHE_NAME
                , this);
        if (orderDetailBean != null) {
            // Each label shows a string resource prefix followed by the bean's value.
            mTvInCont.setText(getString(R.string.service_required)+orderDetailBean.getDescription());
            mTvInstr.setText(getString(R.string.service_context)+orderDetailBean.getService_name());
        }
    }

    private void setListener(){
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String money = mEtMoney.getText().toString().trim();
                final String no = mEtNo.getText().toString().trim();
                if (StringUtil.isEmpty(money)) {
                    CommonToast.showToast(PayMoneyActivity.this, getString(R.string.pay_one), 1).show();
                }else if (StringUtil.isEmpty(no)){
                    CommonToast.showToast(PayMoneyActivity.this, getString(R.string.pay_two), 1).show();
                }else if(no.length() != 7){
                    CommonToast.showToast(PayMoneyActivity.this, getString(R.string.pay_two_error), 1).show();
                }else {
                    yfOrder(orderDetailBean.getOrder_id(),money,orderDetailBean.getCustomer_id(),no);
                }
            }
        });
    }


    /**
     * The payment number is not part of this request; it is passed on to finishOrder, which sends
     * it as settlement_no.
     */
    private void yfOrder(final String orderId, final String pay_amount, final String customer_id, final String no){
        HashMap<String, String> paramsList = new HashMap<String, String>();
        paramsList.put("order_id",orderId);
        paramsList.put("pay_amount",pay_amount);
        paramsList.put("customer_id",customer_id);
        paramsList.put("key",account.getKey());

        loadingDialog.show();
        VolleyReqManage.getInstance().methodPost(this, PayBackBean.class, Constant.YK_ORDER, paramsList, new VolleyInterface() {
            @Override
            public void gainData(VolleyBean bean) {
                loadingDialog.dismiss();
                if (bean.isSuccess()) {
                   PayBackBean payBackBean = (PayBackBean) bean.getObject();
                   String status = payBackBean.getStatu();
                   // Status "0" gives control true; "1" and any other value give false. control is
                   // passed to the dialog as its last argument.
                   boolean control;
                   if (status.equals("0")){
                       control = true;
                   }else if(status.equals("1")){
                       control = false;
                   }else{
                       control = false;
                   }
                    // The dialog shows the server's message. Confirming completes the order with
                    // operation "2"; cancelling only closes the dialog.
                    mSureDialog = new ConfirmCancelDialog(PayMoneyActivity.this,getString(R.string.kind_tip),bean.getMessage(),new ConfirmInterface() {
                        @Override
                        public void confirmSeleted() {
                            finishOrder(orderId,"2",pay_amount,customer_id,no);
                        }
                    }, new CancelInterface() {
                        @Override
                        public void cancelSeleted() {
                            mSureDialog.dismiss();
                        }
                    },control);
                    mSureDialog.show();
                }else{
                    // On failure the server's message is shown and the entered values stay in
                    // place.
                    CommonToast.showToast(PayMoneyActivity.this, bean.getMessage(), 1).show();
                }
            }
        });

    }



    /**
     * No request is sent until BDLocationUtil calls getLocation. Coordinates are added only when
     * they are non-empty: loati as position_x and lonti as position_y.
     */
    public void finishOrder(final String orderId, final String operation, final String pay_amount, final String customer_id,final String settlement_no) {

        new BDLocationUtil(this, new MyLocationInterface() {

            @Override
            public void getLocation(String loati,String lonti) {
                HashMap<String, String> paramsList = new HashMap<String, String>();
                paramsList.put("type", account.getType());
                paramsList.put("key", account.getKey());
                paramsList.put("object_id", account.getUuid());
                paramsList.put("object_name", account.getUsername());
                paramsList.put("order_id", orderId);
                paramsList.put("operation", operation);
                paramsList.put("pay_amount", pay_amount);
                paramsList.put("customer_id", customer_id);
                paramsList.put("settlement_no", settlement_no);
                if(!StringUtil.isEmpty(loati)){
                    paramsList.put("position_x", loati);
                }
                if(!StringUtil.isEmpty(lonti)){
                    paramsList.put("position_y", lonti);
                }


                loadingDialog.show();
                //O2O业务type=3/4时调用接口
                String url = Constant.GET_ORDER_START_END_SERVICE;
                // Order types "3" and "4" use the O2O service endpoint; every other type uses the
                // default one.
                if (orderDetailBean.getOrder_type().equals("3") || orderDetailBean.getOrder_type().equals("4")) {
                     url = Constant.GET_ORDER_START_END_SERVICE_O2O;
                }
                VolleyReqManage.getInstance().methodPost(PayMoneyActivity.this, null,
                        url, paramsList,
                        new VolleyInterface() {
                            @Override
                            public void gainData(VolleyBean bean) {
                                loadingDialog.dismiss();
                                // Success opens ServiceMainActivity with the extra
                                // refresh="refresh" and closes this screen. Failure shows the
                                // server's message.
                                if (bean.isSuccess()) {
                                    Intent intent = new Intent();
                                    intent.setClass(PayMoneyActivity.this, ServiceMainActivity.class);
                                    intent.putExtra("refresh","refresh");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    CommonToast.showToast(PayMoneyActivity.this, bean.getMessage(), 1).show();
                                }

                            }
                        });
            }

            // Address callbacks are ignored; only the coordinates matter here.
            @Override
            public void getGeoAddress(String address) {
            }
        });

    }




    /**
     * Set in initData; both yfOrder and finishOrder read it, so it must be non-null before a
     * submit goes through.
     */
    private Account account;
    /**
     * Kept as a field so that the cancel callback can dismiss it.
     */
    private ConfirmCancelDialog mSureDialog;
    /** 加载中的dialog */
    private LoadingDialog loadingDialog;


}
