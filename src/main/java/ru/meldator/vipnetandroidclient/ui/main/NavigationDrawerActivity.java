/*
 * Base for activities with a navigation drawer. A subclass sets its content view and then calls
 * initViews, which caches the drawer, content layout and toolbar, sets the start drawer shadow,
 * sets the navigation icon and wires the toolbar navigation click. getDrawerLayout is the checked
 * way to reach the cached drawer, and back, pause and resume all go through it. The drawer
 * listener is added in onResume and removed in onPause, so it is attached only while resumed.
 * getDismissible hands actionHandler to fragments whose host must be a DismissibleProvider.
 */
package ru.meldator.vipnetandroidclient.ui.main;

import app.ui.nav.DrawerAction;
import app.ui.nav.Dismissible;
import app.ui.nav.DismissibleProvider;
import app.ui.nav.ServiceLambda;

import app.debug.ActionClickListener2;

import app.policy2.TaggedDelegate;

import kotlinx.coroutines.Job;

import R4.i;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.deferred.UpdateBaseActivity;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.main.Utils;
import ru.meldator.vipnetandroidclient.R;

/**
 * Activity, который предоставляет NavigationDrawer.
 */
public abstract class NavigationDrawerActivity extends UpdateBaseActivity implements DismissibleProvider {

	public static final Logger logger = LoggerFactory.getLogger(NavigationDrawerActivity.class);

    /**
     * Returned by getDismissible, which is how NavigationDrawerFragment reaches the host's
     * Dismissible.
     */
    public final TaggedDelegate actionHandler = new TaggedDelegate(6, this);

	public final DrawerAction drawerListener = new DrawerAction(this, 0);
	public final ArrayList listeners = new ArrayList();


    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public ConstraintLayout contentLayout;

    public final kotlin.Lazy lazyDelegate = I1.a_2.o(ServiceLambda.INSTANCE);

    public Job keySetup;


	public final void initViews() {
        // findViewById returns null for an absent id. A missing drawer_layout leaves drawerLayout
        // null, which getDrawerLayout checks before use. A view of the wrong type under any of
        // these ids throws ClassCastException at the cast.
        final View root = findViewById(R.id.drawer_layout);
		this.drawerLayout = (DrawerLayout) root;

		final View contentView = findViewById(R.id.nav_content_layout);
		this.contentLayout = (ConstraintLayout) contentView;

		final View toolbarView = findViewById(R.id.toolbar);
		this.toolbar = (Toolbar) toolbarView;
		B(toolbar);

		// Тень панели навигации
		final DrawerLayout drawerLayout = getDrawerLayout();
		Drawable shadow = drawerLayout.getContext().getDrawable(R.drawable.drawer_shadow);
		// The start drawer's shadow (ignored where the drawer casts its own, from elevation).
		drawerLayout.setDrawerShadow(shadow, 8388611);

        // getNavigationIconRes can be overridden, so each subclass picks its own navigation icon.
        this.toolbar.setNavigationIcon(getNavigationIconRes());
		final Toolbar toolbar = this.toolbar;
		if (toolbar == null) {
			i.l("toolbar");
			throw null;
		}
        toolbar.setNavigationOnClickListener(new ActionClickListener2(12, this));
    }

	/**
	 * initViews must have run first. Otherwise the field is still null and the method passes
	 * "mNavigationDrawerLayout" to i.l and throws instead of returning.
	 */
	public final DrawerLayout getDrawerLayout() {
		final DrawerLayout drawerLayout = this.drawerLayout;
		if (drawerLayout != null) {
			return drawerLayout;
		}
		i.l("mNavigationDrawerLayout");
		throw null;
	}

	/**
	 * Иконка для кнопки navigation.
	 *
	 * @return Ресурс иконки цели.
	 */
	public int getNavigationIconRes() {
		return R.drawable.ic_menu;
	}

	/**
	 * Closes every open drawer, whereas onBackPressed closes only the start drawer.
	 */
	public void closeDrawer() {
		getDrawerLayout().closeDrawers();
	}

	/**
	 * Starts MainActivity and finishes this one. overridePendingTransition(0, 0) turns off the
	 * switch animation.
	 */
	public final void openMainActivity() {
		logger.trace("Finishing keysetup: switching to main");
		final Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();// close this activity
		overridePendingTransition(0, 0);
	}

    @Override
    public final Dismissible getDismissible() {
        return this.actionHandler;
    }

	@Override
	public final void onBackPressed() {
		// 8388611 = Gravity.START
		// Back closes an open start drawer first. Only when no start drawer is open does back
		// reach the superclass.
		if (getDrawerLayout().isDrawerOpen(8388611)) {
			getDrawerLayout().closeDrawer(8388611);
		} else {
			super.onBackPressed();
		}
	}

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        final String msg = "Creating " + Utils.getClassNameAndHashCode(this);
        logger.debug(msg);

        super.onCreate(savedInstanceState);
    }

	@Override
	public void onDestroy() {
        final String msg = "Destroying " + Utils.getClassNameAndHashCode(this);
        logger.debug(msg);
        super.onDestroy();
	}

	@Override
	public void onPause() {
        String msg = "Pausing " + Utils.getClassNameAndHashCode(this);
        logger.debug(msg);

        super.onPause();
		// Balances the add in onResume, so the same listener is never added twice across pause and
		// resume cycles. Both paths call getDrawerLayout, so initViews must run before the first
		// resume.
		getDrawerLayout().removeDrawerListener(this.drawerListener);
	}

	@Override
    public void onResume() {
        super.onResume();

        final String msg = "Resuming " + Utils.getClassNameAndHashCode(this);
        logger.debug(msg);

        getDrawerLayout().addDrawerListener(this.drawerListener);
    }
}
