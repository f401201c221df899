/*
 * Hosts the parcel-send form and the sent-parcel list in one container. The form is shown first,
 * showList pushes the list on the back stack, and back pops the list before leaving the screen.
 */
package com.selvotix.kuandaiApp.activity;

import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.fragment.EMSboxFragment;
import com.selvotix.kuandaiApp.fragment.EmsSendFragment;

/**
 * 发送快递, 及我的快递列表
 */
public class ExpressSendActivity extends HeadTitleActivity {

	@Override
	public int initLayoutView() {
		return R.layout.activity_express;
	}

	@Override
	public void initData() {
		super.initData();
		getFragmentManager().beginTransaction().replace(R.id.main_content, new EmsSendFragment()).commit();
	}

	/** 显示寄件列表, 返回键回到寄件 */
	public void showList() {
		getFragmentManager().beginTransaction().replace(R.id.main_content, new EMSboxFragment())
				.addToBackStack(null).commit();
	}

	@Override
	public void onBackPressed() {
		// This is false when only the form remains, so back then finishes the activity.
		if (!getFragmentManager().popBackStackImmediate()) {
			super.onBackPressed();
		}
	}
}
