package tokens;

import app.parser.SourceExcerpt;

/**
 * Token with no payload that reports kind 18. It carries only its source marks.
 */
public final class EofToken extends Token {
    ///region public EofToken(SourceExcerpt, SourceExcerpt) constructor
    public EofToken(SourceExcerpt start, SourceExcerpt end) {
        super(start, end);
    }
    //endregion

    ///region public final int kind()
    @Override
    public final int kind() { return 18; }
    //endregion
}
