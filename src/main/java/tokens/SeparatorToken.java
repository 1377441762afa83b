package tokens;

import app.parser.SourceExcerpt;

/**
 * Token with no payload beyond its two marks. It reports kind 4.
 */
public final class SeparatorToken extends Token {
    ///region public SeparatorToken(SourceExcerpt, SourceExcerpt) constructor
    public SeparatorToken(SourceExcerpt start, SourceExcerpt end) {
        super(start, end);
    }
    //endregion

    ///region public final int kind()
    @Override
    public final int kind() { return 4; }
    //endregion
}
