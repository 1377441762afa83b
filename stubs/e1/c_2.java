package e1;

/** Stand-in: MPAndroidChart's IHighlighter (not served) under the obfuscated name e1.c_2 (a = getHighlight). */
public interface c_2 {
    b a(float x, float y);
}
