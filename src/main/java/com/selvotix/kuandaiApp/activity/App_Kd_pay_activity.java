/*
 * Shows one order fetched by the id passed in the intent and lets the user pay it through Alipay.
 * A plain thread parses the order JSON into the shared `order` field, then posts message 1
 * (failure) or 2 (success) to `mHandler`, which fills the views on the UI thread. The pay button
 * runs `doPay`, which builds a `ZDevAlipayBean` from `order`. If no Alipay keys are cached it
 * first loads them in the background, then calls `AlipayUtils.doPay` with the same handler. Any
 * message code outside 1–9 is therefore read as a payment result.
 */
package com.selvotix.kuandaiApp.activity;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alipay.android.msp.AlipayUtils;
import com.alipay.android.msp.Result;
import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.app.AppContext;
import com.selvotix.kuandaiApp.bean.KD_Order;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;
import com.zthdev.app.ZDevAsyncExecutor;
import com.zthdev.bean.ZDevAlipayBean;
import com.zthdev.custom.view.NewDataToast;
import com.zthdev.util.DialogBuildUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class App_Kd_pay_activity extends ZDevActivity {
	@BindID(id = R.id.o_money)
	private TextView o_money;
	@BindID(id = R.id.o_status)
	private TextView o_status;
	@BindID(id = R.id.o_context)
	private TextView o_context;
	@BindID(id = R.id.o_no)
	private TextView o_no;
	@BindID(id = R.id.head_return)
	private ImageButton head_return;
	@BindID(id = R.id.head_title)
	private TextView head_title;
	@BindID(id=R.id.alipay)
	private ImageButton alipay;
	private Dialog progressDialog;
	/**
	 * Written by the loader thread and read on the UI thread; stays null until loading succeeds
	 * and is reset to null on a parse error, so `doPay` does nothing in both cases.
	 */
	KD_Order order;
	String orderID;

	/**
	 * 设置布局别指定
	 */
	@Override
	public int initLayoutView() {
		return R.layout.activity_kd_pay;
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage(
				"正在加载...").create();
		// The key "orderID" matches the extra that `App_kd_activity`'s JavaScript bridge puts
		// before starting this screen.
		orderID = getIntent().getStringExtra("orderID");
		// The fetch and parse run off the main thread; results reach the views only through
		// `mHandler`, because views must be changed on the UI thread.
		new Thread() {
			public void run() {
				JSONObject ojson = null;
				try {
						// The response must be a JSON object holding every key read below; a
						// missing key or malformed text throws `JSONException` and skips the
						// remaining fields.
						ojson = new JSONObject(AppContext.getInstance().getKdOrderDetail(orderID));
						order = new KD_Order();
						order.id = ojson.getInt("id");
						order.createDate = ojson.getString("submitDate");
						order.orderNo = ojson.getString("orderNo");
						order.product = ojson.getString("product");
						order.orderMoney = (float) ojson
								.getDouble("orderMoney");
						order.payDate = ojson.getString("payDate");
						order.payID = ojson.getInt("payID");
						order.status = ojson.getInt("status");
					
				} catch (JSONException e1) {
					e1.printStackTrace();
					// Drops a partly filled order so that the message posted next is 1 and the pay
					// button keeps ignoring clicks.
					order = null;
				}

				// Codes 1 and 2 both fall inside the handler's 1–9 range, which keeps them apart
				// from payment callbacks.
				mHandler.obtainMessage(order == null ? 1 : 2).sendToTarget();
			};
		}.start();
		

	}

	/**
	 * 初始化控件监听
	 */
	@Override
	public void initViewListener() {

	
		head_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		alipay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doPay();
			}
		});
		
	}
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Codes 1–9 belong to order loading; any other code is taken as the Alipay callback
			// and must carry a String result in `obj`.
			if (msg.what > 0 && msg.what < 10) {
				if (msg.what == 1) {
					o_no.setText("数据加载错误!");

				} else {
					// Status 2 shows paid and hides the button; 0 shows unpaid and keeps it; any
					// other value, e.g. 1, shows cancelled and hides the button.
					if (order.status == 2) {
						o_status.setText("已支付");
						alipay.setVisibility(View.GONE);
					} else if (order.status == 0) {
						o_status.setText("未支付");
					} else {
						o_status.setText("已取消");
						alipay.setVisibility(View.GONE);
					}
					o_no.setText(order.orderNo);
				
					o_context.setText(order.product);
					// The float is appended as is, so an amount of 12.5 is shown as "12.5 元".
					o_money.setText(order.orderMoney + " 元");

				}
			} else {
				Result result = new Result((String) msg.obj);
				result.parseResult();
				progressDialog.dismiss();
				// Result "9000" only dismisses the dialog; "6002" shows a network-error toast and
				// every other status a generic payment-error toast.
				if ("9000".equals(result.resultStatus)) {

				} else if ("6002"
						.equals(result.resultStatus)) {
					NewDataToast.makeText(App_Kd_pay_activity.this,
							"网络连接出错,请重试.").show();
				} else {
					NewDataToast.makeText(App_Kd_pay_activity.this, "支付出错,请重试.")
							.show();
				}

			}
		};
	};
	/**
	 * 调用支付接口
	 */
	private void doBuy(final ZDevAlipayBean aliBean) {
		// Passing `mHandler` routes the Alipay result into `handleMessage`'s else branch; any
		// exception thrown while starting payment dismisses the dialog and shows a toast instead.
		try {
			AlipayUtils.doPay(aliBean, App_Kd_pay_activity.this, mHandler);
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
			NewDataToast.makeText(App_Kd_pay_activity.this, "支付出错.").show();
		}
	}
	/**
	 * `subject` and `body` both carry the product name, and `total_fee` is the float's string
	 * form, e.g. 12.5 becomes "12.5".
	 */
	public void doPay() {
		if (order == null)
			return;
		final ZDevAlipayBean aliBean = new ZDevAlipayBean();
		aliBean.out_trade_no = order.orderNo;
		aliBean.subject = order.product;
		aliBean.body = order.product;
		aliBean.total_fee = order.orderMoney.toString();
		aliBean.notify_url = "http://shop.example/Pay/Alipay_Notify.aspx";
		aliBean.return_url = "http://shop.example/Pay/Alipay_return.aspx";
		// Without cached keys, `doBuy` runs only after `getZhiFuKeys` reports success (status 1);
		// if it fails, the click silently does nothing.
		if (AppContext.getInstance().alipayKeys == null) {
			new ZDevAsyncExecutor() {

				@Override
				public void doForegroundTask(int status) {
					if (status != 0) {
						doBuy(aliBean);
					}
				}

				@Override
				public int doBackgroundTask() {
					if (AlipayUtils.getZhiFuKeys()) {
						return 1;
					} else {
						return 0;
					}
				};
			}.execute();
		} else {
			doBuy(aliBean);
		}
	}
}
