/*
 * Stand-in: the holder under the obfuscated name j4.c_2 (R8-merged by kind) whose field b carries
 * the application context that the app's merged provider reads.
 */
package j4;

public class c_2 {
    public Object b;
}
