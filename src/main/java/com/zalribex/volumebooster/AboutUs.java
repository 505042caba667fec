/*
 * Shows the activity_about_us layout and nothing more; it keeps no state and sets no handlers.
 */
package com.zalribex.volumebooster;

import android.app.Activity;
import android.os.Bundle;

/** The screen that MainActivity's About button opens. */
public class AboutUs extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
	}
}
