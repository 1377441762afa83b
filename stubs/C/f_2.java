/*
 * Stand-in for the obfuscated merge target C.f_2: the Play services metadata of Firebase's
 * cloud-messaging RPC (com.google.android.gms.cloudmessaging, not served: b = the Play services
 * version code, c = the instance-id implementation; with no Play services on the host both are 0)
 * and juniversalchardet's coding state machine (a = its current state), which R8 merged into one
 * class.
 */
package C;

public class f_2 {
    public int a;

    public int b() {
        return 0;
    }

    public int c() {
        return 0;
    }
}
