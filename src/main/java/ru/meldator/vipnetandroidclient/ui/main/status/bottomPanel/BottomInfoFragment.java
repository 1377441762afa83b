/*
 * Drives a bottom warning panel and three info dialogs, each tied to one of the tags
 * "time_diff_info_dialog", "integrity_info_dialog" or "dns_proxy_error_info_dialog". The method R
 * registers observers and an Rx subscription, N reads the current time-difference warning, and
 * both feed updateInfoPanel with a tag and a show flag. updateInfoPanel keeps one visibility flag
 * per tag and shows the panel for the highest-priority flag that is set, or hides the panel when
 * none is set. Each show*Dialog method opens at most one dialog per tag, stores it in a field, and
 * will not open another until clearDialogReference nulls that field. The methods that touch views
 * read binding, which only F assigns.
 */
package ru.meldator.vipnetandroidclient.ui.main.status.bottomPanel;

import A3.b;

import app.version.library.AppHolder;

import bindings.LayoutBinding;

import app.ui.FunctionObserver;
import app.ui.ProviderFactory;
import app.ui.ViewModelSource;
import app.ui.FragmentViewModelSource;

import di.AppComponent;

import tasks.ConnectionManager;

import dialogs.InfoDialog;

import events.StatusEvents;

import infopanel.HideClickListener;
import infopanel.InfoDialogAction;
import infopanel.InfoViewModel;
import infopanel.LiveDataObserver;

import app.debug.ActionClickListener2;

import app.status2.TaskCallbackAdapter;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import I1.a_2;

import R4.i;
import R4.q_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.C_2;
import androidx.work.u_2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import h0.y_2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.DNSProxyChecker;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.R;

public final class BottomInfoFragment extends y_2 {

    /**
     * Built in the constructor from a lazy holder and read in R through getValue(), where it is
     * cast to InfoViewModel.
     */
    public final b viewModel;
    public static final Logger LOG = LoggerFactory.getLogger(BottomInfoFragment.class);
    public LayoutBinding binding;

    public InfoDialog integrityDialog;
    public InfoDialog timeDiffDialog;
    public InfoDialog dnsProxyErrorDialog;

    /**
     * The three flags persist between calls, so clearing one tag can bring a lower-priority
     * warning back into view.
     */
    public boolean integrityVisible;
    public boolean timeDiffVisible;
    public boolean dnsProxyVisible;

    /**
     * Set in R and disposed in H; it stays null if R has not run.
     */
    private Disposable timeDiffSubscription;

