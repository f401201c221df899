/*
 * The current user, loaded and saved by AppContext.
 */
package com.selvotix.kuandaiApp.bean;

/**
 * 用户信息
 */
public class BLUser {
	public String user_name;
	public String address;
}
