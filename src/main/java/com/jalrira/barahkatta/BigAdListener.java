/*
 * Listens to the status screen's large banner ad and records a "Big Ad Loaded" screen hit whenever
 * an ad finishes loading.
 */
package com.jalrira.barahkatta;

import com.google.android.gms.ads.AdListener;

class BigAdListener extends AdListener {
    final GameStatusFragment fragment;
    BigAdListener(GameStatusFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        GlobalApplication.getInstance().trackScreen("Big Ad Loaded");
    }
}
