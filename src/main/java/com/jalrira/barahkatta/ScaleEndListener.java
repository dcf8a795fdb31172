package com.jalrira.barahkatta;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.ScaleAnimation;

// AnimationListener that starts the scale animation on a player view once the previous animation ends
class ScaleEndListener implements AnimationListener {
    final PlayerBox owner;
    final int       index;
    final ScaleAnimation animation;

    ScaleEndListener(PlayerBox container, int index, ScaleAnimation scale) {
        this.owner = container;
        this.index = index;
        this.animation = scale;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
      // Renders before looking up the view by index.
      owner.render();
      View container = owner.getPlayerView(this.index);
      // The same ScaleAnimation instance is started each time this listener fires.
      container.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}
}
