// Stand-in (protobuf runtime under the app's obfuscated names): p3.E2 = com.google.protobuf.Parser.
package p3;

public interface E2 {
    /** parsePartialFrom(CodedInputStream, ExtensionRegistryLite) */
    Object b(k_2 input, Q1 extensionRegistry) throws java.io.IOException;

    /** parseFrom(byte[], ExtensionRegistryLite); throws o2_2 (undeclared) on bad data */
    Object d(byte[] data, Q1 extensionRegistry);
}
