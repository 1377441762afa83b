package app.dispatch;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Two roles in one class. Built from a view model class and its store, factory and extras
 * producers, it is the lazy view model of a screen (getValue creates it on first use, through
 * ViewModelLazy). Built from views and a kind, it is the view binding of a screen layout; the kind
 * tells which layout and so which fields the views fill.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class PreferenceWriter implements Lazy {
    public final int kind;
    private final ViewModelLazy lazy;

    // Binding views (which ones are set depends on kind).
    public Object root;
    public Object title;
    public Object list;
    public Object button;
    public Object container;
    public Object content;
    public Object toolbar;
    public Object text;
    public Object inputLayout;
    public Object modeGroup;
    public Object radioGroup;
    public Object firstModeButton;
    public Object secondModeButton;
    public Object thirdModeButton;
    public Object editButton;

    // The preferences queue role (eldatra.TaskDispatcher kind 19 stores it): the preferences, the
    // key it is stored under, the queued entries and the separator written after each.
    public Object preferences;
    public Object key;
    public Object queue;
    public Object separator;

    /** The lazy view model: ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer). */
    public PreferenceWriter(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.kind = -1;
        this.lazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * A view binding. Kind 4: the apps access control page (root, mode radio group, third, first
     * and second mode buttons, edit button). Kind 5: the DST errors screen (root, title, list,
     * button, container, toolbar). Kind 6: the sign-in type selection page (root, button, content,
     * text, input layout, toolbar).
     */
    public PreferenceWriter(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        this.kind = kind;
        this.lazy = null;
        this.root = first;
        switch (kind) {
            case 4:
                this.modeGroup = second;
                this.radioGroup = second;
                this.thirdModeButton = third;
                this.firstModeButton = fourth;
                this.secondModeButton = fifth;
                this.editButton = sixth;
                return;
            case 5:
                this.title = second;
                this.list = third;
                this.button = fourth;
                this.container = fifth;
                this.toolbar = sixth;
                return;
            default:
                this.button = second;
                this.content = third;
                this.text = fourth;
                this.inputLayout = fifth;
                this.toolbar = sixth;
        }
    }

    /** The view model, created on the first call. */
    @Override
    public Object getValue() {
        return (ViewModel) this.lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return this.lazy != null && this.lazy.isInitialized();
    }
}
