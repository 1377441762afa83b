package tokens;

import app.parser.SourceExcerpt;

/**
 * Token of kind 19 that holds a StringPair by reference. The pair's fields stay mutable after
 * construction.
 */
public final class GroupToken extends Token {
    ///region public GroupToken(StringPair, SourceExcerpt, SourceExcerpt) constructor
    public GroupToken(StringPair group, SourceExcerpt start, SourceExcerpt end) {
        super(start, end);
        this.group = group;
    }
    //endregion

    ///region public final int kind()
    @Override
    public final int kind() { return 19; }
    //endregion

    ///region public final tokens.StringPair group property
    public final StringPair group;
    //endregion
}
