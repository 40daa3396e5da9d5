/*
 * Follows the video button of the exercise tutorial dialog, starting from the day-6 intermediate
 * list. The YouTube activity must start with the exercise title and finish itself once the main
 * looper has run. The WebView activity it starts must then load the exercise's watch URL.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dorlalix.BigButt_dorlalix.AppTest;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The exercise video, from the tutorial dialog's video button. */
public class VideoTest extends AppTest {

    @Test
    public void videoButtonEndsInTheWebViewOnTheClipSinceThePlayerServiceIsMissing() {
        Activity_menu_Exercise menu = ExerciseListTest.openDay(6, Const.type_step.INTERMEDIATE);
        // tapRow returns the dialog's view for row 1. The video button is looked up inside that
        // view, not in the menu activity.
        ExerciseListTest.tapRow(menu, 1).findViewById(R.id.img_back_dialog_video).performClick();

        // The dialog starts the activity through the application, so the intent is read from the
        // application's shadow.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity_youtube_google.class.getName(), video.getComponent().getClassName());
        // The YouTube activity is built from the captured intent, so it receives the same extras
        // the dialog sent, including the title checked below.
        Activity_youtube_google youtube = Robolectric.buildActivity(Activity_youtube_google.class, video).setup().get();
        assertEquals("Plank", youtube.titleText.getText().toString());
        // The stand-in answers on the main looper, behind the frame the list still waits for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // After the 100 ms of looper time, the YouTube activity must have closed itself.
        assertTrue(youtube.isFinishing());
        // This intent is read from the YouTube activity's shadow, because that activity, not the
        // application, starts the WebView.
        Intent web = shadowOf(youtube).getNextStartedActivity();
        assertEquals(Activity_WebView.class.getName(), web.getComponent().getClassName());
        // setup() runs the WebView activity's creation, where the URL is loaded before the last
        // loaded URL is read.
        WebView view = Robolectric.buildActivity(Activity_WebView.class, web).setup().get().findViewById(R.id.webView);
        assertEquals("https://www.youtube.com/watch?v=ex7", shadowOf(view).getLastLoadedUrl());
    }
}
