/*
 * Stand-in: the provider of an o1.d_2 under the obfuscated name o1.e_2 (javax.inject.Provider).
 */
package o1;

public interface e_2 extends javax.inject.Provider<Object> {
}
