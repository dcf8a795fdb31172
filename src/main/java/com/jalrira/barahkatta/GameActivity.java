/*
 * Hosts the game's fragments in one container, shows a banner ad and a preloaded interstitial, and
 * reports screens and activity start and stop to Analytics. The back key steps from a game
 * fragment to a status screen, from there to the main menu, and from anything else out of the
 * activity. The banner ad follows the activity's pause, resume and destroy.
 */
package com.jalrira.barahkatta;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

public class GameActivity extends android.support.v4.app.FragmentActivity {
	private AdView bannerAd;
	private InterstitialAd interstitialAd;

	final void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("YOUR_TEST_DEVICE_ID").build();
		interstitialAd.loadAd(adRequest);
	}

	public void showInterstitial() {
		// Does nothing if the ad has not finished loading.
		if (interstitialAd.isLoaded()) interstitialAd.show();
	}

	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_activity_layout);

		getSupportFragmentManager().beginTransaction().replace(R.id.container, new MainMenuFragment()).commit();

		bannerAd = (AdView) findViewById(R.id.top_ad);
		final AdRequest bannerRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		bannerAd.loadAd(bannerRequest);

		GlobalApplication.getInstance().trackScreen("Launch");
		GlobalApplication.getInstance().dispatchAnalytics();

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_adunit));
		interstitialAd.setAdListener(new GameAdListener(this));

		// Preloaded here so showInterstitial can display it at once on a later back press.
		loadInterstitial();
	}

	@Override
	public void onDestroy()	{
		// Queued analytics hits are flushed on the way out.
		bannerAd.destroy();
		GlobalApplication.getInstance().dispatchAnalytics();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)	{
		final boolean sysResult;
		if (keyCode == KeyEvent.KEYCODE_BACK)	{
			final android.support.v4.app.Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
			// The fragment currently in the container decides where back goes.
			if (f instanceof GameFragment)	{
				final GameStatusFragment gsf = new GameStatusFragment();
				gsf.setGameState(false, 0, null, 0);
				getSupportFragmentManager().beginTransaction().replace(R.id.container, gsf).commit();
				showInterstitial();
			} else if (f instanceof GameStatusFragment) {
				getSupportFragmentManager().beginTransaction().replace(R.id.container, new MainMenuFragment()).commit();
			} else {
				finish();
			}

			// Back is always consumed here, so the system's default handling never runs for it.
			sysResult = true;
		} else {
			sysResult = super.onKeyDown(keyCode, event);
		}

		return sysResult;
	}

	@Override
	public void onPause() {
		bannerAd.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplied on every resume, not only at creation.
		ModeUtils.apply(this);
		bannerAd.resume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
