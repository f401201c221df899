package com.selvotix.kuandaiApp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selvotix.kuandaiApp.net.service.BLConstant;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.KuandaiServer;

/** Runs the app's screens with the server stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {

	@Before
	public void startServer() throws Exception {
		BLConstant.SERVER_URL = KuandaiServer.start();
	}

	/** Lets the main looper run until the background loads make the condition true. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
