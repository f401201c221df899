/*
 * Profile editor: the three views are bound by @BindID, and initData copies the saved name and
 * address from AppContext into them. Save writes both back, returns RESULT_OK and closes, so the
 * calling screen can reload the address.
 */
package com.selvotix.kuandaiApp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selvotix.kuandaiApp.R;
import com.selvotix.kuandaiApp.app.AppContext;
import com.zthdev.annotation.BindID;

/**
 * 个人信息: 姓名, 入住地址
 */
public class MyInfoActivity extends HeadTitleActivity {
	@BindID(id = R.id.my_name)
	private EditText my_name;
	@BindID(id = R.id.my_address)
	private EditText my_address;
	@BindID(id = R.id.my_save)
	private Button my_save;

	@Override
	public int initLayoutView() {
		return R.layout.activity_my_info;
	}

	@Override
	public void initData() {
		super.initData();
		my_name.setText(AppContext.getInstance().user.user_name);
		my_address.setText(AppContext.getInstance().user.address);
	}

	@Override
	public void initViewListener() {
		super.initViewListener();
		my_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// saveUser updates the in-memory user and SharedPreferences together, and
				// RESULT_OK is set before finish so the caller receives it.
				AppContext.getInstance().saveUser(my_name.getText().toString(), my_address.getText().toString());
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
