// Stand-in (protobuf runtime under the app's obfuscated names): p3.Y1_2 = a oneof descriptor / oneof accessor.
// The app only makes arrays of it, sized by the (empty) oneof list of an inert descriptor.
package p3;

public final class Y1_2 {
    private Y1_2() {
    }
}
