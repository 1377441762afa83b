/*
 * Parses a PageInfo by reading the stream into a fresh builder and returning k(). IO failures
 * surface as o2_2: a Z2_2 through its a(), and any other IOException wrapped with its message and
 * cause.
 */
package app.proto;

import java.io.IOException;

import p3.Q1;
import p3.Z2_2;
import p3.o2_2;

public final class PageInfoParser extends p3.d_2
    {
  @Override
  public final Object b(
          p3.k_2 input,
          Q1 extensionRegistry)
          throws o2_2 {
    PageInfoBuilder builder = PageInfo.DEFAULT_INSTANCE.c();
    try {
      builder.mergeFromStream(input, extensionRegistry);
    } catch (o2_2 e) {
      // the partial message is built but not attached to the exception
      builder.k();
      throw e;
    } catch (Z2_2 e) {
      o2_2 exception = e.a();
      builder.k();
      throw exception;
    } catch (IOException e) {
      o2_2 exception = new o2_2(e.getMessage(), e);
      builder.k();
      throw exception;
    }
    return builder.k();
  }
}
