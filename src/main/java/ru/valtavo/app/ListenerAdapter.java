/*
 * Adapts one untyped target to menu, cancellation, insets, text-direction and schema Target
 * interfaces, casting it to what each method needs: PanelHost, CancellationSignal,
 * BottomSheetBehavior, text.Holder or Builder. An instance therefore works only with the methods
 * that match its target. The shared busy flag means something different in each use: a re-entry
 * guard, a run-once cancel marker, a copy switch, a trigger for an extra inset, or the fallback
 * direction answer. writeItem and writeItemEntry route data through copyOrNull, getOrCreate, put
 * and putValue into the builder.
 */
package ru.valtavo.app;

import viewcompat.Cursor2;
import viewcompat.InsetsCompat;

import android.os.CancellationSignal;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import actionbar.PanelHost;

import schema.Builder;
import schema.ByteSource;
import schema.Descriptor;
import schema.Entry;
import schema.Hint;
import schema.Item;
import schema.ItemFilter;
import schema.ItemSource;
import schema.Key;
import schema.Node;
import schema.Query;
import schema.Ref;
import schema.Registry;
import schema.Section2;
import schema.Sink;
import schema.Target;

public final class ListenerAdapter implements insets.InsetsListener, menu.MenuCallback, Target {
    public Object target;
    /**
     * Not volatile; only cancelPending reads and writes it under the instance lock.
     */
    public boolean busy;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    public ListenerAdapter(Object target, boolean b) {
        this.target = target;
        this.busy = b;
    }

    public ListenerAdapter(text.Holder holder, boolean z) {
        this(holder);
        this.busy = z;
    }

    @Override
    public void onCloseMenu(menu.MenuNode menuNode, boolean b) {
        // A nested call made while the close sequence runs finds busy set and returns without
        // acting. The flag is cleared once the callback returns.
        if (!busy) {
            busy = true;
            PanelHost panelFeature = ((PanelHost) target);
            ActionMenuView mb = panelFeature.delegate.holder.menuView;

            if (mb != null) {
                androidx.appcompat.widget.o_2 am = mb.f;

                if (am != null) {
                    am.d();
                    menu.SubMenuPopup subPopup = am.v;

                    if (subPopup != null && subPopup.isShowing()) {
                        subPopup.popup.dismiss();
                    }
                }
            }

            panelFeature.callback.onPanelClosed(108, menuNode);
            this.busy = false;
        }
    }

    /**
     * busy is checked and set under the lock, so among concurrent callers only the first calls
     * cancel(), and later ones return at once. cancel() runs outside the lock. The finally block
     * wakes every thread waiting on this object, even when cancel throws or the target is null.
     */
    public void cancelPending() {
        CancellationSignal cancellationSignal;

        synchronized (this) {
            if (busy) {
                return;
            }
            busy = true;
            cancellationSignal = (CancellationSignal) target;
        }

        try {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        } finally {
            synchronized (this) {
                notifyAll();
            }
        }
    }

    public boolean isBusy() {
        return busy;
    }

    @Override
    public boolean contains(Item item) {
        return ((Builder) target).contains(item);
    }

