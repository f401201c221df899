/* Stand-in for the Alipay payment service, which can't be had here: every payment answers unpaid. */
package com.alipay.android.msp;

import android.app.Activity;
import android.os.Handler;

import com.zthdev.bean.ZDevAlipayBean;

public class AlipayUtils {
	/** The handler's message for a payment's result: outside its 1..9 range for loading. */
	public static final int RQF_PAY = 10;

	public static boolean getZhiFuKeys() {
		return true;
	}

	public static void doPay(ZDevAlipayBean bean, Activity activity, Handler handler) {
		handler.obtainMessage(RQF_PAY, "resultStatus={4000};memo={unpaid};result={" + bean.out_trade_no + "}")
				.sendToTarget();
	}
}
