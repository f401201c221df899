/*
 * Goods carousel: each slide shows the image URL of one BLGoods and is loaded by ImgFlowAdapter.
 */
package com.selvotix.kuandaiApp.adapter;

import android.content.Context;

import com.selvotix.kuandaiApp.bean.BLGoods;

import java.util.List;

/**
 * 推荐商品轮播
 */
public class BargainPriceImgFlowAdapter extends ImgFlowAdapter<BLGoods> {

	public BargainPriceImgFlowAdapter(Context context, List<BLGoods> list) {
		super(context, list);
	}

	@Override
	protected String imageOf(BLGoods item) {
		return item.image;
	}
}
