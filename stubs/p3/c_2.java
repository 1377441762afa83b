// Stand-in (protobuf runtime under the app's obfuscated names, see README "Stand-ins"):
// p3.c_2 = com.google.protobuf.MessageLite. The app only uses it as a type (return of
// getDefaultInstanceForType/build, parameter of mergeFrom(Message)).
package p3;

public interface c_2 {
    /** getSerializedSize */
    int b();

    /** writeTo */
    void g(l output) throws java.io.IOException;

    /** toByteArray */
    byte[] w();

    /** isInitialized */
    boolean o();
}
