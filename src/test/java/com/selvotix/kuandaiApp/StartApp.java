/*
 * Launches the main activity under Robolectric with the local server set up by WithServer, waits
 * until the slide view shows its first image, then prints every text in the window and saves the
 * drawn window as target/home.png. The native graphics mode makes the draw call produce real
 * pixels in the bitmap.
 */
package com.selvotix.kuandaiApp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotix.kuandaiApp.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start (mvn test -Dtest=StartApp): the home screen with the server stand-in answering. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends WithServer {

	@Test
	public void start() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The slide image arrives only after background work posts back to the main looper, so
		// drawing before this wait could capture an empty slide.
		waitFor(() -> slideShown(main.findViewById(R.id.main_viewflow)));
		View screen = main.getWindow().getDecorView();
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/home.png");
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		// The ViewGroup test in the loop condition makes plain views end the recursion, so texts
		// print depth-first in child order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
