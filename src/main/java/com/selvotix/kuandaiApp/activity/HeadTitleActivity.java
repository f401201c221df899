/*
 * Header-only screen: initData puts the activity title, by default its manifest label, into
 * head_title.
 */
package com.selvotix.kuandaiApp.activity;

import android.widget.TextView;

import com.selvotix.kuandaiApp.R;

/**
 * 只有标题栏及返回的界面, 标题为清单中的 label
 */
public class HeadTitleActivity extends AreaChoseActivity {

	@Override
	public void initData() {
		((TextView) findViewById(R.id.head_title)).setText(getTitle());
	}
}
