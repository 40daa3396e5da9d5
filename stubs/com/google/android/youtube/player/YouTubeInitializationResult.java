// Stand-in for YouTube Player API's YouTubeInitializationResult, written for this project. No player service here.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
