/*
 * Sent-parcel list rows: ArrayAdapter inflates the two-line row and reuses convertView, then both
 * lines are overwritten with the parcel's fields.
 */
package com.selvotix.kuandaiApp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvotix.kuandaiApp.bean.BLMyEMS;

import java.util.List;

/**
 * 我的寄件列表
 */
public class MyEMSAdapter extends ArrayAdapter<BLMyEMS> {

	public MyEMSAdapter(Context context, List<BLMyEMS> list) {
		super(context, android.R.layout.simple_list_item_2, android.R.id.text1, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		BLMyEMS ems = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(ems.description + " (" + ems.type + ")");
		((TextView) view.findViewById(android.R.id.text2)).setText(ems.express_company + " " + ems.express_number);
		return view;
	}
}
