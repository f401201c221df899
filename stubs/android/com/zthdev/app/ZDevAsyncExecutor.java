/* Stand-in for the ZDev framework's background task runner (not served by any registry). */
package com.zthdev.app;

import android.os.Handler;
import android.os.Looper;

public abstract class ZDevAsyncExecutor {

	public abstract int doBackgroundTask();

	public abstract void doForegroundTask(int status);

	/** Runs doBackgroundTask off the main thread, then doForegroundTask on it with the result. */
	public void execute() {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				final int status = doBackgroundTask();
				main.post(new Runnable() {
					public void run() {
						doForegroundTask(status);
					}
				});
			}
		}.start();
	}
}
