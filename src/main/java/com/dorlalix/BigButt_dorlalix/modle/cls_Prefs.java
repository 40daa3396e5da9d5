/*
 * Persists the app's settings and progress values in one private SharedPreferences file, with a
 * typed setter and getter for each value. The constructor opens the file and keeps a single Editor
 * that every setter reuses. A setter puts one key and saves it at once, and the matching getter
 * reads the same key back with a hard-coded default for the unset case. Several keys join a
 * prefix, an int index and a women string, so those values are kept apart for each index and women
 * value. A setter and its getter must spell the key identically, otherwise the getter silently
 * returns its default.
 */
package com.dorlalix.BigButt_dorlalix.modle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Lint flags an Editor that has no visible commit. Here the editor is created in the constructor
 * and saved in each setter, so the warning is suppressed for the whole class.
 */
@SuppressLint("CommitPrefEdits")
public class cls_Prefs {

    /**
     * Backing store for every value. Changing the file name passed to getSharedPreferences makes
     * every getter fall back to its default.
     */
    private SharedPreferences sp;
    /**
     * Created once and shared by all setters, rather than calling edit() for each write.
     */
    private SharedPreferences.Editor editor;

    public cls_Prefs(Context context){
        sp = context.getSharedPreferences("sportbuttoksDorlaLix", Context.MODE_PRIVATE);
        editor = this.sp.edit();
    }
    public void Set_postion_selectTopPageView(int b) {
        editor.putInt("position_selectPageViewTop", b);
        editor.commit();
        editor.apply();
    }
    /**
     * Returns 0 until a position has been stored.
     */
    public int Get_postion_selectTopPageView() {
        return sp.getInt("position_selectPageViewTop", 0);
    }

    public void Set_openAdsVideo(boolean b) {
        editor.putBoolean("openAdsVideoBigButt", b);
        editor.commit();
        editor.apply();
    }
    public boolean Get_openAdsVideo() {
        return sp.getBoolean("openAdsVideoBigButt", false);
    }

    public void Set_tutorShow(boolean b) {
        editor.putBoolean("tutorShow", b);
        editor.commit();
        editor.apply();
    }
    public boolean Get_tutorShow() {
        // Defaults to true, so tutorShow reads as set before any write.
        return sp.getBoolean("tutorShow", true);
    }


