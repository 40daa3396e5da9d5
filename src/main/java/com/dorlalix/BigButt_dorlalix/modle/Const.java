package com.dorlalix.BigButt_dorlalix.modle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorlalix.BigButt_dorlalix.activity.Activity_youtube_google;
import com.flyco.animation.FadeEnter;
import com.flyco.animation.FadeExit;
import com.flyco.animation.SlideBottomEnter;
import com.flyco.animation.SlideBottomExit;
import com.flyco.animation.ZoomInEnter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * Shared values and helpers: language, screen sizes, timers, the exercise and meal data from
 * assets, and the intents to the video and store pages.
 */
public class Const {

    public static boolean RightApp = false;
    public static String[] Lang_RightGravity = {"fa"};
    /**
     * Same order in both: the language dialogs index them by one position.
     */
    public static String[] codes = {"en", "fa"};
    public static String[] languages = {"English", "فارسی"};
    public static boolean playAnimeDialogMenu = false;
    public static boolean coming_fromPlayMotion0 = false;
    /**
     * Rest days, 1-based.
     */
    public static int[] rest = {4, 8, 12, 16, 20, 24, 28};
    public static type_step typeStepValue;

    /**
     * Exercises: names, texts, clips and frames under "ex"; each routine is one day of
     * [id, count] pairs, each level 30 such days.
     */
    private static final String PLAN = "exercise/plan.json";

    public enum type_step {morning, night, TEENAGER, BEGINNER, INTERMEDIATE, ADVANCED}

    public enum type_person {boy, girl}

    public interface Inter_tutor {
        void messageReplay(View view);
    }

