package com.selvotix.kuandaiApp.net.service;

public class BLConstant {
	/** 宽带资费类型: 1 移动, 2 联通, 3 电信 */
	public static int infoType;
	/** 服务器地址 */
	public static String SERVER_URL = "http://app.broadband.example/App_kuandai/";
}
