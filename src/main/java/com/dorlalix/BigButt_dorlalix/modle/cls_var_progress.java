/*
 * Holds an overall progress float and a list of floats, with getters and setters, and is
 * Parcelable. Only progress_all is written to and read from the parcel, so an instance rebuilt by
 * CREATOR always has a null list.
 */
package com.dorlalix.BigButt_dorlalix.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class cls_var_progress implements Parcelable {

    private float progress_all;
    private List<Float> list;

    /**
     * Package-private, so only classes in this package can create an empty instance directly.
     */
    cls_var_progress() {
    }

    protected cls_var_progress(Parcel in) {
        progress_all = in.readFloat();
    }


    public float getProgress_all() {
        return progress_all;
    }

    public void setProgress_all(float progress_all) {
        this.progress_all = progress_all;
    }

    public List<Float> getList() {
        return list;
    }

    public void setList(List<Float> list) {
        this.list = list;
    }

    public static final Creator<cls_var_progress> CREATOR = new Creator<cls_var_progress>() {
        @Override
        public cls_var_progress createFromParcel(Parcel in) {
            return new cls_var_progress(in);
        }

        @Override
        public cls_var_progress[] newArray(int size) {
            return new cls_var_progress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single writeFloat must match the single readFloat in the Parcel constructor.
        dest.writeFloat(progress_all);
    }
}
