/*
 * Turns a JSON reply into ad identifiers. parseAllToken checks an overall state flag and reads an
 * app key. For each of the four ad kinds in objectsList, it takes the ads_key only when that
 * kind's own state is "true", and otherwise the text "null". It returns the values as a list of
 * cls_var_admob. The class also keeps ad ids in public static fields shared across the process.
 */
package com.dorlalix.BigButt_dorlalix.modle;

import android.content.Context;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class get_codeAdmob {
    public static boolean localAdmob=false;

    public static String MobilId;
    public static String banner_ad_unit_idMe;
    public static String Interstitial_ad_unit_idMe;
    public static String Rewarded_ad_unit_idMe;
    public static String Native_advanced;

    /**
     * Each entry is both the JSON member read for an ad kind and the switch case that handles it.
     * An entry added here without a matching case is read but dropped.
     */
    private static String[] objectsList = {
            "banner"
            , "interstitial"
            , "rewarded"
            , "native"
    };


    public static String tok(Context context) {

        String s = String.format("%s,%s", ".USERNAME", "PASSWORD");
        String auth = "Basic " + Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
        StringBuilder str1 = new StringBuilder(100).append(auth).append("");


        String strNoSpace = str1.toString().replaceAll("\\s+", "");

        return "YOUR_APP_TOKEN";

    }


    /**
     * Has three outcomes: a one-element list when state is "true", an empty list when state is
     * anything else, and null when the JSON is malformed or a member read here is missing.
     * Example: state "true", app_key "k", banner with state "true" and ads_key "b", and the other
     * three kinds with state "false" give MobilId "k", banner "b", and "null" for the other three.
     */
    public static List<cls_var_admob> parseAllToken(String json) {

        List<cls_var_admob> list = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            // toString makes a JSON boolean true and the string "true" compare the same way.
            String state = obj.get("state").toString();

            if (state.equals("true")) {

                // The text "null", not a Java null, marks an ad kind whose state is not "true", so
                // callers must compare against that string.
                String banner = "null";
                String interstitial = "null";
                String rewarded = "null";
                String nativeAd = "null";

                String app_Key = obj.get("app_key").toString();

                if (state.equals("true")) {

                    for (int i = 0; i < objectsList.length; i++) {
                        // getJSONObject throws when any of the four kinds is absent. Control then
                        // goes to the catch, and the whole result becomes null.
                        JSONObject adObject = obj.getJSONObject(objectsList[i]);

                        switch (objectsList[i]) {

                            case "banner":
                                banner = (adObject.getString("state").equals("true")) ? adObject.getString("ads_key") : "null";
                                break;
                            case "interstitial":
                                interstitial = (adObject.getString("state").equals("true")) ? adObject.getString("ads_key") : "null";
                                break;
                            case "rewarded":
                                rewarded = (adObject.getString("state").equals("true")) ? adObject.getString("ads_key") : "null";
                                break;
                            case "native":
                                nativeAd = (adObject.getString("state").equals("true")) ? adObject.getString("ads_key") : "null";
                                break;
                        }
                    }

                    cls_var_admob admob = new cls_var_admob();
                    admob.setMobilId(app_Key);
                    admob.setBanner_ad_unit_idMe(banner);
                    admob.setInterstitial_ad_unit_idMe(interstitial);
                    admob.setRewarded_ad_unit_idMe(rewarded);
                    admob.setNative_advanced(nativeAd);
                    list.add(admob);

                }
            }
        } catch (JSONException e) {
            list = null;
            e.printStackTrace();
        }
        return list;
    }

}
