package tokens;

import org.snakeyaml.engine.v2.common.ScalarStyle;
import app.parser.SourceExcerpt;

/**
 * Token for a named option, kind 16. name, flag and option are stored as given, and option may be
 * null because nothing checks it.
 */
public final class OptionToken extends Token {
    ///region public OptionToken(String, boolean, SourceExcerpt, SourceExcerpt, ScalarStyle) constructor
    public OptionToken(String name, boolean flag, SourceExcerpt start, SourceExcerpt end, ScalarStyle option) {
        super(start, end);
        this.name = name;
        this.flag = flag;
        this.option = option;
    }
    //endregion

    ///region public final int kind()
    @Override
    public final int kind() { return 16; }
    //endregion

    ///region public final String name property
    public final String name;
    //endregion

    ///region public final boolean flag property
    public final boolean flag;
    //endregion

    ///region public final ScalarStyle option property
    public final ScalarStyle option;
    //endregion
}
