/*
 * Parcel reservations: submit POSTs the description, type and user fields as an encoded form, and
 * getMyEms lists reservations by user name.
 */
package com.selvotix.kuandaiApp.net.service;

import com.selvotix.kuandaiApp.bean.BLMyEMS;
import com.selvotix.kuandaiApp.bean.BLUser;
import com.zthdev.exception.NetConnectErrorException;

import java.util.List;

/**
 * 懒递: 寄件预约
 */
public class BLKuaidiService {

	/** 提交寄件预约 */
	public void submit(String description, String type, BLUser user) throws NetConnectErrorException {
		// The reply body is ignored; only a network failure, raised as NetConnectErrorException,
		// signals an error.
		BLHttp.request("KuaidiSend", "description=" + BLHttp.encode(description) + "&type=" + BLHttp.encode(type)
				+ "&user_name=" + BLHttp.encode(user.user_name) + "&address=" + BLHttp.encode(user.address));
	}

	/** 用户的寄件列表 */
	public List<BLMyEMS> getMyEms(BLUser user) throws NetConnectErrorException {
		return BLHttp.getList("KuaidiList?user_name=" + BLHttp.encode(user.user_name), BLMyEMS.class);
	}
}
