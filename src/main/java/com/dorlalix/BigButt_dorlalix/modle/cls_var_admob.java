/*
 * Carries one set of ad identifiers: an app id, banner, interstitial, rewarded and native unit
 * ids, and an int id. get_codeAdmob.parseAllToken fills an instance through the setters. CREATOR
 * and writeToParcel let the instance be passed between components as a Parcelable. The fields are
 * public and also have getters and setters, so both ways of access read and write the same values.
 */
package com.dorlalix.BigButt_dorlalix.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class cls_var_admob implements Parcelable {

    public int id;
    public String MobilId;
    public String banner_ad_unit_idMe;
    public String Interstitial_ad_unit_idMe;
    public String Rewarded_ad_unit_idMe;
    public String Native_advanced;


    /**
     * Leaves id at 0 and every string null until the setters run; parseAllToken never sets id.
     */
    public cls_var_admob() {
    }


    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }


    public String getMobilId() {
        return MobilId;
    }


    public void setMobilId(String mobilId) {
        MobilId = mobilId;
    }


    public String getBanner_ad_unit_idMe() {
        return banner_ad_unit_idMe;
    }


    public void setBanner_ad_unit_idMe(String banner_ad_unit_idMe) {
        this.banner_ad_unit_idMe = banner_ad_unit_idMe;
    }


    public String getInterstitial_ad_unit_idMe() {
        return Interstitial_ad_unit_idMe;
    }


    public void setInterstitial_ad_unit_idMe(String interstitial_ad_unit_idMe) {
        Interstitial_ad_unit_idMe = interstitial_ad_unit_idMe;
    }


    public String getRewarded_ad_unit_idMe() {
        return Rewarded_ad_unit_idMe;
    }


    public void setRewarded_ad_unit_idMe(String Rewarded_ad_unit_idMe) {
        this.Rewarded_ad_unit_idMe = Rewarded_ad_unit_idMe;
    }


    public String getNative_advanced() {
        return Native_advanced;
    }


    public void setNative_advanced(String Native_advanced) {
        this.Native_advanced = Native_advanced;
    }

    public static final Creator<cls_var_admob> CREATOR = new Creator<cls_var_admob>() {
        @Override
        public cls_var_admob createFromParcel(Parcel in) {
            return new cls_var_admob(in);
        }
        @Override
        public cls_var_admob[] newArray(int size) {
            return new cls_var_admob[size];
        }
    };

    /**
     * Returns the same static CREATOR instance that Android uses for unparceling.
     */
    public static Creator<cls_var_admob> getCREATOR() {
        return CREATOR;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads id and then the five strings in writeToParcel's order. Changing one side without the
     * other shifts every later field.
     */
    protected cls_var_admob(Parcel in) {
        id = in.readInt();
        MobilId = in.readString();
        banner_ad_unit_idMe = in.readString();
        Interstitial_ad_unit_idMe = in.readString();
        Rewarded_ad_unit_idMe = in.readString();
        Native_advanced =in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString writes a null string as a null marker, and readString turns it back
        // into null.
        dest.writeInt(id);
        dest.writeString(MobilId);
        dest.writeString(banner_ad_unit_idMe);
        dest.writeString(Interstitial_ad_unit_idMe);
        dest.writeString(Rewarded_ad_unit_idMe);
        dest.writeString(Native_advanced);
    }
}
