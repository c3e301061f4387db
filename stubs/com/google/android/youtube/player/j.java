// Stand-in for the YouTube Android Player API (shrunk name j in the app's build): the player
// provider, which initializes a player and answers the listener.
package com.google.android.youtube.player;

public interface j {
    void a(String key, g listener);
}
