package ru.meldator.caltalio.regsys;

public final class RegsysIoctlImplKt {
    // Strips formatting characters and masks the middle digits of the number
    public static final String obfuscatePhone(String number) {
        // The %28 and %29 replacements strip URL-encoded parentheses as well as literal ones.
        String information = number.replace(" ", "").replace("-", "").replace("(", "").replace(")", "").replace("+", "").replace("%28", "").replace("%29", "");
        // At least 7 characters must remain after stripping, or substring throws. For example,
        // 79161234567 becomes 79*****4567.
        String substring = information.substring(0, 2);
        String substring2 = information.substring(7);
        return substring + "*****" + substring2;
    }
}
