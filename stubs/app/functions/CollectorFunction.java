/*
 * Stand-in: kotlin.jvm.functions.Function2 (kotlin-stdlib) under the half-renamed name
 * app.functions.CollectorFunction: the suspending block (value, continuation) that the in-repo flow
 * continuation copies (app.flow) resume through invoke.
 */
package app.functions;

public interface CollectorFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
