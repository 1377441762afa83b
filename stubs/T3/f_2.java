package T3;

/** Stand-in for an input-mask value-state type under the obfuscated name T3.f_2 (input-mask-android is not served): optional numeric ('9'). */
public final class f_2 extends a.a_2 {
}
