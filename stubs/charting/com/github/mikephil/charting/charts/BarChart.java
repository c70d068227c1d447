// Stand-in for the chart library, which no registry reachable here serves: it keeps what the
// fragments hand it and draws nothing beyond a plain View.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
    private float groupFromX;
    private float groupSpace;
    private float barSpace;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the grouping of the data sets' bars; the entries keep their x. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.groupFromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
    }
}
