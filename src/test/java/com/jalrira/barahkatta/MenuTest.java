/*
 * Taps each menu button and checks what it starts. Rate starts a market VIEW intent and share
 * starts a plain-text SEND that names the package. Settings, help and stats open their own
 * screens, and the stats screen shows the stored wins and can reset them. With Robolectric's
 * activity checking on, rate finds no store app, so it shows a toast and leaves the menu open.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    final GameDriver driver = new GameDriver();

    /**
     * Each call takes the next started intent from the shadow, so the calls must follow the order
     * of the taps.
     */
    private Intent started(int button) {
        driver.tap(button);
        return shadowOf(driver.activity).getNextStartedActivity();
    }

    @Test
    public void rateAndShareStartTheStoreAndASend() {
        Intent rate = started(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.jalrira.barahkatta", rate.getDataString());

        Intent share = started(R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).contains("com.jalrira.barahkatta"));

        // With no store app, rate leaves the user on the menu with a word why.
        shadowOf(driver.activity.getApplication()).checkActivities(true);
        driver.tap(R.id.rate);
        assertEquals(driver.activity.getString(R.string.no_store_app), ShadowToast.getTextOfLatestToast());
        assertFalse(driver.activity.isFinishing());
    }

    @Test
    public void settingsHelpAndStatsOpenTheirScreens() {
        int[] buttons = {R.id.settings, R.id.help, R.id.stats};
        // The stats button opens AboutActivity.
        Class<?>[] screens = {Settings.class, HelpActivity.class, AboutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            Intent intent = started(buttons[i]);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Building each screen with the intent it was started by checks that it can be created
            // from it.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
        }
    }

    @Test
    public void statsShowTheWinsAndResetZeroesThem() {
        GameStats stats = new GameStats(driver.activity);
        // Two wins for seat 2 and one for seat 4, which the screen shows as "2" and "1".
        stats.recordWin(2);
        stats.recordWin(2);
        stats.recordWin(4);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView two = (TextView) about.findViewById(R.id.player_two_count);
        TextView four = (TextView) about.findViewById(R.id.player_four_count);
        assertEquals("2", two.getText().toString());
        assertEquals("1", four.getText().toString());

        // Reset is the screen's last view.
        ViewGroup screen = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        assertEquals("0", two.getText().toString());
        assertEquals("0", four.getText().toString());
    }
}
