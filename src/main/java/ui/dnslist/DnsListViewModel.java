/*
 * View model that starts a Task in its constructor: Task.of(0) is subscribed and observed on
 * Holders.firstLazy. Its Subscriber, built from CallbackAdapter kind 15 bound to this view model
 * and CallbackDispatcher kind 9, is kept so that d can dispose of it. Context and VPN settings
 * come from the app-wide AppComponent, and resultLiveData is what DnsListFragment observes.
 */
package ui.dnslist;

import app.holders.Holders;

import app.animation.CallbackDispatcher;

import app.vpn.VpnSettings;

import android.content.Context;

import androidx.lifecycle.C_2;
import androidx.lifecycle.V_2;

import di.AppComponent;

import app.task.Task;

import java.util.ArrayList;

import app.task.observer.Subscriber;

import app.lock.CallbackAdapter;

import app.version.library.AppHolder;

import insets.InsetsUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DnsListViewModel extends V_2{
    public static final Logger LOG = LoggerFactory.getLogger(DnsListViewModel.class);
    public ArrayList dnsServers;
    public Subscriber subscription;
    public final Context context;
    public final VpnSettings repository;
    public final C_2 resultLiveData;

    public DnsListViewModel() {
        super();
        this.dnsServers = new ArrayList<>();
        this.resultLiveData = new C_2();
        AppComponent component = AppHolder.getSharedStore().component;
        this.context = component.context();
        this.repository = component.vpnSettings();
        Task task = Task.of(0);
        Task task2 = task.subscribeOn(Holders.firstLazy).observeOn(Holders.firstLazy);
        CallbackAdapter callbackAdapter = new CallbackAdapter(15, this);
        Subscriber subscriber = new Subscriber(callbackAdapter, 1, new CallbackDispatcher(9));
        task2.subscribe(subscriber);
        this.subscription = subscriber;
    }

    @Override
    public final void d() {
        InsetsUtils.dispose(this.subscription);
        // Clearing the field drops the reference after disposal; a second call to d passes null to
        // InsetsUtils.dispose.
        this.subscription = null;
    }
}
