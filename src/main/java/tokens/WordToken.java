package tokens;

import app.parser.SourceExcerpt;

/**
 * Same shape as TextToken but reports kind 2. The text is stored unchecked, null included.
 */
public final class WordToken extends Token {
    ///region public WordToken(String, SourceExcerpt, SourceExcerpt) constructor
    public WordToken(String text, SourceExcerpt start, SourceExcerpt end) {
        super(start, end);
        this.text = text;
    }
    //endregion

    ///region public final int kind()
    @Override
    public final int kind() { return 2; }
    //endregion

    ///region public final String text property
    public final String text;
    //endregion
}
