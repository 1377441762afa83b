// Stand-in (protobuf runtime under the app's obfuscated names): p3.Q1 = com.google.protobuf.ExtensionRegistryLite.
// The app has no extensions; it only passes the empty registry (d_2.a) around.
package p3;

public class Q1 {
}
