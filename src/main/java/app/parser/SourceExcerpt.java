/*
 * Renders a source position as a header with the source name and one-based line and column, then a
 * line of surrounding code points with a caret under the target. The excerpt grows outward from
 * the offset contextLength until B6.a_2.e.a accepts a neighbouring code point or half the 75-wide
 * budget is used. A side that is cut short is marked with " ... ".
 */
package app.parser;

import java.io.Serializable;

/**
 * Represents a section of the source for textual context.
 */
public final class SourceExcerpt implements Serializable {

    public final int line;

    public final int column;

    public final String sourceName;

    public final int contextLength;

    /**
     * Indexed by contextLength, which toString uses as the caret's offset into this array rather
     * than as a length.
     */
    public final int[] codePoints;

    public SourceExcerpt(String sourceName, int line, int column, int[] codePoints, int contextLength) {
        this.sourceName = sourceName;
        this.line = line;
        this.column = column;
        this.codePoints = codePoints;
        this.contextLength = contextLength;
    }

    @Override
    public String toString() {
        final int leftContextSize = 4;
        final int rightContextSize = leftContextSize;
        final int contextSize = 75;
        final String contextMark = " ... ";

        final int length = contextSize;

        String left = "";
        String right = "";
        int start = contextLength;
        int end = contextLength;

        // Extend to the left up to a boundary character, cutting long excerpts short.
        while (start > 0 && !B6.a_2.e.a(codePoints[start - 1])) {
            start -= 1;

            // The limit is 75 / 2.0 - 1.0 = 36.5, so a side stops after 37 steps; with
            // contextLength 50 and no boundary, start reaches 13 and is then moved to 18 to make
            // room for the five-character mark.
            if (contextLength - start > length / 2.0 - 1.0) {
                left = contextMark;
                start += left.length();
                break;
            }
        }

        // Same to the right.
        while (end < codePoints.length && !B6.a_2.e.a(codePoints[end])) {
            end += 1;

            if (end - contextLength > length / 2.0 - 1.0) {
                right = contextMark;
                end -= right.length();
                break;
            }
        }

        int i;
        final StringBuilder result = new StringBuilder();

        for (i = 0; i < leftContextSize; i += 1) result.append(" ");
        result.append(left);
        for (i = start; i < end; ++i) result.appendCodePoint(codePoints[i]);
        result.append(right);
        result.append("\n");

        // Aligns the caret: in that example 4 + (50 - 18) + 5 = 41 spaces, the same column the
        // target takes in the line above after its four-space indent and the mark.
        for (i = 0; i < rightContextSize + contextLength - start + left.length(); ++i) result.append(" ");
        result.append("^");

        return new StringBuilder()
                .append(sourceName)
                .append(", line ")
                .append(line + 1)
                .append(", column ")
                .append(column + 1)
                .append(":")
                .append("\n")
                .append(result.toString())
                .toString();
    }
}
