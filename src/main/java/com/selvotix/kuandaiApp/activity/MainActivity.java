/*
 * Home screen: initData sets the header title through the parent class, then loads BLifeFragment
 * into main_content, and two android:onClick handlers open the send-parcel and area-choice
 * screens.
 */
package com.selvotix.kuandaiApp.activity;

import android.content.Intent;
import android.view.View;

import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.fragment.BLifeFragment;

/**
 * 首页: 懒生活, 发送快递, 小区选择
 */
public class MainActivity extends HeadTitleActivity {

	@Override
	public int initLayoutView() {
		return R.layout.activity_main;
	}

	@Override
	public void initData() {
		// Runs first so the header title is set before the fragment is added.
		super.initData();
		getFragmentManager().beginTransaction().replace(R.id.main_content, new BLifeFragment()).commit();
	}

	/** 发送快递 (android:onClick) */
	public void onClickExpress(View v) {
		startActivity(new Intent(this, ExpressSendActivity.class));
	}

	/** 小区选择 (android:onClick) */
	public void onClickArea(View v) {
		startActivity(new Intent(this, AreaChoseActivity.class));
	}
}
