package com.selvotix.kuandaiApp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.fragment.BLifeFragment;
import com.zthdev.activity.ZDevActivity;
import com.zthdev.annotation.BindID;

/**
 * 首页: 懒生活, 发送快递, 小区选择
 */
public class MainActivity extends ZDevActivity {
	@BindID(id = R.id.btn_express)
	private Button btn_express;
	@BindID(id = R.id.btn_area)
	private Button btn_area;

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
		btn_express.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ExpressSendActivity.class));
			}
		});
		btn_area.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, AreaChoseActivity.class));
			}
		});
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
