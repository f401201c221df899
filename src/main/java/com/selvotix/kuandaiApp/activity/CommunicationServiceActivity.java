/*
 * Tariff screen: an operator button's android:onClick handler stores the button's numeric tag as
 * the shared tariff type, then swaps App_kd_Fragment into main_content to show that operator's
 * rates.
 */
package com.selvotix.kuandaiApp.activity;

import android.view.View;

import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.fragment.App_kd_Fragment;
import com.selvotix.kuandaiApp.net.service.BLConstant;

/**
 * 通讯服务: 选择运营商查看宽带资费
 */
public class CommunicationServiceActivity extends HeadTitleActivity {

	@Override
	public int initLayoutView() {
		return R.layout.activity_communication;
	}

	/** 按钮的 tag 为资费类型 (android:onClick) */
	public void onClickType(View v) {
		// The tag must be a String holding an integer, e.g. "2" gives infoType 2, and it is stored
		// before the fragment is created.
		BLConstant.infoType = Integer.parseInt((String) v.getTag());
		getFragmentManager().beginTransaction().replace(R.id.main_content, new App_kd_Fragment()).commit();
	}
}
