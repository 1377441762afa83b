// Stand-in: the obfuscated name R4.k_2 for kotlin.jvm.internal.MutablePropertyReference1Impl
// (kotlin-stdlib); the constructor takes the shrunk form without the constant flags argument (0).
package R4;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

public class k_2 extends MutablePropertyReference1Impl {
    public k_2(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
