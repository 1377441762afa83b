/*
 * Collects the seven PageInfo fields, either from another PageInfo through mergeFrom or from an
 * encoded stream through mergeFromStream, then builds the message in k(). Each field has its own
 * bit in bitField0_, and k() copies only fields whose bit is set, leaving the rest at their
 * defaults. The two nested V2_2 fields are held directly in first_ or second_ until
 * getFirstFieldBuilder or getSecondFieldBuilder runs. After that, a p_2 builder holds the value,
 * and k() asks it for the value instead. a() and q() build and then run the message's o() check,
 * while r() builds without it.
 */
package app.proto;

import java.io.IOException;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.U2_2;
import p3.V2_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class PageInfoBuilder extends U1_2
        {
  // one bit per field, 0x1 for field 1 up to 0x40 for field 7
  public int bitField0_;
  public long offset_;
  public long length_;
  /**
   * Null once firstBuilder_ exists; from then on firstBuilder_ holds the value.
   */
  public V2_2 first_;
  public androidx.room.p_2 firstBuilder_;
  public V2_2 second_;
  public androidx.room.p_2 secondBuilder_;
  public int count_;
  public int priority_;
  public String label_;

  public PageInfoBuilder() {
    super(null);
    priority_ = 0;
    label_ = "";
    // touches PageInfo so that its class is initialized
    PageInfo defaultInstance = PageInfo.DEFAULT_INSTANCE;
  }

  /**
   * Leaves priority_ and label_ unset; PageInfo.u assigns them after calling this constructor.
   */
  public PageInfoBuilder(
      p3.b parent) {
    super(parent);
  }

  @Override
  public final f2 I() {
    f2 table = ApiDescriptors.nodeAccessors;
    table.c(PageInfo.class, PageInfoBuilder.class);
    return table;
  }

  @Override
  public final PageInfo k() {
    PageInfo result = new PageInfo(this);
    // Every scalar starts at its default, so a field whose bit is clear builds as 0, 0L or "".
    result.priority_ = 0;
    result.offset_ = 0L;
    result.length_ = 0L;
    result.label_ = "";
    result.count_ = 0;
    result.memoizedIsInitialized = -1;
    if (bitField0_ != 0) { buildPartial0(result); }
    L();
    return result;
  }

  private void buildPartial0(PageInfo result) {
    int from_bitField0_ = bitField0_;
    if (((from_bitField0_ & 0x00000001) != 0)) {
      result.priority_ = priority_;
    }
    if (((from_bitField0_ & 0x00000002) != 0)) {
      result.offset_ = offset_;
    }
    if (((from_bitField0_ & 0x00000004) != 0)) {
      result.length_ = length_;
    }
    if (((from_bitField0_ & 0x00000008) != 0)) {
      result.label_ = label_;
    }
    // The message keeps presence only for the two nested fields, so builder bits 0x10 and 0x20
    // become message bits 0x1 and 0x2. For example, builder bits 0x31 give message bits 0x3.
    int to_bitField0_ = 0;
    if (((from_bitField0_ & 0x00000010) != 0)) {
      // When a nested builder is in use, its a() result is taken, since first_ was nulled when
      // that builder was made.
      result.first_ = firstBuilder_ == null
          ? first_
          : (V2_2) firstBuilder_.a();
      to_bitField0_ |= 0x00000001;
    }
    if (((from_bitField0_ & 0x00000020) != 0)) {
      result.second_ = secondBuilder_ == null
          ? second_
          : (V2_2) secondBuilder_.a();
      to_bitField0_ |= 0x00000002;
    }
    if (((from_bitField0_ & 0x00000040) != 0)) {
      result.count_ = count_;
    }
    result.bitField0_ |= to_bitField0_;
  }

  // Lazily creates the nested builder for field 5 and moves the current value into it.
  public final androidx.room.p_2
      getFirstFieldBuilder() {
    if (firstBuilder_ == null) {
      V2_2 first = first_;
      if (first == null) {
        first = V2_2.h;
      }
      firstBuilder_ = new androidx.room.p_2(
          first, H(), this.d);
      // Nulling first_ leaves the new field builder as the only holder of the value.
      first_ = null;
    }
    return firstBuilder_;
  }

  // Lazily creates the nested builder for field 6 and moves the current value into it.
  public final androidx.room.p_2
      getSecondFieldBuilder() {
    if (secondBuilder_ == null) {
      V2_2 second = second_;
      if (second == null) {
        second = V2_2.h;
      }
      secondBuilder_ = new androidx.room.p_2(
          second, H(), this.d);
      second_ = null;
    }
    return secondBuilder_;
  }

  public final void mergeFrom(PageInfo other) {
    if (other == PageInfo.DEFAULT_INSTANCE) return;
    // Zero, empty or unset values in other never overwrite what this builder holds: merging offset
    // 0 onto offset 5 keeps 5.
    if (other.priority_ != 0) {
      priority_ = other.priority_;
      bitField0_ |= 0x00000001;
      M();
    }
    if (other.offset_ != 0L) {
      offset_ = other.offset_;
      bitField0_ |= 0x00000002;
      M();
    }
    if (other.length_ != 0L) {
      length_ = other.length_;
      bitField0_ |= 0x00000004;
      M();
    }
    if (!other.getLabel().isEmpty()) {
      label_ = other.label_;
      bitField0_ |= 0x00000008;
      M();
    }
    if (other.hasFirst()) {
      V2_2 value = other.getFirst();
      if (firstBuilder_ == null) {
        // If first_ already holds a value other than V2_2.h, other's value is passed to P on the
        // field builder's c() instead of replacing first_ outright.
        if (((bitField0_ & 0x00000010) != 0) &&
          first_ != null &&
          first_ != V2_2.h) {
          bitField0_ |= 0x00000010;
          M();
          ((U2_2) getFirstFieldBuilder().c()).P(value);
        } else {
          first_ = value;
        }
      } else {
        // When a field builder is already in use, the value goes to its g().
        firstBuilder_.g(value);
      }
      if (first_ != null) {
        bitField0_ |= 0x00000010;
        M();
      }
    }
    if (other.hasSecond()) {
      V2_2 value = other.getSecond();
      if (secondBuilder_ == null) {
        // Same handling as field 5, using the 0x20 bit and the second field builder.
        if (((bitField0_ & 0x00000020) != 0) &&
          second_ != null &&
          second_ != V2_2.h) {
          bitField0_ |= 0x00000020;
          M();
          ((U2_2) getSecondFieldBuilder().c()).P(value);
        } else {
          second_ = value;
        }
      } else {
        secondBuilder_.g(value);
      }
      if (second_ != null) {
        bitField0_ |= 0x00000020;
        M();
      }
    }
    if (other.count_ != 0) {
      count_ = other.count_;
      bitField0_ |= 0x00000040;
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
          case 0:
            done = true;
            break;
          // Each tag is the field number times 8 plus the wire type: 8, 16, 24 and 56 are fields
          // 1, 2, 3 and 7 with type 0, and 34, 42 and 50 are fields 4, 5 and 6 with type 2.
          case 8: {
            priority_ = input.m();
            bitField0_ |= 0x00000001;
            break;
          } // case 8
          case 16: {
            offset_ = input.n();
            bitField0_ |= 0x00000002;
            break;
          } // case 16
          case 24: {
            length_ = input.n();
            bitField0_ |= 0x00000004;
            break;
          } // case 24
          case 34: {
            label_ = input.p();
            bitField0_ |= 0x00000008;
            break;
          } // case 34
          case 42: {
            // The nested value is read into the field builder's c(), creating the field builder
            // first if needed, so a repeated field 5 is read into the same object.
            input.j(
                getFirstFieldBuilder().c(),
                extensionRegistry);
            bitField0_ |= 0x00000010;
            break;
          } // case 42
          case 50: {
            input.j(
                getSecondFieldBuilder().c(),
                extensionRegistry);
            bitField0_ |= 0x00000020;
            break;
          } // case 50
          case 56: {
            count_ = input.m();
            bitField0_ |= 0x00000040;
            break;
          } // case 56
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
      // Runs even on failure, so fields read before the error stay in the builder with their bits
      // set.
      M();
    } // finally
  }

  @Override
  public final A2_2 a() {
    PageInfo result = k();
    // Unlike r(), this throws the result of p3.a_2.B when the built message fails o().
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
    return PageInfo.DEFAULT_INSTANCE;
  }

  @Override
  public final q1_2 j() {
    return ApiDescriptors.nodeDescriptor;
  }

  @Override
  public final boolean o() {
    return true;
  }

  @Override
  public final p3.c_2 q() {
    PageInfo result = k();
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
    if (other instanceof PageInfo) {
      mergeFrom((PageInfo) other);
    } else {
      super.v(other);
    }
  }

  @Override
  public final p3.a_2 w(p3.c_2 other) {
    if (other instanceof PageInfo) {
      mergeFrom((PageInfo) other);
    } else {
      // Other message types go to super.v; unlike v(), this method then returns the builder
      // itself.
      super.v(other);
    }
    return this;
  }

  @Override
  public final void x(p3.k_2 input, Q1 extensionRegistry) throws IOException {
    mergeFromStream(input, extensionRegistry);
  }
}
