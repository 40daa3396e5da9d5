/*
 * Shows a one-column RecyclerView of progress entries for the selected training level, which
 * Const.get_ListProgress loads using the key Const.typeStepValue. onCreateView binds the views,
 * and onActivityCreated builds the adapter from the first entry's inner list. onResume reloads
 * that list into the existing adapter, or runs initRecyclerView when no adapter exists yet.
 * initRecyclerView shows a waiting banner with the level name and reloads on a background thread.
 * After short delays it refreshes the adapter and an optional fragment_Three, then slides the
 * banner away.
 */
package com.dorlalix.BigButt_dorlalix.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.activity.Activity_Main;
import com.dorlalix.BigButt_dorlalix.adapter.cls_adapter_Main;
import com.dorlalix.BigButt_dorlalix.modle.Const;
import com.dorlalix.BigButt_dorlalix.modle.cls_Prefs;
import com.dorlalix.BigButt_dorlalix.modle.cls_var_progress;

import java.util.List;

public class fragment_one extends Fragment {

    private cls_adapter_Main adapter;
    private List<cls_var_progress> list;
    private TextView txt_typeSport;
    private RecyclerView recycleview;
    private LinearLayout lin_wait_type;
    private cls_Prefs pref;

    public fragment_one() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View rootView = inflater.inflate(R.layout.fragment_page, container, false);
        recycleview = rootView.findViewById(R.id.my_recycler_view);
        lin_wait_type = rootView.findViewById(R.id.lin_wait_type);
        txt_typeSport = rootView.findViewById(R.id.txt_typeSport);
        txt_typeSport.setTypeface(Typeface.DEFAULT_BOLD);
        // A GridLayoutManager with span count 1 lays the items out as a single vertical column.
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 1);
        recycleview.setLayoutManager(llm);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated already runs on the main thread, so runOnUiThread runs this body at
        // once instead of posting it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                list = Const.get_ListProgress(getContext(), Const.typeStepValue.toString());
                adapter = new cls_adapter_Main(getActivity());
                // The same converted value is passed as both width and height, so every item gets
                // a square size.
                int size = Const.ConvertPixleToDp(getActivity(), 380);
                adapter.setSize(size, size);
                // Only the first progress entry's inner list is shown, so get(0) needs the
                // returned list to be non-empty.
                adapter.setList_progress(list.get(0).getList(), Const.typeStepValue);
                recycleview.setAdapter(adapter);
            }
        });
    }

    /**
     * Reloads the list for the current level off the main thread and refreshes the display;
     * fragment may be null, in which case only this page is refreshed.
     */
    @SuppressLint("StaticFieldLeak")
    public void initRecyclerView(final fragment_Three fragment) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                lin_wait_type.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.BounceIn).duration(400).playOn(lin_wait_type);
                // Fallback label that stays when typeStepValue matches none of the four handled
                // levels.
                String str_Type = "??!!";
                switch (Const.typeStepValue) {
                    case BEGINNER:
                        str_Type = getString(R.string.string_beginner);
                        break;
                    case INTERMEDIATE:
                        str_Type = getString(R.string.string_inter);
                        break;
                    case ADVANCED:
                        str_Type = getString(R.string.string_advanced);
                        break;
                    case TEENAGER:
                        str_Type = getString(R.string.string_teenger);
                        break;
                }
                txt_typeSport.setText(str_Type);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Runs on a worker thread and stores its result in the shared list field, which
                // the main-thread runnables read later.
                list = Const.get_ListProgress(getContext(), Const.typeStepValue.toString());
                return null;
            }

            @Override
            protected void onPostExecute(Void avoid) {
                super.onPostExecute(avoid);
                // After 300 ms the adapter gets the new data; the size check skips
                // setList_progress for an empty result, but notifyDataSetChanged still runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (list.size() > 0) {
                            adapter.setList_progress(list.get(0).getList(), Const.typeStepValue);
                        }
                        adapter.notifyDataSetChanged();
                        if (fragment != null) {
                            fragment.reffragment();
                        }
                    }
                }, 300);
                // The slide-out is scheduled for 1000 ms, separately from the 300 ms refresh, so
                // the banner stays up about 0.7 s after the data changes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        YoYo.with(Techniques.SlideOutLeft).duration(300).playOn(lin_wait_type);
                    }
                }, 1000);
            }
        }.execute();
    }

    public static Fragment newInstance() {
        return new fragment_one();
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives its pages, so findFragmentByTag can find a page;
     * for example, id 5 and index 0 give "android:switcher:5:0".
     */
    public static String makeFragmentName(int viewPagerId, long index) {
        return "android:switcher:" + viewPagerId + ":" + index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears this flag each time the page resumes; nothing else here reads it.
        if (Const.coming_fromPlayMotion0) {
            Const.coming_fromPlayMotion0 = false;
        }
        // With an adapter present, the reload runs synchronously on the main thread; otherwise the
        // asynchronous path with its waiting banner is used.
        if (adapter != null) {
            list = Const.get_ListProgress(getContext(), Const.typeStepValue.toString());
            adapter.setList_progress(list.get(0).getList(), Const.typeStepValue);
            adapter.notifyDataSetChanged();
        } else {
            initRecyclerView(null);
        }

        // The cast assumes the host is Activity_Main; progress_top is called on every resume.
        if (getContext() != null) {
            ((Activity_Main) getContext()).progress_top();
        }
    }
}