    /**
     * Copies are tried only while busy is set. An UnsupportedOperationException from tryCopy
     * clears busy, so later calls return null without trying. Null tells the caller to build the
     * value itself.
     */
    public Builder copyOrNull(Item item) {
        if (busy) {
            try {
                return ((Builder) target).tryCopy(item);
            } catch (UnsupportedOperationException e) {
                busy = false;
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat, insets.InitialPadding initialPadding) {
        Cursor2 cursor2 = insetsCompat.cursor;
        graphics.Insets systemBarInsets = cursor2.getInsets(7);
        graphics.Insets imeInsets = cursor2.getInsets(32);

        int newInsetTop = systemBarInsets.top;
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
        bottomSheetBehavior.w_3 = newInsetTop;
        boolean isRtl = insets.ViewUtils.isRtl(view);
        // Each side's current padding is its default, so a side whose flag is off keeps its
        // padding; top padding is never changed.
        int bottomPadding = view.getPaddingBottom();
        int leftPadding = view.getPaddingLeft();
        int rightPadding = view.getPaddingRight();

        // Bottom padding is rebuilt from the initial value, not the current one, so repeated
        // dispatches do not pile up.
        if (bottomSheetBehavior.o) {
            bottomSheetBehavior.v = insetsCompat.getBottom();
            bottomPadding = initialPadding.bottom + bottomSheetBehavior.v;
        }

        // Start and end swap on RTL. With initial start 8, end 16 and system bar left 0, right 24,
        // LTR gives left 8 and right 40, while RTL gives left 16 and right 32.
        if (bottomSheetBehavior.p) {
            leftPadding = (isRtl ? initialPadding.end : initialPadding.start) + systemBarInsets.left;
        }
        if (bottomSheetBehavior.q) {
            rightPadding = (isRtl ? initialPadding.start : initialPadding.end) + systemBarInsets.right;
        }

        boolean update = false;
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        if (bottomSheetBehavior.s) {
            if (margin.leftMargin != systemBarInsets.left) {
                margin.leftMargin = systemBarInsets.left;
                update = true;
            }
        }

        if (bottomSheetBehavior.t) {
            if (margin.rightMargin != systemBarInsets.right) {
                margin.rightMargin = systemBarInsets.right;
                update = true;
            }
        }

        if (bottomSheetBehavior.u) {
            if (margin.topMargin != systemBarInsets.top) {
                margin.topMargin = systemBarInsets.top;
                update = true;
            }
        }

        // Layout params are reapplied only when a margin changed, so an unchanged dispatch does
        // not request a new layout.
        if (update) {
            view.setLayoutParams(margin);
        }

        view.setPadding(leftPadding, view.getPaddingTop(), rightPadding, bottomPadding);
        if (busy) {
            bottomSheetBehavior.m_2 = imeInsets.bottom;
        }

        if (bottomSheetBehavior.o || busy) {
            bottomSheetBehavior.R();
        }

        return insetsCompat;
    }

    /**
     * Arguments are checked first: a null text, a negative start or a start past the length throws
     * IllegalArgumentException. A null target then returns busy. Otherwise the first start
     * characters are scanned for the first strong direction: right-to-left gives true,
     * left-to-right gives false, and none gives busy.
     */
    public boolean isRtlText(int start, CharSequence str) {
        if (str == null || start < 0 || str.length() - start < 0) {
            throw new IllegalArgumentException();
        }
        if ((text.Holder) target == null) {
            return isBusy();
        }
        // 0: left-to-right, 1: right-to-left, 2: no strong direction found yet
        int result = 2;
        // The loop ends once result leaves 2. For "12 ab" with start 5, the digits and the space
        // keep 2, 'a' sets 0 and false is returned. With start 2 only the digits are seen, so busy
        // is returned.
        for (int i = 0; i < start && result == 2; i++) {
            byte dir = Character.getDirectionality(str.charAt(i));
            ListenerAdapter adapter = text.TextDirections.defaultAdapter;

            switch (dir) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    result = 0;
                    continue;

                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    result = 1;
                    continue;

                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    result = 1;
                    continue;

                default:
                    result = 2;
            }
        }

        if (result != 1) {
            if (result != 0) {
                return isBusy();
            }
            return false;
        }

        return true;
    }

    @Override
    public int getType() {
        return 1;
    }

    public Builder getOrCreate(Item item, Node node) {
        if (node != null) {
            return node.toBuilder();
        } else {
            return ((Builder) target).createFor(item);
        }
    }

    /**
     * Direct items and non-Ref values go to set unchanged. An indirect Ref is stored as its get()
     * result, unless it is the very object copyOrNull returns; that call still runs tryCopy while
     * busy is set and may clear busy.
     */
    @Override
    public Target put(Item item, Object value) {
        if (item.isDirect() || !(value instanceof Ref)) {
            ((Builder) target).set(item, value);
            return this;
        }

        if (value != copyOrNull(item)) {
            ((Builder) target).set(item, ((Ref) value).get());
        }

        return this;
    }

    @Override
    public Node build(ByteSource byteSource, Query query, Item item, Hint hint) {
        Builder builder;
        Builder node = (Builder) target;

        if (hint != null) {
            builder = Hint.factory.create();
        } else {
            builder = node.createFor(item);
        }

        if (!item.isDirect()) {
            Node current = (Node) node.nodeOf(item);

            if (current != null) {
                builder.addChild(current);
            }
        }

        builder.apply(byteSource, query);

        return builder.build();
    }

    @Override
    public boolean onMenuOpened(menu.MenuNode menuNode) {
        PanelHost panelFeature = ((PanelHost) target);
        panelFeature.callback.onMenuOpened(108, menuNode);
        return true;
    }

    /**
     * Special is tested first, so a special item gets 2 even when it is indirect and the target is
     * an ItemFilter.
     */
    @Override
    public int getKind(Item item) {
        if (item.isSpecial()) {
            return 2;
        } else if (!item.isDirect() && (Builder) target instanceof ItemFilter) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * For an indirect item the target holds, a copy from copyOrNull is written and nothing is
     * stored. Otherwise the builder goes to the sink before build(), with the target's node added
     * as a child when the target holds the item. The result is stored through put for indirect
     * items and putValue for direct ones.
     */
    @Override
    public void writeItem(Sink sink, Query query, Item item, Node current) {
        Builder builder;

        if (!item.isDirect()) {
            ItemSource ref = (Builder) target;

            if (ref.contains(item)) {
                Builder copy = copyOrNull(item);

                if (copy != null) {
                    sink.write(copy, query);
                    return;
                }

                builder = getOrCreate(item, current);
                builder.addChild((Node) ref.nodeOf(item));
            } else {
                builder = getOrCreate(item, current);
            }

            sink.write(builder, query);
            put(item, builder.build());
        } else {
            builder = getOrCreate(item, current);
            sink.write(builder, query);
            putValue(item, builder.build());
        }
    }

    /**
     * Same flow as writeItem, but through writeKey with the descriptor's key. That key is read on
     * every path, so item.descriptor must be non-null.
     */
    @Override
    public void writeItemEntry(Sink sink, Query query, Item item, Node node) {
        Builder builder;
        boolean direct = item.isDirect();
        Descriptor descriptor = item.descriptor;

        if (!direct) {
            ItemSource builder1 = (Builder) target;

            if (builder1.contains(item)) {
                Builder b2 = copyOrNull(item);

                if (b2 != null) {
                    sink.writeKey(descriptor.key, b2, query);
                    return;
                }

                builder = getOrCreate(item, node);
                builder.addChild((Node) builder1.nodeOf(item));
            } else {
                builder = getOrCreate(item, node);
            }

            sink.writeKey(descriptor.key, builder, query);
            put(item, builder.build());
        } else {
            builder = getOrCreate(item, node);
            sink.writeKey(descriptor.key, builder, query);
            putValue(item, builder.build());
        }
    }

    @Override
    public Entry getFromRegistry(Registry registry, Section2 section2, int key) {
        registry.getClass();

        return (Entry) registry.entries.get(new Key(section2, key));
    }

    /**
     * Unlike put, a Ref is always unwrapped, and the value goes to the builder's put, not set, for
     * any item.
     */
    @Override
    public Target putValue(Item item, Object object) {
        object = object instanceof Ref ? ((Ref) object).get() : object;
        ((Builder) target).put(item, object);
        return this;
    }

    /**
     * Leaves target null and busy false. cancelPending then only notifies waiters, and isRtlText
     * returns false after its argument checks.
     */
    public ListenerAdapter() {}
}
