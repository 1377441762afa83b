package app.registration;

import kotlin.text.Regex;

import kotlinx.coroutines.Job;
import a5.v_2;

import androidx.lifecycle.C_2;
import androidx.lifecycle.P_2;
import androidx.lifecycle.ViewModel;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;

import di.AppComponent;

import lambdas.SwitchLambda;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.caltalio.regsys.RegsysIoctlImplKt;
import ru.meldator.caltalio.regsys.RegsysManager;
import ru.meldator.caltalio.regsys.RegsysRegistrar;

import app.vpn.VpnCore;

public final class RegistrationViewModel extends ViewModel {
    public RegsysRegistrar registrar;
    public Job smsJob;
    public final Logger log = LoggerFactory.getLogger(RegistrationViewModel.class);
    public final C_2 status = new C_2();
    public final C_2 sendEnabled = new C_2();
    public final C_2 busy = new C_2();
    public final C_2 resendTimer = new C_2();
    /**
     * A plus sign followed by exactly eleven digits. The SMS code pattern takes five digits plus
     * up to two optional ones, so 5 to 7 digits in all.
     */
    public final Regex phonePattern = new Regex("\\+\\d{11}");
    public final Regex smsCodePattern = new Regex("\\d{5}\\d?\\d?");
    public final kotlin.Lazy<ru.meldator.caltalio.regsys.rest.RegsysRestApi> lazyCore = (kotlin.Lazy) I1.a_2.o(new SwitchLambda(12, this));
    public String phoneDraft = "";
    public String phone = "7";
    public String smsCode = "";
    public final RegsysManager regsysManager;
    public final VpnCore core;

    public RegistrationViewModel() {
        AppComponent component = CaltaLioClientApp.getInstance().component;
        RegsysManager manager = (RegsysManager) component.regsysManagerProvider.get();
        l4.n_2.f(manager);
        regsysManager = manager;
        core = component.vpnCore();
        // Initial values are the NONE status, send and busy both off, and -1 for the timer, which
        // the SMS observer shows as neither countdown nor resend button.
        status.j(RegistrationStatus.NONE);
        Boolean bool = Boolean.FALSE;
        sendEnabled.j(bool);
        busy.j(bool);
        resendTimer.j(-1);
    }

    public final VpnCore getCore() {
        VpnCore core = this.core;
        return core;
    }

    public final void requestSms() {
        status.j(RegistrationStatus.REQUEST_SMS);
        String message = "phone = " + RegsysIoctlImplKt.obfuscatePhone(phone);
        log.debug(message);
        // Cancel the previous job before starting a new one
        Job job = this.smsJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        this.smsJob = v_2.m(P_2.g(this), null, null, new SmsJobTask(this, null), 3);
        v_2.m(P_2.g(this), a5.C_2.b, null, new RequestSmsTask(this, null), 2);
    }
}
