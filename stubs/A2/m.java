/* Stand-in: Play in-app update's AppUpdateOptions under the obfuscated name A2.m (a = defaultOptions). */
package A2;

public final class m {
    public final int a;

    private m(int updateType) {
        this.a = updateType;
    }

    public static m a(int updateType) {
        return new m(updateType);
    }
}
