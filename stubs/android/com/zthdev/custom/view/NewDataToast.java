/* Stand-in for the ZDev framework's toast (not served by any registry). */
package com.zthdev.custom.view;

import android.content.Context;
import android.widget.Toast;

public class NewDataToast {
	public static Toast makeText(Context context, CharSequence text) {
		return Toast.makeText(context, text, Toast.LENGTH_SHORT);
	}
}
