/*
 * Application object that holds the game settings in static fields, loads them from the SETTINGS
 * preferences at startup, and writes each change straight back. It also sends Analytics screen and
 * game events. getInstance returns the object stored in onCreate, so it is null until the
 * application has been created. Analytics trackers are built lazily and cached per TrackerType.
 */
package com.jalrira.barahkatta;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class GlobalApplication extends Application {
	public static boolean showPositions;
	public static boolean showAnimations;
	public static boolean enterCircle;
	public static boolean showArrows;
	public static boolean vibrate;
	public static int playerCount = 0;

	private static GlobalApplication instance;
	/**
	 * One editor, created in onCreate, serves every setter, and each setter commits right after
	 * its put.
	 */
	private SharedPreferences.Editor editor;
	HashMap trackers = new HashMap();

	public static GlobalApplication getInstance() {
		return instance;
	}

	/**
	 * Synchronized so concurrent callers share one cached tracker per type. APP_TRACKER is built
	 * from an ID string, GLOBAL_TRACKER from one XML resource, and any other type from the
	 * ecommerce XML resource.
	 */
	synchronized Tracker getTracker(TrackerType trackerId) {
		if (!trackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);

			Tracker t;

			if (trackerId == TrackerType.APP_TRACKER) {
				t = analytics.newTracker("YOUR_ANALYTICS_TRACKING_ID");
			} else if (trackerId == TrackerType.GLOBAL_TRACKER) {
				t = analytics.newTracker(R.xml.global_tracker);
			} else {
				t = analytics.newTracker(R.xml.ecommerce_tracker);
			}

			trackers.put(trackerId, t);
		}

		return (Tracker) trackers.get(trackerId);
	}

	public void trackGame(int playerCount, boolean start) {
		String playersIn = null;
		// Counts other than 2, 3 or 4 leave the label null.
		switch (playerCount)	{
		case 2:
			playersIn = "Two Players";
			break;
		case 3:
			playersIn = "Three Players";
			break;
		case 4:
			playersIn = "Four Players";
			break;
		}

		Tracker tracker = getTracker(TrackerType.APP_TRACKER);
		if (start)	{
			// Start of Game
			tracker.send(new HitBuilders.EventBuilder()
			.setCategory("Game")
			.setAction("Start")
			.setLabel(playersIn)
			.build());
		} else {
			// end of game
			tracker.send(new HitBuilders.EventBuilder()
			.setCategory("Game")
			.setAction("End")
			.setLabel(playersIn)
			.build());
		}
	}

	public void trackScreen(String screenName) {
		Tracker tracker = getTracker(TrackerType.APP_TRACKER);
		// The screen name is set on the shared tracker, so it also stays on later hits sent from
		// it.
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public void setShowPositions(boolean value) {
		// The static field is updated before the write, so readers see the new value even if the
		// commit fails.
		this.showPositions = value;
		editor.putBoolean("SHOW_POSITIONS", value);
		editor.commit();
	}
	
	public void dispatchAnalytics()	{
		// Sends any locally queued hits now.
		GoogleAnalytics.getInstance(this).dispatchLocalHits();
	}

	public void setShowAnimations(boolean value) {
		this.showAnimations = value;
		editor.putBoolean("SHOW_ANIMATIONS", value);
		editor.commit();
	}

	public void setEnterCircle(boolean value) {
		this.enterCircle = value;
		editor.putBoolean("ENTER_CIRCLE", value);
		editor.commit();
	}

	public void setShowArrows(boolean value) {
		this.showArrows = value;
		editor.putBoolean("SHOW_ARROWS", value);
		editor.commit();
	}

	public void setVibrate(boolean value) {
		this.vibrate = value;
		editor.putBoolean("VIBRATE", value);
		editor.commit();
	}

	@Override
	public void onCreate() {
		super.onCreate();

		instance = this;

		SharedPreferences settings = getSharedPreferences("SETTINGS", MODE_PRIVATE);
		editor = settings.edit();

		// Defaults apply when a key is absent: positions, animations and vibrate on, circle entry
		// and arrows off.
		showPositions = settings.getBoolean("SHOW_POSITIONS", true);
		showAnimations = settings.getBoolean("SHOW_ANIMATIONS", true);
		enterCircle = settings.getBoolean("ENTER_CIRCLE", false);
		showArrows = settings.getBoolean("SHOW_ARROWS", false);
		vibrate = settings.getBoolean("VIBRATE", true);

		MobileAds.initialize(getApplicationContext(), "YOUR_ADMOB_APP_ID");
	}
}
