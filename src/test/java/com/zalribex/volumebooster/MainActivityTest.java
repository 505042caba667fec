/*
 * Checks MainActivity's behaviour under Robolectric, which starts no activity by itself. So each
 * test takes the intent that an action fires and builds the next activity from it. MainActivity's
 * static fields, the AudioManager and the default SharedPreferences are shared across steps, and
 * setUp resets them before every test. tapBoost drives the Boost/Restore round trip through
 * LoodingDialog, and the other tests assert on stream levels, bar progress, stored keys, dialogs
 * and started intents.
 */
package com.zalribex.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** What the app does, each through MainActivity and the activities it starts, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * STREAMS, BARS and KEYS are parallel arrays: index i pairs a stream with its bar and the
	 * preference key its level is stored under, so their orders must match.
	 */
	private static final int[] STREAMS = { AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_MUSIC,
			AudioManager.STREAM_ALARM, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM,
			AudioManager.STREAM_VOICE_CALL };
	private static final int[] BARS = { R.id.vertical_Seekbar1, R.id.vertical_Seekbar2, R.id.vertical_Seekbar3,
			R.id.vertical_Seekbar4, R.id.vertical_Seekbar5, R.id.vertical_Seekbar6 };
	private static final String[] KEYS = { "cotification", "music", "alarm", "ringer", "system", "voice" };
	/**
	 * Both the done dialog's negative button and the exit dialog's neutral button must open this
	 * page.
	 */
	private static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=SampleDeveloper&hl=en";

	private AudioManager audio;
	private SharedPreferences pref;

	@Before
	public void setUp() {
		// Puts MainActivity's static fields back to a fixed state, so one test's boost doesn't
		// carry into the next.
		MainActivity.press = 1;
		MainActivity.flg = 0;
		MainActivity.prog = 0;
		Context app = RuntimeEnvironment.getApplication();
		audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		pref = PreferenceManager.getDefaultSharedPreferences(app);
		// distinct levels below each stream's max
		for (int i = 0; i < STREAMS.length; i++) {
			// Sets levels 1 to 6 with no flags, so no volume UI is shown. Later tests expect these
			// values as the pre-boost levels.
			audio.setStreamVolume(STREAMS[i], i + 1, 0);
		}
	}

	private ActivityController<MainActivity> start() {
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private LoodingDialog tapBoost(ActivityController<MainActivity> main) throws InterruptedException {
		return tapBoost(main, false);
	}

	/**
	 * Taps Boost (or Restore), runs LoodingDialog's steps to the end and comes back to the main screen;
	 * with rotate the dialog is recreated, as on turning the screen, while its steps run.
	 */
	private LoodingDialog tapBoost(ActivityController<MainActivity> main, boolean rotate) throws InterruptedException {
		// Robolectric records the intent but doesn't open the activity, so the intent is taken and
		// LoodingDialog is built from it. MainActivity is paused first, as if covered.
		main.get().findViewById(R.id.boostimg).performClick();
		Intent started = shadowOf(main.get()).getNextStartedActivity();
		main.pause();
		ActivityController<LoodingDialog> looding = Robolectric.buildActivity(LoodingDialog.class, started).setup();
		if (rotate) {
			looding.recreate();
		}
		LoodingDialog dialog = looding.get();
		// its steps sleep for real, 3.2 s in all: wait at most 10 s
		for (int i = 0; i < 100 && !dialog.isFinishing(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(dialog.isFinishing());
		// Resuming lets MainActivity's onResume refresh the label and bars after the dialog
		// finishes.
		main.resume();
		return dialog;
	}

	private String label(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.boosttxt1)).getText().toString();
	}

	/**
	 * With no levels given, every stream is expected at its maximum. The check covers both the
	 * AudioManager and the matching bar.
	 */
	private void assertLevels(MainActivity activity, int... levels) {
		for (int i = 0; i < STREAMS.length; i++) {
			int level = levels.length == 0 ? audio.getStreamMaxVolume(STREAMS[i]) : levels[i];
			assertEquals(level, audio.getStreamVolume(STREAMS[i]));
			assertEquals(level, ((VerticalSeekBar) activity.findViewById(BARS[i])).getProgress());
		}
	}

	private AlertDialog shownDialog(String title) {
		// Robolectric keeps the most recently created AlertDialog; the test fails if it isn't
		// showing or has another title.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	/** Taps a dialog's button; the dialog hands the tap on through the main looper. */
	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openShowsEveryStreamAndStoresIt() {
		MainActivity activity = start().get();
		for (int i = 0; i < STREAMS.length; i++) {
			VerticalSeekBar bar = activity.findViewById(BARS[i]);
			// Each bar's range must equal its stream's range, and on opening it shows the level
			// set in setUp and stores it under its key.
			assertEquals(audio.getStreamMaxVolume(STREAMS[i]), bar.getMax());
			assertEquals(i + 1, bar.getProgress());
			assertEquals(i + 1, pref.getInt(KEYS[i], -1));
		}
		// The AdView here reports a load at once, which is what makes the ad area visible.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.MainAds).getVisibility());
	}

	@Test
	public void barsSetTheirStreams() {
		MainActivity activity = start().get();
		VerticalSeekBar music = activity.findViewById(R.id.vertical_Seekbar2);
		music.setProgress(0);
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.music_off,
				shadowOf(activity.findViewById(R.id.musicimg).getBackground()).getCreatedFromResId());
		music.setProgress(5);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.drawable.music_on,
				shadowOf(activity.findViewById(R.id.musicimg).getBackground()).getCreatedFromResId());

		// notification and system raise a silent ring to 2
		VerticalSeekBar ring = activity.findViewById(R.id.vertical_Seekbar4);
		int[] raisers = { R.id.vertical_Seekbar1, R.id.vertical_Seekbar5 };
		for (int raiser : raisers) {
			ring.setProgress(0);
			assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_RING));
			((VerticalSeekBar) activity.findViewById(raiser)).setProgress(4);
			assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_RING));
			assertEquals(2, ring.getProgress());
		}

		// a drag up the alarm bar, from its bottom to a quarter below its top
		VerticalSeekBar alarm = activity.findViewById(R.id.vertical_Seekbar3);
		int height = alarm.getHeight();
		assertTrue(height > 0);
		long now = SystemClock.uptimeMillis();
		// A touch at y = height is at the bottom, so the progress is max - max = 0.
		alarm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, height, 0));
		assertEquals(0, alarm.getProgress());
		alarm.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 5, height / 4f, 0));
		// At a quarter of the height from the top the progress is max - (int) (max / 4); with max
		// 8 that is 6.
		int expected = alarm.getMax() - (int) (alarm.getMax() / 4f);
		assertEquals(expected, alarm.getProgress());
		// The new progress reaches the stream as well as the bar.
		assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_ALARM));
	}

	@Test
	public void boostRaisesEveryStream() throws InterruptedException {
		ActivityController<MainActivity> main = start();
		LoodingDialog dialog = tapBoost(main);
		assertEquals("All volumes Boosted!", dialog.dialogtxt.getText().toString());
		shownDialog("Done?");
		// Every stream goes to its maximum, and the button turns into Restore.
		assertLevels(main.get());
		assertEquals("Restore", label(main.get()));
		// The pre-boost levels stay stored during the boost, which is what Restore reads back.
		for (int i = 0; i < KEYS.length; i++) {
			assertEquals(i + 1, pref.getInt(KEYS[i], -1));
		}
	}

	@Test
	public void turningTheScreenMidSequenceBoostsOnce() throws InterruptedException {
		ActivityController<MainActivity> main = start();
		// Recreating LoodingDialog mid-sequence must leave exactly one boost's result: every
		// stream at max and the label Restore.
		tapBoost(main, true);
		assertLevels(main.get());
		assertEquals("Restore", label(main.get()));
	}

	@Test
	public void restoreBringsBackThePreBoostLevels() throws InterruptedException {
		ActivityController<MainActivity> main = start();
		tapBoost(main);
		// The second tap is Restore, and it returns each stream to the level from setUp.
		LoodingDialog dialog = tapBoost(main);
		assertEquals("All sound volumes are Restored.", dialog.dialogtxt.getText().toString());
		shownDialog("Done?");
		assertLevels(main.get(), 1, 2, 3, 4, 5, 6);
		assertEquals("Boost", label(main.get()));
	}

	@Test
	public void doneDialogButtons() throws InterruptedException {
		ActivityController<MainActivity> main = start();
		tapBoost(main);
		AlertDialog done = shownDialog("Done?");
		click(done, AlertDialog.BUTTON_POSITIVE);
		// Positive opens this app's store page as an ACTION_VIEW intent.
		Intent rate = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.zalribex.volumebooster&hl=en",
				rate.getDataString());

		// Each click dismisses the dialog, so it is shown again before the next button is tried.
		done.show();
		click(done, AlertDialog.BUTTON_NEGATIVE);
		Intent free = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, free.getAction());
		assertEquals(DEVELOPER_PAGE, free.getDataString());

		done.show();
		click(done, AlertDialog.BUTTON_NEUTRAL);
		assertFalse(done.isShowing());
		// getNextStartedActivity removes what it returns, so null here means neutral started
		// nothing new.
		assertNull(shadowOf(main.get()).getNextStartedActivity());
	}

	@Test
	public void aboutOpensAboutUs() {
		MainActivity activity = start().get();
		activity.findViewById(R.id.aboutImg).performClick();
		Intent about = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());
		AboutUs screen = Robolectric.buildActivity(AboutUs.class, about).setup().get();
		assertTrue(screen.findViewById(android.R.id.content).isShown());
		// The content frame holds one child, the inflated layout.
		assertEquals(1, ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
	}

	@Test
	public void backOffersMinimizeExitAndMoreApps() throws InterruptedException {
		NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		MainActivity activity = start().get();
		activity.onBackPressed();
		AlertDialog exit = shownDialog("Exit?");
		// Back only asks first; the activity keeps running until a button chooses.
		assertFalse(activity.isFinishing());
		click(exit, AlertDialog.BUTTON_NEUTRAL);
		// Neutral opens the developer page and leaves the activity open.
		Intent more = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals(DEVELOPER_PAGE, more.getDataString());
		assertFalse(activity.isFinishing());

		// Exit after a boost restores the volumes
		ActivityController<MainActivity> boosted = start();
		tapBoost(boosted);
		activity = boosted.get();
		activity.onBackPressed();
		// Exit after a boost must restore the setUp levels, store 1 under "boost" and post no
		// notification.
		click(shownDialog("Exit?"), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		assertLevels(activity, 1, 2, 3, 4, 5, 6);
		assertEquals(1, pref.getInt("boost", 0));
		assertEquals(0, shadowOf(notifications).size());

		activity = start().get();
		activity.onBackPressed();
		// Positive finishes the activity, stores 1 under "flag1" and posts ongoing notification 1,
		// which opens MainActivity.
		click(shownDialog("Exit?"), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(1, pref.getInt("flag1", 0));
		Notification posted = shadowOf(notifications).getNotification(1);
		assertEquals("Sounds volumes are boosted", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Tap to restore volumes", posted.extras.getString(Notification.EXTRA_TEXT));
		assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals(MainActivity.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void comingBackShowsWhetherBoosted() throws InterruptedException {
		ActivityController<MainActivity> main = start();
		// A full trip to the background and back without a boost must keep the label at Boost.
		main.pause().stop().restart().start().resume();
		assertEquals("Boost", label(main.get()));

		tapBoost(main);
		main.pause().stop().destroy();
		// the notification opens a new MainActivity
		ActivityController<MainActivity> reopened = start();
		// A new MainActivity must still know that the streams are boosted, so its button offers
		// Restore.
		assertEquals("Restore", label(reopened.get()));
		tapBoost(reopened);
		assertLevels(reopened.get(), 1, 2, 3, 4, 5, 6);
		assertEquals("Boost", label(reopened.get()));
	}
}
