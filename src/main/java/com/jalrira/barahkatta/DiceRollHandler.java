/*
 * Drives a dice roll as a chain of message steps, keeping its state in the DiceButton's fields.
 * Step 3001 resets the face counter and hands 3002 to spin; 3002 shows a random face and hands on
 * 3002 or 3003; 3003 shows the rolled face, reports it and clears rolling.
 */
package com.jalrira.barahkatta;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class DiceRollHandler extends Handler {
    final DiceButton button;

    DiceRollHandler(DiceButton dicebutton) {
        this.button = dicebutton;
    }
    
    @Override
    public void handleMessage(Message msg){
        switch (msg.what) {
            // Start the roll
          case 3001:
            this.button.face = 0;
            this.button.random.nextInt(6);
            this.button.face++;
            this.button.spin(3002);
            break;

            // Show a random face
          case 3002:
            {
              int imageIndex = this.button.random.nextInt(6);
              this.button.setImageResource(this.button.diceImages[imageIndex]);
              this.button.face++;
              // Coming from 3001 the counter is 1, so it reaches 2 here and the roll moves
              // straight on to 3003.
              if (this.button.face < 1) {
                this.button.spin(3002);
              } else {
                this.button.spin(3003);
              }
              break;
            }

            // Show the rolled face and notify the listener
          case 3003:
            // rolledValue is used directly as the index into diceImages, so it must be in range.
            this.button.setImageResource(this.button.diceImages[this.button.rolledValue]);
            if (this.button.diceListener != null) {
              this.button.diceListener.onResult(this.button.rolledValue);
            }
            this.button.rolling = false;
            break;
        }
    }
}
