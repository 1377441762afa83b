// Stand-in (protobuf runtime under the app's obfuscated names): p3.X1_2 = a field descriptor / field accessor.
// The app only makes arrays of it, sized by the (empty) field list of an inert descriptor.
package p3;

public final class X1_2 {
    private X1_2() {
    }
}
