/*
 * Holds the peak rate and peak total that findPeak reports for one traffic series.
 */
package app.network.traffic;

public final class TrafficPeaks {
    public float maxRate;
    public long maxTotal;
}
