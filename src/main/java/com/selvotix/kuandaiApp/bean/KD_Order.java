/*
 * Broadband order; orderMoney is a boxed Float, so it may be null.
 */
package com.selvotix.kuandaiApp.bean;

/**
 * 宽带订单
 */
public class KD_Order {
	public int id;
	public String createDate;
	public String orderNo;
	public String product;
	public Float orderMoney;
	public String payDate;
	public int payID;
	public int status;
}
