/*
 * Renders MainActivity's first screen once, without a device, as a picture to look at, and asserts
 * nothing about it. Robolectric builds the activity and draws its window into a bitmap, which is
 * then written to disk.
 */
package com.zalribex.volumebooster;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/** Starts the app as its launcher does and saves what the screen shows to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

	@Test
	public void start() throws Exception {
		// setup() carries the activity through create, start and resume and makes it visible, so
		// the decor view is laid out before it is measured here.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		// The qualifiers fix the screen at 360×640 dp at xhdpi, which is 2 px per dp, so the
		// screen is 720×1280 px.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// NATIVE graphics mode makes this draw real pixels instead of recording calls.
		screen.draw(new Canvas(bitmap));
		// The target folder must already exist, or the stream throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
