/*
 * Holds one boolean, enabled_, sent as field 3, with a DEFAULT_INSTANCE where it is false.
 * Builders are ResultBuilder objects from c(), t() or u(), and PARSER is a ResultParser2. b()
 * counts field 3 under the same rule g() uses to write it, so a false value costs no bytes. Size,
 * hash and the initialized flag are cached after their first use.
 */
package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;
import p3.m2_2;

public final class FlagMessage extends h2_2 {
  public static final FlagMessage DEFAULT_INSTANCE;
  public static final ResultParser2 PARSER;
  public boolean enabled_;
  public byte memoizedIsInitialized;

  static {
    G2_2.a(FlagMessage.class.getName());
    FlagMessage instance = new FlagMessage();
    instance.enabled_ = false;
    instance.memoizedIsInitialized = -1;
    DEFAULT_INSTANCE = instance;
    PARSER = new ResultParser2();
  }

  @java.lang.Override
  public final f2 C() {
    f2 accessors = ApiDescriptors.resultAccessors;
    accessors.c(FlagMessage.class, ResultBuilder.class);
    return accessors;
  }

  @java.lang.Override
  public final ResultBuilder c() {
    ResultBuilder builder;
    if (this == DEFAULT_INSTANCE) {
      builder = new ResultBuilder(null);
    } else {
      builder = new ResultBuilder(null);
      // A non-default instance has its value copied into the new builder.
      builder.mergeFrom(this);
    }
    return builder;
  }

  @java.lang.Override
  public final int b() {
    // -1 means the size has not been computed yet.
    int size = c;
    if (size != -1) return size;

    // field 3 is only written when set
    int enabledSize = enabled_ ? p3.l.p(3) : 0;
    c = d.b() + enabledSize;
    return c;
  }

  @java.lang.Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof FlagMessage)) {
      return super.equals(obj);
    }
    FlagMessage other = (FlagMessage) obj;

    // The boolean is compared first, then d.
    if (enabled_ != other.enabled_) return false;
    if (!d.equals(other.d)) return false;
    return true;
  }

  @java.lang.Override
  public final p3.c_2 f() {
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public final void g(p3.l output)
                      throws fileio.FileException {
    if (enabled_ != false) {
      output.C(3, enabled_);
    }
    d.g(output);
  }

  @java.lang.Override
  public final int hashCode() {
    if (b != 0) return b;
    // Field number 3 is passed here, matching the number used by g().
    int hash = androidx.work.u_2.j(ApiDescriptors.resultDescriptor, 779, 37, 3, 53);
    hash = (m2_2.a(enabled_) + hash) * 29;
    b = d.hashCode() + hash;
    return b;
  }

  @java.lang.Override
  public final E2 n() {
    return PARSER;
  }

  @java.lang.Override
  public final boolean o() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Nothing here sets the flag to 0, so this always ends by storing 1 and returning true.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public final p3.a_2 t() {
    return DEFAULT_INSTANCE.c();
  }

  @java.lang.Override
  public final p3.a_2 u(androidx.room.p_2 parent) {
    return new ResultBuilder(parent);
  }

  @java.lang.Override
  public final p3.a_2 v() {
    return c();
  }

  public FlagMessage() {}

  public FlagMessage(U1_2 builder) {
    super(builder);
  }
}
