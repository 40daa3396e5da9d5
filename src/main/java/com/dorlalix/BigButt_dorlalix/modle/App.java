/*
 * Sets up process-wide state at startup and holds static ad helpers that the activities call.
 * onCreate installs MultiDex and stores the application context and a LayoutInflater in static
 * fields. It also sets the default Calligraphy font and Glide tag id, schedules or cancels the
 * reminder, sets Const.RightApp from the saved language and registers a connectivity receiver.
 * Last, it fills the static unit ids in get_codeAdmob, either from preferences or from a volley
 * request. The static methods share one interstitial and one rewarded instance and read their unit
 * ids from get_codeAdmob, so they depend on that startup step.
 */
package com.dorlalix.BigButt_dorlalix.modle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.request.target.ViewTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.activity.Activity_Play_Motion;
import com.dorlalix.BigButt_dorlalix.activity.Activity_StartLogo;
import com.dorlalix.BigButt_dorlalix.activity.Activity_menu_Exercise;
import com.dorlalix.BigButt_dorlalix.ads.NetworkChangeReceiver;
import com.dorlalix.BigButt_dorlalix.ads.getvalueNull;
import com.dorlalix.BigButt_dorlalix.ads.volley;
import com.dorlalix.BigButt_dorlalix.reminder.AlarmReceiver;
import com.dorlalix.BigButt_dorlalix.reminder.LocalData;
import com.dorlalix.BigButt_dorlalix.reminder.NotificationScheduler;

