/*
 * Sent-parcel record read from the server list by BLHttp.toList.
 */
package com.selvotix.kuandaiApp.bean;

/**
 * 我的寄件
 */
public class BLMyEMS {
	public String express_company;
	public String express_number;
	public String description;
	public String type;
}
