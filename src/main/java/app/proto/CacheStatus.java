/*
 * Holds a message with an int code (field 1), a long timestamp (field 2) and a name string (field
 * 3), along with a shared empty DEFAULT_INSTANCE and a PARSER for reading it. The serialized size
 * and the hash are computed once and cached in the inherited c and b fields, so an instance should
 * not be changed after either is read. c() returns a RecordBuilder filled with this message's
 * values. g() writes only fields that differ from their defaults, using the same tests b() uses to
 * count bytes.
 */
package app.proto;

import fileio.FileException;
import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;
import p3.m2_2;

public final class CacheStatus extends h2_2 {
  public static final CacheStatus DEFAULT_INSTANCE;
  public static final RecordParser PARSER;
  public int code_;
  public long timestamp_;
  /**
   * Holds either a String or a p3.j_2; getName converts the latter once and stores the String
   * back, so later calls take the String branch.
   */
  public volatile String name_;
  public byte memoizedIsInitialized;

  static {
    G2_2.a(CacheStatus.class.getName());
    CacheStatus defaultInstance = new CacheStatus();
    defaultInstance.code_ = 0;
    defaultInstance.timestamp_ = 0L;
    defaultInstance.name_ = "";
    // -1 marks the check in o() as not yet done.
    defaultInstance.memoizedIsInitialized = -1;
    defaultInstance.code_ = 0;
    defaultInstance.name_ = "";
    DEFAULT_INSTANCE = defaultInstance;
    PARSER = new RecordParser();
  }

  public CacheStatus() {
  }

  public CacheStatus(U1_2 builder) {
    super(builder);
  }

  @Override
  public final f2 C() {
    f2 table = ApiDescriptors.configurationResultAccessors;
    table.c(CacheStatus.class, RecordBuilder.class);
    return table;
  }

  public final String getName() {
    Object ref = name_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      p3.j_2 bs =
          (p3.j_2) ref;
      String s = bs.i();
      name_ = s;
      return s;
    }
  }

  @Override
  public final RecordBuilder c() {
    RecordBuilder builder;
    // The default instance has nothing to copy, so its builder starts empty.
    if (this == DEFAULT_INSTANCE) {
      builder = new RecordBuilder();
    } else {
      builder = new RecordBuilder();
      builder.mergeRecord(this);
    }
    return builder;
  }

  @Override
  public final int b() {
    int size = this.c;
    // -1 means the size has not been computed yet.
    if (size != -1) return size;

    size = 0;
    // Each field is counted only when it is not at its default; these tests must stay the same as
    // in g(), or the size will not match the bytes written.
    if (code_ != StatusCode.Success.a()) {
      size += p3.l.r(1, code_);
    }
    if (timestamp_ != 0L) {
      size += p3.l.y(2, timestamp_);
    }
    if (!h2_2.D(name_)) {
      size += h2_2.z(3, name_);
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
    // Other types go to the inherited equals rather than returning false directly.
    if (!(obj instanceof CacheStatus)) {
      return super.equals(obj);
    }
    CacheStatus other = (CacheStatus) obj;

    if (code_ != other.code_) return false;
    if (timestamp_
        != other.timestamp_) return false;
    // Going through getName compares converted strings, whatever form each name_ currently holds.
    if (!getName()
        .equals(other.getName())) return false;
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
    if (code_ != StatusCode.Success.a()) {
      output.H(1, code_);
    }
    if (timestamp_ != 0L) {
      output.O(2, timestamp_);
    }
    if (!h2_2.D(name_)) {
      h2_2.F(output, 3, name_);
    }
    d.g(output);
  }

  @Override
  public final int hashCode() {
    int hash = this.b;
    // 0 means not computed; a hash that happens to work out to 0 is recomputed on every call.
    if (hash != 0) {
      return hash;
    }
    // descriptor hash and field 1
    hash = androidx.work.u_2.j(ApiDescriptors.configurationResultDescriptor, 779, 37, 1, 53) + code_;
    // The field number is mixed in before each value, so equal values in different fields give
    // different hashes.
    hash = (37 * hash + 2) * 53 + m2_2.b(timestamp_);
    hash = (37 * hash + 3) * 53 + getName().hashCode();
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
    // No fields are checked: the first call stores 1 and returns true, and a stored 0 returns
    // false.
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
    // This constructor does not set code_ or name_, so their defaults are assigned here.
    RecordBuilder builder = new RecordBuilder(parent);
    builder.code_ = 0;
    builder.name_ = "";
    return builder;
  }

  @Override
  public final p3.a_2 v() {
    return c();
  }
}
