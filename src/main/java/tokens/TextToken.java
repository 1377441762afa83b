package tokens;

import app.parser.SourceExcerpt;

/**
 * Token carrying a text value, kind 1. The text is stored as given, with no null check.
 */
public final class TextToken extends Token {
    ///region public TextToken(String, SourceExcerpt, SourceExcerpt) constructor
    public TextToken(String text, SourceExcerpt start, SourceExcerpt end) {
        super(start, end);
        this.text = text;
    }
    //endregion

    ///region public final int kind()
    @Override
    public final int kind() { return 1; }
    //endregion

    ///region public final String text property
    public final String text;
    //endregion
}
