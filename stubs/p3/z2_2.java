// Stand-in (protobuf runtime under the app's obfuscated names): p3.z2_2 = com.google.protobuf.Message.Builder.
package p3;

public interface z2_2 {
    /** mergeFrom(CodedInputStream, ExtensionRegistryLite) */
    z2_2 e(k_2 input, Q1 extensionRegistry) throws java.io.IOException;

    /** build */
    A2_2 a();
}
