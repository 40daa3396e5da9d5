// Stand-in for YouTube Player API's YouTubeBaseActivity, written for this project. No player service here.
package com.google.android.youtube.player;

import android.app.Activity;

/** The activity a YouTubePlayerView lives in. */
public class YouTubeBaseActivity extends Activity {
}
