/*
 * Contract for turning a touch position into a chart Highlight.
 */
package app.chart.highlight;

public interface HighlightProvider {
    Highlight getHighlight(float f, float f2);
}
