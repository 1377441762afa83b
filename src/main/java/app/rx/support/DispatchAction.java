/*
 * Action whose kind decides the target's type and what run does. Kind 0 waits on a Future, kind 1
 * sends an onComplete Notification to an h4.f_2 consumer, and any other value calls onComplete on
 * an Observer.
 */
package app.rx.support;

import io.reactivex.Notification;
import io.reactivex.Observer;

public final class DispatchAction implements h4.a_2 {
    public final int kind;
    public final Object target;

    public DispatchAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (this.kind) {
                case 0:
                    ((java.util.concurrent.Future) target).get();
                    return;
                case 1:
                    {
                        Notification notification = Notification.createOnComplete();
                        ((h4.f_2) target).accept(notification);
                        return;
                    }
                default:
                    ((Observer) this.target).onComplete();
                    return;
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked ones included, leaves run unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions of the targets without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so this rethrows the original object unchanged and never returns.
        throw (T) thrown;
    }
}
