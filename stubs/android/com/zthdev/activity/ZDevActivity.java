/* Stand-in for the ZDev framework's base activity (not served by any registry). */
package com.zthdev.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zthdev.annotation.BindID;

import java.lang.reflect.Field;

public abstract class ZDevActivity extends Activity {

	public abstract int initLayoutView();

	public abstract void initData();

	public abstract void initViewListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(initLayoutView());
		bindViews(this, getWindow().getDecorView());
		initData();
		initViewListener();
	}

	/** Fills each @BindID field of the target (and its superclasses) with its view under root. */
	public static void bindViews(Object target, View root) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				BindID bind = field.getAnnotation(BindID.class);
				if (bind != null) {
					try {
						field.setAccessible(true);
						field.set(target, root.findViewById(bind.id()));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}
}
