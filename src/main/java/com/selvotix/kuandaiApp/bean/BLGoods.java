/*
 * Goods or coupon record; BLHttp.toList stores JSON numbers such as id 201 as "201".
 */
package com.selvotix.kuandaiApp.bean;

import java.io.Serializable;

/**
 * 特价商品(也用作优惠券)
 */
public class BLGoods implements Serializable {
	public String id;
	public String name;
	public String price;
	public String image;
}
