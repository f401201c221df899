/*
 * Coupon carousel. Coupons share the BLGoods type, so the goods slide handling is reused
 * unchanged.
 */
package com.selvotix.kuandaiApp.adapter;

import android.content.Context;

import com.selvotix.kuandaiApp.bean.BLGoods;

import java.util.List;

/**
 * 优惠券轮播
 */
public class BusinessImgFlowAdapter extends BargainPriceImgFlowAdapter {

	public BusinessImgFlowAdapter(Context context, List<BLGoods> coupons) {
		super(context, coupons);
	}
}
