/*
 * Stand-in: the provider interface of Play in-app update's internal dependency graph
 * (com.google.android.play:app-update, not served) under the obfuscated name B2.c_2; k = get.
 */
package B2;

public interface c_2 {
    Object k();
}
