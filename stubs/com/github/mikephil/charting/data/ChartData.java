// Stand-in for MPAndroidChart's ChartData, written for this project.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data sets of one kind of chart and the x bounds of their entries. */
public class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> dataSets = new ArrayList<>();

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public float getXMin() {
        return bound(false);
    }

    public float getXMax() {
        return bound(true);
    }

    private float bound(boolean max) {
        float b = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (T set : dataSets)
            for (Entry e : set.getEntries())
                b = max ? Math.max(b, e.getX()) : Math.min(b, e.getX());
        return b;
    }
}
