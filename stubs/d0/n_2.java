/*
 * Stand-in: emoji2's EmojiProcessor.EmojiProcessCallback (androidx.emoji2; not on the class path)
 * under the obfuscated name d0.n_2: b = getResult, h = handleEmoji (false stops the scan).
 */
package d0;

public interface n_2 {
    Object b();

    boolean h(CharSequence charSequence, int start, int end, u_2 rasterizer);
}
