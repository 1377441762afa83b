/*
 * Stand-in: emoji2's TypefaceEmojiRasterizer (androidx.emoji2; not on the class path) under the
 * obfuscated name d0.u_2: c = its cache flags.
 */
package d0;

public class u_2 {
    public int c;
}
