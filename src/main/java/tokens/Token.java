package tokens;

import app.parser.SourceExcerpt;
import app.startup.InitializationException;

public abstract class Token {
    ///region public Token(SourceExcerpt, SourceExcerpt) constructor
    public Token(SourceExcerpt start, SourceExcerpt end) {
        // Both marks must be non-null, and every subclass passes through this check, so start and
        // end are never null after construction.
        if (start == null || end == null) {
            throw new InitializationException("Token requires marks.", false);
        }

        this.start = start;
        this.end = end;
    }
    //endregion

    ///region public abstract int kind()
    public abstract int kind();
    //endregion

    ///region public final SourceExcerpt start property
    public final SourceExcerpt start;
    //endregion

    ///region public final SourceExcerpt end property
    public final SourceExcerpt end;
    //endregion
}
