/*
 * Handles messages for the status screen. On message 1000 it hides the loading spinner and shows
 * button1, and it ignores every other code. It reads the fragment's rootView, so that view must
 * already exist.
 */
package com.jalrira.barahkatta;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoadingHandler extends Handler {
    final GameStatusFragment fragment;
    LoadingHandler(GameStatusFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void handleMessage(Message inputMessage) {
        switch (inputMessage.what) {
            case 1000:
                View loadingSpinner = fragment.rootView.findViewById(R.id.loading);
                loadingSpinner.setVisibility(View.GONE);
                fragment.rootView.findViewById(R.id.button1).setVisibility(View.VISIBLE);
                break;
        }
    }
}
