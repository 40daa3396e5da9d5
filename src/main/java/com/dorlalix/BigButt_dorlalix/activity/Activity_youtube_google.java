/*
 * Shows one video with its title and description. onCreate inflates the layout, binds the views
 * through cast, and reads the title, info and clip URL from the launching intent's extras. It
 * takes the video id from the URL's "v" query parameter and starts the embedded player.
 * attachBaseContext runs before onCreate and applies the saved language and the font wrapper. If
 * the player cannot initialize, the activity shows a toast, finishes, and passes the raw URL to
 * the web view screen instead.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.App;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_youtube_google extends YouTubeBaseActivity {


    TextView titleText, infoText, mainInfoText;
    private String id;
    private String url;
    private cls_Prefs pr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_google);
        cast();
        // Without extras nothing is filled in and the player is never initialized.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            String info = bundle.getString("info");
            url = bundle.getString("clip");
            Uri uri = Uri.parse(url);
            // For a URL such as watch?v=abc123&t=5 the id is "abc123". A URL without a v parameter
            // gives a null id.
            id = uri.getQueryParameter("v");

            titleText.setText(title);
            infoText.setText(info);

            playVideo();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The default font is configured only when Const.RightApp is set. The context is wrapped
        // by Calligraphy either way.
        if (Const.RightApp) CalligraphyConfig.initDefault(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/OpenSans" +
                "-Light.ttf").setFontAttrId(R.attr.fontPath).build());

        // attachBaseContext runs before onCreate, so the preferences are built from newBase, not
        // from the activity itself.
        if (pr == null) {
            pr = new cls_Prefs(newBase);
        }

        // The locale is applied to newBase before it is wrapped and handed to super, so everything
        // built afterwards uses the saved language.
        Const.setLocale(newBase, pr.Get_Lan());

        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    private void playVideo() {
        try {

            YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player);
            youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

                    // The id comes from onCreate. loadVideo queues the clip and play starts it.
                    youTubePlayer.loadVideo(id);
                    youTubePlayer.play();

                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

                    // In the failure path the activity finishes first, then opens the web view
                    // with the original URL under "url_youtube". Because of "" + url, a null URL
                    // arrives as the text "null".
                    Toast.makeText(getApplicationContext(), youTubeInitializationResult.toString() + "Not Find Youtue " +
                            "App [ Install Youtube Application] ", Toast.LENGTH_LONG).show();
                    finish();
                    Intent intent = new Intent(Activity_youtube_google.this, Activity_WebView.class);
                    intent.putExtra("url_youtube", "" + url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

        } catch (Exception e) {

            Log.d("kkkk", e.getMessage());

        }
    }

    /**
     * Must run after setContentView, because it looks up views in the inflated layout. It also
     * requests a smart banner ad for this screen.
     */
    private void cast() {
        mainInfoText = findViewById(R.id.titlemain_info);
        titleText = findViewById(R.id.txtyoutubeName);
        infoText = findViewById(R.id.txtyoutubeInfo);
        App.ADGoolge(this, null, App.typeAdGoogle.smartBanner);

        // Right-to-left builds align all three texts to the right.
        if (Const.RightApp) {
            titleText.setGravity(Gravity.RIGHT);
            infoText.setGravity(Gravity.RIGHT);
            mainInfoText.setGravity(Gravity.RIGHT);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Sets the shared flag in Const as the screen closes, so other code can read it on return.
        Const.playAnimeDialogMenu = true;
    }


}
