/*
 * Displays the hosts held by HostListViewModel in a RecyclerView, with a search field and a
 * coordinators-only filter in the toolbar. C requires the hosting context to implement
 * OnHostItemClickListener, and R later passes that listener to the NodeListAdapter. F stores the
 * inflated views in binding. R sets up the toolbar, view model, adapter and observers, restores
 * the scroll position and asks for a load when no hosts are held yet. The scroll state, search
 * query and filter flag live in delegated properties, which H updates before the view is torn down
 * and which E and R read back.
 */
package app.coordinators

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import app.policy2.TaggedDelegate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.version.library.AppHolder
import deferred.DeferredFragment
import deferred.ViewStateDelegate
import app.hosts.HostListViewModel
import insets.InsetsUtils
import app.settings.binding.SettingsBinding as d_2
import app.data.LockProvider
import app.ui.FunctionObserver
import org.slf4j.LoggerFactory
import vpn.tasks.ServiceRecord
import ru.meldator.vipnetandroidclient.R
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar
import app.dispatch.CachedPrefs
import u0.q_2

class HostListFragment : DeferredFragment()
{
    companion object
    {
        @JvmField
        val LOG = LoggerFactory.getLogger(HostListFragment::class.java);

        /** The saved-state properties, in declaration order (state, query, coordinators only). */
        @JvmField
        val properties: Array<kotlin.reflect.KProperty<*>> = arrayOf(
            HostListFragment::recyclerViewState, HostListFragment::searchQuery, HostListFragment::showCoordinatorsOnly)
    }

    /**
     * Set in F; R and resetList read its views through casts, so reading it before F runs throws.
     */
    lateinit var binding: CachedPrefs;

    lateinit var actionSearch : MenuItem;
    lateinit var actionShowCoordinators : MenuItem;

    var searchView: SearchView? = null

    var hostClickListener : OnHostItemClickListener? = null;

    lateinit var hostListViewModel: HostListViewModel;
    lateinit var adapter: NodeListAdapter

    var toolbarHelper: LockProvider? = null

    /**
     * Throws as soon as the fragment is attached if the context cannot receive host clicks,
     * instead of failing later.
     */
    override fun C(context: Context)
    {
        super.C(context)

        if (context is OnHostItemClickListener)
        {
            hostClickListener = context
        }
        else
            throw RuntimeException("$context must implement OnHostItemClickListener");
    }

    override fun E(menu: Menu, inflater: MenuInflater)
    {
        inflater.inflate(R.menu.host_list_menu, menu)

        actionSearch = menu.findItem(R.id.action_search);
        actionShowCoordinators = menu.findItem(R.id.action_coordinators);

        // The cast throws if the menu item's action view is not a SearchView.
        searchView = actionSearch.actionView as SearchView
        searchView.let { searchView ->

            searchView?.maxWidth = Integer.MAX_VALUE

            // A saved query expands the field again and restores its text without submitting; this
            // happens before the listener is attached, so restoring does not start a new filter
            // pass.
            if (!TextUtils.isEmpty(searchQuery))
            {
                actionSearch.expandActionView()

                searchView?.setQuery(searchQuery, false)
            }

            // The search listener stores the query, resets the list and filters it again
            // (TaggedDelegate.l); submitting hides the keyboard (TaggedDelegate.q).
            searchView?.setOnQueryTextListener(TaggedDelegate(0, this))
        }

        actionShowCoordinators.setOnMenuItemClickListener(ShowCoordinatorsMenuListener(this))

        // The icon shows whether the coordinators-only filter is on.
        actionShowCoordinators.setIcon(if (showCoordinatorsOnly) R.drawable.ic_filter_fill_24 else R.drawable.ic_filter_outline_24);
    }

    override fun F(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.simple_2, container, false)

