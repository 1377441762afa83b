/*
 * Stand-in: kotlin.jvm.functions.Function2 (kotlin-stdlib) under the half-renamed name
 * app.functions.FlowFunction: the suspending block (value, continuation) that the in-repo flow
 * continuation copies (app.flow) resume through invoke.
 */
package app.functions;

public interface FlowFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
