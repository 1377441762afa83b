/*
 * Collects payload and label values, either from another Attachment or by reading tagged fields
 * from p3.k_2 input, and turns them into an Attachment with k(). bitField records which fields
 * were set, with bit 0x1 for the payload and bit 0x2 for the label. k() copies only the flagged
 * fields and leaves the others at their empty defaults. a() and q() build the message and then
 * check o(), throwing p3.a_2.B(result) when it fails, while r() builds without that check.
 */
package app.proto;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class AttachmentBuilder extends U1_2 {
  public int bitField;
  public p3.j_2 payload;
  public String label;

  public AttachmentBuilder() {
    super(null);
    payload = p3.j_2.d;
    label = "";
  }

  @java.lang.Override
  public final f2 I() {
    f2 accessors = ApiDescriptors.profileIdAccessors;
    accessors.c(Attachment.class, AttachmentBuilder.class);
    return accessors;
  }

  @java.lang.Override
  public final Attachment k() {
    Attachment result = new Attachment(this);
    result.payload = p3.j_2.d;
    result.label = "";
    result.memoizedIsInitialized = -1;
    int bitField0 = bitField;
    if (bitField0 != 0) {
      // With bitField 2, for example, only the label is copied and the payload stays p3.j_2.d.
      if (((bitField0 & 0x00000001) != 0)) {
        result.payload = payload;
      }
      if (((bitField0 & 0x00000002) != 0)) {
        result.label = label;
      }
    }
    L();
    return result;
  }

  public final void mergeFromAttachment(Attachment other) {
    // Merging the default instance changes nothing, because it holds only empty values.
    if (other == Attachment.DEFAULT_INSTANCE) return;
    p3.j_2 otherPayload = other.payload;
    // This compares references, so only a payload other than the shared p3.j_2.d object is taken
    // and flagged with bit 0x1.
    if (otherPayload != p3.j_2.d) {
      otherPayload.getClass();
      payload = otherPayload;
      bitField |= 0x00000001;
      M();
    }
    // An empty label is not copied, so a label set earlier on this builder is kept.
    if (!other.getLabel().isEmpty()) {
      label = other.label;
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
          // Tag 0 ends the input. Tag 10 is field 1 with the length-delimited wire type (1 * 8 +
          // 2), and tag 18 is field 2 (2 * 8 + 2).
          int tag = input.q();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // field 1, bytes
              payload = input.g();
              bitField |= 0x00000001;
              break;
            }
            case 18: {
              // field 2, string
              label = input.p();
              bitField |= 0x00000002;
              break;
            }
            default: {
              // Any other tag goes to t().s; a false result stops the loop, and the fields read so
              // far stay in the builder.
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
        // Runs on both normal exit and failure.
        M();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @java.lang.Override
  public final A2_2 a() {
    Attachment result = k();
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
    return Attachment.DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public final q1_2 j() {
    return ApiDescriptors.profileIdDescriptor;
  }

  @java.lang.Override
  public final boolean o() {
    return true;
  }

  @java.lang.Override
  public final p3.c_2 q() {
    Attachment result = k();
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
    if (other instanceof Attachment) {
      mergeFromAttachment((Attachment) other);
    } else {
      super.v(other);
    }
  }

  @java.lang.Override
  public final p3.a_2 w(p3.c_2 other) {
    if (other instanceof Attachment) {
      mergeFromAttachment((Attachment) other);
    } else {
      super.v(other);
    }
    return this;
  }

  @java.lang.Override
  public final void x(p3.k_2 input, Q1 extensionRegistry) {
    mergeFrom(input, extensionRegistry);
  }

  public AttachmentBuilder(p3.b remainder) {
    super(remainder);
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable leaves unchanged. The RuntimeException
    // return type only lets callers write throw rethrow(...); no value is ever returned.
    throw (T) thrown;
  }
}
