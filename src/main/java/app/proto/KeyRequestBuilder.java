/*
 * Collects a key for a KeyRequest, either from another KeyRequest through mergeFrom or from an
 * encoded stream through mergeFromStream, and builds the message with k(). bitField0_ records
 * whether the key was assigned, and k() copies key_ only when that bit is set. a() and q() build
 * and then run the message's o() check, while r() builds without it. e, u_4 and x all parse
 * through mergeFromStream.
 */
package app.proto;

import java.io.IOException;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class KeyRequestBuilder extends U1_2
        {
  // bit 0x1: key set
  public int bitField0_;
  public String key_;

  public KeyRequestBuilder() {
    super(null);
    key_ = "";
  }

  /**
   * Unlike the no-argument constructor, this leaves key_ unset; KeyRequest.u assigns it
   * afterwards.
   */
  public KeyRequestBuilder(
      p3.b parent) {
    super(parent);
  }

  @Override
  public final f2 I() {
    f2 table = ApiDescriptors.pathAccessors;
    table.c(KeyRequest.class, KeyRequestBuilder.class);
    return table;
  }

  @Override
  public final KeyRequest k() {
    KeyRequest result = new KeyRequest(this);
    // The result starts with an empty key, so a builder whose bit is clear builds a message whose
    // key is "".
    result.key_ = "";
    result.memoizedIsInitialized = -1;
    if (bitField0_ != 0) { buildPartial0(result); }
    L();
    return result;
  }

  private void buildPartial0(KeyRequest result) {
    int from_bitField0_ = bitField0_;
    if (((from_bitField0_ & 0x00000001) != 0)) {
      result.key_ = key_;
    }
  }

  public final void mergeFrom(KeyRequest other) {
    if (other == KeyRequest.DEFAULT_INSTANCE) return;
    // An empty key in other leaves the current key alone: merging "" onto "a" keeps "a".
    if (!other.getKey().isEmpty()) {
      key_ = other.key_;
      bitField0_ |= 0x00000001;
      M();
    }
    J(other.d);
    M();
  }

  public final void mergeFromStream(
      p3.k_2 input,
      Q1 extensionRegistry)
      throws IOException {
    // Rejected before any input is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    try {
      boolean done = false;
      while (!done) {
        int tag = input.q();
        switch (tag) {
          // Tag 0 means there is no more input.
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1*8+2), a length-delimited string.
          case 10: {
            key_ = input.p();
            bitField0_ |= 0x00000001;
            break;
          } // case 10
          default: {
            // Tags not listed go to t().s; a false return ends the loop.
            if (!t().s(
                tag,
                input)) {
              done = true;
            }
            break;
          } // default:
        } // switch (tag)
      } // while (!done)
    } catch (o2_2 e) {
      throw e.c();
    } finally {
      // Runs after success or failure, so fields read before an error stay in the builder with
      // their bits set.
      M();
    } // finally
  }

  @Override
  public final A2_2 a() {
    KeyRequest result = k();
    if (!result.o()) {
      throw p3.a_2.B(result);
    }
    return result;
  }

  @Override
  public final z2_2 e(p3.k_2 input, Q1 extensionRegistry) throws IOException {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  @Override
  public final p3.c_2 f() {
    return KeyRequest.DEFAULT_INSTANCE;
  }

  @Override
  public final q1_2 j() {
    return ApiDescriptors.pathDescriptor;
  }

  @Override
  public final boolean o() {
    return true;
  }

  @Override
  public final p3.c_2 q() {
    KeyRequest result = k();
    if (!result.o()) {
      throw p3.a_2.B(result);
    }
    return result;
  }

  @Override
  public final p3.c_2 r() {
    return k();
  }

  @Override
  public final p3.a_2 u_4(p3.k_2 input, Q1 extensionRegistry) throws IOException {
    mergeFromStream(input, extensionRegistry);
    return this;
  }

  @Override
  public final void v(p3.c_2 other) {
    if (other instanceof KeyRequest) {
      mergeFrom((KeyRequest) other);
    } else {
      super.v(other);
    }
  }

  @Override
  public final p3.a_2 w(p3.c_2 other) {
    if (other instanceof KeyRequest) {
      mergeFrom((KeyRequest) other);
    } else {
      super.v(other);
    }
    return this;
  }

  @Override
  public final void x(p3.k_2 input, Q1 extensionRegistry) throws IOException {
    mergeFromStream(input, extensionRegistry);
  }
}
