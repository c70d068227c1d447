// Stand-in for the chart library, which no registry reachable here serves: it keeps what the
// fragments hand it and draws nothing beyond a plain View.
package com.github.mikephil.charting.interfaces.datasets;

/** A data set that a LineData holds. */
public interface ILineDataSet {
}
