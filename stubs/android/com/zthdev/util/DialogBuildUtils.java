/* Stand-in for the ZDev framework's dialog builder (not served by any registry). */
package com.zthdev.util;

import android.app.Dialog;
import android.content.Context;

public class DialogBuildUtils {
	public enum DialogStyle {
		ProgressDialog
	}

	private final Context context;
	private String message = "请稍候...";

	public DialogBuildUtils(Context context, DialogStyle style) {
		this.context = context;
	}

	public DialogBuildUtils setMessage(String message) {
		this.message = message;
		return this;
	}

	public Dialog create() {
		android.app.ProgressDialog dialog = new android.app.ProgressDialog(context);
		dialog.setMessage(message);
		return dialog;
	}
}
