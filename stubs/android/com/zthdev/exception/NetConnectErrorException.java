/* Stand-in for the ZDev framework's network error (not served by any registry). */
package com.zthdev.exception;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class NetConnectErrorException extends Exception {
	private final Context context;

	public NetConnectErrorException(Context context, Throwable cause) {
		super(cause);
		this.context = context;
	}

	/** Shows a network error toast on the main thread; may be called from any thread. */
	public void showErrorToast() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Toast.makeText(context, "网络连接错误,请检查网络", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
