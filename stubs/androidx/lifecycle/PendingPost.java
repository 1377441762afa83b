/*
 * Adapter: the post-value step of lifecycle's LiveData (whose pending value, its lock and setValue
 * are package-private or protected), for the app's copy of LiveData's post runnable
 * (DispatchRunnable kind 9): take() swaps the pending value for NOT_SET under the data lock and
 * returns it, set() hands a value to setValue.
 */
package androidx.lifecycle;

public final class PendingPost {
    private PendingPost() {
    }

    public static Object take(LiveData<?> liveData) {
        synchronized (liveData.mDataLock) {
            Object data = liveData.mPendingData;
            liveData.mPendingData = LiveData.NOT_SET;
            return data;
        }
    }

    @SuppressWarnings("unchecked")
    public static void set(LiveData<?> liveData, Object value) {
        ((LiveData<Object>) liveData).setValue(value);
    }
}