    /**
     * Stores the list as ObjectSerializer's string form under one key. If serialize throws, no new
     * value is put, and the commit that follows leaves the previous value in place.
     */
    public void Set_PositionWeightHeight(ArrayList<String> b) {
        try {
            editor.putString("PositionWeightHeight", ObjectSerializer.serialize(b));
        } catch (IOException e) {
            e.printStackTrace();
        }
        editor.commit();
        editor.apply();
    }
    /**
     * Starts from an empty list, so a failed read still returns a non-null, empty list. The
     * default given to getString is a serialized empty list, so on first run deserialize also
     * yields an empty list.
     */
    public ArrayList<String> Get_PositionWeightHeight() {
        ArrayList<String> list = new ArrayList<>();
        try {
            list = (ArrayList<String>) ObjectSerializer.deserialize(sp.getString("PositionWeightHeight", ObjectSerializer.serialize(new ArrayList<String>())));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void Set_lang_Setting(boolean b) {
        editor.putBoolean("lang_Setting", b);
        editor.commit();
        editor.apply();
    }
    public boolean Get_lang_Setting() {
        return sp.getBoolean("lang_Setting", false);
    }

    public void Set_MenOrWomens(String p) {
        editor.putString("MenOrWomens", p);
        editor.commit();
        editor.apply();
    }
    public String  Get_MenOrWomens() {
        // When nothing is stored, returns the toString() of Const.type_person.girl.
        return sp.getString("MenOrWomens", Const.type_person.girl.toString());
    }

    /**
     * Set_AppID through Get_Native store five plain strings, one key each. Each getter returns an
     * empty string until its setter has run.
     */
    public void Set_AppID(String p) {
        editor.putString("OverBigButtAppID", p);
        editor.commit();
        editor.apply();
    }
    public String  Get_AppID() {
        return sp.getString("OverBigButtAppID", "");
    }
    public void Set_Banner(String p) {
        editor.putString("OverBigButtBanner", p);
        editor.commit();
        editor.apply();
    }
    public String  Get_Banner() {
        return sp.getString("OverBigButtBanner", "");
    }
    public void Set_Inter(String p) {
        editor.putString("OverBigButtInter", p);
        editor.commit();
        editor.apply();
    }
    public String  Get_Inter() {
        return sp.getString("OverBigButtInter", "");
    }
    public void Set_Rewarder(String p) {
        editor.putString("OverBigButtRewarder", p);
        editor.commit();
        editor.apply();
    }
    public String  Get_Rewarder() {
        return sp.getString("OverBigButtRewarder", "");
    }
    public void Set_Native(String p) {
        editor.putString("OverBigButtNative", p);
        editor.commit();
        editor.apply();
    }
    public String  Get_Native() {
        return sp.getString("OverBigButtNative", "");
    }

    public void Set_House24(boolean p) {
        editor.putBoolean("OverBigButtHouse24", p);
        editor.commit();
        editor.apply();
    }
    public boolean  Get_House24() {
        // Unlike the other boolean getters above it, Get_House24 defaults to true.
        return sp.getBoolean("OverBigButtHouse24", true);
    }

    /**
     * Stored as a long. The getter returns 0 when unset, so a stored 0 and a missing value look
     * the same.
     */
    public void Set_TimeAdmob(long p) {
        editor.putLong("OverBigButtTimeAdmob", p);
        editor.commit();
        editor.apply();
    }
    public long  Get_TimeAdmob() {
        return sp.getLong("OverBigButtTimeAdmob", 0);
    }


    /**
     * The key is prefix + index + Women. For example, index 3 with Women "girl" gives
     * "progressAll_BigButt3girl", so each (index, Women) pair has its own value.
     */
    public void Set_ProgressAll(int index,String Women,int p) {
        editor.putInt("progressAll_BigButt"+index+Women, p);
        editor.commit();
        editor.apply();
    }
    public int Get_ProgressAll(int index,String Women ) {
        return sp.getInt("progressAll_BigButt"+index+Women, 0);
    }


    /**
     * Uses the same key scheme as Set_ProgressAll but with the prefix "stepOverBigButt". Reading a
     * pair that was never stored returns 0.
     */
    public void Set_Steps(int index,String Women,int p) {
        editor.putInt("stepOverBigButt"+index+Women, p);
        editor.commit();
        editor.apply();
    }
    public int Get_Steps( int index,String Women ) {
        return sp.getInt("stepOverBigButt"+index+Women, 0);
    }

    public void Set_click_lang(boolean b) {
        editor.putBoolean("click_lang", b);
        editor.commit();
        editor.apply();
    }
    public boolean Get_click_lang() {
        return sp.getBoolean("click_lang", false);
    }

    /**
     * Keyed only by the women string, so it holds one float per women value, shared by all
     * indices.
     */
    public void Set_AllProgressTop(String women, float i) {
        editor.putFloat("ProgressAllTopOverBigButt"+women, i);
        editor.commit();
        editor.apply();
    }
    public float Get_AllProgressTop(String women) {
        return sp.getFloat("ProgressAllTopOverBigButt"+women,0f );
    }

    /**
     * A float for each (index, women) pair, under its own prefix, so it never shares a key with
     * the int progress values.
     */
    public void Set_progressDays(int index,String women, float i) {
        editor.putFloat("ProgressDays_OverBigButt"+index+women, i);
        editor.commit();
        editor.apply();
    }
    public float Get_progressDays(int index,String women) {
        return sp.getFloat("ProgressDays_OverBigButt"+index+women,0f );
    }

    /**
     * Stores a set of strings under one key per women value. SharedPreferences keeps only the
     * strings, not any order.
     */
    public void Set_AllDayslist_progresss(String women,Set<String> days) {
        editor.putStringSet("ProgressAllDaysList_OverBigButt"+women, days);
        editor.commit();
        editor.apply();
    }
    /**
     * Android documents the returned set as not to be modified, so copy it before adding entries
     * and write the copy back with the setter. The default is a fresh, empty HashSet.
     */
    public Set<String> Get_AllDayslist_progress(String women) {
        return sp.getStringSet("ProgressAllDaysList_OverBigButt"+women, new HashSet<String>());
    }


    public void Set_Once(boolean b) {
        editor.putBoolean("Once", b);
        editor.commit();
        editor.apply();
    }
    public boolean Get_Once() {
        return sp.getBoolean("Once", false);
    }

    public void Set_Lan(String p) {
        editor.putString("LANG_BigButtNewDorlaLix", p);
        editor.commit();
        editor.apply();
    }
    public String Get_Lan() {
        // Falls back to "en" when no language code is stored.
        return sp.getString("LANG_BigButtNewDorlaLix", "en");
    }

    public void Set_indexLang(int p) {
        editor.putInt("indexLang_BigButtNew", p);
        editor.commit();
        editor.apply();
    }
    public int Get_indexLang() {
        return sp.getInt("indexLang_BigButtNew", 0);
    }

    public void Set_Height(float p) {
        editor.putFloat("HeightOverBigButtNew", p);
        editor.commit();
        editor.apply();
    }
    public float Get_Height() {
        // Height defaults to 180f and weight to 80. Height is a float and weight an int, so the
        // two use different put and get calls.
        return sp.getFloat("HeightOverBigButtNew", 180f);
    }

    public void Set_Weight(int p) {
        editor.putInt("WeightOverBigButtNew", p);
        editor.commit();
        editor.apply();
    }
    public int Get_Weight() {
        return sp.getInt("WeightOverBigButtNew", 80);
    }

    public void Set_WeightMiness(String p) {
        editor.putString("MinessOverBigButt", p);
        editor.commit();
        editor.apply();
    }
    public String  Get_WeightMiness() {
        // Stored as text; the default "0" also comes back as a string that callers must parse.
        return sp.getString("MinessOverBigButt", "0");
    }

    public void Set_CounterMotion(int p) {
        editor.putInt("CounterMotionOverBigButt", p);
        editor.commit();
        editor.apply();
    }
    public int  Get_CounterMotion() {
        return sp.getInt("CounterMotionOverBigButt", 0);
    }

    public void Set_CounterTime(String p) {
        editor.putString("CounterTimeOverBigButt", p);
        editor.commit();
        editor.apply();
    }
    public String  Get_CounterTime() {
        return sp.getString("CounterTimeOverBigButt", "0");
    }

    public void Set_AllCalores(String p) {
        editor.putString("AllCaloresOverBigButt", p);
        editor.commit();
        editor.apply();
    }
    public String  Get_AllCalores() {
        // Returns "0.00" until a total string has been stored.
        return sp.getString("AllCaloresOverBigButt", "0.00");
    }

    /**
     * The double becomes text through Cal+"", so 12.5 is stored as "12.5" and 3.0 as "3.0". Unset
     * keys return "0.00", so readers see both formats.
     */
    public void Set_Cal(double Cal,int index,String women) {
        editor.putString("caloresOverBigButt"+index+women, Cal+"");
        editor.commit();
        editor.apply();
    }
    public String  Get_Cal(int index,String women) {
        return sp.getString("caloresOverBigButt"+index+women, "0.00");
    }

    public void Set_Bmi(float p) {
        editor.putFloat("BmiOverBigButt", p);
        editor.commit();
        editor.apply();
    }
    public float  Get_Bmi() {
        // Returns 0f until a value is stored; in the same unset state, Get_resultBmi returns
        // "...".
        return sp.getFloat("BmiOverBigButt", 0);
    }

    public void Set_resultBmi(String p) {
        editor.putString("resultBmiOverBigButt", p);
        editor.commit();
        editor.apply();
    }
    public String  Get_resultBmi() {
        return sp.getString("resultBmiOverBigButt", "...");
    }

    public void Set_MuteVocal(boolean p) {
        editor.putBoolean("MuteVocalOverBigButt", p);
        editor.commit();
        editor.apply();
    }
    public boolean  Get_MuteVocal() {
        // Get_MuteVocal, Get_Vegan and Get_MuteBeep all default to true before their first write.
        return sp.getBoolean("MuteVocalOverBigButt", true);
    }

    public void Set_Vegan(boolean p) {
        editor.putBoolean("VeganOverBigButt", p);
        editor.commit();
        editor.apply();
    }
    public boolean  Get_Vegan() {
        return sp.getBoolean("VeganOverBigButt", true);
    }

    public void Set_MuteBeep(boolean p) {
        editor.putBoolean("MuteBeepOverBigButt", p);
        editor.commit();
        editor.apply();
    }
    public boolean  Get_MuteBeep() {
        return sp.getBoolean("MuteBeepOverBigButt", true);
    }

    public void Set_postion_select(int p) {
        editor.putInt("position_select", p);
        editor.commit();
        editor.apply();
    }
    /**
     * Returns -1 when nothing is stored, unlike the 0 default of the top-page position, so a
     * stored 0 can be told apart from the unset state.
     */
    public int  Get_postion_select() {
        return sp.getInt("position_select", -1);
    }

    public void Set_postion_select_regim(int p) {
        editor.putInt("position_selectregim", p);
        editor.commit();
        editor.apply();
    }
    /**
     * Has the same -1 default as Get_postion_select, under its own key.
     */
    public int  Get_postion_select_regim() {
        return sp.getInt("position_selectregim", -1);
    }

}
