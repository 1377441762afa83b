// Stand-in: the obfuscated name R4.h_2 for kotlin.jvm.internal.FunctionReferenceImpl
// (kotlin-stdlib), extended by the app's function references; c is the bound receiver (the
// obfuscated name of CallableReference.receiver).
package R4;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class h_2 extends FunctionReferenceImpl {
    public final Object c;

    public h_2(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
        this.c = receiver;
    }
}