    public BottomInfoFragment() {
        InfoDialogAction callback = new InfoDialogAction(this, 3);
        // LazyThreadSafetyMode.NONE creates the lazy value without synchronization on first
        // access, so it should be touched from a single thread.
        final Lazy viewModelLazy = a_2.n(LazyThreadSafetyMode.NONE, new ProviderFactory(8, callback));
        kotlin.reflect.KClass kclassViewModel = q_2.a(InfoViewModel.class);
        ViewModelSource storeProducer = new ViewModelSource(6, viewModelLazy);
        ViewModelSource extrasProducer = new ViewModelSource(7, viewModelLazy);
        FragmentViewModelSource factoryProducer = new FragmentViewModelSource(this, 3, viewModelLazy);
        this.viewModel = new b(kclassViewModel, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        i.f(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_bottom_info, container, false);
        int id = R.id.info_close_button;
        // Each child lookup overwrites id before it runs, so after a failed lookup id holds that
        // view's id. For example, a layout without info_text leaves id equal to R.id.info_text,
        // and that resource name goes into the exception below.
        ImageButton imageButton = (ImageButton) F5.a_2.i(inflate, id);
        if (imageButton != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            id = R.id.info_panel_layout;
            ConstraintLayout constraintLayout = (ConstraintLayout) F5.a_2.i(inflate, id);
            if (constraintLayout != null) {
                id = R.id.info_text;
                TextView textView = (TextView) F5.a_2.i(inflate, id);
                if (textView != null) {
                    // The root LinearLayout is passed twice, once as the root and once as the
                    // container whose visibility showInfoPanel and updateInfoPanel toggle.
                    this.binding = new LayoutBinding(linearLayout, imageButton, linearLayout, constraintLayout, textView, 3);
                    i.e(linearLayout, "getRoot(...)");
                    return linearLayout;
                }
            }
        }
        // Only reached when one of the three lookups returned null.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void I() {
        H_3 = true;
        final Context context = W();
        final Logger appLog = CaltaLioClientApp.LOG;
        ((CaltaLioClientApp) context.getApplicationContext()).fragmentTracker.onFragmentStarted(this, "BottomInfoFragment");
    }

    @Override
    public final void N() {
        H_3 = true;

        // A non-null timeDiffWarning on the ConnectionManager singleton counts as an active
        // time-difference warning. Re-reading it here brings the panel up to date with any change
        // that happened while no events were observed.
        final boolean hasTimeDiff = ConnectionManager.getInstance().timeDiffWarning != null;
        updateInfoPanel("time_diff_info_dialog", hasTimeDiff);
    }

    @Override
    public final void H() {
        H_3 = true;
        // The null check covers the case where R never ran, so no subscription was made.
        if (timeDiffSubscription != null) {
            timeDiffSubscription.dispose();
        }
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        i.f(view, "view");
        final AppComponent appComponent = AppHolder.getSharedStore().component;
        // The shared component is initialized and checked before any observer is registered, so
        // the callbacks below do not run against an uninitialized component.
        appComponent.ensureInitialized();
        appComponent.checkState();

        C_2 status = ((InfoViewModel) viewModel.getValue()).status;
        LiveDataObserver liveDataObserver = new LiveDataObserver(this, 0);
        status.e(
                s(),
                new FunctionObserver(3, liveDataObserver)
        );

        LiveDataObserver liveDataObserver1 = new LiveDataObserver(this, 1);
        InfoViewModel.sharedStatus.e(
                s(),
                new FunctionObserver(3, liveDataObserver1)
        );

        P3.c_2 events = StatusEvents.subject;
        // share() multicasts the subject's events. The Disposable is stored so that H can end the
        // subscription; without that, events would keep reaching this fragment.
        final Observable shared = StatusEvents.subject.share();
        i.e(shared, "share(...)");
        LiveDataObserver liveDataObserver3 = new LiveDataObserver(this, 3);
        timeDiffSubscription = shared.subscribe(new TaskCallbackAdapter(4, liveDataObserver3));

        C_2 resultCheck = DNSProxyChecker.getResultCheck();
        LiveDataObserver liveDataObserver2 = new LiveDataObserver(this, 2);
        resultCheck.e(s(), new FunctionObserver(3, liveDataObserver2));
    }

    public final void clearDialogReference(String messageType) {
                // The switch compares String hashCodes first and then uses equals to guard against
                // collisions. An unknown tag matches no case and changes nothing.
                switch (messageType.hashCode()) {
                    case -1678022649:
                        if (messageType.equals("integrity_info_dialog")) {
                            integrityDialog = null;
                        }
                        break;
                    case 395871217:
                        if (messageType.equals("time_diff_info_dialog")) {
                            timeDiffDialog = null;
                        }
                        break;
                    case 1742212507:
                        if (messageType.equals("dns_proxy_error_info_dialog")) {
                            dnsProxyErrorDialog = null;
                        }
                        break;
                }
            }

    /**
     * Each use of binding below repeats the null check, so calling this method before F has
     * assigned binding throws. Calling it again replaces the text, background and close-button
     * listener.
     */
    public final void showInfoPanel(int textResId, Q4.a_2 callback) {
        // Builds the debug line from the text resource id and a fixed colour note.
        String message = u_2.n(textResId, "show: ", "; color: R.color.info_panel_background");
        LOG.debug(message);

        LayoutBinding rootBinding = this.binding;
        if (rootBinding == null) {
            i.l("binding");
            throw null;
        }
        ((LinearLayout)rootBinding.container).setVisibility(0);

        LayoutBinding panelBinding = this.binding;
        if (panelBinding == null) {
            i.l("binding");
            throw null;
        }
        ((ConstraintLayout)panelBinding.panel).setVisibility(0);

        LayoutBinding textBinding = this.binding;
        if (textBinding == null) {
            i.l("binding");
            throw null;
        }
        ((TextView)textBinding.text).setText(q().getText(textResId));

        LayoutBinding backgroundBinding = this.binding;
        if (backgroundBinding == null) {
            i.l("binding");
            throw null;
        }
        Drawable background = W().getDrawable(R.color.info_panel_background);
        ((ConstraintLayout)backgroundBinding.panel).setBackground(background);

        LayoutBinding buttonBinding = this.binding;
        if (buttonBinding == null) {
            i.l("binding");
            throw null;
        }
        // The close button runs the callback given by updateInfoPanel, so each warning type gets
        // its own dismiss behaviour.
        ActionClickListener2 clickListener = new ActionClickListener2(callback);
        ((ImageButton)buttonBinding.button).setOnClickListener(clickListener);
    }

    public final void showDnsProxyErrorDialog() {
        // A non-null field means the dialog for this tag is already open; the field is only reset
        // through clearDialogReference.
        if (dnsProxyErrorDialog == null) {
            LOG.debug("Showing DnsProxyError info dialog");
            String string = q().getString(R.string.dns_proxy_error_info);
            i.e(string, "getString(...)");
            InfoDialogAction dismissAction = new InfoDialogAction(this, 0);
            InfoDialog dialog = new InfoDialog(string, dismissAction);
            dnsProxyErrorDialog = dialog;

            // The tag passed here is the same string that clearDialogReference and updateInfoPanel
            // switch on.
            dialog.k0(V().t(), "dns_proxy_error_info_dialog");
        } else {
            LOG.trace("DnsProxyError info dialog is already shown");
        }
    }

    public final void showIntegrityDialog() {
        if (integrityDialog == null) {
            LOG.debug("Showing integrity info dialog");
            String string = q().getString(R.string.integrity_warning);
            i.e(string, "getString(...)");
            InfoDialogAction dismissAction = new InfoDialogAction(this, 1);
            InfoDialog dialog = new InfoDialog(string, dismissAction);
            integrityDialog = dialog;

            dialog.k0(V().t(), "integrity_info_dialog");
        } else {
            LOG.trace("Integrity info dialog is already shown");
        }
    }

    public final void showTimeDiffDialog() {
        if (timeDiffDialog == null) {
            LOG.debug("Showing timediff info dialog");
            final ConnectionManager taskManager = ConnectionManager.getInstance();
            // Multiplied by 1000 below, so the coordinator difference is treated as seconds.
            final long coordinatorTimeDiff = taskManager.core.getCoordinatorTimeDiff();

            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US);

            final Resources resources = q();
            final Context context = W();
            final StringBuilder formattedTimeBuilder = new StringBuilder();

            try {
                final Calendar calendar = Calendar.getInstance();
                // The coordinator's clock is estimated as device time plus the difference. For
                // example, a difference of 90 gives 90000 ms ahead of System.currentTimeMillis();
                // a negative difference gives an earlier time.
                calendar.setTimeInMillis(coordinatorTimeDiff * 1000 + System.currentTimeMillis());
                final Date dateTime = calendar.getTime();

                // The date and time patterns follow the device's locale and 12/24-hour settings,
                // and the result is joined as "date time".
                final DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
                final DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
                formattedTimeBuilder.append(dateFormat.format(dateTime));
                formattedTimeBuilder.append(" ");
                formattedTimeBuilder.append(timeFormat.format(dateTime));
            } catch (Exception e) {
                e.printStackTrace();
            }

            String formattedTime = formattedTimeBuilder.toString();

            Object[] args = new Object[1];
            i.e(formattedTime, "with(...)");
            args[0] = formattedTime;
            // The formatted time fills the single argument of the time_diff_message string.
            String formattedMessage = resources.getString(R.string.time_diff_message, args);
            i.e(formattedMessage, "getString(...)");

            InfoDialogAction dismissAction = new InfoDialogAction(this, 2);
            InfoDialog dialog = new InfoDialog(formattedMessage, dismissAction);
            timeDiffDialog = dialog;
            dialog.k0(V().t(), "time_diff_info_dialog");
        } else {
            LOG.trace("Timediff info dialog is already shown");
        }
    }

