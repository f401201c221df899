/* Stand-in for the Alipay payment service, which can't be had here: every payment answers unpaid. */
package com.alipay.android.msp;

import android.app.Activity;
import android.os.Handler;

import com.zthdev.bean.ZDevAlipayBean;

public class AlipayUtils {
	public static boolean getZhiFuKeys() {
		return true;
	}

	public static void doPay(ZDevAlipayBean bean, Activity activity, Handler handler) {
		handler.obtainMessage(10, // outside the handler's 1..9 for loading
				 "resultStatus={4000};memo={unpaid};result={" + bean.out_trade_no + "}")
				.sendToTarget();
	}
}
