/*
 * Saves the option held in a clicked view's tag, then applies it to the settings activity.
 */
package com.jalrira.barahkatta;

import android.view.View;
import android.view.View.OnClickListener;

class SettingsClickListener implements OnClickListener {
	Settings settings;
	
	SettingsClickListener(Settings settings) {
		super();
		this.settings = settings;
	}
	
	@Override
	public void onClick(View v) {
		// The clicked view's tag holds the selected option
		int tag = (Integer) v.getTag();
		// The tag must be an Integer; a null tag fails on unboxing.
		ModeUtils.saveSelection(settings.activity, tag);
		
		ModeUtils.apply(settings.activity);
	}

}
