package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

/**
 * Message with a string name at field 1 and a bytes data at field 2 (the path and the prepared
 * credentials of an install-keys request). Empty values are neither written nor counted, so they
 * encode like the default.
 */
public final class NamedBlob extends h2_2 {
  public static final NamedBlob DEFAULT_INSTANCE;
  public static final NamedBlobParser PARSER;
  public volatile String name;
  public p3.j_2 data;
  public byte memoizedIsInitialized;

  static {
    G2_2.a(NamedBlob.class.getName());
    NamedBlob instance = new NamedBlob();
    instance.name = "";
    instance.data = p3.j_2.d;
    instance.memoizedIsInitialized = -1;
    DEFAULT_INSTANCE = instance;
    PARSER = new NamedBlobParser();
  }

  @java.lang.Override
  public final f2 C() {
    f2 accessors = ApiDescriptors.pathCredentialsAccessors;
    accessors.c(NamedBlob.class, NamedBlobBuilder.class);
    return accessors;
  }

  public final String getName() {
    return name;
  }

  @java.lang.Override
  public final NamedBlobBuilder c() {
    NamedBlobBuilder builder;
    if (this == DEFAULT_INSTANCE) {
      builder = new NamedBlobBuilder();
    } else {
      builder = new NamedBlobBuilder();
      builder.mergeFromNamedBlob(this);
    }
    return builder;
  }

  @java.lang.Override
  public final int b() {
    // -1 means not computed yet. The size is cached, so fields must not change after build.
    int size = c;
    if (size != -1) return size;

    size = 0;
    // The same skip tests as in g().
    if (!h2_2.D(name)) {
      size += h2_2.z(1, name);
    }
    if (!data.isEmpty()) {
      size += p3.l
        .q(2, data);
    }
    size += d.b();
    c = size;
    return size;
  }

  @java.lang.Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof NamedBlob)) {
      return super.equals(obj);
    }
    NamedBlob other = (NamedBlob) obj;

    if (!getName()
        .equals(other.getName())) return false;
    if (!data
        .equals(other.data)) return false;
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
    if (!h2_2.D(name)) {
      h2_2.F(output, 1, name);
    }
    if (!data.isEmpty()) {
      output.D(2, data);
    }
    d.g(output);
  }

  @java.lang.Override
  public final int hashCode() {
    // 0 means no hash is cached yet.
    if (b != 0) return b;
    int hash = androidx.work.u_2.j(ApiDescriptors.pathCredentialsDescriptor, 779, 37, 1, 53);
    hash = ((getName().hashCode() + hash) * 37 + 2) * 53;
    hash = (data.hashCode() + hash) * 29;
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

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public final p3.a_2 t() {
    return DEFAULT_INSTANCE.c();
  }

  @java.lang.Override
  public final p3.a_2 u(androidx.room.p_2 parent) {
    NamedBlobBuilder builder = new NamedBlobBuilder(parent);
    // The parent constructor leaves both fields null, so they are reset to empty here.
    builder.name = "";
    builder.data = p3.j_2.d;
    return builder;
  }

  @java.lang.Override
  public final p3.a_2 v() {
    return c();
  }

  public NamedBlob() {}

  public NamedBlob(U1_2 builder) {
    super(builder);
  }
}
