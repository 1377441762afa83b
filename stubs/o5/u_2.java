/*
 * Stand-in: the obfuscated name o5.u_2 for okhttp3.Interceptor (okhttp 4), which app classes
 * implement under the obfuscated method name a: intercept hands the chain to a.
 */
package o5;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public interface u_2 extends Interceptor {
    Response a(RealInterceptorChain chain) throws IOException;

    @Override
    default Response intercept(Interceptor.Chain chain) throws IOException {
        return a((RealInterceptorChain) chain);
    }
}
