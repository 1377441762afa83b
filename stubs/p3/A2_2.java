// Stand-in (protobuf runtime under the app's obfuscated names): p3.A2_2 = com.google.protobuf.Message.
// Type only (return type of Builder.build()).
package p3;

public interface A2_2 extends c_2 {
}
