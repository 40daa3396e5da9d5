/*
 * Plain data record holding an id, four strings, a list of path strings and three ints. It is
 * Parcelable so it can be put into Intents or Bundles. writeToParcel and the Parcel constructor
 * move the fields in the same order, which lets CREATOR rebuild an object with equal field values.
 */
package com.dorlalix.BigButt_dorlalix.modle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class cls_var implements Parcelable {
    public int id;
    public String name_action;
    public String info;
    public String clip;
    public String path_img;
    /**
     * Starts as an empty list. After unparceling, it is replaced by the list read from the parcel.
     */
    public List<String> path=new ArrayList<>();
    public int day;
    public int time;
    public int number_img;

    public cls_var() {
    }

    /**
     * Reads in exactly writeToParcel's order: id, four strings, day, time, number_img, then path.
     * A new field has to be added at the same position in both methods.
     */
    protected cls_var(Parcel in) {
        id = in.readInt();
        name_action = in.readString();
        info = in.readString();
        clip = in.readString();
        path_img = in.readString();
        day = in.readInt();
        time = in.readInt();
        number_img = in.readInt();
        path = in.createStringArrayList();
    }

    public static final Creator<cls_var> CREATOR = new Creator<cls_var>() {
        @Override
        public cls_var createFromParcel(Parcel in) {
            return new cls_var(in);
        }

        @Override
        public cls_var[] newArray(int size) {
            return new cls_var[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name_action);
        dest.writeString(info);
        dest.writeString(clip);
        dest.writeString(path_img);
        dest.writeInt(day);
        dest.writeInt(time);
        dest.writeInt(number_img);
        dest.writeStringList(path);
    }
}
