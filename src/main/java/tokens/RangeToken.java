package tokens;

import app.parser.SourceExcerpt;
import app.startup.InitializationException;

import java.util.ArrayList;

public final class RangeToken extends Token {
    ///region public RangeToken(String, ArrayList<String>, SourceExcerpt, SourceExcerpt) constructor
    public RangeToken(String name, ArrayList<String> range, SourceExcerpt start, SourceExcerpt end) {
        super(start, end);
        this.name = name;

        // range may be null, but a non-null list must hold exactly two strings. The list is kept
        // by reference, so later changes by the caller show through here.
        if (range != null && range.size() != 2) {
            throw new InitializationException("Two strings must be provided instead of " + range.size(), false);
        }
        this.range = range;
    }
    //endregion

    ///region public final int kind()
    @Override
    public final int kind() { return 7; }
    //endregion

    ///region public final String name property
    public final String name;
    //endregion

    ///region public final java.util.ArrayList<String> range property
    public final java.util.ArrayList<String> range;
    //endregion
}
