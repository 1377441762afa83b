/*
 * Stand-in: com.google.firebase.encoders.proto.ProtoEnum (firebase-encoders-proto, not served)
 * under the obfuscated name S2.c_2; a = getNumber.
 */
package S2;

public interface c_2 {
    int a();
}
