/*
 * Settings screen. onCreate sets each checkbox from the static values in GlobalApplication and
 * fills a gallery with one image per ModeUtils.backgrounds entry. onItemClick takes a tapped row,
 * flips the checkbox inside it, and saves the new state through the setters of GlobalApplication,
 * which persist it.
 */
package com.jalrira.barahkatta;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Settings extends Activity {
    Activity activity = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.settings);
		ModeUtils.apply(Settings.this);
		
		CheckBox cb = (CheckBox) findViewById(R.id.settings_show_options);
		cb.setChecked(GlobalApplication.showPositions);
		cb = (CheckBox) findViewById(R.id.settings_show_animations);
		cb.setChecked(GlobalApplication.showAnimations);
		cb = (CheckBox) findViewById(R.id.settings_entry);
		cb.setChecked(GlobalApplication.enterCircle);
		cb = (CheckBox) findViewById(R.id.settings_arrows);
		cb.setChecked(GlobalApplication.showArrows);
		cb = (CheckBox) findViewById(R.id.settings_vibrate);
		cb.setChecked(GlobalApplication.vibrate);
		// The description text follows the vibrate value, and onItemClick refreshes it the same
		// way.
		final TextView tv = (TextView) findViewById(R.id.settings_vibrate_desc);
		tv.setText(GlobalApplication.vibrate ? R.string.settings_vibrate_on : R.string.settings_vibrate_off);
		final LinearLayout backGallery = (LinearLayout) findViewById(R.id.back_gallery);
		// Cleared first so that only the generated images remain in the gallery.
		backGallery.removeAllViews();
		// Pixel size from a dimension resource, used for both width and height so each item is
		// square.
		final int dimension = getResources().getDimensionPixelSize(R.dimen.gallery_item_size);
		for(int i = 0; i < ModeUtils.backgrounds.length; i++) {
			final ImageView image = new ImageView(this);
	        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimension, dimension);
	        image.setLayoutParams(lp);
	        // Each image carries its index into ModeUtils.backgrounds as its tag.
	        image.setTag(i);
	        image.setImageResource(ModeUtils.backgrounds[i]);
	        image.setOnClickListener(new SettingsClickListener(this));
	        backGallery.addView(image);
		}
		
		GlobalApplication.getInstance().trackScreen("Settings");
	}
	
	public void onItemClick(final View v)	{
		final CheckBox cb;
		final TextView tv;

		// The view is the tapped row, and its checkbox is looked up inside it, so the row must
		// contain the matching checkbox id. Other ids do nothing.
		switch(v.getId()) {
			case R.id.settings_positions:
				cb = (CheckBox) v.findViewById(R.id.settings_show_options);
				// Toggling before reading means the saved value is the new state, so a box that
				// was checked is saved as false.
				cb.toggle();
				GlobalApplication.getInstance().setShowPositions(cb.isChecked());
				break;
			case R.id.settings_animations:
				cb = (CheckBox) v.findViewById(R.id.settings_show_animations);
				cb.toggle();
				GlobalApplication.getInstance().setShowAnimations(cb.isChecked());
				break;
			case R.id.settings_entry_layout:
				cb = (CheckBox) v.findViewById(R.id.settings_entry);
				cb.toggle();
				GlobalApplication.getInstance().setEnterCircle(cb.isChecked());
				break;
			case R.id.settings_arrows_layout:
				cb = (CheckBox) v.findViewById(R.id.settings_arrows);
				cb.toggle();
				GlobalApplication.getInstance().setShowArrows(cb.isChecked());
				break;
			case R.id.settings_vibrate_layout:
				cb = (CheckBox) v.findViewById(R.id.settings_vibrate);
				cb.toggle();
				GlobalApplication.getInstance().setVibrate(cb.isChecked());
				// Read after setVibrate, so the text shows the value just saved.
				tv = (TextView) findViewById(R.id.settings_vibrate_desc);
				tv.setText(GlobalApplication.vibrate ? R.string.settings_vibrate_on : R.string.settings_vibrate_off);
				break;
		}
	}
}
