/*
 * Finds the chart point nearest to a touch. getHighlight converts the touch to chart values and
 * collects one Highlight per matching entry from every visible data set into highlightList. It
 * then picks the candidate whose pixel position lies closest to the touch within the chart's
 * maximum highlight distance. The list is cleared at the start of each call, so it holds only the
 * candidates of the latest touch.
 */
package app.chart.highlight;

import chartdata.ChartData;
import chartdata.ChartDataSet;
import chartdata.Entry;

import chartview.Chart;

import geometry.PointD;

import java.util.ArrayList;
import java.util.Iterator;

import transform.EntryLoader;

public final class HighlightSelector implements HighlightProvider {
    public Chart chart;
    public ArrayList<Highlight> highlightList;

    /**
     * When i2 is 1, returns the smallest vertical pixel distance between f and any highlight's
     * yPixel; for any other i2, and for an empty list, the result stays Float.MAX_VALUE. Example:
     * yPixel values 40 and 95 with f = 100 give 5.
     */
    public static float getMinimumDistance(ArrayList<Highlight> arrayList, float f, int i2) {
        float f2 = Float.MAX_VALUE;
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            Highlight highlight = arrayList.get(i3);
            if (1 == i2) {
                float abs = Math.abs(highlight.yPixel - f);
                if (abs < f2) {
                    f2 = abs;
                }
            }
        }
        return f2;
    }

    @Override // app.chart.highlight.HighlightProvider
    public final Highlight getHighlight(float f, float f2) {
        Highlight highlight;
        Chart chart = this.chart;
        EntryLoader transformer = chart.transformer;
        // The pooled point only carries the converted touch; it is recycled as soon as its x is
        // read, and the converted y is not used for matching.
        PointD touchPoint = (PointD) PointD.POOL.obtain();
        touchPoint.x = 0.0;
        touchPoint.y = 0.0;
        transformer.getValuesByTouchPoint(f, f2, touchPoint);
        float pixelX = (float) touchPoint.x;
        PointD.POOL.recycle(touchPoint);
        this.highlightList.clear();
        ChartData data = chart.getData();
        if (data != null) {
            ArrayList arrayList = data.dataSets;
            int size = arrayList == null ? 0 : arrayList.size();
            for (int i2 = 0; i2 < size; i2++) {
                ChartDataSet dataSetByIndex = (ChartDataSet) data.getDataSetByIndex(i2);
                if (dataSetByIndex.visible) {
                    ArrayList<Highlight> arrayList2 = new ArrayList<>();
                    ArrayList entriesForXValue = dataSetByIndex.getEntriesForXValue(pixelX);
                    // With no entry at exactly this x, the code takes the entry that
                    // getEntryForXValue chooses for it and then collects every entry sharing that
                    // entry's own x.
                    if (entriesForXValue.size() == 0) {
                        Entry entryForXValue = dataSetByIndex.getEntryForXValue(pixelX, Float.NaN, 3);
                        if (entryForXValue != null) {
                            entriesForXValue = dataSetByIndex.getEntriesForXValue(entryForXValue.getX());
                        }
                    }
                    if (entriesForXValue.size() != 0) {
                        Iterator it = entriesForXValue.iterator();
                        while (it.hasNext()) {
                            Entry entry = (Entry) it.next();
                            EntryLoader transformer2 = chart.transformer;
                            float[] pointBuffer = (float[]) transformer2.pointBuffer;
                            // Each entry's value pair is converted to pixels in place in the
                            // transformer's shared pointBuffer, so both coordinates are read
                            // before the buffer is reused for the next entry.
                            pointBuffer[0] = entry.getX();
                            pointBuffer[1] = entry.y;
                            transformer2.pointValuesToPixel(pointBuffer);
                            double x = pointBuffer[0];
                            double y = pointBuffer[1];
                            PointD obtain = (PointD) PointD.POOL.obtain();
                            obtain.x = x;
                            obtain.y = y;
                            arrayList2.add(new Highlight(entry.getX(), entry.y, (float) obtain.x, (float) obtain.y, i2));
                        }
                    }
                    this.highlightList.addAll(arrayList2);
                }
            }
        }
        if (!this.highlightList.isEmpty()) {
            float minimumDistance = getMinimumDistance(this.highlightList, f2, 1);
            float minimumDistance2 = getMinimumDistance(this.highlightList, f2, 2);
            float maxHighlightDistance = chart.getMaxHighlightDistance();
            // Axis 1 is chosen when its minimum is the smaller one; only axis 1 lets the loop
            // below consider any candidate.
            int i3 = minimumDistance < minimumDistance2 ? 1 : 2;
            highlight = null;
            for (int i4 = 0; i4 < this.highlightList.size(); i4++) {
                Highlight highlight2 = this.highlightList.get(i4);
                if (1 == i3) {
                    float hypot = (float) Math.hypot(f - highlight2.xPixel, f2 - highlight2.yPixel);
                    // The comparison is strict and the bound shrinks to each new best, so ties
                    // keep the earlier candidate and a distance equal to the maximum is rejected.
                    // Example: bound 50 with distances 30 then 30 selects the first.
                    if (hypot < maxHighlightDistance) {
                        highlight = highlight2;
                        maxHighlightDistance = hypot;
                    }
                }
            }
        } else {
            highlight = null;
        }
        return highlight;
    }
}
