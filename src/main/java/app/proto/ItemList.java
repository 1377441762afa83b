/*
 * Holds a list of nested messages as repeated field 1, with a DEFAULT_INSTANCE whose list is
 * Collections.emptyList(). b() sums p3.l.u(1, item) over every element, and g() writes the
 * elements in list order with output.J, so the size and the written bytes cover the same items. An
 * empty list writes nothing for field 1. Instances come from ItemListBuilder or PARSER, and the
 * size and hash are cached after their first use.
 */
package app.proto;

import java.util.Collections;
import java.util.List;

import p3.A2_2;
import p3.E2;
import p3.G2_2;
import p3.U1_2;
import p3.f2;
import p3.h2_2;

public final class ItemList extends h2_2 {
  public static final ItemList DEFAULT_INSTANCE;
  public static final ErrorResultParser PARSER;
  /**
   * This is a raw List. Each element is cast to A2_2 when it is sized or written, so an element of
   * another type fails with ClassCastException at that point.
   */
  public List items;
  public byte memoizedIsInitialized;

  static {
    G2_2.a(ItemList.class.getName());
    ItemList instance = new ItemList();
    instance.memoizedIsInitialized = -1;
    instance.items = Collections.emptyList();
    DEFAULT_INSTANCE = instance;
    PARSER = new ErrorResultParser();
  }

  @java.lang.Override
  public final f2 C() {
    f2 accessors = Descriptors.entriesListAccessorTable;
    accessors.c(ItemList.class, ItemListBuilder.class);
    return accessors;
  }

  @java.lang.Override
  public final ItemListBuilder c() {
    ItemListBuilder builder;
    if (this == DEFAULT_INSTANCE) {
      builder = new ItemListBuilder();
    } else {
      builder = new ItemListBuilder();
      builder.mergeFromItemList(this);
    }
    return builder;
  }

  @java.lang.Override
  public final int b() {
    int size = c;
    // -1 means the size has not been computed yet.
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      size += p3.l
        .u(1, (A2_2) items.get(i));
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
    if (!(obj instanceof ItemList)) {
      return super.equals(obj);
    }
    ItemList other = (ItemList) obj;

    // List.equals compares elements pairwise in order, so the same items in a different order are
    // not equal.
    if (!items.equals(other.items)) return false;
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
    for (int i = 0; i < items.size(); i++) {
      output.J(1, (A2_2) items.get(i));
    }
    d.g(output);
  }

  @java.lang.Override
  public final int hashCode() {
    if (b != 0) return b;
    // With an empty list and descriptor hash D, the result is (D + 779) * 29 + d.hashCode().
    int hash = Descriptors.entriesListDescriptor.hashCode() + 779;
    // the list only takes part in the hash when it has entries
    hash = (items.size() > 0
        ? androidx.work.u_2.g(hash, 37, 1, 53) + items.hashCode()
        : hash) * 29;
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
    ItemListBuilder builder = new ItemListBuilder(parent);
    // A builder made with a parent starts from the shared empty list, like the no-argument
    // constructor.
    builder.items = Collections.emptyList();
    return builder;
  }

  @java.lang.Override
  public final p3.a_2 v() {
    return c();
  }

  public ItemList() {}

  public ItemList(U1_2 builder) {
    super(builder);
  }
}
