/* Stand-in for the ZDev framework's base fragment (not served by any registry). */
package com.zthdev.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zthdev.activity.ZDevActivity;

public abstract class ZDevFragment extends Fragment {

	public abstract int initLayoutView();

	public abstract void initData();

	public abstract void initViewListener();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(initLayoutView(), container, false);
		ZDevActivity.bindViews(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
		initViewListener();
	}
}
