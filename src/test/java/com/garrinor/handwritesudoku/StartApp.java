/*
 * Builds MainMenu through Robolectric, repaints its decor view into one reused bitmap after each
 * drain of the main looper, and saves only the last painted frame as a PNG, printing the file's
 * absolute path.
 */
package com.garrinor.handwritesudoku;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part: starts the launcher activity as Android does, lets the animated board run a
 * few frames and writes what the screen shows to target/mainmenu.png. Run with
 * mvn -q test -Dtest=StartApp (it is not part of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// decor view is laid out; without it getWidth and getHeight would be 0 and createBitmap
		// would throw.
		MainMenu activity = Robolectric.buildActivity(MainMenu.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Each pass first runs what is queued on the main looper and then paints over the same
		// bitmap, so only the 40th frame is kept.
		for (int frame = 0; frame < 40; frame++) {
			shadowOf(Looper.getMainLooper()).idle();
			screen.draw(new Canvas(bitmap));
		}
		// The target folder must already exist, or FileOutputStream throws FileNotFoundException.
		File file = new File("target/mainmenu.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main menu screenshot: " + file);
	}
}
