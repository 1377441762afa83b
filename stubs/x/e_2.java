/*
 * Stand-in: Firebase's HeartBeatInfo.HeartBeat code (not served) under the obfuscated name x.e_2:
 * d(heartBeat) = the code sent for the heart beat, whose values R8 numbered from 1 (NONE, SDK,
 * GLOBAL, COMBINED = codes 0 to 3).
 */
package x;

public final class e_2 {
    private e_2() {
    }

    public static int d(int heartBeat) {
        return heartBeat - 1;
    }
}
