package com.brarovio.songs;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;

/**
 * Subclasses supply the view so a failed initialization can be retried on the same view.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity
        implements com.google.android.youtube.player.g {

    protected abstract com.google.android.youtube.player.j getPlayerView();

    @Override
    public void a(com.google.android.youtube.player.j provider,
                                        com.google.android.youtube.player.e errorReason) {
        if (errorReason.a()) {
            // If the error is recoverable, show the recovery dialog with request code 1.
            errorReason.a(this, 1).show();
        } else {
            // If the error is not recoverable, display an error message to the user.
            String error = String.format(getString(R.string.error_player), errorReason.toString());
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must match the recovery dialog's request code; resultCode is ignored, so the retry runs
        // however the dialog closed.
        if (requestCode == 1) {
            // Retry initialization after the recovery dialog returns
            getPlayerView().a("YOUR_API_KEY", this);
        }
    }

}
