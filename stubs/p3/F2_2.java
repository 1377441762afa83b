// Stand-in (protobuf runtime under the app's obfuscated names): p3.F2_2 = com.google.protobuf.ProtocolMessageEnum.
package p3;

public interface F2_2 {
    /** getNumber */
    int a();
}
