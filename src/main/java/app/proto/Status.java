/*
 * Lists Result outcomes as wire numbers 0, 1 and 2, plus UNRECOGNIZED, whose a() throws rather
 * than returning -1; Result.getStatus maps unknown numbers to it.
 */
package app.proto;

import p3.F2_2;
import p3.G2_2;

public enum Status implements F2_2 {
    Success(0),
    Fail(1),
    Error(2),
    UNRECOGNIZED(-1);
    public final int value;
    
    @Override
    public final int a() {
        if (this == UNRECOGNIZED) {

            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return this.value;
    }

    private Status(int value) {
        this.value = value;
    }
    static {
         G2_2.a(Status.class.getName());
        values();
    }
}
