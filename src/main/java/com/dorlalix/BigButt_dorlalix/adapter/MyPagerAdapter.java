/*
 * Feeds a view pager three fixed fragments. They are created once, when the adapter is built, and
 * looked up by position, so the same instance is returned for a given page every time.
 */
package com.dorlalix.BigButt_dorlalix.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorlalix.BigButt_dorlalix.fragment.fragment_Three;
import com.dorlalix.BigButt_dorlalix.fragment.fragment_Two;
import com.dorlalix.BigButt_dorlalix.fragment.fragment_one;

public class MyPagerAdapter extends FragmentPagerAdapter {


    // عدد ویو های صفخه
    private Fragment[] Allfragments
            = {
            fragment_one.newInstance(),
            fragment_Two.newInstance(),
            fragment_Three.newInstance()
    };

    //default adapter with context
    public MyPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);


    }

    // get size of views
    @Override
    public int getCount() {
        return Allfragments.length;
    }

    // get fragment at position
    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 2 throw ArrayIndexOutOfBoundsException.
        return Allfragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page titles are just the position as text, for example "0", "1" or "2".
        return "" + position;
    }
}