    /**
     * Applies the language and its layout direction to the context's resources.
     */
    public static void setLocale(Context context, String code) {
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    public static void RTL_SET(cls_Prefs pr) {
        RightApp = Arrays.asList(Lang_RightGravity).contains(pr.Get_Lan());
    }

    public static int getSizeScreen(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSizeScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp to px.
     */
    public static int ConvertPixleToDp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int calculateNoOfColumns(int itemDp) {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.max(1, (int) (dm.widthPixels / dm.density / itemDp));
    }

    /**
     * A third of the screen width.
     */
    public static int getweightPage() {
        return Resources.getSystem().getDisplayMetrics().widthPixels / 3;
    }

    /**
     * {hours, minutes, seconds} of ms.
     */
    public static int[] CalculateTimer(long ms) {
        long s = ms / 1000;
        return new int[]{(int) (s / 3600), (int) (s % 3600 / 60), (int) (s % 60)};
    }

    public static String timerModle(int min, int sec) {
        return String.format(Locale.US, "%02d:%02d", min, sec);
    }

    public static String timerModle(int h, int min, int sec) {
        return String.format(Locale.US, "%02d:%02d:%02d", h, min, sec);
    }

    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) App.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Once a day raises Set_House24, so App fetches the ad ids again.
     */
    public static void checkTimerAdmob(Context context) {
        cls_Prefs pr = new cls_Prefs(context);
        long now = System.currentTimeMillis();
        if (now - pr.Get_TimeAdmob() >= 24 * 3600 * 1000L) {
            pr.Set_House24(true);
            pr.Set_TimeAdmob(now);
        }
    }

    private static String readAsset(Context context, String path) throws IOException {
        InputStream in = context.getAssets().open(path);
        try {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /**
     * The exercises of a day of a level, or of the morning or night routine, in the stored
     * language. Rest days give an empty list.
     */
    public static ArrayList<cls_var> getJsonConvertToList2(Context context, int day, type_step type) {
        ArrayList<cls_var> list = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(readAsset(context, PLAN));
            JSONArray plan = root.getJSONArray(type.toString());
            if (type.ordinal() > type_step.night.ordinal())
                plan = plan.optJSONArray(day - 1);
            String lan = new cls_Prefs(context).Get_Lan();
            for (int i = 0; plan != null && i < plan.length(); i++) {
                JSONArray item = plan.getJSONArray(i);
                JSONObject ex = root.getJSONObject("ex").getJSONObject(item.getString(0));
                JSONArray text = ex.getJSONArray(lan);
                JSONArray img = ex.getJSONArray("img");
                cls_var v = new cls_var();
                v.id = item.getInt(0);
                v.time = item.getInt(1);
                v.day = day;
                v.name_action = text.getString(0);
                v.info = text.getString(1);
                v.clip = ex.getString("clip");
                for (int j = 0; j < img.length(); j++)
                    v.path.add(img.getString(j));
                v.number_img = v.path.size();
                list.add(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Timed exercises (counted in seconds) have ids 6 and up in the data.
     */
    public static boolean SecondMotion(int id) {
        return id >= 6;
    }

    /**
     * The asset image, scaled to w x h when both are above 0; null when it cannot be read.
     */
    public static Bitmap GetBitmap(Context context, String path, int w, int h) {
        try {
            InputStream in = context.getAssets().open(path);
            Bitmap b = BitmapFactory.decodeStream(in);
            in.close();
            return w > 0 && h > 0 ? Bitmap.createScaledBitmap(b, w, h, true) : b;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * MET 5 for the exercise's minutes (3 s a repetition).
     */
    public static double calCalores(int id, int time, int weightKg) {
        double min = (SecondMotion(id) ? time : time * 3) / 60.0;
        return Math.round(5 * 3.5 * weightKg / 200 * min * 100) / 100.0;
    }

    /**
     * One item: the 30 day progresses of the level (100 for a finished day, else the share of
     * its exercises done; 0 on rest days) and their mean over the training days, which is also
     * stored for the top pager.
     */
    public static List<cls_var_progress> get_ListProgress(Context context, String type) {
        cls_Prefs pr = new cls_Prefs(context);
        JSONArray plan = new JSONArray();
        try {
            plan = new JSONObject(readAsset(context, PLAN)).getJSONArray(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Float> days = new ArrayList<>();
        float all = 0;
        int count = 0;
        for (int i = 1; i <= 30; i++) {
            JSONArray day = plan.optJSONArray(i - 1);
            float p = 0;
            if (day != null && day.length() > 0) {
                p = pr.Get_ProgressAll(i, type) == 100 ? 100
                        : Math.min(100, Math.round(pr.Get_Steps(i, type) * 100f / day.length()));
                all += p;
                count++;
            }
            days.add(p);
        }
        cls_var_progress progress = new cls_var_progress();
        progress.setList(days);
        progress.setProgress_all(count == 0 ? 0 : Math.round(all / count));
        pr.Set_AllProgressTop(type, progress.getProgress_all());
        List<cls_var_progress> list = new ArrayList<>();
        list.add(progress);
        return list;
    }

    /**
     * Sets typeStepValue from the stored top page, as Activity_Main's onPageSelected maps it.
     */
    public static void getCurentItemTop_pageview(ViewPager pager) {
        int page = new cls_Prefs(pager.getContext()).Get_postion_selectTopPageView();
        if (page >= 0 && page < 4)
            typeStepValue = type_step.values()[type_step.TEENAGER.ordinal() + page];
    }

    public static type_step get_type(String type) {
        return type_step.valueOf(type);
    }

    /**
     * The five meals of a day; empty for a missing file or day.
     */
    public static ArrayList<cls_var_mail> getJsonConvertToListMail(Context context, String path, int dayIndex) {
        ArrayList<cls_var_mail> list = new ArrayList<>();
        try {
            JSONArray day = new JSONArray(readAsset(context, path)).getJSONArray(dayIndex);
            for (int i = 0; i < day.length(); i++)
                list.add(new cls_var_mail(day.getString(i)));
        } catch (Exception ignored) {
        }
        return list;
    }

    public static int bmicalculate(int weightKg, int heightCm) {
        float m = heightCm / 100f;
        return (int) (weightKg / (m * m));
    }

    /**
     * Shows one tutorial step for target; dismissing it calls messageReplay(target).
     */
    public static void tutor(Activity activity, final View target, String title, String content, final Inter_tutor inter) {
        YoYo.with(Techniques.Tada).playOn(target);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        inter.messageReplay(target);
                    }
                })
                .show();
    }

    /**
     * The animator sets the dialogs pick from: showing (in) or hiding.
     */
    public static Class[] getArray(boolean in) {
        return in ? new Class[]{FadeEnter.class, SlideBottomEnter.class, ZoomInEnter.class}
                : new Class[]{FadeExit.class, SlideBottomExit.class};
    }

    public static void LoadByGlideApp(Context context, int resId, Bitmap bitmap, ImageView view, boolean isBitmap) {
        if (isBitmap)
            Glide.with(context).load(bitmap).into(view);
        else
            Glide.with(context).load(resId).into(view);
    }

    /**
     * A horizontal bar at step of count.
     */
    public static ProgressBar ProgressBarDrawable(Activity activity, int step, int count) {
        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.setMax(count);
        bar.setProgress(step);
        return bar;
    }

    /**
     * Opens the clip in Activity_youtube_google; the context may be the Application.
     */
    public static void watchYoutubeVideo(Context context, cls_var var) {
        Intent intent = new Intent(context, Activity_youtube_google.class);
        intent.putExtra("title", var.name_action);
        intent.putExtra("info", var.info);
        intent.putExtra("clip", var.clip);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void Rate(Activity activity) {
        GoToGoogleApp(activity, activity.getPackageName());
    }

    /**
     * The store page of the package, or its web page when no store app answers.
     */
    public static void GoToGoogleApp(Activity activity, String pack) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pack)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pack)));
        }
    }
}
