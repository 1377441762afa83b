/*
 * Base exception for errors tied to source positions. Its message is a multi-line block of an
 * optional header, the primary excerpt, an optional note and an optional secondary excerpt, each
 * rendered on its own line only when present.
 */
package app.parser;

import B0.c_2;

/**
 * Abstract base type for errors that point at places in the source.
 */
public abstract class SyntaxError extends c_2 {

    public final String header;

    public final SourceExcerpt primarySnippet;

    public final String note;

    public final SourceExcerpt secondarySnippet;

    public SyntaxError(String header, SourceExcerpt errorSnippet, String diagnostic, SourceExcerpt referenceSnippet, Exception cause) {
        // The text passed up joins header, note and secondary excerpt with semicolons, and string
        // concatenation turns any null part into the word null; getMessage does not return this
        // text.
        super(13, header + "; " + diagnostic + "; " + referenceSnippet, cause);
        this.header = header;
        this.primarySnippet = errorSnippet;
        this.note = diagnostic;
        this.secondarySnippet = referenceSnippet;
    }

    /**
     * Returns the multi-line toString rendering, so callers of getMessage see the excerpts with
     * their carets.
     */
    @Override
    public final String getMessage() {
        return toString();
    }

    @Override
    public final String toString() {
        final StringBuilder result = new StringBuilder();

        if (header != null) {
            result
                    .append(header)
                    .append("\n");
        }

        final String diagnostic = note;
        final SourceExcerpt errorSnippet = primarySnippet;
        final SourceExcerpt referenceSnippet = secondarySnippet;

        if (errorSnippet != null && (diagnostic == null || referenceSnippet == null || errorSnippet.sourceName.equals(referenceSnippet.sourceName) || !(errorSnippet.line == referenceSnippet.line) || !(errorSnippet.column == referenceSnippet.column))) {
            result
                    .append(errorSnippet)
                    .append("\n");
        }

        if (diagnostic != null) {
            result
                    .append(diagnostic)
                    .append("\n");
        }

        // The secondary excerpt is appended even when the note is null.
        if (referenceSnippet != null) {
            result
                    .append(referenceSnippet)
                    .append("\n");
        }

        return result.toString();
    }

}
