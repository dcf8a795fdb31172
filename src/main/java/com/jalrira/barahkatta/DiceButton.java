/*
 * Image button used as a die. A click draws a value from 1 to 6 and sends a message to its
 * handler, while spin, setNumberImage and setEnabled drive the rotation, the face image and the
 * enabled-state scaling. Once set, rolling blocks further rolls, and this class never clears it.
 */
package com.jalrira.barahkatta;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;

import java.util.Random;

public class DiceButton extends ImageButton {
    DiceResultListener diceListener;
	int rolledValue = 2;
	/**
	 * The array is indexed directly by face value, so setNumberImage accepts 0 to 6, and index 0
	 * repeats the first image.
	 */
	int[] diceImages = {R.drawable.dice1, R.drawable.dice1, R.drawable.dice2,
		R.drawable.dice3, R.drawable.dice4, R.drawable.dice5,
		R.drawable.dice6};
	int face = 1;
	Random random = new Random();
	boolean rolling = false;
	Handler handler = new DiceRollHandler(this);

	public DiceButton(Context context) {
		super(context);
	}

	public DiceButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DiceButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	final void spin(int nextStep)	{
		RotateAnimation a = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
				.5f, Animation.RELATIVE_TO_SELF, .5f);
		// The spin is one full turn about the view's center over 500 ms, and the end listener
		// receives nextStep.
		a.setDuration(500);
		a.setAnimationListener(new DiceAnimationEndListener(this, nextStep));
		startAnimation(a);
		
	}

	public int rollDice() {
		// Math.random gives [0, 1), and times 6 plus 1 gives [1, 7). The cast truncates, so 0.999
		// gives 6.994 and then 6.
		return (int) (Math.random() * 6 + 1);
	}

	@Override
	public boolean performClick() {
		// Returns true even while rolling, so a click during a roll is consumed and ignored.
		if (!rolling) {
			rolling = true;
			rolledValue = rollDice();
			handler.sendEmptyMessage(3001);
		}
		
        return true;
	}
	
	public void setDiceButtonListener(DiceResultListener listener) {
		this.diceListener = listener;
	}
	
    @SuppressLint("NewApi")
	@Override
	public void setEnabled(boolean enabled)	{
		super.setEnabled(enabled);
		ScaleAnimation scaleAnimation;
		
		if (enabled)	{
			this.setColorFilter(0xFFFFFF);
			// fillAfter keeps the final scale, which is 60% size while disabled and full size once
			// enabled again.
			scaleAnimation = new ScaleAnimation(0.6f, 1, 0.6f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setFillAfter(true);
		} else {
			this.setColorFilter(0x80000000);
			scaleAnimation = new ScaleAnimation(1, 0.6f, 1, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scaleAnimation.setFillAfter(true);
		}
		
		scaleAnimation.setDuration(200);
		this.startAnimation(scaleAnimation);
	}

	public void setNumberImage(int move) {
		this.setImageResource(diceImages[move]);
	}
}
