/*
 * Immutable record of one selected chart point: its x and y values, the screen pixel position they
 * map to, and the index of the data set that holds it.
 */
package app.chart.highlight;

import util.future.ComponentNames;

public final class Highlight {
    public final float x;
    public final float y;
    public final float xPixel;
    public final float yPixel;
    public final int dataSetIndex;

    public Highlight(float f, float f2, float f3, float f4, int i2) {
        this.x = f;
        this.y = f2;
        this.xPixel = f3;
        this.yPixel = f4;
        this.dataSetIndex = i2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Highlight, x: ");
        sb.append(this.x);
        sb.append(", y: ");
        sb.append(this.y);
        sb.append(", dataSetIndex: ");
        // The stack index in the text is always the literal -1, whatever the data.
        return ComponentNames.buildWithInt(sb, ", stackIndex (only stacked barentry): -1", this.dataSetIndex);
    }
}
