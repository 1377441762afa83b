// Stand-in: the half-renamed app.runtime.Lambda, a thin subclass of kotlin.jvm.internal.Lambda
// (kotlin-stdlib).
package app.runtime;

public abstract class Lambda<R> extends kotlin.jvm.internal.Lambda<R> {
    public Lambda(int arity) {
        super(arity);
    }
}
