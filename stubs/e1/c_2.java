/* Stand-in: MPAndroidChart's IHighlighter (not served) under the obfuscated name e1.c_2 (a = getHighlight). */
package e1;

public interface c_2 {
    b a(float x, float y);
}
