/*
 * Shows a screen titled "小区选择" whose only action is the back button. It reports resume and pause
 * to `MobclickAgent` so analytics can time the session.
 */
package com.selvotix.kuandaiApp.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.selvotix.kuandaiApp.R;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;

public class AreaChoseActivity extends ZDevActivity{
	@BindID(id=R.id.head_return)
	private ImageButton head_return;

	@BindID(id=R.id.head_title)
	private TextView head_title;
	
	@Override
	public int initLayoutView() {
		return R.layout.activity_chose_area;
	}

	@Override
	public void initData() {
		head_title.setText("小区选择");
	}
	
	@Override
	public void initViewListener() {
		head_return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AreaChoseActivity.this.finish();
			}
		});
	}
	/**
	 * Every `onResume` report is matched by the `onPause` report below; the two together let the
	 * analytics library measure time spent on this screen.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
