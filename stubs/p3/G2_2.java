// Stand-in (protobuf runtime under the app's obfuscated names): p3.G2_2 = com.google.protobuf.RuntimeVersion.
// The generated classes call it with their class name only; this runtime takes any version.
package p3;

public final class G2_2 {
    private G2_2() {
    }

    /** validateProtobufGencodeVersion(..., location) */
    public static void a(String location) {
    }
}
