// Stand-in for the YouTube Android Player API (shrunk name g in the app's build): told whether
// initializing the player succeeded, with the player, or failed, with the result.
package com.google.android.youtube.player;

import com.google.android.youtube.player.internal.B;

public interface g {
    void a(j provider, B player, boolean wasRestored);

    void a(j provider, e result);
}
