/*
 * Header screen whose title comes from the starting intent.
 */
package com.selvotix.kuandaiApp.activity;

/**
 * 快递查询: 标题为快递公司及单号
 */
public class OnlineBuyActivity extends HeadTitleActivity {

	@Override
	public void initData() {
		// Set before super.initData, which copies the title into the header; e.g. extras "顺丰" and
		// "SF1002" give "顺丰 SF1002".
		setTitle(getIntent().getStringExtra("kuaidi_name") + " " + getIntent().getStringExtra("kuaidi_type"));
		super.initData();
	}
}
