/*
 * A category's goods and coupons, both filled by BLSalepriceService.getTjGoods.
 */
package com.selvotix.kuandaiApp.bean;

import java.util.List;

/**
 * 某分类的商品及其优惠券
 */
public class BLStoreGood {
	public List<BLGoods> goodlist;
	public List<BLGoods> coupons;
}
