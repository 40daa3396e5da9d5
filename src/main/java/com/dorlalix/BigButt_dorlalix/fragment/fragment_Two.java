/*
 * Shows a grid of items from cls_adapter_foodMain in a RecyclerView. onCreateView inflates the
 * page and gives the list a grid layout whose column count comes from
 * Const.calculateNoOfColumns(180). Once the activity is created, a Runnable on the UI thread
 * builds the adapter, sizes its items and attaches it.
 */
package com.dorlalix.BigButt_dorlalix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlalix.BigButt_dorlalix.R;
import com.dorlalix.BigButt_dorlalix.adapter.cls_adapter_foodMain;
import com.dorlalix.BigButt_dorlalix.modle.Const;

public class fragment_Two extends Fragment
{

    private RecyclerView recycleview;
    private cls_adapter_foodMain adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        recycleview = view.findViewById(R.id.my_recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), Const.calculateNoOfColumns(180));
        recycleview.setLayoutManager(gridLayoutManager);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initRecyclerView(savedInstanceState);
    }


    @SuppressLint("RestrictedApi")
    private void initRecyclerView(final Bundle savedInstanceState)
    {
        getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                // Item width and height are equal, both from Const.ConvertPixleToDp applied to
                // 380.
                int size = Const.ConvertPixleToDp(getActivity(), 380);
                adapter = new cls_adapter_foodMain(getActivity());
                adapter.setSize(size, size);
                // A new layout manager with the same column count replaces the one set in
                // onCreateView before the adapter is attached.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), Const.calculateNoOfColumns(180));
                recycleview.setLayoutManager(gridLayoutManager);
                recycleview.setAdapter(adapter);
            }
        });
    }

    public static Fragment newInstance()
    {
        return new fragment_Two();
    }
}
