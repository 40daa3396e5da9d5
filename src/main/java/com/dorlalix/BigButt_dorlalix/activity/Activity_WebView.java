/*
 * Plays a page from the "url_youtube" extra in a WebView with JavaScript, file access and app
 * cache turned on. It loads only when the connectivity service reports an active connection and
 * hides the WebView otherwise. The progress bar stays visible until Browser_home.onPageFinished
 * hides it and copies the page title to the activity. MyChrome handles fullscreen video: it places
 * the view it is given over the whole window, saves the system UI flags and requested orientation
 * first, and restores them when the view is hidden. attachBaseContext applies the saved language
 * before the context is wrapped.
 */
package com.dorlalix.BigButt_dorlalix.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Activity_WebView extends AppCompatActivity {

    private WebView mWebView;
    /**
     * Address read from the intent extras in onCreate and passed to loadUrl; it stays null when no
     * extras were sent.
     */
    private String url;
    private ProgressBar progressBar;
    private cls_Prefs pr;

    @Override
    protected void attachBaseContext(Context newBase) {

        if (Const.RightApp) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
        if (pr == null) pr = new cls_Prefs(newBase);
        Const.setLocale(newBase, pr.Get_Lan());
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            url = extras.getString("url_youtube");
            Log.d("kkkkkk", url);
        }

        progressBar = findViewById(R.id.progressbar);

        mWebView = findViewById(R.id.webView);
        progressBar.setVisibility(View.VISIBLE);

        mWebView.setWebViewClient(new Browser_home());

        mWebView.setWebChromeClient(new MyChrome());
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);

        webSettings.setAppCacheEnabled(true);

        loadWebsite();

    }

    private void loadWebsite() {

        ConnectivityManager connectivityManager

                = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();

        // isConnectedOrConnecting also accepts a connection still being set up, so loading can
        // start before it is fully up.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            mWebView.loadUrl(url);


        } else {
            mWebView.setVisibility(View.GONE);
            Log.d("kkkkkE", "netInfo");


        }
    }

    @Override

    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Raises the shared Const.playAnimeDialogMenu flag as this screen closes.
        Const.playAnimeDialogMenu = true;


    }

    /**
     * The fullscreen fields are filled by onShowCustomView and cleared by onHideCustomView, so a
     * non-null mCustomView means a fullscreen view is on screen.
     */
    private class MyChrome extends WebChromeClient {

        private View mCustomView;
        private CustomViewCallback mCustomViewCallback;
        protected FrameLayout mFullscreenContainer;
        private int mOriginalOrientation;
        private int mOriginalSystemUiVisibility;

        MyChrome() {}

        public Bitmap getDefaultVideoPoster() {

            // No poster bitmap is supplied unless a fullscreen view is showing.
            if (mCustomView == null) {
                return null;
            }

            return BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.abc_switch_thumb_material);
        }

        /**
         * Reverses onShowCustomView: removes the view from the decor view, restores the saved UI
         * flags and orientation, then tells WebView through the callback that the view is gone.
         */
        public void onHideCustomView() {

            ((FrameLayout) getWindow().getDecorView()).removeView(this.mCustomView);
            this.mCustomView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.mOriginalSystemUiVisibility);
            Activity_WebView.this.setRequestedOrientation(this.mOriginalOrientation);
            this.mCustomViewCallback.onCustomViewHidden();
            this.mCustomViewCallback = null;

        }

        public void onShowCustomView(View view, CustomViewCallback callback) {

            // A second show request while one is already up hides the current view and returns
            // without showing the new one.
            if (this.mCustomView != null) {
                onHideCustomView();
                return;
            }

            this.mCustomView = view;
            // Original values are captured before anything changes so onHideCustomView can put
            // them back.
            this.mOriginalSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.mOriginalOrientation = Activity_WebView.this.getRequestedOrientation();
            // The callback is kept for onHideCustomView; the decor view is then cast to
            // FrameLayout so the video covers the whole window at full width and height.
            this.mCustomViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.mCustomView,

                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            getWindow().getDecorView().setSystemUiVisibility(3846);

        }

    }

    class Browser_home extends WebViewClient {

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url) {

            // Once a page finishes, its title becomes the activity title and the progress bar is
            // hidden; nothing here shows it again for later pages.
            Activity_WebView.this.setTitle(view.getTitle());
            Activity_WebView.this.progressBar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }


}
