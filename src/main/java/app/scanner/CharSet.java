/*
 * Builds a membership test from a string and answers it one code point at a time. contains reads
 * the table for values below 128 and otherwise searches the non-ASCII string. containsOrIn and
 * doesNotContain both build on contains.
 */
package app.scanner;

import java.util.Arrays;

/* A set of code points: ASCII members are kept in a lookup table, all others in a string. */
public final class CharSet {
    public static final CharSet FIRST_EMPTY = new CharSet("");

    public static final CharSet SECOND_EMPTY = new CharSet("");

    public static final CharSet THIRD_EMPTY = new CharSet("");

    public static final CharSet FOURTH_EMPTY = new CharSet("");

    static {
        new CharSet("");
    }

    public static final CharSet FIFTH_EMPTY = new CharSet("");

    public static final CharSet WORD_CHARS = new CharSet("abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-_");

    /**
     * Indexed by code point; an entry is true when that ASCII character is a member.
     */
    public final boolean[] asciiMembers = new boolean[128];

    public boolean hasNonAscii;

    /**
     * Stays null unless hasNonAscii is set, and contains checks the flag before searching it.
     */
    public String nonAsciiMembers;

    public CharSet(String str) {
        Arrays.fill(this.asciiMembers, false);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            int codePoint = str.codePointAt(i);
            if (codePoint < 128) {
                this.asciiMembers[codePoint] = true;
            } else {
                sb.appendCodePoint(codePoint);
            }
        }
        // Only a non-empty builder sets the flag, so an all-ASCII input such as WORD_CHARS leaves
        // nonAsciiMembers null.
        if (sb.length() > 0) {
            this.hasNonAscii = true;
            this.nonAsciiMembers = sb.toString();
        }
    }

    public final boolean contains(int i) {
        if (i < 128) {
            return this.asciiMembers[i];
        }
        return this.hasNonAscii && this.nonAsciiMembers.indexOf(i) != -1;
    }

    /**
     * Also accepts code points found in str: '.' with str "." passes even though WORD_CHARS lacks
     * it.
     */
    public final boolean containsOrIn(int i, String str) {
        return contains(i) || str.indexOf(i) != -1;
    }

    public final boolean doesNotContain(int i) {
        return !contains(i);
    }
}
