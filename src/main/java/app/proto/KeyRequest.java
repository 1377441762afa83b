/*
 * Holds a message with a single string key (field 1), plus the shared DEFAULT_INSTANCE and the
 * KeyRequestParser that reads it. Instances are made by KeyRequestBuilder.k(), and c() returns a
 * builder preloaded with this message's key. b() and hashCode() cache their results in the
 * inherited c and b fields. g() writes the key only when it is non-empty, which is the same test
 * b() uses for sizing.
 */
package app.proto;

import fileio.FileException;
import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

public final class KeyRequest extends h2_2
        {
  public static final KeyRequest DEFAULT_INSTANCE;
  public static final KeyRequestParser PARSER;
  /**
   * Holds either a String or a p3.j_2; getKey turns the latter into a String once and keeps it.
   */
  public volatile String key_;
  public byte memoizedIsInitialized;

  static {
    G2_2.a(KeyRequest.class.getName());
    KeyRequest defaultInstance = new KeyRequest();
    defaultInstance.key_ = "";
    defaultInstance.memoizedIsInitialized = -1;
    defaultInstance.key_ = "";
    DEFAULT_INSTANCE = defaultInstance;
    PARSER = new KeyRequestParser();
  }

  public KeyRequest() {
  }

  public KeyRequest(U1_2 builder) {
    super(builder);
  }

  @Override
  public final f2 C() {
    f2 table = ApiDescriptors.pathAccessors;
    table.c(KeyRequest.class, KeyRequestBuilder.class);
    return table;
  }

  public final String getKey() {
    Object ref = key_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      p3.j_2 bs =
          (p3.j_2) ref;
      String s = bs.i();
      key_ = s;
      return s;
    }
  }

  @Override
  public final KeyRequestBuilder c() {
    KeyRequestBuilder builder;
    // There is nothing to copy from the default instance, so the builder is left empty.
    if (this == DEFAULT_INSTANCE) {
      builder = new KeyRequestBuilder();
    } else {
      builder = new KeyRequestBuilder();
      builder.mergeFrom(this);
    }
    return builder;
  }

  @Override
  public final int b() {
    int size = this.c;
    // -1 means the size has not been computed yet.
    if (size != -1) return size;

    size = 0;
    // An empty key adds no bytes, matching g(), which also skips it.
    if (!h2_2.D(key_)) {
      size += h2_2.z(1, key_);
    }
    size += d.b();
    this.c = size;
    return size;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof KeyRequest)) {
      return super.equals(obj);
    }
    KeyRequest other = (KeyRequest) obj;

    // Compared through getKey, so each side's key_ is a String before equals runs.
    if (!getKey()
        .equals(other.getKey())) return false;
    if (!d.equals(other.d)) return false;
    return true;
  }

  @Override
  public final p3.c_2 f() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final void g(p3.l output)
                      throws FileException {
    if (!h2_2.D(key_)) {
      h2_2.F(output, 1, key_);
    }
    d.g(output);
  }

  @Override
  public final int hashCode() {
    int hash = this.b;
    // A computed hash of 0 is not cached and is recomputed each time.
    if (hash != 0) {
      return hash;
    }
    // descriptor hash and field 1
    hash = androidx.work.u_2.j(ApiDescriptors.pathDescriptor, 779, 37, 1, 53) + getKey().hashCode();
    hash = (29 * hash) + d.hashCode();
    this.b = hash;
    return hash;
  }

  @Override
  public final E2 n() {
    return PARSER;
  }

  @Override
  public final boolean o() {
    byte isInitialized = memoizedIsInitialized;
    // No fields are checked: the first call stores 1 and returns true.
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final p3.a_2 t() {
    return DEFAULT_INSTANCE.c();
  }

  @Override
  public final p3.a_2 u(androidx.room.p_2 parent) {
    // The parent constructor leaves key_ unset, so it is set to empty here.
    KeyRequestBuilder builder = new KeyRequestBuilder(parent);
    builder.key_ = "";
    return builder;
  }

  @Override
  public final p3.a_2 v() {
    return c();
  }
}
