// Stand-in for the chart library, which no registry reachable here serves: it keeps what the
// fragments hand it and draws nothing beyond a plain View.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    public enum Mode { CUBIC_BEZIER }

    private boolean drawValues = true;
    private boolean drawFilled;
    private int fillColor;
    private int fillAlpha;
    private Mode mode;
    private float cubicIntensity;
    private boolean drawCircles = true;
    private int circleColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public void setDrawFilled(boolean enabled) {
        drawFilled = enabled;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * The library clamps the intensity to between 0.05 and 1; this stub keeps whatever value it is
     * given.
     */
    public void setCubicIntensity(float intensity) {
        cubicIntensity = intensity;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }
}
