// Stand-in for the YouTube Android Player API (shrunk name e in the app's build): why initializing
// the player failed. toString gives the name.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum e {
    /** The player service is missing; the user can install it. */
    SERVICE_MISSING(true),
    /** The service failed; nothing the user does helps. */
    INTERNAL_ERROR(false);

    private final boolean recoverable;

    e(boolean recoverable) {
        this.recoverable = recoverable;
    }

    /** Whether the user can recover from this result. */
    public boolean a() {
        return recoverable;
    }

    /** The dialog that leads the user to recover; here it only shows the name. */
    public Dialog a(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(name())
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
