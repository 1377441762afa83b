/*
 * Holds a message with two fields, a byte payload as field 1 and a text label as field 2, plus a
 * shared DEFAULT_INSTANCE whose payload is p3.j_2.d and whose label is empty. Instances come from
 * AttachmentBuilder.k() or from PARSER, and c() gives a builder seeded with this message's values.
 * b() and g() skip the same cases, an empty payload and a label that h2_2.D rejects, so the
 * computed size covers exactly the fields that g() writes. Size, hash and the initialized flag are
 * cached in fields after their first use.
 */
package app.proto;

import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

public final class Attachment extends h2_2 {
  public static final Attachment DEFAULT_INSTANCE;
  public static final AttachmentParser PARSER;
  public p3.j_2 payload;
  public volatile String label;
  public byte memoizedIsInitialized;

  static {
    G2_2.a(Attachment.class.getName());
    Attachment instance = new Attachment();
    p3.j_2 empty = instance.payload = p3.j_2.d;
    instance.label = "";
    // -1 means o() has not run yet; o() stores 1 on its first call.
    instance.memoizedIsInitialized = -1;
    instance.payload = empty;
    instance.label = "";
    DEFAULT_INSTANCE = instance;
    PARSER = new AttachmentParser();
  }

  @java.lang.Override
  public final f2 C() {
    f2 accessors = ApiDescriptors.profileIdAccessors;
    accessors.c(Attachment.class, AttachmentBuilder.class);
    return accessors;
  }

  public final String getLabel() {
    String ref = label;
    if (ref != null) {
      return ref;
    }
    label = ((p3.j_2) (Object) ref).i();
    return label;
  }

  @java.lang.Override
  public final AttachmentBuilder c() {
    AttachmentBuilder builder;
    // The default instance has nothing to copy, so its builder starts empty; any other instance
    // copies its set values through mergeFromAttachment.
    if (this == DEFAULT_INSTANCE) {
      builder = new AttachmentBuilder();
    } else {
      builder = new AttachmentBuilder();
      builder.mergeFromAttachment(this);
    }
    return builder;
  }

  @java.lang.Override
  public final int b() {
    // c caches the size, and -1 means it is not computed yet, so later calls return at once
    // without walking the fields.
    int size = c;
    if (size != -1) return size;

    size = 0;
    if (!payload.isEmpty()) {
      size += p3.l
        .q(1, payload);
    }
    if (!h2_2.D(label)) {
      size += h2_2.z(2, label);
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
    if (!(obj instanceof Attachment)) {
      return super.equals(obj);
    }
    Attachment other = (Attachment) obj;

    if (!payload
        .equals(other.payload)) return false;
    if (!getLabel()
        .equals(other.getLabel())) return false;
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
    if (!payload.isEmpty()) {
      output.D(1, payload);
    }
    if (!h2_2.D(label)) {
      h2_2.F(output, 2, label);
    }
    d.g(output);
  }

  @java.lang.Override
  public final int hashCode() {
    if (b != 0) return b;
    int hash = androidx.work.u_2.j(ApiDescriptors.profileIdDescriptor, 779, 37, 1, 53);
    // Field number 2 is mixed in before the label; with payload hash P and starting value H this
    // gives ((P + H) * 37 + 2) * 53.
    hash = ((payload.hashCode() + hash) * 37 + 2) * 53;
    hash = (getLabel().hashCode() + hash) * 29;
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

    // Nothing in this class sets the flag to 0, so the first call stores 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public final p3.a_2 t() {
    return DEFAULT_INSTANCE.c();
  }

  @java.lang.Override
  public final p3.a_2 u(androidx.room.p_2 parent) {
    AttachmentBuilder builder = new AttachmentBuilder(parent);
    builder.payload = p3.j_2.d;
    builder.label = "";
    return builder;
  }

  @java.lang.Override
  public final p3.a_2 v() {
    return c();
  }

  public Attachment() {}

  public Attachment(U1_2 builder) {
    super(builder);
  }
}
