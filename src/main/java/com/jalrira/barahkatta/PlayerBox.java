/*
 * Models one board square as a list of player IDs for the pieces on it, drawn in a RelativeLayout.
 * The layout's tag string marks the center and picks the backgrounds, and isSafe decides whether
 * pieces stack. Callers check canPlace, then call addPiece or removePiece. The placing path of
 * addPiece, removePiece and clearPieces then call render, which rebuilds the child views from
 * per-player counts. Highlight, blink, pulse and the shrink used on a replaced piece act on those
 * views.
 */
package com.jalrira.barahkatta;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PlayerBox {
	/**
	 * The list holds one entry per piece, so a player with three pieces here appears three times.
	 */
	public ArrayList<Integer> pieces = new ArrayList<Integer>();
	private int normalBackground = R.drawable.box;
	private int highlightBackground = R.drawable.box_highlight;
	public RelativeLayout layout;
	/**
	 * Holds the current background state so setHighlighted acts only on a change.
	 */
	private boolean highlighted;
	public boolean animating;
	public boolean isSafe;
	public boolean isCenter;

	public PlayerBox(RelativeLayout layout, boolean isSafe) {
		this.layout = layout;
		this.isSafe = isSafe;
		isCenter = layout.getTag().equals("33");
		final String tag = (String) layout.getTag();

		// Safe squares take home backgrounds by tag, and any safe square that matches no tag and
		// is not the center gets the katta pair.
		if (isSafe) {
			if (tag.equals("03")) {
				normalBackground = R.drawable.yellow_home_normal;
				highlightBackground = R.drawable.yellow_home_highlight;
			} else if (tag.equals("63")) {
				normalBackground = R.drawable.green_home_normal;
				highlightBackground = R.drawable.green_home_highlight;
			} else if (tag.equals("30")) {
				normalBackground = R.drawable.red_home_normal;
				highlightBackground = R.drawable.red_home_highlight;
			} else if (tag.equals("36")) {
				normalBackground = R.drawable.blue_home_normal;
				highlightBackground = R.drawable.blue_home_highlight;
			} else if (isCenter) {
				normalBackground = R.drawable.home_normal;
				highlightBackground = R.drawable.home_highlight;
			} else {
				normalBackground = R.drawable.katta;
				highlightBackground = R.drawable.katta_highlight;
			}
		} else {
			// The arrows setting is read once at construction, so changing it affects only boxes
			// built afterwards. Unmatched tags keep the plain box backgrounds.
			if (GlobalApplication.showArrows)	{
				if (tag.equals("62")) {
					normalBackground = R.drawable.green_special_1;
					highlightBackground = R.drawable.green_special_1_hl;
				} else if (tag.equals("52")) {
					normalBackground = R.drawable.green_special_2;
					highlightBackground = R.drawable.green_special_2_hl;
				} else if (tag.equals("43")) {
					normalBackground = R.drawable.green_special_3;
					highlightBackground = R.drawable.green_special_3_hl;
				} else if (tag.equals("04")) {
					normalBackground = R.drawable.yellow_special_1;
					highlightBackground = R.drawable.yellow_special_1_hl;
				} else if (tag.equals("14")) {
					normalBackground = R.drawable.yellow_special_2;
					highlightBackground = R.drawable.yellow_special_2_hl;
				} else if (tag.equals("23")) {
					normalBackground = R.drawable.yellow_special_3;
					highlightBackground = R.drawable.yellow_special_3_hl;
				}
			}
		}

		layout.setBackgroundResource(normalBackground);
	}

	/**
	 * Shrinks the victim's piece view to 10% over 500 ms. The returned grow animation is not
	 * started here; ScaleEndListener receives it with the killer.
	 */
	public Animation animateOut(int killer, int victim)	{
		final View v = getPlayerView(victim);
		// The grow step mirrors the shrink, scaling from 10% back to full size about the view's
		// center.
		final ScaleAnimation in = new ScaleAnimation(0.1f, 1, 0.1f, 1, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		in.setDuration(500);

		final ScaleAnimation out = new ScaleAnimation(1, .1f, 1, .1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		out.setDuration(500);
		out.setAnimationListener(new ScaleEndListener(this, killer, in));
		v.startAnimation(out);
		return in;
	}

	public void clearPieces() {
		setHighlighted(false);
		pieces.clear();
		render();
	}
	
	public void setPlayerHighlight(int id, boolean highlight)	{
		// The center box never pulses, and animating is left unchanged there.
		if (!isCenter)	{
		animating = highlight;
		TextView textView = null;
		switch (id)	{
		case 1:
			textView = (TextView) layout.findViewById(R.id.box_player_one);
			break;
		case 2:
			textView = (TextView) layout.findViewById(R.id.box_player_two);
			break;
		case 3:
			textView = (TextView) layout.findViewById(R.id.box_player_three);
			break;
		case 4:
			textView = (TextView) layout.findViewById(R.id.box_player_four);
			break;
		}

		// Ids outside 1 to 4, or an empty box with no rendered views, leave textView null, and
		// nothing happens.
		if (textView != null)	{
			if (highlight)	{
				final Animation an = createPulseAnimation();
				textView.startAnimation(an);
			} else {
				textView.clearAnimation();
			}
		}
		}
	}

	public void setHighlighted(boolean value) {
		// With showPositions off this is a no-op, so highlighted keeps its previous value.
		if ((GlobalApplication.showPositions) && (highlighted != value)) {
			highlighted = value;
			layout.setBackgroundResource(value ? highlightBackground : normalBackground);

			if (value)	{
				final Animation a = createBlinkAnimation();
				layout.startAnimation(a);
			} else {
				layout.clearAnimation();
			}
		}
	}

	// Returns {operation, removed piece}: 1 = placed, 2 = replaced an opponent,
	// 3 = a player completed the center box, 4 = placed in the center box
	public int[] addPiece(final int playerId) {
		int removed = -1;
		int operation = -1;
		// Safe squares stack any number of pieces. Other squares accept a piece only when empty
		// or when holding an opponent's piece, so they never hold more than one. Adding one's own
		// piece to an occupied outer square returns {-1, -1}.
		if ((isSafe) || (pieces.size() == 0)) {
			// The completion check runs after adding, so a center holding five 2s returns 3 when a
			// sixth 2 arrives.
			pieces.add(playerId);
			if (isCenter)	{
				if (isComplete())
					operation = 3;
				else
					operation = 4;
			} else {
				operation = 1;
			}
			render();
		} else if (hasOpponentPiece(playerId)) {
			// On an outer square this swaps the single opponent piece: pieces [2] and player 3
			// give [3] with 2 removed.
			removed = replacePiece(playerId);
			operation = 2;
		}

		return new int[] {operation, removed};
	}

	public void removePiece(final int playerId) {
		// Removes only the first match, so one call takes one of a player's stacked pieces. A
		// player with no piece here leaves the list unchanged.
		for(int i = 0; i < pieces.size(); i++) {
			if (pieces.get(i) == playerId) {
				pieces.remove(i);
				break;
			}
		}

		render();
	}

	/**
	 * True once any single player has exactly six pieces here. Mixed totals do not count, so three
	 * 1s and three 2s give false.
	 */
	public boolean isComplete() {
		boolean result = false;
		int ones = 0;
		int twos = 0;
		int threes = 0;
		int fours = 0;
		for (final int piece : pieces)	{
			switch (piece)	{
				case 1: ones++; break;
				case 2: twos++; break;
				case 3: threes++; break;
				case 4: fours++; break;
			}
		}

		if ((ones == 6)||(twos == 6)||(threes == 6)||(fours == 6))
			result = true;

		return result;
	}

	public void render() {
		// Views are rebuilt from scratch each time, so an empty list leaves the square with no
		// children.
		layout.removeAllViews();
		if (pieces.size() > 0) {
			layout.setGravity(Gravity.CENTER);
			final View subbox =
					LayoutInflater.from(layout.getContext()).inflate(R.layout.box, null);
			int ones = 0;
			int twos = 0;
			int threes = 0;
			int fours = 0;
			for (final int piece : pieces)	{
				switch (piece)	{
					case 1: ones++; break;
					case 2: twos++; break;
					case 3: threes++; break;
					case 4: fours++; break;
				}
			}
			final TextView one = (TextView) subbox.findViewById(R.id.box_player_one);
			final TextView two = (TextView) subbox.findViewById(R.id.box_player_two);
			final TextView three = (TextView) subbox.findViewById(R.id.box_player_three);
			final TextView four = (TextView) subbox.findViewById(R.id.box_player_four);

			if (ones > 0)	{
				// A lone piece shows no number, and counts of two or more are written out.
				if (ones > 1)
					one.setText(""+ones);
				subbox.findViewById(R.id.one_parent).setVisibility(View.VISIBLE);
			}

			if (twos > 0)	{
				if (twos > 1)
					two.setText(""+twos);
				subbox.findViewById(R.id.two_parent).setVisibility(View.VISIBLE);
			}

			if (threes > 0)	{
				if (threes > 1)
					three.setText(""+threes);
				subbox.findViewById(R.id.three_parent).setVisibility(View.VISIBLE);
			}

			if (fours > 0)	{
				if (fours > 1)
					four.setText(""+fours);
				subbox.findViewById(R.id.four_parent).setVisibility(View.VISIBLE);
			}

			// With only one player present, that player's group is centered and the other half is
			// hidden: above_part for players 1 and 4, below_part for 2 and 3. For pieces [3, 3],
			// three shows 2, is centered, and below_part is gone.
			if ((ones > 0) && (twos == 0) && (threes == 0) && (fours == 0)) {
				final LinearLayout oneParent = (LinearLayout) subbox.findViewById(R.id.one_parent);
				oneParent.setGravity(Gravity.CENTER);
				final LinearLayout otherHalf = (LinearLayout) subbox.findViewById(R.id.above_part);
				otherHalf.setVisibility(View.GONE);
			} else if ((ones == 0) && (twos > 0) && (threes == 0) && (fours == 0)) {
				final LinearLayout twoParent = (LinearLayout) subbox.findViewById(R.id.two_parent);
				twoParent.setGravity(Gravity.CENTER);
				final LinearLayout otherHalf = (LinearLayout) subbox.findViewById(R.id.below_part);
				otherHalf.setVisibility(View.GONE);
			} else if ((ones == 0) && (twos == 0) && (threes > 0) && (fours == 0)) {
				final LinearLayout threeParent = (LinearLayout) subbox.findViewById(R.id.three_parent);
				threeParent.setGravity(Gravity.CENTER);
				final LinearLayout otherHalf = (LinearLayout) subbox.findViewById(R.id.below_part);
				otherHalf.setVisibility(View.GONE);
			} else if ((ones == 0) && (twos == 0) && (threes == 0) && (fours > 0)) {
				final LinearLayout fourParent = (LinearLayout) subbox.findViewById(R.id.four_parent);
				fourParent.setGravity(Gravity.CENTER);
				final LinearLayout otherHalf = (LinearLayout) subbox.findViewById(R.id.above_part);
				otherHalf.setVisibility(View.GONE);
			}

			layout.addView(subbox, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	public boolean canPlace(int player) {
		// Mirrors the acceptance test in addPiece, so this is true exactly when addPiece would
		// return an operation other than -1.
		return isSafe || hasOpponentPiece(player) || (pieces.size() == 0);
	}

	public Animation createBlinkAnimation()	{
		// Fades between 70% and full opacity, reversing forever, one full cycle per second.
		final AlphaAnimation aa = new AlphaAnimation(0.7f, 1);
		aa.setDuration(500);
		aa.setRepeatCount(Animation.INFINITE);
		aa.setRepeatMode(Animation.REVERSE);
		return aa;
	}

	public boolean containsPiece(int playerId) {
		boolean result = false;
		// Scans every piece without stopping early, and is true if any entry equals playerId.
		for (final int piece : pieces)
			result = (playerId == piece) ? true : result;

		return result;
	}

	public Animation createPulseAnimation()	{
		// Scales between 120% and 80% about the center, reversing forever, so a full pulse takes
		// one second.
		final ScaleAnimation sa = new ScaleAnimation(1.2f, 0.8f, 1.2f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
				                                     Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setDuration(500);
		sa.setRepeatCount(Animation.INFINITE);
		sa.setRepeatMode(Animation.REVERSE);
		return sa;
	}

	@Override
	public boolean equals(Object object) {
		// A String argument is compared with the layout tag, so a box equals its tag. Any other
		// object falls back to identity.
		return (object instanceof String) ? (layout.getTag().equals(object)) :
			super.equals(object);
	}

	public boolean hasOpponentPiece(int playerId) {
		boolean result = false;
		// An empty box has no opponent, and any piece from another player makes this true.
		for (final int piece : pieces) {
			result = (playerId != piece) ? true : result;
		}

		return result;
	}

	public int replacePiece(int newPiece) {
		// For a one-piece list [2] and newPiece 3, i = 0 removes 2 and appends 3, giving [3]. i =
		// 1 then ends the loop, and 2 is returned. If no piece differs, the result is -1.
		int old = -1;
		for(int i = 0; i < pieces.size(); i++)
			if (pieces.get(i) != newPiece) {
				old = pieces.remove(i);
				pieces.add(newPiece);
			}

		return old;
	}

	public View getPlayerView(int id)	{
		View v = null;

		// Ids outside 1 to 4 return null, and a box with no rendered views also yields null.
		switch (id) {
		case 1:
			v = layout.findViewById(R.id.one_parent);
			break;
		case 2:
			v = layout.findViewById(R.id.two_parent);
			break;
		case 3:
			v = layout.findViewById(R.id.three_parent);
			break;
		case 4:
			v = layout.findViewById(R.id.four_parent);
			break;
		}

		return v;
	}
}
