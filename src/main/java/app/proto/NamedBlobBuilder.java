package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

/**
 * Builder for NamedBlob. Bit 0x1 marks name as set and bit 0x2 marks data. k() copies only
 * flagged fields and leaves the rest empty.
 */
public final class NamedBlobBuilder extends U1_2 {
  public int bitField;
  public String name;
  public p3.j_2 data;

  public NamedBlobBuilder() {
    super(null);
    name = "";
    data = p3.j_2.d;
  }

  @java.lang.Override
  public final f2 I() {
    f2 accessors = ApiDescriptors.pathCredentialsAccessors;
    accessors.c(NamedBlob.class, NamedBlobBuilder.class);
    return accessors;
  }

  @java.lang.Override
  public final NamedBlob k() {
    NamedBlob result = new NamedBlob(this);
    result.name = "";
    result.data = p3.j_2.d;
    result.memoizedIsInitialized = -1;
    int bitField0 = bitField;
    if (bitField0 != 0) {
      if (((bitField0 & 0x00000001) != 0)) {
        result.name = name;
      }
      if (((bitField0 & 0x00000002) != 0)) {
        result.data = data;
      }
    }
    L();
    return result;
  }

  public final void mergeFromNamedBlob(NamedBlob other) {
    if (other == NamedBlob.DEFAULT_INSTANCE) return;
    // Empty values in other leave this builder's values unchanged.
    if (!other.getName().isEmpty()) {
      name = other.name;
      bitField |= 0x00000001;
      M();
    }
    if (other.data != p3.j_2.d) {
      data = other.data;
      bitField |= 0x00000002;
      M();
    }
    J(other.d);
    M();
  }

  public final void mergeFrom(
      p3.k_2 input,
      Q1 extensionRegistry) {
    try {
      extensionRegistry.getClass();

      try {
        boolean done = false;
        while (!done) {
          int tag = input.q();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // field 1, string
              name = input.p();
              bitField |= 0x00000001;
              break;
            }
            case 18: {
              // field 2, bytes
              data = input.g();
              bitField |= 0x00000002;
              break;
            }
            default: {
              // Other tags go to t(); a false return ends parsing.
              if (!t().s(tag, input)) {
                done = true;
              }
              break;
            }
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
    NamedBlob result = k();
    if (!result.o()) {
      throw p3.a_2.B(result);
    }
    return result;
  }

  @java.lang.Override
  public final z2_2 e(p3.k_2 input, Q1 extensionRegistry) {
    mergeFrom(input, extensionRegistry);
    return this;
  }

  @java.lang.Override
  public final p3.c_2 f() {
    return NamedBlob.DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public final q1_2 j() {
    return ApiDescriptors.pathCredentialsDescriptor;
  }

  @java.lang.Override
  public final boolean o() {
    return true;
  }

  @java.lang.Override
  public final p3.c_2 q() {
    NamedBlob result = k();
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
    mergeFrom(input, extensionRegistry);
    return this;
  }

  @java.lang.Override
  public final void v(p3.c_2 other) {
    if (other instanceof NamedBlob) {
      mergeFromNamedBlob((NamedBlob) other);
    } else {
      super.v(other);
    }
  }

  @java.lang.Override
  public final p3.a_2 w(p3.c_2 other) {
    if (other instanceof NamedBlob) {
      mergeFromNamedBlob((NamedBlob) other);
    } else {
      super.v(other);
    }
    return this;
  }

  @java.lang.Override
  public final void x(p3.k_2 input, Q1 extensionRegistry) {
    mergeFrom(input, extensionRegistry);
  }

  public NamedBlobBuilder(p3.b parent) {
    super(parent);
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
