// Stand-in: the obfuscated pooling.Poolable for RxJava 2's SimpleQueue (rxjava 2).
package pooling;

public interface Poolable {
    boolean offer(Object value);

    Object poll();

    boolean isEmpty();

    void clear();
}
