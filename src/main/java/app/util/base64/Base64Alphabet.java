package app.util.base64;

/**
 * <p>Base64 alphabet and the table to decode it.</p>
 */
public abstract class Base64Alphabet {
    /** Mapping table from 6-bit nibbles to Base64 characters. */
    final static public char[] alphabet = new char[64];
    /** Mapping table from Base64 characters to 6-bit nibbles. */
    final static public byte[] decodeTable = new byte[128];

    static {
        System.getProperty("line.separator");
        int i = 0;
        // Create the base64 alphabet according to Table 1 of RFC 2045.
        for (char c = 'A'; c <= 'Z'; c++) {
            alphabet[i++] = c;
        }
        for (char c = 'a'; c <= 'z'; c++) {
            alphabet[i++] = c;
        }
        for (char c = '0'; c <= '9'; c++) {
            alphabet[i++] = c;
        }
        // The final two characters.
        alphabet[i++] = '+';
        alphabet[i] = '/';
        // Create the decoding array.
        for (int x = 0; x < decodeTable.length; x++) {
            // Every slot starts at -1, so codes below 128 outside the alphabet read back as -1;
            // codes of 128 or more have no slot.
            decodeTable[x] = -1;
        }
        for (int x = 0; x < alphabet.length; x++) {
            // Every alphabet character is ASCII, so its code indexes the 128-entry table directly.
            decodeTable[(int) alphabet[x]] = (byte) x;
        }
    }
}
