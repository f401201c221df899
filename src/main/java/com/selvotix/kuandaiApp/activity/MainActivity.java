package com.selvotix.kuandaiApp.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.fragment.BLifeFragment;
import com.zthdev.activity.ZDevActivity;

/**
 * 首页: 懒生活, 发送快递, 小区选择
 */
public class MainActivity extends ZDevActivity {

	@Override
	public int initLayoutView() {
		return R.layout.activity_main;
	}

	@Override
	public void initData() {
		getFragmentManager().beginTransaction().replace(R.id.main_content, new BLifeFragment()).commit();
	}

	@Override
	public void initViewListener() {
	}

	/** 发送快递 (android:onClick) */
	public void onClickExpress(View v) {
		startActivity(new Intent(this, ExpressSendActivity.class));
	}

	/** 小区选择 (android:onClick) */
	public void onClickArea(View v) {
		startActivity(new Intent(this, AreaChoseActivity.class));
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
