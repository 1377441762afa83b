/* Stand-in for an input-mask value-state type under the obfuscated name T3.f_2 (input-mask-android is not served): optional numeric ('9'). */
package T3;

public final class f_2 extends a.a_2 {
}
