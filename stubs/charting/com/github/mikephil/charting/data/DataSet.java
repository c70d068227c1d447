// Stand-in for the chart library, which no registry reachable here serves: it keeps what the
// fragments hand it and draws nothing beyond a plain View.
package com.github.mikephil.charting.data;

import java.util.List;

/** A labelled list of entries, drawn in one colour. */
public abstract class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private int color;
    private int valueTextColor;
    private float valueTextSize;

    public DataSet(List<T> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
