// Stand-in for the YouTube Android Player API (shrunk name i in the app's build): the player's
// style.
package com.google.android.youtube.player;

public enum i {
    DEFAULT
}
