/*
 * Builds the four cards of the top pager, each showing a drawable, a level title and that level's
 * stored progress. setProgress must be called before the pager creates any page, because
 * changetext reads lst_progress by position. Its four values come from preferences in the order
 * teenager, beginner, intermediate, advanced, matching the four entries of listImage. Each
 * instantiateItem inflates a fresh view and adds it to the container, and destroyItem removes it.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page so
 * refreshed progress shows.
 */
package com.dorlalix.BigButt_dorlalix.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.joooonho.SelectableRoundedImageView;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerAdapter_top_main_media_items extends PagerAdapter implements CardAdapter {


    private LayoutInflater layoutInflater;
    /**
     * The page count comes from this array's length. Index i here must match index i in
     * lst_progress and the cases in changetext.
     */
    private int[] listImage = {R.drawable.logo, R.drawable.bac_1, R.drawable.bac_2, R.drawable.bac_3};
    private cls_Prefs pref;
    private List<Float> lst_progress;
    private float mBaseElevation;
    private Activity activity;
    private RoundCornerProgressBar _roundCornerProgressBar;


    public ViewPagerAdapter_top_main_media_items(Activity activity) {
        this.activity = activity;
        pref = new cls_Prefs(activity);
    }

    /** get progress values of all levels*/
    public void setProgress() {
        // A new list is made on every call, so calling it again replaces the values instead of
        // appending four more.
        lst_progress = new ArrayList<>();
        Float teen = pref.Get_AllProgressTop(Const.type_step.TEENAGER.toString());
        Float beg = pref.Get_AllProgressTop(Const.type_step.BEGINNER.toString());
        Float inter = pref.Get_AllProgressTop(Const.type_step.INTERMEDIATE.toString());
        Float adv = pref.Get_AllProgressTop(Const.type_step.ADVANCED.toString());
        lst_progress.add(teen);
        lst_progress.add(beg);
        lst_progress.add(inter);
        lst_progress.add(adv);

    }



    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_top_pageview_layout, container, false);
        SelectableRoundedImageView imageView = view.findViewById(R
                .id.img_pager_item);
        TextView txt = view.findViewById(R.id.txt_title_main);
        TextView txtPro = view.findViewById(R.id.txt_title_progress);
        // The bar is kept in a field that is reassigned for each page. It must be set here before
        // changetext, which writes progress to whichever bar was found last.
        _roundCornerProgressBar = view.findViewById(R.id._roundCornerProgressBar);
        // It is called once per TextView. Inside, the view id decides whether the view gets the
        // level title or the percentage, and the bar is set both times with the same value.
        changetext(position, txt);
        changetext(position, txtPro);

        Glide.with(activity.getApplicationContext()).load(listImage[position]).into(imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {




            }
        });


        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** change font and text*/
    private void changetext(int position, TextView txt) {
        // Example: if position 1 has a stored 42.5, the bar gets 42.5 and the progress text
        // becomes "42.5%".
        Float progress = lst_progress.get(position);
        // Right-to-left builds use the titr font and others use countdown. The typeface is loaded
        // from assets on every call.
        String font = Const.RightApp ? "fonts/titr.ttf" : "fonts/countdown.ttf";
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), font);

        // Only positions 0 to 3 are handled, which covers the four pages from listImage.
        switch (position) {
            case 0:
                _roundCornerProgressBar.setProgress(progress);
                if (txt.getId() == R.id.txt_title_progress) {
                    txt.setText(progress + "%");
                } else {
                    txt.setText(R.string.string_teenger);
                    txt.setTypeface(typeface, Typeface.BOLD);
                }
                break;
            case 1:
                _roundCornerProgressBar.setProgress(progress);
                if (txt.getId() == R.id.txt_title_progress) {
                    txt.setText(progress + "%");
                } else {
                    txt.setText(R.string.string_beginner);
                    txt.setTypeface(typeface, Typeface.BOLD);
                }
                break;
            case 2:
                _roundCornerProgressBar.setProgress(progress);
                if (txt.getId() == R.id.txt_title_progress) {
                    txt.setText(progress + "%");
                } else {
                    txt.setText(R.string.string_inter);
                    txt.setTypeface(typeface, Typeface.BOLD);
                }

                break;
            case 3:
                _roundCornerProgressBar.setProgress(progress);
                if (txt.getId() == R.id.txt_title_progress) {
                    txt.setText(progress + "%");
                } else {
                    txt.setText(R.string.string_advanced);
                    txt.setTypeface(typeface, Typeface.BOLD);
                }

                break;
        }

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the inflated view itself as the page key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public float getBaseElevation() {
        return this.mBaseElevation;
    }

    @Override
    public CardView getViewAt(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return listImage.length;
    }

}
