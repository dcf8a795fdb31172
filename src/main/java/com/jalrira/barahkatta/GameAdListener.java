/*
 * Reloads the game activity's interstitial each time an ad is closed, so a fresh one is ready for
 * the next showing.
 */
package com.jalrira.barahkatta;

import com.google.android.gms.ads.AdListener;

// Ad listener for the game activity
class GameAdListener extends AdListener {
    final GameActivity activity;

    GameAdListener(GameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClosed() {
      super.onAdClosed();
      this.activity.loadInterstitial();
    }
}
