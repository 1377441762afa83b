package tokens;

/**
 * Mutable pair of strings. Both fields stay null until assigned.
 */
public final class StringPair {
    ///region public String first field
    public String first;
    //endregion

    ///region public String second field
    public String second;
    //endregion
}
