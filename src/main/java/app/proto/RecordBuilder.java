package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

/**
 * Builder for CacheStatus. Bit 0x1 of bitField marks code as set, 0x2 timestamp and 0x4 name.
 * k() copies only flagged fields and leaves the rest at their defaults.
 */
public final class RecordBuilder extends U1_2 {
  public int bitField;
  public int code_;
  public long timestamp_;
  public String name_;

  public RecordBuilder() {
    super(null);
    code_ = 0;
    name_ = "";
  }

  public RecordBuilder(p3.b parent) {
    super(parent);
  }

  @java.lang.Override
  public final f2 I() {
    f2 table = ApiDescriptors.configurationResultAccessors;
    table.c(CacheStatus.class, RecordBuilder.class);
    return table;
  }

  @java.lang.Override
  public final CacheStatus k() {
    CacheStatus result = new CacheStatus(this);
    result.code_ = 0;
    result.timestamp_ = 0L;
    result.name_ = "";
    result.memoizedIsInitialized = -1;
    int bits = bitField;
    if (bits != 0) {
      if ((bits & 0x1) != 0) {
        result.code_ = code_;
      }
      if ((bits & 0x2) != 0) {
        result.timestamp_ = timestamp_;
      }
      if ((bits & 0x4) != 0) {
        result.name_ = name_;
      }
    }
    L();
    return result;
  }

  /**
   * Only non-default values overwrite, so merging can never reset a field. Merging the default
   * instance changes nothing.
   */
  public final void mergeRecord(CacheStatus other) {
    if (other == CacheStatus.DEFAULT_INSTANCE) return;
    if (other.code_ != 0) {
      code_ = other.code_;
      bitField |= 0x1;
      M();
    }
    if (other.timestamp_ != 0L) {
      timestamp_ = other.timestamp_;
      bitField |= 0x2;
      M();
    }
    if (!other.getName().isEmpty()) {
      name_ = other.name_;
      bitField |= 0x4;
      M();
    }
    J(other.d);
    M();
  }

  public final void mergeFromStream(p3.k_2 input, Q1 extensionRegistry) {
    try {
      // A null registry fails here before any input is read.
      extensionRegistry.getClass();

      try {
        boolean done = false;
        while (!done) {
          int tag = input.q();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8:
              // field 1, varint; the raw number is kept even outside StatusCode
              code_ = input.m();
              bitField |= 0x1;
              break;
            case 16:
              // field 2, varint
              timestamp_ = input.n();
              bitField |= 0x2;
              break;
            case 26:
              // field 3, string
              name_ = input.p();
              bitField |= 0x4;
              break;
            default:
              // Other tags go to t(); a false return ends parsing.
              if (!t().s(tag, input)) {
                done = true;
              }
              break;
          }
        }
      } catch (o2_2 e) {
        throw e.c();
      } finally {
        M();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @java.lang.Override
  public final A2_2 a() {
    CacheStatus result = k();
    if (!result.o()) {
      throw p3.a_2.B(result);
    }
    return result;
  }

  @java.lang.Override
  public final z2_2 e(p3.k_2 input, Q1 extensionRegistry) {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  @java.lang.Override
  public final p3.c_2 f() {
    return CacheStatus.DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public final q1_2 j() {
    return ApiDescriptors.configurationResultDescriptor;
  }

  @java.lang.Override
  public final boolean o() {
    return true;
  }

  @java.lang.Override
  public final p3.c_2 q() {
    CacheStatus result = k();
    if (!result.o()) {
      throw p3.a_2.B(result);
    }
    return result;
  }

  @java.lang.Override
  public final p3.c_2 r() {
    return k();
  }

  @java.lang.Override
  public final p3.a_2 u_4(p3.k_2 input, Q1 extensionRegistry) {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  @java.lang.Override
  public final void v(p3.c_2 other) {
    if (other instanceof CacheStatus) {
      mergeRecord((CacheStatus) other);
    } else {
      super.v(other);
    }
  }

  @java.lang.Override
  public final p3.a_2 w(p3.c_2 other) {
    if (other instanceof CacheStatus) {
      mergeRecord((CacheStatus) other);
    } else {
      super.v(other);
    }
    return this;
  }

  @java.lang.Override
  public final void x(p3.k_2 input, Q1 extensionRegistry) {
    mergeFromStream(input, extensionRegistry);
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
