/*
 * Shows a searchable list screen: it inflates and binds its layout by hand, wires a recycler to a
 * view model, and takes queries from a search box in the options menu. onCreateView must run
 * first, because it assigns binding, which onViewCreated and the later callbacks read. Three
 * observers on the view model's events, results and loading data send changes to AppsStateHandler
 * with kinds 0, 1 and 2. The query and the list's layout state are kept in persistent delegates: H
 * saves the layout state and onViewCreated restores it after the adapter is attached.
 */
package app.ui

import kotlinx.coroutines.Job as k0_2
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
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.w_2
import androidx.viewbinding.ViewBindings
import app.insets.applyPadding
import app.debug.DebugLongClickListener
import app.logging.AndroidLogger
import app.listeners.ViewClickListener
import ui.binding.AppsSearchBinding
import app.ui.base.DeferredBaseFragment
import app.ui.deferred.PersistentValue
import app.ui.search.SearchViewModel
import app.version.library.AppHolder
import app.vpn.VpnSettings
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar
import ru.meldator.vipnetandroidclient.R

class SearchFragment : DeferredBaseFragment() {

    companion object {
        @JvmField
        val logger = AndroidLogger()
    }

    /**
     * Assigned in onCreateView; a read before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AppsSearchBinding

    /**
     * Assigned in onViewCreated with the view model as its payload.
     */
    lateinit var adapter: MultiTypeAdapter

    /**
     * Set only when the options menu is created, which setHasOptionsMenu(true) enables.
     */
    lateinit var actionSearch: MenuItem

    lateinit var searchView: SearchView

    /** The delayed search job of the last changed query; the next changed query cancels it. */
    @JvmField
    var timer: k0_2? = null

    /** The fragment's lifecycle, as the search box's query listener reads it. */
    @JvmField
    val lifecycleRegistry = w_2(lifecycle)

    /**
     * Written by H and read back in onViewCreated; it stays null until a layout state has been
     * saved.
     */
    private var recyclerViewState: Parcelable? by PersistentValue(stateStore)

    val viewModel: SearchViewModel by viewModels()

    /**
     * Stored in a persistent string, so a query typed before the fragment was recreated refills
     * the search box.
     */
    var searchQuery: String by persistentString("")

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.apps_search_menu, menu)

        val item: MenuItem = menu.findItem(R.id.action_search)

        actionSearch = item

        searchView = item.actionView as SearchView

        // TextUtils.isEmpty treats null and zero length alike; in that case the box stays
        // collapsed.
        if (!TextUtils.isEmpty(searchQuery)) {

            actionSearch.expandActionView()

            // Passing false refills the text without submitting it as a search.
            searchView.setQuery(searchQuery, false)
        }

        // The listener gets this fragment, so it can reach the view model, the timer and the
        // lifecycle.
        searchView.setOnQueryTextListener(AppHolder(5, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.apps_search, container, false)

        val listId = R.id.apps_list
        // findChildViewById returns null when the ID is absent, and missing then throws with the
        // resource name; each of the seven lookups below follows this pattern.
        val list = ViewBindings.findChildViewById<RecyclerView>(rootView, listId) ?: rootView.missing(listId)

        val constraintId = R.id.search_constraint
        val constraint = ViewBindings.findChildViewById<ConstraintLayout>(rootView, constraintId) ?: rootView.missing(constraintId)

        val wrapperId = R.id.list_wrapper
        val wrapper = ViewBindings.findChildViewById<FrameLayout>(rootView, wrapperId) ?: rootView.missing(wrapperId)

        val layoutId = R.id.options_layout
        val layout = ViewBindings.findChildViewById<LinearLayout>(rootView, layoutId) ?: rootView.missing(layoutId)

        val emptyTextId = R.id.empty_text
        val emptyText = ViewBindings.findChildViewById<TextView>(rootView, emptyTextId) ?: rootView.missing(emptyTextId)

        val toolbarId = R.id.toolbar
        val toolbar = ViewBindings.findChildViewById<InsetsToolBar>(rootView, toolbarId) ?: rootView.missing(toolbarId)

        val overlayId = R.id.wrapper_overlay
        val overlay = ViewBindings.findChildViewById<FrameLayout>(rootView, overlayId) ?: rootView.missing(overlayId)

        // Arguments go in the order of the binding's constructor; the root must be a FrameLayout,
        // or the cast throws.
        binding = AppsSearchBinding(
            rootView as FrameLayout,
            list,
            constraint,
            wrapper,
            layout,
            emptyText,
            toolbar,
            overlay
        )

        setupRecycler()

        return binding.root
    }

    /** The screen has a menu: the search box (onCreateOptionsMenu). */
    private fun setupRecycler() {
        setHasOptionsMenu(true)
    }

    /**
     * Reports the ID of a required view that is missing from this layout.
     *
     * @throws NullPointerException always
     */
    private fun View.missing(id: Int): Nothing {
        val resources = this.resources

        // getResourceName throws Resources.NotFoundException if the ID itself is unknown, so that
        // case never reaches the message below.
        val name = resources.getResourceName(id)

        val npe = "Missing required view with ID: " + name

        throw NullPointerException(npe)
    }

    override fun H() {
        val layoutManager = binding.list.layoutManager

        // Stores null when the list has no layout manager, so no restore is attempted later.
        recyclerViewState = layoutManager?.onSaveInstanceState()

        super.H()
    }

    override fun I() {
        super.I()

        // Registers the fragment with the application under its simple class name, after the base
        // class has run.
        CaltaLioClientApp.get(context).register(this, SearchFragment::class.java.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.constraint.applyPadding(true, true)

        binding.wrapper.applyPadding(true, true)

        requireCompatActivity().setSupportActionBar(binding.toolbar)

        // The toolbar's navigation button is handled by ViewClickListener kind 7.
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(7, this))

        // A clickable view consumes taps, so while DelayedShowMessage shows the overlay, touches
        // do not reach the list beneath it.
        binding.overlay.isClickable = true

        val searchAdapter = MultiTypeAdapter(0)

        searchAdapter.payload = viewModel

        AppHolder.getSharedStore()

        adapter = searchAdapter

        val layoutManager = LinearLayoutManager(context)

        binding.list.layoutManager = layoutManager

        // The divider follows the layout manager's orientation, which is vertical by default for
        // LinearLayoutManager(context).
        val decoration = DividerItemDecoration(context, layoutManager.orientation)

        binding.list.addItemDecoration(decoration)

        binding.list.adapter = adapter

        // The view model refreshes before the saved scroll state is applied.
        viewModel.refresh()

        if (recyclerViewState != null) {
            binding.list.layoutManager?.onRestoreInstanceState(recyclerViewState)
        }

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        viewModel.eventsLive.observe(viewLifecycleOwner, FunctionObserver(0, AppsStateHandler(this, 0)))

        viewModel.resultsLive.observe(viewLifecycleOwner, FunctionObserver(0, AppsStateHandler(this, 1)))

        // The ordinal picks the empty-state text: 0 hides it, 1 asks for a query and 2 reports no
        // results; any other ordinal leaves the layout's text unchanged.
        when (VpnSettings.getAccessControlMode().ordinal) {
            0 -> binding.emptyText.visibility = View.GONE
            1 -> binding.emptyText.setText(R.string.debug_search_enter_query)
            2 -> binding.emptyText.setText(R.string.debug_search_nothing_found)
        }

        // A long press on the constraint layout goes to DebugLongClickListener kind 3.
        binding.constraint.setOnLongClickListener(DebugLongClickListener(3, this))

        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver(0, AppsStateHandler(this, 2)))
    }
}
