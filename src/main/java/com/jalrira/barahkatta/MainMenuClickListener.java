/*
 * Routes main-menu clicks by view id. Continue puts a GameFragment with no arguments into the
 * container, and new game opens the setup dialog. The other buttons start the settings, help,
 * about, store-rating or share intents. Only the rating case catches a missing handler activity;
 * it shows a toast in place of the store page.
 */
package com.jalrira.barahkatta;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MainMenuClickListener implements  View.OnClickListener {
    final MainMenuFragment menuFragment;
    /**
     * Reused by the settings and help cases, and holds whichever of those intents was started
     * last.
     */
    Intent intent;
    MainMenuClickListener(MainMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
        intent = null;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.continuee:
                // MainMenuFragment makes this button visible only while GAME_STATE holds saved
                // POSITIONS.
                menuFragment.getFragmentManager().beginTransaction()
                        .replace(R.id.container, new GameFragment()).commit();
                break;
            case R.id.newgame:
                new NewGameDialogFragment().show(menuFragment.getFragmentManager(), null);

                break;
            case R.id.settings:
                intent = new Intent(menuFragment.getActivity(), Settings.class);
                menuFragment.startActivity(intent);
                break;
            case R.id.rate:
                GlobalApplication.getInstance().trackScreen("Rate");
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalrira.barahkatta"));
                // NO_HISTORY keeps the store page off the back stack once the user leaves it, and
                // CLEAR_WHEN_TASK_RESET drops it when the task is reset.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                try {
                    menuFragment.startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app handles market: URIs; a long toast reports it
                    // so the click does not crash the menu.
                    Toast.makeText(menuFragment.getActivity(), R.string.no_store_app, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.help:
                intent = new Intent(menuFragment.getActivity(), HelpActivity.class);
                menuFragment.startActivity(intent);
                break;
            case R.id.stats:
                // The stats button opens AboutActivity.
                Intent statsIntent = new Intent(menuFragment.getActivity(), AboutActivity.class);
                menuFragment.startActivity(statsIntent);
                break;
            case R.id.share:
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey! Play this interesting game 'Barahkatta'. Download at: https://play.google.com/store/apps/details?id=com.jalrira.barahkatta");
                shareIntent.setType("text/plain");
                // The last case ends the switch without a break, so any case added after it needs
                // a break here.
                menuFragment.startActivity(shareIntent);
        }
    }
}
