/*
 * Turns a byte stream into a confidence value and a state by passing each byte through the shared
 * stateMachine and counting the positions where it returns 0 while its b field is at least 2. The
 * count and the state carry over between s() calls on consecutive chunks, and B() sets them back
 * to their starting values.
 */
package app.encoding;

public final class EncodingProber extends F5.a_2 {
    public int eligibleCount;
    public int state;
    public C.f_2 stateMachine;
    public static final i6.l defaultConfig = new i6.l(new i3.f_2(2, i6.l.f), 16, new i3.f_2(2, i6.l.g), i6.l.h, d6.a_2.u);

    @Override
    public void B() {
        this.stateMachine.a = 0;
        this.eligibleCount = 0;
        this.state = 1;
    }

    @Override
    public String j() {
        return d6.a_2.u;
    }

    @Override
    public float k() {
        // Confidence is 1 - 0.99 * 0.5^n for n counted positions, capped at 0.99 from n = 6 on;
        // for n = 2 it is 1 - 0.2475 = 0.7525.
        if(this.eligibleCount >= 6) {
            return 0.99f;
        }
        float v3 = 0.99f;
        for(int i = 0; i < this.eligibleCount; ++i) {
            v3 *= 0.5f;
        }

        return 1f - v3;
    }

    @Override
    public int q() {
        return this.state;
    }

    @Override
    public int s(int length, byte[] buf) {
        int v1 = 0;
        while(v1 < length) {
            int b = this.stateMachine.a(buf[v1]);
            // Scanning stops at the first result of 1 or 2, so bytes after that point are never
            // fed to the state machine.
            if(b == 1) {
                this.state = 3;
                break;
            }
            else if(b == 2) {
                this.state = 2;
                break;
            }
            else if(b == 0 && this.stateMachine.b >= 2) {
                ++this.eligibleCount;
            }

            ++v1;
        }

        // At n = 4 the confidence is about 0.938 and at n = 5 about 0.969, so a scan that stays in
        // state 1 moves to state 2 once the fifth position is counted.
        if(this.state == 1 && this.k() > 0.95f) {
            this.state = 2;
        }

        return this.state;
    }
}
