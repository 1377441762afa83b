// Stand-in: the half-renamed app.runtime.Lambda, a thin subclass of kotlin.jvm.internal.Lambda
// (kotlin-stdlib) for lambdas of any result.
package app.runtime;

public abstract class Lambda extends kotlin.jvm.internal.Lambda<Object> {
    public Lambda(int arity) {
        super(arity);
    }
}
