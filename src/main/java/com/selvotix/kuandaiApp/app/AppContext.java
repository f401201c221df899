/*
 * Application singleton holding the current user. onCreate sets the instance and loads name and
 * address from SharedPreferences, saveUser updates memory and storage together, and
 * getKdOrderDetail fetches one order through BLHttp.
 */
package com.selvotix.kuandaiApp.app;

import android.app.Application;
import android.content.SharedPreferences;

import com.selvotix.kuandaiApp.bean.BLUser;
import com.selvotix.kuandaiApp.net.service.BLHttp;
import com.zthdev.exception.NetConnectErrorException;

public class AppContext extends Application {
	private static AppContext instance;
	/** 当前用户, 保存在本机 */
	public BLUser user;
	public String alipayKeys;

	public static AppContext getInstance() {
		// Null until onCreate has run.
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		SharedPreferences prefs = getSharedPreferences("user", MODE_PRIVATE);
		user = new BLUser();
		// The "" defaults mean these fields are never null after startup.
		user.user_name = prefs.getString("user_name", "");
		user.address = prefs.getString("address", "");
	}

	/** 保存用户信息 */
	public void saveUser(String name, String address) {
		user.user_name = name;
		user.address = address;
		getSharedPreferences("user", MODE_PRIVATE).edit().putString("user_name", name)
				.putString("address", address).commit();
	}

	/** 宽带订单详情(JSON), 失败时返回 "" */
	public String getKdOrderDetail(String orderID) {
		try {
			return BLHttp.request("KdOrderDetail?id=" + BLHttp.encode(orderID), null);
		} catch (NetConnectErrorException e) {
			// A network failure yields "" instead of an exception, so callers must treat an empty
			// string as failure.
			return "";
		}
	}
}
