// Stand-in for the chart library, which no registry reachable here serves: it keeps what the
// fragments hand it and draws nothing beyond a plain View.
package com.github.mikephil.charting.data;

/** One point: its place x on the axis and its value y. */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
