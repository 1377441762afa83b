/*
 * Stand-in: the configuration object under the obfuscated name o1.d_2 that the dependency factory
 * o1.f_2 is built with (a library class R8 renamed; only passed on by the app).
 */
package o1;

public class d_2 {
}
