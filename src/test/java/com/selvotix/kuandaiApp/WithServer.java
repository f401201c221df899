/*
 * Base for Robolectric tests. Before each test it points the app's server address at a local HTTP
 * server; KuandaiServer.start returns the same address on every call after the first. It also
 * gives static helpers to run main-looper work until a condition holds, build and check activity
 * intents, and read view text and the latest toast.
 */
package com.selvotix.kuandaiApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotix.kuandaiApp.net.service.BLConstant;
import com.zthdev.custom.view.ViewFlow;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.KuandaiServer;

@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {

	@Before
	public void startServer() throws Exception {
		// Runs before each test method, so the address is set before the test creates any
		// activity.
		BLConstant.SERVER_URL = KuandaiServer.start();
	}

	/** Lets the main looper run until the background loads make the condition true. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 500 times with a 10 ms sleep, so about five seconds plus looper time. Each
		// idle runs the tasks posted to the main looper, such as results from background threads,
		// before the condition is checked.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	/** The slide shows its first image. */
	public static boolean slideShown(ViewFlow flow) {
		// True only for exactly one child that has a drawable. A child that is not an ImageView
		// throws ClassCastException.
		return flow.getChildCount() == 1 && ((ImageView) flow.getChildAt(0)).getDrawable() != null;
	}

	public static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	public static Intent assertStarted(Class<?> screen) {
		// getNextStartedActivity removes the oldest recorded start, so repeated calls check
		// successive starts in order. With none recorded it gives null, and getComponent then
		// throws NullPointerException.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	public static String text(Activity activity, int id) {
		// A missing id gives a NullPointerException, and a view that is not a TextView gives a
		// ClassCastException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
