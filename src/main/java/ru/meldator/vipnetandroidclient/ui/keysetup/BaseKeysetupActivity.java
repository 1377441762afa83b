/*
 * Sends the user on to the main screen on each resume once the key system reports ready. Otherwise
 * it subscribes to the VPN status stream, observed on the scheduler from e4.b.a(), and registers
 * the error listener on the event bus. onPause undoes both, so the subscription and the
 * registration exist only between a resume and the next pause.
 */
package ru.meldator.vipnetandroidclient.ui.keysetup;

import app.lock.CallbackAdapter;

import eldatra.LambdaDispatcher;

import app.util3.EventBus;

import app.animation.CallbackDispatcher;

import app.core.AppInitializer;

import app.keysetup.ErrorNotificationHandler;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.ui.main.NavigationDrawerActivity;

import insets.InsetsUtils;

import app.vpn.VpnStatusStore;

public abstract class BaseKeysetupActivity extends NavigationDrawerActivity {
    public static final Logger logger = LoggerFactory.getLogger(BaseKeysetupActivity.class);
    /**
     * Created once per activity, so the same instance is registered in onResume and unregistered
     * in onPause.
     */
    public final ErrorNotificationHandler eventListener = new ErrorNotificationHandler(this);

    public io.reactivex.disposables.Disposable subscription;

    @Override
    public void onResume() {
        super.onResume();
        if (AppInitializer.getProfileManager().dstStorage.isKeySystemReady()) {
            openMainActivity();
        } else {
            // sessionStore must be set by a subclass before the first resume; if it is null, the
            // Kotlin uninitialized-property error naming statusPrefs is thrown.
            VpnStatusStore statusStore = this.sessionStore;
            if (statusStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusPrefs");
                throw null;
            }
            io.reactivex.Observable statusStream = statusStore.statusStream()
                    .observeOn(e4.b.a());

            LambdaDispatcher dispatcher = new LambdaDispatcher(13, this);
            this.subscription = statusStream.subscribe(new CallbackAdapter(19, dispatcher), new CallbackDispatcher(16));
            EventBus.getInstance().register(0, this.eventListener, true);
        }
    }

    @Override
    public final void onPause() {
        EventBus.getInstance().unregister(this.eventListener);
        InsetsUtils.dispose(this.subscription);
        // Reset after disposing so the field holds only the subscription made by the current
        // resume.
        this.subscription = null;
        super.onPause();
    }
}
