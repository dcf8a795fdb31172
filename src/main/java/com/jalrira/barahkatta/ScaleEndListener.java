package com.jalrira.barahkatta;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;

// AnimationListener that starts the scale animation on a player view once the previous animation ends
class ScaleEndListener implements AnimationListener {
    final PlayerBox box;
    final int       playerId;
    final ScaleAnimation animation;

    ScaleEndListener(PlayerBox box, int playerId, ScaleAnimation scale) {
        this.box = box;
        this.playerId = playerId;
        this.animation = scale;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
      // Renders before looking up the player's view.
      box.render();
      View container = box.getPlayerView(this.playerId);
      // The same ScaleAnimation instance is started each time this listener fires.
      container.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
