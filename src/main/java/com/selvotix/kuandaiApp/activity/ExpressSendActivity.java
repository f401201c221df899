package com.selvotix.kuandaiApp.activity;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.selvotix.kuandaiApp.fragment.EMSboxFragment;
import com.selvotix.kuandaiApp.fragment.EmsSendFragment;

/**
 * 发送快递, 及我的快递列表
 */
public class ExpressSendActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new EmsSendFragment()).commit();
		}
	}

	/** 显示寄件列表, 返回键回到寄件 */
	public void showList() {
		getFragmentManager().beginTransaction().replace(android.R.id.content, new EMSboxFragment())
				.addToBackStack(null).commit();
	}

	@Override
	public void onBackPressed() {
		if (!getFragmentManager().popBackStackImmediate()) {
			super.onBackPressed();
		}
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
