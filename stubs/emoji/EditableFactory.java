// Stand-in: emoji2's editable factory (EmojiEditableFactory, emoji2 not on the build): one shared
// instance; the platform's layout change watcher class, when present, is looked up once.
package emoji;

import android.text.Editable;

public final class EditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile EditableFactory instance;
    public static Class<?> watcherClass;
}
