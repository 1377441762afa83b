/*
 * Holds a message of seven fields: int priority (1), long offset (2), long length (3), string
 * label (4), two nested V2_2 values first (5) and second (6), and int count (7). Scalar and string
 * fields count as absent when they are at their default. The two nested fields have explicit
 * presence tracked in bitField0_, so a stored V2_2.h still differs from an unset field. b(), g()
 * and hashCode() all go through the fields in field-number order, and size and hash are cached in
 * the inherited c and b fields. PageInfoBuilder builds instances and PageInfoParser reads them.
 */
package app.proto;

import fileio.FileException;
import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.V2_2;
import p3.f2;
import p3.h2_2;
import p3.m2_2;

public final class PageInfo extends h2_2
        {
  public static final PageInfo DEFAULT_INSTANCE;
  public static final PageInfoParser PARSER;
  // bit 0x1: field 5 set, bit 0x2: field 6 set
  public int bitField0_;
  public int priority_;
  public long offset_;
  public long length_;
  /**
   * Holds either a String or a p3.j_2; getLabel converts the latter once and keeps the String.
   */
  public volatile String label_;
  /**
   * Stays null when unset; getFirst returns V2_2.h in its place.
   */
  public V2_2 first_;
  public V2_2 second_;
  public int count_;
  public byte memoizedIsInitialized;

  static {
    G2_2.a(PageInfo.class.getName());
    PageInfo defaultInstance = new PageInfo();
    defaultInstance.priority_ = 0;
    defaultInstance.offset_ = 0L;
    defaultInstance.length_ = 0L;
    defaultInstance.label_ = "";
    defaultInstance.count_ = 0;
    defaultInstance.memoizedIsInitialized = -1;
    defaultInstance.priority_ = 0;
    defaultInstance.label_ = "";
    DEFAULT_INSTANCE = defaultInstance;
    PARSER = new PageInfoParser();
  }

  public PageInfo() {
  }

  public PageInfo(U1_2 builder) {
    super(builder);
  }

  @Override
  public final f2 C() {
    f2 table = ApiDescriptors.nodeAccessors;
    table.c(PageInfo.class, PageInfoBuilder.class);
    return table;
  }

  public final V2_2 getFirst() {
    return first_ == null ? V2_2.h : first_;
  }

  public final V2_2 getSecond() {
    return second_ == null ? V2_2.h : second_;
  }

  public final String getLabel() {
    Object ref = label_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      p3.j_2 bs =
          (p3.j_2) ref;
      String s = bs.i();
      label_ = s;
      return s;
    }
  }

  public final boolean hasFirst() {
    // This bit is set only by the builder's k(), which maps the builder's 0x10 bit onto this 0x1.
    return ((bitField0_ & 0x00000001) != 0);
  }

  public final boolean hasSecond() {
    return ((bitField0_ & 0x00000002) != 0);
  }

  @Override
  public final PageInfoBuilder c() {
    PageInfoBuilder builder;
    if (this == DEFAULT_INSTANCE) {
      builder = new PageInfoBuilder();
    } else {
      builder = new PageInfoBuilder();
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
    if (priority_ != StatusCode.Success.a()) {
      size += p3.l.r(1, priority_);
    }
    if (offset_ != 0L) {
      size += p3.l.y(2, offset_);
    }
    if (length_ != 0L) {
      size += p3.l.y(3, length_);
    }
    if (!h2_2.D(label_)) {
      size += h2_2.z(4, label_);
    }
    // The nested fields are counted by their presence bit, not by value, so a first set to V2_2.h
    // still adds its bytes.
    if (((bitField0_ & 0x00000001) != 0)) {
      size += p3.l.u(5, getFirst());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      size += p3.l.u(6, getSecond());
    }
    if (count_ != 0) {
      // Count is sized in two parts, the tag for field 7 and the value, matching the two write
      // calls in g().
      size += p3.l.w(7)
        + p3.l.x(count_);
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
    if (!(obj instanceof PageInfo)) {
      return super.equals(obj);
    }
    PageInfo other = (PageInfo) obj;

    if (priority_
        != other.priority_) return false;
    if (offset_
        != other.offset_) return false;
    if (length_
        != other.length_) return false;
    if (!getLabel()
        .equals(other.getLabel())) return false;
    // Presence must match before values are compared, so an unset field and one set to V2_2.h are
    // unequal.
    if (hasFirst() != other.hasFirst()) return false;
    if (hasFirst()) {
      if (!getFirst()
          .equals(other.getFirst())) return false;
    }
    if (hasSecond() != other.hasSecond()) return false;
    if (hasSecond()) {
      if (!getSecond()
          .equals(other.getSecond())) return false;
    }
    if (count_
        != other.count_) return false;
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
    if (priority_ != StatusCode.Success.a()) {
      output.H(1, priority_);
    }
    if (offset_ != 0L) {
      output.O(2, offset_);
    }
    if (length_ != 0L) {
      output.O(3, length_);
    }
    if (!h2_2.D(label_)) {
      h2_2.F(output, 4, label_);
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      output.J(5, getFirst());
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      output.J(6, getSecond());
    }
    if (count_ != 0) {
      // The tag for field 7 and then the value are written separately.
      output.M(7, 0);
      output.N(count_);
    }
    d.g(output);
  }

  @Override
  public final int hashCode() {
    int hash = this.b;
    if (hash != 0) {
      return hash;
    }
    // descriptor hash and field 1
    hash = androidx.work.u_2.j(ApiDescriptors.nodeDescriptor, 779, 37, 1, 53) + priority_;
    hash = (37 * hash + 2) * 53 + m2_2.b(offset_);
    hash = (37 * hash + 3) * 53 + m2_2.b(length_);
    hash = (37 * hash + 4) * 53 + getLabel().hashCode();
    // Nested fields join the hash only when present, as in equals.
    if (hasFirst()) {
      hash = androidx.work.u_2.g(hash, 37, 5, 53) + getFirst().hashCode();
    }
    if (hasSecond()) {
      hash = androidx.work.u_2.g(hash, 37, 6, 53) + getSecond().hashCode();
    }
    // Count is mixed in even when it is 0, which stays consistent with equals comparing it
    // unconditionally.
    hash = androidx.work.u_2.g(hash, 37, 7, 53) + count_;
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
    if (isInitialized == 1) return true;
    // No fields are checked: the first call stores 1 and returns true.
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
    // The parent constructor leaves priority_ and label_ unset, so their defaults are given here.
    PageInfoBuilder builder = new PageInfoBuilder(parent);
    builder.priority_ = 0;
    builder.label_ = "";
    return builder;
  }

  @Override
  public final p3.a_2 v() {
    return c();
  }
}
