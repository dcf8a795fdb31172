/*
 * Runs Splash and advances the main looper by 500 ms. It expects Splash to have started
 * GameActivity and to be finishing. It then builds GameActivity from that intent and expects the
 * menu fragment in the container.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensTheGameWithTheMenu() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // 500 ms of looper time is enough for the splash's delayed start of the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // Building from the same intent gives GameActivity whatever the splash put in it.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        assertTrue(game.getSupportFragmentManager().findFragmentById(R.id.container) instanceof MainMenuFragment);
    }
}
