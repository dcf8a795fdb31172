package com.jalrira.barahkatta;

import android.app.Activity;
import android.content.Context;

/**
 * The backgrounds offered in Settings. The chosen index is kept in the SETTINGS preferences and
 * every screen applies it to its window.
 */
class ModeUtils {
	static final int[] backgrounds = {R.drawable.background_sand, R.drawable.background_sky,
		R.drawable.background_mint};

	static void saveSelection(Activity activity, int index) {
		activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).edit()
				.putInt("BACKGROUND", index).commit();
	}

	static void apply(Activity activity) {
		int index = activity.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getInt("BACKGROUND", 0);
		activity.getWindow().setBackgroundDrawableResource(backgrounds[index]);
	}
}
