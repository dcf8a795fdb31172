// Stand-in for Google's full-screen ad: a load makes it ready, and showing it closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Here show calls onAdClosed at once; Google's calls it only when the user dismisses the ad.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = adUnitId != null;
        Log.i("Ads", "interstitial loaded");
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        Log.i("Ads", "interstitial shown");
        if (listener != null)
            listener.onAdClosed();
    }
}
