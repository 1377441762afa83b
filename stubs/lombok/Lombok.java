/*
 * Stand-in for lombok.Lombok (Lombok): sneakyThrow rethrows any throwable, checked or not, without
 * declaring it, as the code that @SneakyThrows generates does.
 */
package lombok;

public final class Lombok {
    private Lombok() {
    }

    public static RuntimeException sneakyThrow(Throwable t) {
        if (t == null) {
            throw new NullPointerException("t");
        }
        return Lombok.<RuntimeException>sneakyThrow0(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow0(Throwable t) throws T {
        throw (T) t;
    }
}
