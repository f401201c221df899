/*
 * Ad carousel: the parent class builds each slide as an image loaded from the ad's image URL, and
 * this class adds a click that opens App_kd_activity with the ad's url and title.
 */
package com.selvotix.kuandaiApp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.selvotix.kuandaiApp.activity.App_kd_activity;
import com.selvotix.kuandaiApp.bean.BLAdvertisement;

import java.util.List;

/**
 * 广告轮播, 点击打开广告链接
 */
public class ActivitiesImgFlowAdapter extends ImgFlowAdapter<BLAdvertisement> {

	public ActivitiesImgFlowAdapter(Context context, List<BLAdvertisement> list) {
		super(context, list);
	}

	@Override
	protected String imageOf(BLAdvertisement item) {
		return item.image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Captured as final so the listener opens the ad at this position; the listener is set
		// anew on each call.
		final BLAdvertisement ad = getItem(position);
		View view = super.getView(position, convertView, parent);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), App_kd_activity.class);
				intent.putExtra("url", ad.url);
				intent.putExtra("txtName", ad.title);
				getContext().startActivity(intent);
			}
		});
		return view;
	}
}
