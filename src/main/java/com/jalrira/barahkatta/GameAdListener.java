package com.jalrira.barahkatta;

import com.google.android.gms.ads.a_2;

// Ad listener for the game activity
class GameAdListener extends a_2 {
    final GameActivity activity;

    GameAdListener(GameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void a() {
      super.a();
      this.activity.loadInterstitial();
    }
}
