/*
 * Records where a scanned token sits in final fields: its token number, a required flag, character
 * index, line, column and a source excerpt. toString prints every field except the excerpt.
 */
package app.scanner;

import app.parser.SourceExcerpt;

public final class SimpleKey {

    public final int tokenNumber;

    public final boolean required;

    public final int index;

    public final int line;

    public final int column;

    public final SourceExcerpt token;

    public SimpleKey(int tokenNumber, boolean required, int index, int line, int column, SourceExcerpt token) {
        this.tokenNumber = tokenNumber;
        this.required = required;
        this.index = index;
        this.line = line;
        this.column = column;
        this.token = token;
    }

    /**
     * Leaves out token, so two keys that differ only in their excerpt print the same.
     */
    @Override
    public final String toString() {
        return "SimpleKey - tokenNumber=" + this.tokenNumber + " required=" + this.required + " index=" + this.index + " line=" + this.line + " column=" + this.column;
    }
}
