/*
 * Bargain goods queries: recommended goods come back as a list, and a category request returns one
 * JSON object that is split into goods and coupons.
 */
package com.selvotix.kuandaiApp.net.service;

import com.selvotix.kuandaiApp.bean.BLGoods;
import com.selvotix.kuandaiApp.bean.BLStoreGood;
import com.zthdev.exception.NetConnectErrorException;

import org.json.JSONObject;

import java.util.List;

/**
 * 特价商品
 */
public class BLSalepriceService {

	public enum StoreOrderby {
		buys, price
	}

	/** 推荐商品 */
	public List<BLGoods> getRecommendGoods() throws NetConnectErrorException {
		return BLHttp.getList("RecommendGoods", BLGoods.class);
	}

	/** 某分类(null 为全部)的商品及优惠券, orderby 为 null 时默认排序 */
	public BLStoreGood getTjGoods(String catid, String second, StoreOrderby orderby)
			throws NetConnectErrorException {
		// A null catid or second encodes as empty; e.g. catid "2", second null and price give
		// "TjGoods?catid=2&second=&orderby=price".
		String path = "TjGoods?catid=" + BLHttp.encode(catid) + "&second=" + BLHttp.encode(second)
				+ "&orderby=" + (orderby == null ? "" : orderby.name());
		String text = BLHttp.request(path, null);
		try {
			JSONObject json = new JSONObject(text);
			BLStoreGood storeGood = new BLStoreGood();
			storeGood.goodlist = BLHttp.toList(json.optJSONArray("goodlist"), BLGoods.class);
			storeGood.coupons = BLHttp.toList(json.optJSONArray("coupons"), BLGoods.class);
			return storeGood;
		} catch (Exception e) {
			// An unparseable reply gives null, while a missing goodlist or coupons array gives an
			// empty list.
			return null;
		}
	}
}
