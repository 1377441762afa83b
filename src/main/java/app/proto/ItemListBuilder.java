/*
 * Gathers entries for an ItemList, either from other ItemLists or from repeated field 1 of p3.k_2
 * input, whose entries are parsed with DeviceInfo.PARSER. Bit 0x1 of bitField means items is an
 * ArrayList this builder owns. When the bit is clear, items may be the shared empty list or a list
 * taken from another message, so every add copies it first. k() hands the list to the message as
 * an unmodifiable view and clears the bit, so the next add copies instead of changing the built
 * message.
 */
package app.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import p3.A2_2;
import p3.Q1;
import p3.U1_2;
import p3.f2;
import p3.o2_2;
import p3.q1_2;
import p3.z2_2;

public final class ItemListBuilder extends U1_2 {
  public int bitField;
  public List items;

  public ItemListBuilder() {
    super(null);
    items = Collections.emptyList();
  }

  @java.lang.Override
  public final f2 I() {
    f2 accessors = Descriptors.entriesListAccessorTable;
    accessors.c(ItemList.class, ItemListBuilder.class);
    return accessors;
  }

  @java.lang.Override
  public final ItemList k() {
    ItemList res = new ItemList(this);
    res.memoizedIsInitialized = -1;
    {
      // Clearing the bit makes later adds copy into a new ArrayList. A second k() with no changes
      // in between reuses the same unmodifiable list.
      if (((bitField & 0x00000001) != 0)) {
        items = Collections.unmodifiableList(items);
        bitField = (bitField & ~0x00000001);

      }
      res.items = items;
    }
    L();
    return res;
  }

  public final void mergeFromItemList(ItemList other) {
    if (other == ItemList.DEFAULT_INSTANCE) return;
    if (!other.items.isEmpty()) {
      // An empty builder adopts the other message's list without copying it; the cleared bit makes
      // any later add copy it first.
      if (items.isEmpty()) {
        items = other.items;
        bitField = (bitField & ~0x00000001);
      } else {
        // Copy on first write: for example, a list left unmodifiable by k() would throw if added
        // to in place.
        if ((bitField & 0x00000001) == 0) {
          items = new ArrayList<>(items);
          bitField |= 0x00000001;
        }
        items.addAll(other.items);
      }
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
            // Tag 10 is field 1 with the length-delimited wire type (1 * 8 + 2). Each occurrence
            // appends one entry, so repeated tags build the list in input order.
            case 10: {
              // field 1, length-delimited
              DeviceInfo item =
                  (DeviceInfo) input.i(
                      DeviceInfo.PARSER,
                      extensionRegistry);
              if ((bitField & 0x00000001) == 0) {
                items = new ArrayList<>(items);
                bitField |= 0x00000001;
              }
              items.add(item);
              break;
            }
            default: {
              // Any other tag goes to t().s; a false result stops reading and keeps the entries
              // collected so far.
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
    ItemList result = k();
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
    return ItemList.DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public final q1_2 j() {
    return Descriptors.entriesListDescriptor;
  }

  @java.lang.Override
  public final boolean o() {
    return true;
  }

  @java.lang.Override
  public final p3.c_2 q() {
    ItemList result = k();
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
    if (other instanceof ItemList) {
      mergeFromItemList((ItemList) other);
    } else {
      super.v(other);
    }
  }

  @java.lang.Override
  public final p3.a_2 w(p3.c_2 other) {
    if (other instanceof ItemList) {
      mergeFromItemList((ItemList) other);
    } else {
      super.v(other);
    }
    return this;
  }

  @java.lang.Override
  public final void x(p3.k_2 input, Q1 extensionRegistry) {
    mergeFrom(input, extensionRegistry);
  }

  public ItemListBuilder(p3.b parent) {
    super(parent);
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The erased cast rethrows the original throwable unchanged; the return type only lets callers
    // write throw rethrow(...).
    throw (T) thrown;
  }
}
