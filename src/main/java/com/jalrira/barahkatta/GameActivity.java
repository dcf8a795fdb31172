package com.jalrira.barahkatta;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;

public class GameActivity extends android.support.v4.app.s {
	private AdView bannerAd;
	private com.google.android.gms.ads.j interstitialAd;

	/**
	 * interstitialAd is created in onCreate, so this must not run before it.
	 */
	final void loadInterstitial() {
		d_2 adRequest = new com.google.android.gms.ads.f()
		.b("YOUR_TEST_DEVICE_ID").a();
		interstitialAd.a(adRequest);
	}

	public void showInterstitial() {
		if (interstitialAd.a()) interstitialAd.b();
	}

	@Override
	protected void onCreate (final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_activity_layout);

		// The main menu is the first screen shown in the container.
		f().a().a(R.id.container, new MainMenuFragment()).a();

		bannerAd = (AdView) findViewById(R.id.top_ad);
		final d_2 bannerRequest = new com.google.android.gms.ads.f().b("YOUR_TEST_DEVICE_ID").a();
		bannerAd.a(bannerRequest);

		GlobalApplication.getInstance().trackScreen("Launch");
		GlobalApplication.getInstance().dispatchAnalytics();

		// Created after the banner setup and before loadInterstitial, which needs this field set.
		interstitialAd = new com.google.android.gms.ads.j(this);
		interstitialAd.a(getString(R.string.admob_interstitial_adunit));
		interstitialAd.a(new GameAdListener(this));

		loadInterstitial();
	}

	@Override
	public void onDestroy()	{
		bannerAd.c();
		GlobalApplication.getInstance().dispatchAnalytics();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)	{
		final boolean sysResult;
		// Back is always consumed here. From a game it goes to the status screen and shows an
		// interstitial. From the status screen it goes to the menu, and otherwise it finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK)	{
			final android.support.v4.app.p f = f().a(R.id.container);
			if (f instanceof GameFragment)	{
				final GameStatusFragment gsf = new GameStatusFragment();
				// Arguments (false, 0, null, 0) give the status screen for a game left by back.
				gsf.setGameState(false, 0, null, 0);
				f().a().a(R.id.container, gsf).a();
				showInterstitial();
			} else if (f instanceof GameStatusFragment) {
				f().a().a(R.id.container, new MainMenuFragment()).a();
			} else {
				finish();
			}

			sysResult = true;
		} else {
			sysResult = super.onKeyDown(keyCode, event);
		}

		return sysResult;
	}

	@Override
	public void onPause() {
		bannerAd.b();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Applied on every resume, not only on creation, so the look is refreshed each time the
		// activity returns.
		ModeUtils.apply(this);
		bannerAd.a();
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.android.gms.analytics.h.a((Context) this).a(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.android.gms.analytics.h.a((Context) this).c(this);
	}
}
