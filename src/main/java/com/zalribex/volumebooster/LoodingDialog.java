/*
 * Shows an untitled screen whose status text steps through six audio streams, worded as restoring
 * or increasing depending on the stored "boost" preference, then flips that preference and closes.
 * A background thread sleeps between steps and posts each text change to the UI thread. On the
 * last step, when not restoring, the current volume of each stream is saved to the default shared
 * preferences. That step also updates MainActivity's static press, prog and flg fields along with
 * the "boost", "flag" and "flag1" preferences.
 */
package com.zalribex.volumebooster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.TextView;

public class LoodingDialog extends Activity {
	SharedPreferences Pref;
	Editor editor;
	/**
	 * Read once in onCreate. Only 2 selects the restoring wording; any other value, including the
	 * default 0, selects the increasing wording.
	 */
	private int boost;
	final Handler handler = new Handler();
	Context context;
	private AudioManager audioManager = null;
	public TextView dialogtxt;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_looding_dialog);
		context = this;
		Pref = PreferenceManager.getDefaultSharedPreferences(context);
		editor = Pref.edit();
		dialogtxt = findViewById(R.id.dialogtxt1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Keeps the screen open when touched outside, so only Back or the end of the sequence
			// closes it. The call is only available from API 11, hence the version check.
			setFinishOnTouchOutside(false);
		}
		boost = Pref.getInt("boost", 0);

		// Six 500 ms sleeps and one 200 ms sleep put the final step about 3200 ms after start, and
		// each text appears after the sleep before it.
		Thread thread = new Thread() {
			public void run() {
				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Only the run method of this Thread object is used, as a Runnable on the UI
				// thread; the thread itself is never started. View updates must happen on the UI
				// thread.
				runOnUiThread(new Thread() {
					public void run() {

						if (boost == 2)
							dialogtxt.setText("Restoring  Notification Volume...");
						else
							dialogtxt
									.setText("Increasing  Notification Volume...");
					}

				});

				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				runOnUiThread(new Thread() {
					public void run() {

						if (boost == 2)
							dialogtxt.setText("Restoring  Music Volume...");
						else
							dialogtxt.setText("Increasing  Music Volume...");

					}
				});
				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Thread() {
					public void run() {

						if (boost == 2)
							dialogtxt.setText("Restoring   Alarm Volume...");
						else
							dialogtxt.setText("Increasing  Alarm Volume...");
					}
				});
				try {
					sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				runOnUiThread(new Thread() {
					public void run() {

						if (boost == 2)
							dialogtxt.setText("Restoring   Ringer Volume...");
						else
							dialogtxt.setText("Increasing  Ringer Volume...");
					}
				});
				try {
					sleep(500);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				runOnUiThread(new Thread() {
					public void run() {

						if (boost == 2)
							dialogtxt.setText("Restoring   System Volume...");
						else
							dialogtxt.setText("Increasing  System Volume...");
					}
				});
				try {
					sleep(200);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				runOnUiThread(new Thread() {
					public void run() {

						if (boost == 2)
							dialogtxt.setText("Restoring   Call Voice Volume...");
						else
							dialogtxt.setText("Increasing  Call Voice Volume...");
					}
				});
				try {
					sleep(500);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				runOnUiThread(new Thread() {
					public void run() {
						// A dialog closed by Back, or replaced by a recreated one that runs its own
						// sequence, leaves the boost state alone.
						if (isDestroyed())
							return;

						if (boost == 2)
							dialogtxt.setText("All sound volumes are Restored.");
						else {
							dialogtxt.setText("All volumes Boosted!");
							// remember the boosted volumes of every stream
							audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
							// The readings are stored under the keys written below, with the
							// notification volume under "cotification" as it stands.
							int notif = audioManager
									.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
							int music = audioManager
									.getStreamVolume(AudioManager.STREAM_MUSIC);
							int alrm = audioManager
									.getStreamVolume(AudioManager.STREAM_ALARM);
							int ringer = audioManager
									.getStreamVolume(AudioManager.STREAM_RING);
							int sys = audioManager
									.getStreamVolume(AudioManager.STREAM_SYSTEM);
							int voice = audioManager
									.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
							editor.putInt("cotification", notif);
							editor.putInt("music", music);
							editor.putInt("alarm", alrm);
							editor.putInt("ringer", ringer);
							editor.putInt("system", sys);
							editor.putInt("voice", voice);
							editor.commit();
						}
						// Rereads the preference instead of using the field, so a value written
						// after onCreate takes effect. A stored 0 leaves MainActivity.press
						// unchanged.
						int storedBoost = Pref.getInt("boost", 0);
						if (storedBoost != 0)
							MainActivity.press = storedBoost;

						// Toggles the mode. With a stored boost of 1, press becomes 1 and then 2,
						// so the next run shows the restoring text. With a stored 2, press becomes
						// 1. Any other press value also becomes 1.
						if (MainActivity.press == 1) {
							MainActivity.press = 2;
							editor.putInt("boost", MainActivity.press);
							editor.commit();
						} else {
							MainActivity.press = 1;
							editor.putInt("boost", MainActivity.press);
							editor.commit();
						}
						MainActivity.prog = 1;
						MainActivity.flg = 1;
						editor.putInt("flag", MainActivity.prog);
						editor.putInt("flag1", MainActivity.flg);
						editor.commit();

						// Runs after every commit, and commit writes synchronously, so the
						// preferences are saved before the screen closes.
						LoodingDialog.this.finish();

					}
				});
			}
		};
		thread.start();

	}
}
