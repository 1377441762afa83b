package app.proto;

import java.io.IOException;

import p3.Q1;
import p3.Z2_2;
import p3.o2_2;

/**
 * Parses {@link CacheStatus} through RecordBuilder. Every failure path still builds the builder before rethrowing,
 * and a plain IOException is wrapped into o2_2.
 */
public final class RecordParser extends p3.d_2 {
  @java.lang.Override
  public final Object b(p3.k_2 input, Q1 extensionRegistry) {
    try {
      RecordBuilder builder = CacheStatus.DEFAULT_INSTANCE.c();
      try {
        // lets the compiler accept the checked catches below
        if (false) {
          throw (o2_2) null;
        }
        builder.mergeFromStream(input, extensionRegistry);
      } catch (o2_2 e) {
        builder.k();
        throw e;
      } catch (Z2_2 e) {
        o2_2 error = e.a();
        builder.k();
        throw error;
      } catch (IOException e) {
        o2_2 error = new o2_2(e.getMessage(), e);
        builder.k();
        throw error;
      }
      return builder.k();
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
