package tokens;

import app.parser.SourceExcerpt;

public final class IndexToken extends Token {
    ///region public IndexToken(int, String, SourceExcerpt, SourceExcerpt) constructor
    public IndexToken(int index, String label, SourceExcerpt start, SourceExcerpt end) {
        super(start, end);
        // Zero is rejected as an index and reported as a NullPointerException. Any other value,
        // negative included, is accepted, and the label is unchecked.
        if (index == 0) { throw new NullPointerException(); }
        this.index = index;
        this.label = label;
    }
    //endregion

    ///region public final int kind()
    @Override
    public final int kind() { return 22; }
    //endregion

    ///region public final int index property
    public final int index;
    //endregion

    ///region public final String label property
    public final String label;
    //endregion
}