import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {

    /**
     * Preference wrapper that instancecls_Prefs creates lazily; get_Language,
     * getVolleyAdmobByTimer and its volley callbacks reuse it.
     */
    private cls_Prefs pr;
    /**
     * One interstitial shared by every activity; loads_ads_mInterstitialAd creates it lazily and
     * clearInterstitialAd replaces it.
     */
    private static InterstitialAd mInterstitialAd;
    /**
     * One rewarded video instance, created on the first show_RewardedVideo call; isRewardedLoaded
     * reads it directly.
     */
    private static RewardedVideoAd mRewardedVideoAd;

    public App() {
        super();
    }

    /**
     * Assigned in onCreate, so it is null until the Application is created; StartAds and
     * getAppContext read it.
     */
    public static Context mContext;
    public static LayoutInflater inflater;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/OpenSans-Light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        ViewTarget.setTagId(R.id.glide_tag);
        LocalData localData = new LocalData(getApplicationContext());
        // An enabled reminder is rescheduled at its stored hour and minute on every process start;
        // otherwise any pending alarm for AlarmReceiver is cancelled.
        if (localData.getReminderStatus()) {
            NotificationScheduler.setReminder(mContext, AlarmReceiver.class, localData.get_hour(), localData.get_min());
        } else {
            NotificationScheduler.cancelReminder(mContext, AlarmReceiver.class);
        }
        get_Language();
        broadCastOption();
        getVolleyAdmobByTimer();
    }

    private void get_Language() {
        pr = instancecls_Prefs();
        // Sets RightApp when any Lang_RightGravity entry contains the saved language as a
        // substring, stopping at the first match; this method never sets the flag back to false.
        for (String lan : Const.Lang_RightGravity) {
            if (lan.contains(pr.Get_Lan())) {
                Const.RightApp = true;
                break;
            }
        }
    }


    /**
     * The receiver is registered on the Application, so it stays registered for the life of the
     * process.
     */
    private void broadCastOption() {
        NetworkChangeReceiver networkChangeReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    private void getVolleyAdmobByTimer() {
        Log.d("kkkkkkk_str_Volly", "startVolly...");
        // checkTimerAdmob runs before Get_House24 is read, so any change it makes to that flag
        // decides the branch below.
        Const.checkTimerAdmob(this);
        pr = instancecls_Prefs();
        Log.d("kkkkkkk_str_GetHour", "" + pr.Get_House24());
        // When the flag is false, the unit ids saved in preferences are copied into get_codeAdmob
        // and an interstitial load starts at once, with no network request.
        if (!pr.Get_House24()) {
            get_codeAdmob.MobilId = pr.Get_AppID();
            get_codeAdmob.banner_ad_unit_idMe = pr.Get_Banner();
            get_codeAdmob.Interstitial_ad_unit_idMe = pr.Get_Inter();
            get_codeAdmob.Rewarded_ad_unit_idMe = pr.Get_Rewarder();
            get_codeAdmob.Native_advanced = pr.Get_Native();
            Log.d("kkkkkkk_str_AppId", get_codeAdmob.MobilId);
            Log.d("kkkkkkk_str_Banner", get_codeAdmob.banner_ad_unit_idMe);
            Log.d("kkkkkkk_str_Inter", get_codeAdmob.Interstitial_ad_unit_idMe);
            Log.d("kkkkkkk_str_Rewarded", get_codeAdmob.Rewarded_ad_unit_idMe);
            Log.d("kkkkkkk_str_Native", get_codeAdmob.Native_advanced);
            Log.d("kkkkkkk_str_App_", "!!!!!!!!!!!!!!!");
            loads_ads_mInterstitialAd(mContext);
        } else {
            // When the flag is true, the ids come from a volley request. On success the list goes
            // to getvalueNull.parseAds, then MobileAds is initialized, an interstitial load starts
            // and the flag is cleared, so the next start uses saved ids. On failure the list still
            // goes to parseAds, but no ad loads and the flag stays set.
            new volley().Get_Ads(mContext, new volley.VolleyCallbackAds() {
                @Override
                public void onSuccess(List<cls_var_admob> list) {
                    getvalueNull.parseAds(list, pr);
                    StartAds();
                    loads_ads_mInterstitialAd(mContext);
                    pr.Set_House24(false);
                }

                @Override
                public void onFail(List<cls_var_admob> list) {
                    getvalueNull.parseAds(list, pr);
                    Log.d("kkkkkkk_str_", "failed");
                }
            });
        }
    }

    /**
     * Creates the single cls_Prefs for this object on first use and returns the same one
     * afterwards.
     */
    private cls_Prefs instancecls_Prefs() {
        if (pr == null) {
            pr = new cls_Prefs(this);
        }
        return pr;
    }

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * Builds a default request and initializes MobileAds with the stored app id on every call. If
     * building throws, the result is null; if only initialize throws, the built request is still
     * returned. Callers pass the result straight to loadAd.
     */
    public static AdRequest StartAds() {
        AdRequest adRequest = null;
        try {
            adRequest = new AdRequest.Builder().build();
            MobileAds.initialize(mContext.getApplicationContext(), get_codeAdmob.MobilId);
        } catch (Exception e) {
            Log.d("kkkkkk_StartAds", e.getMessage());
        }


        return adRequest;
    }

    /**
     * Ad kinds accepted by ADGoolge; only Interstitial, banner and smartBanner do anything there,
     * while the other four reach an empty break.
     */
    public enum typeAdGoogle {
        banner,
        smartBanner,
        Adaptive_banner,
        Interstitial,
        Rewarded,
        RewardedLoad,
        _native
    }

    /**
     * Callbacks that show_RewardedVideo reports to: success when an ad loads, failedAds when
     * loading fails, closeLoadsAds on close and left when the user leaves the app.
     */
    public interface LoadsAds {
        public void closeLoadsAds();

        public void waitAds();

        public void success();

        public void failedAds();

        public void left();
    }

    /**
     * Shows or places an ad of the given kind in the activity; typeAds matters only for
     * interstitials, where it picks the action after the ad closes. Any exception inside is caught
     * and dropped, so the caller sees no error.
     */
    public static void ADGoolge(Activity activity, String typeAds, typeAdGoogle type) {
        try {
            final AdRequest adRequest = StartAds();
            switch (type) {
                case Interstitial:
                    // The interstitial is shown only if it was already loaded; otherwise this call
                    // just starts a load. The listener is set on every call, replacing the last
                    // one, so only the latest activity handles the close.
                    if (loads_ads_mInterstitialAd(activity))
                        mInterstitialAd.show();
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            mInterstitialAd.loadAd(adRequest);
                            // After closing, a new load starts and control returns to the caller's
                            // flow. A Play_Motion activity replays when typeAds contains
                            // "reaction", the exercise menu opens its exercise, and "logo" opens
                            // the screen after the start logo. The checks run in that order and
                            // the first match wins.
                            if (activity.getClass().getName().equals(Activity_Play_Motion.class.getName()) && typeAds.contains("reaction")) {
                                ((Activity_Play_Motion) activity).Re_playAnimation();
                            } else if (activity.getClass().getName().equals(Activity_menu_Exercise.class.getName())) {
                                ((Activity_menu_Exercise) activity).GoToExercise();
                            } else if (typeAds.equals("logo")) {
                                ((Activity_StartLogo) activity).openNextScreen();
                            }
                        }
                    });
                    break;
                case _native:
                    break;
                case banner:
                    Log.d("kkkkkkk_str_AppId", "" + get_codeAdmob.MobilId);
                    Log.d("kkkkkkk_str_Banner", "" + get_codeAdmob.banner_ad_unit_idMe);
                    // Banners go into the activity's rel_banner container, which is emptied first
                    // so repeated calls don't stack ad views.
                    final RelativeLayout bannerLayout = activity.findViewById(R.id.rel_banner);
                    bannerLayout.removeAllViews();
                    bannerLayout.setGravity(Gravity.CENTER);
                    final AdView adView = new AdView(activity);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(get_codeAdmob.banner_ad_unit_idMe);
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            super.onAdLoaded();
                            // The AdView is added to the layout only once an ad arrives, so if the
                            // load fails the container stays empty.
                            bannerLayout.addView(adView);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                            super.onAdFailedToLoad(errorCode);
                            // On failure, leaving the app, opening or closing, the same request is
                            // loaded again into this AdView.
                            adView.loadAd(adRequest);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                            super.onAdLeftApplication();
                            adView.loadAd(adRequest);
                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the user opens a new activity.
                            super.onAdOpened();
                            adView.loadAd(adRequest);
                        }

                        @Override
                        public void onAdClosed() {
                            // Code to be executed when the ad is closed.
                            super.onAdClosed();
                            adView.loadAd(adRequest);
                        }
                    });
                    break;
                case Rewarded:
                    break;
                case Adaptive_banner:
                    break;
                case smartBanner:
                    // Same flow as the banner case but with SMART_BANNER size, which fits the ad
                    // to the screen width, using the same banner unit id.
                    final RelativeLayout smartBannerLayout = activity.findViewById(R.id.rel_banner);
                    smartBannerLayout.removeAllViews();
                    smartBannerLayout.setGravity(Gravity.CENTER);
                    final AdView smartAdView = new AdView(activity);
                    smartAdView.setAdSize(AdSize.SMART_BANNER);
                    smartAdView.setAdUnitId(get_codeAdmob.banner_ad_unit_idMe);
                    smartAdView.loadAd(adRequest);
                    smartAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            super.onAdLoaded();
                            smartBannerLayout.addView(smartAdView);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // Code to be executed when an ad request fails.
                            super.onAdFailedToLoad(errorCode);
                            smartAdView.loadAd(adRequest);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Code to be executed when the user has left the app.
                            super.onAdLeftApplication();
                            smartAdView.loadAd(adRequest);
                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the user opens a new activity.
                            super.onAdOpened();
                            smartAdView.loadAd(adRequest);
                        }

                        @Override
                        public void onAdClosed() {
                            // Code to be executed when the ad is closed.
                            super.onAdClosed();
                            smartAdView.loadAd(adRequest);
                        }
                    });
                    break;
                case RewardedLoad:
                    break;
            }
        }catch (Exception e){

        }

    }

    /**
     * Returns true only when the shared interstitial is already loaded. For example, the first
     * call creates it, starts a load and returns false; a later call after loading finishes
     * returns true. On any exception the instance is dropped, so the next call builds a new one.
     */
    public static boolean loads_ads_mInterstitialAd(Context context) {
        boolean isLoaded = false;
        try {
            if (mInterstitialAd == null) {
                Log.d("kkkkkkkk_internnn", "Null");
                mInterstitialAd = new InterstitialAd(context);
                mInterstitialAd.setAdUnitId(get_codeAdmob.Interstitial_ad_unit_idMe);
            }
            if (!mInterstitialAd.isLoaded()) {
                mInterstitialAd.loadAd(StartAds());
            } else {
                isLoaded = true;
            }
        } catch (Exception err) {
            Log.d("kkkkkkkk_int", err.getMessage());
            mInterstitialAd = null;
        }
        return isLoaded;
    }

    /**
     * Replaces the shared interstitial with a new, unloaded one bound to this activity; the next
     * loads_ads_mInterstitialAd call starts its load.
     */
    public static void clearInterstitialAd(Activity activity) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(get_codeAdmob.Interstitial_ad_unit_idMe);
    }

    /**
     * Needs show_RewardedVideo to have created the instance first.
     */
    public static boolean isRewardedLoaded() {
        //Rewarder
        return mRewardedVideoAd.isLoaded();
    }

    /**
     * Creates the shared rewarded instance on first use. It then either starts a load, or shows
     * the ad if one is ready and showR is true. So loading and showing take separate calls: one
     * loads and reports success through loadsAds, and a later call with showR shows it.
     */
    public static void show_RewardedVideo(final Context context, boolean showR, LoadsAds loadsAds) {
        final AdRequest adRequest = StartAds();
        final cls_Prefs pr = new cls_Prefs(context);
        if (mRewardedVideoAd == null)
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(get_codeAdmob.Rewarded_ad_unit_idMe, adRequest);
        } else {
            if (showR)
                mRewardedVideoAd.show();
        }

        // Each call attaches a new listener that replaces the last one, so callbacks go to the
        // most recent loadsAds and context.
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                loadsAds.success();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                // When no ad is loaded, several callbacks set this same listener on the instance
                // again; the boolean from the second isRewardedLoaded call is not used.
                if (!isRewardedLoaded()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    isRewardedLoaded();
                }
            }

            @Override
            public void onRewardedVideoStarted() {
                if (!isRewardedLoaded()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    isRewardedLoaded();

                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                loadsAds.closeLoadsAds();
                if (!isRewardedLoaded()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    isRewardedLoaded();

                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                loadsAds.left();
                if (!isRewardedLoaded()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    isRewardedLoaded();

                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                loadsAds.failedAds();
                if (!isRewardedLoaded()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    isRewardedLoaded();

                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward flag is saved and a toast is shown both here and on completion, so
                // either event alone marks the video as watched.
                pr.Set_openAdsVideo(true);
                Toast.makeText(context, context.getString(R.string.str_alarmSuccessFullAds), Toast.LENGTH_SHORT).show();
                if (!isRewardedLoaded()) {
                    mRewardedVideoAd.setRewardedVideoAdListener(this);
                    isRewardedLoaded();

                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                pr.Set_openAdsVideo(true);
                Toast.makeText(context, context.getString(R.string.str_alarmSuccessFullAds), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