    /**
     * Sets the flag for the given tag, then re-renders from all three flags. For example, with
     * time difference and integrity both set, the time-difference panel shows; a later call with
     * ("time_diff_info_dialog", false) shows the integrity panel instead.
     */
    public final void updateInfoPanel(String messageType, boolean show) {
        String message = "updateInfoPanel isVisible: " + show + "; tag: " + messageType;
        LOG.debug(message);

        switch (messageType) {
            case "time_diff_info_dialog":
                    timeDiffVisible = show;
                    break;
            case "integrity_info_dialog":
                    integrityVisible = show;
                    break;
            case "dns_proxy_error_info_dialog":
                    dnsProxyVisible = show;
                    break;
            default: {
                // An unknown tag is logged and the method returns early, leaving the flags and the
                // panel untouched.
                String errorMessage = "Fail update info on bottomPanel, unknown type: " + messageType;
                LOG.error(errorMessage);
                return;
            }
        }

        // Time difference has priority over DNS proxy errors, which have priority over integrity
        if (timeDiffVisible) {
            // Each branch passes a different action number, so the close button's behaviour
            // matches the warning that is shown.
            InfoDialogAction dismissAction = new InfoDialogAction(this, 4);
            showInfoPanel(R.string.time_diff_warning, dismissAction);
        } else if (dnsProxyVisible) {
            InfoDialogAction dismissAction = new InfoDialogAction(this, 5);
            showInfoPanel(R.string.dns_proxy_warning, dismissAction);
        } else if (integrityVisible) {
            InfoDialogAction dismissAction = new InfoDialogAction(this, 6);
            showInfoPanel(R.string.device_integrity_warning, dismissAction);
        } else {
            LayoutBinding rootBinding = this.binding;
            if (rootBinding == null) {
                i.l("binding");
                throw null;
            }
            ((LinearLayout)rootBinding.container).setVisibility(8);

            LayoutBinding panelBinding = this.binding;
            if (panelBinding == null) {
                i.l("binding");
                throw null;
            }
            ((ConstraintLayout)panelBinding.panel).setVisibility(8);

            LayoutBinding buttonBinding = this.binding;
            if (buttonBinding == null) {
                i.l("binding");
                throw null;
            }
            // Replaces the close-button listener, so a dismiss callback from an earlier warning
            // can no longer fire after the panel is hidden.
            HideClickListener hideClickListener = new HideClickListener(0);
            ((ImageButton)buttonBinding.button).setOnClickListener(hideClickListener);
        }
    }
}
