// Stand-in for the YouTube Android Player API, which no registry serves: the base activity of
// activities that show a player view. It adds nothing to Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
