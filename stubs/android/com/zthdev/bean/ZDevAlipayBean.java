/* Stand-in for the ZDev framework's Alipay order bean (not served by any registry). */
package com.zthdev.bean;

public class ZDevAlipayBean {
	public String out_trade_no;
	public String subject;
	public String body;
	public String total_fee;
	public String notify_url;
	public String return_url;
}
