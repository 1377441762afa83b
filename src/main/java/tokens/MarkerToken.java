package tokens;

import app.parser.SourceExcerpt;

/**
 * Token with no payload that reports kind 17. Only its two marks carry information.
 */
public final class MarkerToken extends Token {
    ///region public MarkerToken(SourceExcerpt, SourceExcerpt) constructor
    public MarkerToken(SourceExcerpt start, SourceExcerpt end) {
        super(start, end);
    }
    //endregion

    ///region public final int kind()
    @Override
    public final int kind() { return 17; }
    //endregion
}