        val listView = view.findViewById<RecyclerView?>(R.id.list) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.list)}")
        val containerView = view.findViewById<FrameLayout?>(R.id.root) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.root)}")
        val progress = view.findViewById<LinearLayout?>(R.id.progress) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.progress)}")
        val toolbarView = view.findViewById<InsetsToolBar?>(R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")

        val coordinators = view.findViewById<FrameLayout?>(R.id.coordinators) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.coordinators)}")

        binding = CachedPrefs(view as FrameLayout, listView, containerView, progress, toolbarView, coordinators, 5)

        a0()

        return binding.context as FrameLayout
    }

    override fun H()
    {
        // Saves the scroll position so R can restore it when the view is rebuilt.
        recyclerViewState = (binding.loader as RecyclerView).layoutManager!!.onSaveInstanceState()

        searchView?.let {

            // Collapsing a SearchView clears its text, so the listener is removed first to keep
            // searchQuery from being overwritten with the cleared text.
            it.setOnQueryTextListener(null)

            actionSearch.collapseActionView()
        }

        super.H()
    }

    override fun I()
    {
        // R assigns a new LockProvider, so the old one is dropped here.
        toolbarHelper = null

        super.I()

        val context = W()

        (context.applicationContext as CaltaLioClientApp).fragmentTracker.track(this, HostListFragment::class.java.simpleName);
    }

    override fun R(view: View, savedInstanceState: Bundle?)
    {
        InsetsUtils.applyInsets(binding.store as FrameLayout, true, true, false, true, 4)

        val action = V()

        toolbarHelper = LockProvider(action);

        action.B(binding.helper as InsetsToolBar)

        (binding.helper as InsetsToolBar).setNavigationOnClickListener(ActivityActionClickListener(action, 0))

        (binding.factory as FrameLayout).isClickable = true

        val provider = d_2(i(), g(), h())
        val modelClass = HostListViewModel::class
        // qualifiedName is null for local and anonymous classes, which cannot be used to build the
        // key.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        // The key joins a fixed default-key prefix with the class name, so every lookup of this
        // class uses the same key.
        hostListViewModel = provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as HostListViewModel

        adapter = NodeListAdapter();

        adapter.hostViewModel = hostListViewModel
        adapter.itemListener = hostClickListener
        // The adapter starts with the current selection and query; later selection changes arrive
        // through the observer set up below.
        adapter.selectedNode = hostListViewModel.selectedHost.d() as ServiceRecord?
        adapter.query = searchQuery
        adapter.settings = AppHolder.getSharedStore().preferences.featuresPrefs()

        val layoutManager = LinearLayoutManager(m())

        (binding.loader as RecyclerView).layoutManager = layoutManager

        (binding.loader as RecyclerView).addItemDecoration(q_2(W(), layoutManager.orientation))

        (binding.loader as RecyclerView).adapter = adapter

        // Restores the scroll position only when H has saved one.
        if (recyclerViewState != null)
        {
            ((binding.loader as RecyclerView).layoutManager!!).onRestoreInstanceState(recyclerViewState)
        }

        // A null or empty host list is ignored, and only a non-empty list calls resetList.
        // The ids found are handed to the adapter (CoordinatorStateHandler kind 0).
        hostListViewModel.hosts.e(s(), FunctionObserver(4, CoordinatorStateHandler(this, 0)))
        hostListViewModel.hosts.e(s(), FunctionObserver(4) { t -> (t as List<*>?)?.let { if (!it.isEmpty()) { resetList() } } })

        // Null selections are ignored; a new selection is written to the adapter before
        // adapter.d() is called.
        hostListViewModel.selectedHost.e(s(), FunctionObserver(4) { t -> t?.let { adapter.selectedNode = it as ServiceRecord; adapter.d() } })

        // Loads only when the view model holds no hosts, so a rebuilt view reuses the existing
        // list; the saved query and filter flag are passed to the load.
        val list = hostListViewModel.hosts.d() as List<*>?

        if (list == null || list.isEmpty())
        {
            hostListViewModel.loadHosts(searchQuery, showCoordinatorsOnly)
        }
    }

    /**
     * Scrolls back to the top and sets binding.factory to visibility 0, which is View.VISIBLE.
     */
    fun resetList()
    {
        (binding.loader as RecyclerView).scrollToPosition(0)
        (binding.factory as FrameLayout).setVisibility((0));
    }

    fun getSearchQuery2(): String
    {
        return searchQuery;
    }

    fun getShowCoordinatorsOnly2(): Boolean
    {
        return showCoordinatorsOnly;
    }

    /**
     * The delegates are declared above the properties that use them, because a delegated property
     * reads its delegate when it is initialized, and a delegate declared later would still be null
     * at that point.
     */
    val recyclerViewStateDelegate = ViewStateDelegate(savedState)
    val searchQueryDelegate = savedStateProperty("")
    val showCoordinatorsOnlyDelegate = savedStateProperty(false)

    /**
     * Each value is read and written through its delegate rather than a plain field, and the
     * properties array lists them in this same order.
     */
    var recyclerViewState: Parcelable? by recyclerViewStateDelegate
    var searchQuery: String by searchQueryDelegate
    var showCoordinatorsOnly: Boolean by showCoordinatorsOnlyDelegate
}
