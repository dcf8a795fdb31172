/*
 * Drives the Settings screen. Each row toggles its checkbox, stores its key in the SETTINGS
 * preferences and updates the matching GlobalApplication static, and GlobalApplication.onCreate
 * reads the stored values back. The vibrate description follows its box. The board's cell
 * drawables follow showArrows and showPositions. A background thumbnail saves its index through
 * ModeUtils, which applies it to this window and to screens opened later.
 */
package com.jalrira.barahkatta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a new Settings screen.
     */
    final Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
    final SharedPreferences saved = settings.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

    /**
     * Taps the row, not the box, and expects both the box and the stored key to flip. The fallback
     * is the old value, so a key that was never written fails the check.
     */
    private void assertRowToggles(int row, int box, String key) {
        CheckBox checkBox = (CheckBox) settings.findViewById(box);
        boolean before = checkBox.isChecked();
        settings.findViewById(row).performClick();
        assertEquals(!before, checkBox.isChecked());
        assertEquals(!before, saved.getBoolean(key, before));
    }

    @Test
    public void eachRowTogglesAndSavesItsFlag() {
        assertRowToggles(R.id.settings_positions, R.id.settings_show_options, "SHOW_POSITIONS");
        // These asserts show each static just after its toggle: showPositions and showAnimations
        // end false, while enterCircle and showArrows end true.
        assertEquals(false, GlobalApplication.showPositions);
        assertRowToggles(R.id.settings_animations, R.id.settings_show_animations, "SHOW_ANIMATIONS");
        assertEquals(false, GlobalApplication.showAnimations);
        assertRowToggles(R.id.settings_entry_layout, R.id.settings_entry, "ENTER_CIRCLE");
        assertEquals(true, GlobalApplication.enterCircle);
        assertRowToggles(R.id.settings_arrows_layout, R.id.settings_arrows, "SHOW_ARROWS");
        assertEquals(true, GlobalApplication.showArrows);
        // A new launch reads the saved flags back.
        GlobalApplication.getInstance().onCreate();
        assertEquals(true, GlobalApplication.showArrows);

        TextView description = (TextView) settings.findViewById(R.id.settings_vibrate_desc);
        // The description shows the "on" text while vibrate is checked and switches to "off" once
        // it is unchecked.
        assertEquals(settings.getString(R.string.settings_vibrate_on), description.getText().toString());
        assertRowToggles(R.id.settings_vibrate_layout, R.id.settings_vibrate, "VIBRATE");
        assertEquals(false, GlobalApplication.vibrate);
        assertEquals(settings.getString(R.string.settings_vibrate_off), description.getText().toString());
    }

    /**
     * Returns the resource id the cell's current background drawable was created from.
     */
    private static int background(GameFragment game, String tag) {
        return shadowOf(game.cells.get(tag).layout.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theBoardFollowsShowArrowsAndShowPositions() {
        // Set before the driver builds the board, so the board is drawn with these values.
        GlobalApplication.getInstance().setShowArrows(true);
        GlobalApplication.getInstance().setShowPositions(false);
        GameDriver driver = new GameDriver();
        GameFragment game = driver.newHumanGame(2);
        // With arrows on, "62" and "23" get their special drawables.
        assertEquals(R.drawable.green_special_1, background(game, "62"));
        assertEquals(R.drawable.yellow_special_3, background(game, "23"));

        game.addDiceRoll(3);
        driver.tapCell("63");
        assertTrue(game.isHighlighted("66"));
        // With showPositions off, a highlighted target keeps the plain box drawable.
        assertEquals(R.drawable.box, background(game, "66"));
        GlobalApplication.getInstance().setShowPositions(true);
        // After the setting changes, tapping "63" again redraws the target with box_highlight.
        driver.tapCell("63");
        assertEquals(R.drawable.box_highlight, background(game, "66"));
    }

    @Test
    public void aThumbnailTapSavesAndAppliesThatBackground() {
        ViewGroup gallery = (ViewGroup) settings.findViewById(R.id.back_gallery);
        // The gallery has one thumbnail per entry in ModeUtils.backgrounds.
        assertEquals(ModeUtils.backgrounds.length, gallery.getChildCount());
        assertTrue(ModeUtils.backgrounds.length > 1);
        // No index is saved yet, so ModeUtils.apply falls back to index 0.
        assertEquals(ModeUtils.backgrounds[0],
                shadowOf(settings.getWindow().getDecorView().getBackground()).getCreatedFromResId());
        // The second thumbnail saves index 1 and applies it to this window at once.
        gallery.getChildAt(1).performClick();
        assertEquals(ModeUtils.backgrounds[1],
                shadowOf(settings.getWindow().getDecorView().getBackground()).getCreatedFromResId());

        // A screen opened later reads the saved index and shows the same background.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals(ModeUtils.backgrounds[1],
                shadowOf(help.getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }
}
