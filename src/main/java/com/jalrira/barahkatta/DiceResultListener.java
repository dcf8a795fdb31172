/*
 * Callback that receives the final value once a dice roll finishes.
 */
package com.jalrira.barahkatta;

interface DiceResultListener {
  void onResult(int value);
}
