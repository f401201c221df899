/*
 * Goods grid adapter: each cell is a freshly inflated platform list-item row. Its text shows name
 * and price, and its icon loads in the background through ImgFlowAdapter.loadImage.
 */
package com.selvotix.kuandaiApp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotix.kuandaiApp.bean.BLGoods;

import java.util.List;

/**
 * 商品网格: 图片, 名称, 价格
 */
public class AllianceBusinessGridViewAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Public so callers can read the displayed order. It must not be null; BLHttp.toList returns
	 * an empty list rather than null.
	 */
	public List<BLGoods> goodlist;

	public AllianceBusinessGridViewAdapter(Context context, List<BLGoods> goodlist) {
		this.context = context;
		this.goodlist = goodlist;
	}

	@Override
	public int getCount() {
		return goodlist.size();
	}

	@Override
	public Object getItem(int position) {
		return goodlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(android.R.layout.activity_list_item, parent, false);
		BLGoods goods = goodlist.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(goods.name + "\n¥" + goods.price);
		ImgFlowAdapter.loadImage((ImageView) view.findViewById(android.R.id.icon), goods.image);
		return view;
	}
}
