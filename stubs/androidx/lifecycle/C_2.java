// Stand-in: obfuscated name of androidx.lifecycle.MutableLiveData (lifecycle-livedata-core 2.6.2),
// with its renamed members forwarding to the real ones.
package androidx.lifecycle;

public class C_2<T> extends MutableLiveData<T> {
    public C_2() {
        super();
    }

    public C_2(T value) {
        super(value);
    }

    /** setValue(value) */
    public void j(T value) {
        setValue(value);
    }

    /** postValue(value) */
    public void h(T value) {
        postValue(value);
    }

    /** getValue() */
    public T d() {
        return getValue();
    }

    /** observe(owner, observer) */
    public void e(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}
