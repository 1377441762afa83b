/*
 * Abstract base for log screens that inflates a PublicKeyInfoDao binding with a toolbar and a text
 * view, and keeps that text filled from the subclass's buildText. E stores the refresh menu item,
 * F builds the binding, R applies insets, runs the initViews hook and sets up the toolbar, N
 * subscribes a stream that builds the text once at start and again on each refresh click, and M
 * disposes that stream. LogStreamLambda carries the three stream steps and reads actionRefresh,
 * getBinding and logger from this class.
 */
package app.debug;

import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar;
import app.animation.CallbackDispatcher;
import app.database.PublicKeyInfoDao;
import app.holders.Holders;
import insets.InsetsUtils;
import app.lock.CallbackAdapter;
import app.rx.bind.ObservableDispatch;
import ru.meldator.vipnetandroidclient.R;

public abstract class BaseLogFragment extends h0.y_2 {
    /**
     * Static, so one logger serves every subclass; LogStreamLambda writes its skipped-update
     * warning here.
     */
    public static final Logger logger;
    /**
     * Set in E and compared by LogStreamLambda action 0; a menu event filtered before E ran would
     * reach the unset-field path there.
     */
    public MenuItem actionRefresh;
    public PublicKeyInfoDao binding;
    /**
     * Subscription made in N; M disposes it and resets it to null, so a second M does nothing.
     */
    public io.reactivex.disposables.Disposable disposable;

    static {
        logger = LoggerFactory.getLogger(BaseLogFragment.class);
    }

    @Override
    public final void E(Menu menu, MenuInflater menuInflater) {
        R4.i.f(menu, "menu");
        R4.i.f(menuInflater, "inflater");
        menuInflater.inflate(R.menu.log_menu, menu);
        MenuItem refreshItem = menu.findItem(R.id.action_refresh);
        R4.i.e(refreshItem, "findItem(...)");
        this.actionRefresh = refreshItem;
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        R4.i.f(inflater, "inflater");
        // The binding must be stored here before a0 and R run, since getBinding goes through
        // R4.i.l while it is unset.
        this.binding = PublicKeyInfoDao.inflate(inflater, container);
        this.a0();
        LinearLayout root = (LinearLayout)this.getBinding().first;
        R4.i.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void I() {
        this.H_3 = true;
        // The concrete subclass's simple name is reported, so each log screen is tracked under its
        // own name.
        CaltaLioClientApp.from(this.m()).trackScreen(this, this.getClass().getSimpleName());
    }

    @Override
    public final void M() {
        io.reactivex.disposables.Disposable currentDisposable = this.disposable;
        if(currentDisposable != null) {
            R4.i.c(currentDisposable);
            currentDisposable.dispose();
            this.disposable = null;
        }
        this.H_3 = true;
    }

    @Override
    public final void N() {
        this.H_3 = true;
        InsetsToolBar toolbar = (InsetsToolBar)this.getBinding().fourth;
        // Toolbar events are moved onto Holders.firstLazy first, so the refresh filter and the
        // buildText map below run there rather than on the thread that delivered the event.
        io.reactivex.Observable menuClicks = new ObservableDispatch(0, toolbar).observeOn(Holders.firstLazy);
        LogStreamLambda refreshFilter = new LogStreamLambda(this, 0);
        // Only the refresh item passes the filter; startWith("") adds one emission up front, so
        // the text is built once on subscribe without any click.
        io.reactivex.Observable refreshRequests = menuClicks.filter(new CallbackAdapter(11, refreshFilter)).map(new CallbackDispatcher(6)).startWith("");
        LogStreamLambda textBuilder = new LogStreamLambda(this, 1);
        // The second observeOn hands each built Spanned to e4.b.a() before LogStreamLambda action
        // 2 sets it on the text view; errors go to CallbackDispatcher(7).
        io.reactivex.Observable texts = refreshRequests.map(new CallbackAdapter(12, textBuilder)).observeOn(e4.b.a());
        LogStreamLambda textSetter = new LogStreamLambda(this, 2);
        this.disposable = texts.subscribe(new CallbackAdapter(13, textSetter), new CallbackDispatcher(7));
    }

    @Override
    public final void R(View view, Bundle savedInstanceState) {
        R4.i.f(view, "view");
        InsetsUtils.applyInsets(((HorizontalScrollView)this.getBinding().second), true, true, false, true, 4);
        // initViews runs after the binding exists and before the toolbar is configured, so a
        // subclass may use the binding views here but not the toolbar setup.
        this.initViews();
        this.V().B(((InsetsToolBar)this.getBinding().fourth));
        ((InsetsToolBar)this.getBinding().fourth).setTitle(this.getTitleResId());
        PublicKeyInfoDao currentBinding = this.getBinding();
        ActionClickListener2 navigationClickListener = new ActionClickListener2(6, this);
        ((InsetsToolBar)currentBinding.fourth).setNavigationOnClickListener(navigationClickListener);
    }

    /**
     * Called by the stream for the initial emission and for each refresh; the returned text
     * replaces the whole view content.
     */
    public abstract Spanned buildText();

    /**
     * Valid from F onward; before that R4.i.l is reached and, should it return, throw null raises
     * a NullPointerException.
     */
    public final PublicKeyInfoDao getBinding() {
        PublicKeyInfoDao currentBinding = this.binding;
        if(currentBinding != null) {
            return currentBinding;
        }
        R4.i.l("binding");
        throw null;
    }

    public abstract int getTitleResId();

    /**
     * Hook with an empty default; LogViewerFragment uses it to fetch its dependencies and show its
     * default text.
     */
    public void initViews() {
    }
}
