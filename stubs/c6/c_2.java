// Stand-in: the obfuscated name c6.c_2 for commons-lang's StringUtils (not on the class path):
// a(s) is isBlank(s), true for null, empty or whitespace only.
package c6;

public final class c_2 {
    private c_2() {
    }

    /** StringUtils.isBlank(s) */
    public static boolean a(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
