/*
 * Shows a searchable list of key-setup entries, returns the chosen entry's file to the caller and
 * opens an error screen for entries that failed checking. Text pushed into queryRelay is
 * debounced, mapped and delivered through a reactive chain that exists only between
 * onCreate/onStart and onStop. List changes reach the RecyclerView through applyDiffResults, which
 * compares the shown items with a new list and sends batched change notifications to the adapter.
 * Scroll position and query text live in stateBundle, which is saved under "_state" and copied
 * back before super.onCreate. The result stays at code 0 until an entry is selected.
 */
package ru.meldator.vipnetandroidclient.ui.keysetup.search

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.ParentActivity
import app.animation.CallbackDispatcher
import app.ui.deferred.PersistentValue
import app.ui.checkdst.CheckDstEntry
import app.ui.checkdst.DstClickListener
import app.ui.checkdst.DstListAdapter
import app.ui.checkdst.DstListItem
import app.ui.checkdst.DstSelectionListener
import dstsearch.SearchCallback
import app.ui.checkdst.SearchViewModel
import app.lock.CallbackAdapter
import app.version.library.AppHolder
import app.util3.MultiRoleHolder
import app.ui.FunctionObserver
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp
import ru.meldator.vipnetandroidclient.ui.keysetup.DstErrorsActivity
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar
import shared.LockProvider
import shared.SearchDstBinding
import eldatra.TaskDispatcher
import insets.InsetsUtils
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import ru.meldator.vipnetandroidclient.R

class SearchDstActivity : ParentActivity(), DstSelectionListener {
    /**
     * Backing store for the two delegated properties below; it is the bundle written under
     * "_state" in onSaveInstanceState and refilled in onCreate, so their values survive
     * recreation.
     */
    val stateBundle: Bundle = Bundle()
    var recyclerViewState: Parcelable? by PersistentValue<Parcelable?>(stateBundle)
    /**
     * Written in onPause and read in onCreateOptionsMenu, where a non-empty value reopens the
     * search field with the old text.
     */
    var searchQuery: String? by PersistentValue<String?>(stateBundle)

    lateinit var binding: SearchDstBinding
    lateinit var viewModel: SearchViewModel
    lateinit var actionSearch: MenuItem
    lateinit var adapter: DstListAdapter
    lateinit var searchView: SearchView
    /**
     * Text emitted here is processed only while searchSubscription holds a live chain.
     */
    val queryRelay: P3.e_2<String> = P3.e_2()
    /**
     * Null means no chain is installed; subscribeToSearch checks it and onStop resets it after
     * disposing.
     */
    var searchSubscription: io.reactivex.disposables.Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved state is copied back before super.onCreate, so the delegated properties
        // already hold their old values for the rest of creation.
        if (savedInstanceState != null) {
            val savedState = savedInstanceState.getBundle("_state")
            stateBundle.putAll(savedState)
        }
        super.onCreate(savedInstanceState)
        logger.debug("Search keysetup activity created, injecting...")
        AppHolder.getSharedStore()
        logger.debug("Search keysetup activity created, injected")
        val inflate = layoutInflater.inflate(R.layout.search_dst_activity, null, false)
        // Tracks the view looked up next; if any lookup returns null, control falls to the throw
        // below with this id, e.g. a missing list reports R.id.search_results.
        var missingId = R.id.progress_bar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(inflate, R.id.progress_bar)
        if (progressBar != null) {
            missingId = R.id.search_results
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.search_results)
            if (recyclerView != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<InsetsToolBar>(inflate, R.id.toolbar)
                if (toolbar != null) {
                    val constraintLayout2 = inflate as ConstraintLayout
                    this.binding = SearchDstBinding(constraintLayout2, progressBar, recyclerView, toolbar, 4)
                    this.setContentView(constraintLayout2)
                    InsetsUtils.applyInsets(
                        binding.progressBar as ProgressBar, true, true,
                        false, false, 12
                    )
                    InsetsUtils.applyInsets(
                        binding.recyclerView as RecyclerView, true, true,
                        false, true, 4
                    )
                    // The view model is scoped to this activity, and both observers use it as
                    // lifecycle owner, so item and state updates arrive only while it is active.
                    this.viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
                    viewModel.dstItems.observe(this, FunctionObserver(2, SearchCallback(this, 0)))
                    viewModel.state.observe(this, FunctionObserver(2, SearchCallback(this, 1)))
                    // Code 0 is Activity.RESULT_CANCELED, so leaving without a selection reports a
                    // cancel.
                    setResult(0)
                    setupToolbar(this.binding.toolbar as InsetsToolBar)
                    (this.binding.toolbar as InsetsToolBar).setNavigationOnClickListener(DstClickListener(this, 2))
                    (this.binding.recyclerView as RecyclerView).setLayoutManager(LinearLayoutManager(this))
                    // The adapter starts from whatever item list the view model already holds.
                    this.adapter = DstListAdapter(this, this.viewModel.dstItems.value)
                    (this.binding.recyclerView as RecyclerView).setAdapter(this.adapter)
                    // onStart calls this again; the null guard makes that second call a no-op on
                    // the first start.
                    subscribeToSearch()
                    return
                }
            }
        }
        // Reached only when one of the three required children is absent from the inflated layout.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun subscribeToSearch() {
        if (this.searchSubscription != null) {
            logger.debug("search already installed")
            return
        }
        // A burst of keystrokes yields one emission only after 300 ms without new text; mapping
        // runs on the scheduler given to subscribeOn, results arrive on the one given to
        // observeOn, and errors go to CallbackDispatcher(26).
        this.searchSubscription = this.queryRelay
            .debounce(300L, TimeUnit.MILLISECONDS)
            .map(CallbackAdapter(24, SearchCallback(this, 2)))
            .subscribeOn(A4.f_2.b)
            .observeOn(e4.b.a())
            .subscribe(CallbackAdapter(25, SearchCallback(this, 3)), CallbackDispatcher(26))
    }

    // Computes the edit script between the shown and the new list and dispatches it to the adapter in batches.
    fun applyDiffResults(list: List<DstListItem>) {
        val adapter = this.adapter
        val oldList = adapter.items
        // Holds both lists; its i(x, y) decides whether old item x and new item y match when a
        // path slides along a diagonal.
        val callback = LockProvider(oldList, 5, list)
        val oldSize = oldList.size
        val newSize = list.size
        // Receives the matched runs found below, each built from a start in the old list, a start
        // in the new list and a length.
        val diagonals = ArrayList<u0.k_2>()
        // Work stack of sub-rectangles: fields a..b span the old list and c..d the new list; it
        // starts with both lists whole.
        val ranges = ArrayList<u0.n_2>()
        val initialRange = u0.n_2()
        initialRange.a = 0
        initialRange.b = oldSize
        initialRange.c = 0
        initialRange.d = newSize
        ranges.add(initialRange)
        // Sized so every diagonal k from -max/2 to max/2 has a slot at k + offset; e.g. sizes 3
        // and 4 give (8)/2*2+1 = 9 slots and offset 4.
        val max = (oldSize + newSize + 1) / 2 * 2 + 1
        val forward = IntArray(max)
        val offset = max / 2
        val backward = IntArray(max)
        // Ranges that produced no snake are kept here and reused as left halves to avoid new
        // allocations.
        val rangePool = ArrayList<u0.n_2>()
        while (ranges.isNotEmpty()) {
            // Taking from the end makes the search depth-first: the most recently pushed range is
            // split first.
            val range = ranges.removeAt(ranges.size - 1)
            // Walks the edit graph from both ends until the two paths meet
            val snake: u0.o_2? = run search@{
                // When either count method returns less than 1 no search runs, the snake stays
                // null and the range goes to the pool.
                if (range.b() >= 1 && range.a() >= 1) {
                    // Upper bound on search steps; counts 3 and 4 give (3+4+1)/2 = 4 steps.
                    val half = (range.a() + range.b() + 1) / 2
                    // Seeds diagonal 1 so that on step 0 the forward path starts at the old-list
                    // start and the backward path at the old-list end.
                    forward[1 + offset] = range.a
                    backward[1 + offset] = range.b
                    for (step in 0 until half) {
                        var found: u0.o_2? = null
                        // Overlap is tested in the forward pass only when the two counts differ by
                        // an odd number, and in the backward pass only when they differ by an even
                        // one.
                        val checkForward = Math.abs(range.b() - range.a()) % 2 == 1
                        val forwardDelta = range.b() - range.a()
                        var k = -step
                        while (k <= step) {
                            val startX: Int
                            var x: Int
                            // At k = -step the path can only come from diagonal k+1 without
                            // advancing x; at k = step only from k-1 with x+1; otherwise it
                            // extends whichever neighbour is not behind.
                            if (k != -step && (k == step || forward[k + 1 + offset] <= forward[k - 1 + offset])) {
                                startX = forward[k - 1 + offset]
                                x = startX + 1
                            } else {
                                startX = forward[k + 1 + offset]
                                x = startX
                            }
                            // Puts the point on diagonal k relative to the range corner; with a =
                            // c = 0, k = -1 and x = 2 this gives y = 3.
                            var y = x - range.a + range.c - k
                            // A move that left x unchanged came from one row above, so the snake's
                            // recorded start is one less in y.
                            val startY = if (step != 0 && x == startX) y - 1 else y
                            while (x < range.b && y < range.d && callback.i(x, y)) {
                                x++
                                y++
                            }
                            // Stores the farthest x reached on this diagonal for the next step and
                            // for the backward pass's overlap test.
                            forward[k + offset] = x
                            if (checkForward) {
                                // Maps diagonal k into the backward path's numbering; the paths
                                // have met once the backward x on that diagonal is not past this
                                // forward x.
                                val backwardK = forwardDelta - k
                                if (backwardK >= -step + 1 && backwardK <= step - 1 && backward[backwardK + offset] <= x) {
                                    val forwardSnake = u0.o_2()
                                    forwardSnake.a = startX
                                    forwardSnake.b = startY
                                    forwardSnake.c = x
                                    forwardSnake.d = y
                                    // False marks a snake found by the forward pass; the diagonal
                                    // builder below uses this flag.
                                    forwardSnake.e = false
                                    found = forwardSnake
                                    break
                                }
                            }
                            k += 2
                        }
                        if (found != null) {
                            return@search found
                        }
                        val checkBackward = (range.b() - range.a()) % 2 == 0
                        val backwardDelta = range.b() - range.a()
                        var backK = -step
                        while (backK <= step) {
                            val startX: Int
                            var x: Int
                            // Mirror of the forward choice: the backward path moves left by one or
                            // keeps x when coming from the other neighbour.
                            if (backK != -step && (backK == step || backward[backK + 1 + offset] >= backward[backK - 1 + offset])) {
                                startX = backward[backK - 1 + offset]
                                x = startX - 1
                            } else {
                                startX = backward[backK + 1 + offset]
                                x = startX
                            }
                            // Measures the point from the range's bottom-right corner along
                            // backward diagonal backK.
                            var y = range.d - (range.b - x - backK)
                            val startY = if (step != 0 && x == startX) y + 1 else y
                            while (x > range.a && y > range.c && callback.i(x - 1, y - 1)) {
                                x--
                                y--
                            }
                            backward[backK + offset] = x
                            if (checkBackward) {
                                val forwardK = backwardDelta - backK
                                // The paths have met once the forward x on the mapped diagonal
                                // reaches this backward x.
                                if (forwardK >= -step && forwardK <= step && forward[forwardK + offset] >= x) {
                                    val backwardSnake = u0.o_2()
                                    backwardSnake.a = x
                                    backwardSnake.b = y
                                    backwardSnake.c = startX
                                    backwardSnake.d = startY
                                    backwardSnake.e = true
                                    found = backwardSnake
                                    break
                                }
                            }
                            backK += 2
                        }
                        if (found != null) {
                            return@search found
                        }
                    }
                }
                null
            }
            if (snake != null) {
                // A diagonal is recorded only when snake.a() is positive. Equal spans mean the
                // whole snake is matching; otherwise it holds one extra move, and a forward
                // snake's diagonal starts after that move: start (2,3) and end (4,6) give ySpan 3
                // > xSpan 2, so it starts at (2,4).
                if (snake.a() > 0) {
                    val endY = snake.d
                    val startY = snake.b
                    val ySpan = endY - startY
                    val endX = snake.c
                    val startX = snake.a
                    val xSpan = endX - startX
                    diagonals.add(
                        if (ySpan != xSpan)
                            if (snake.e) u0.k_2(startX, startY, snake.a())
                            else if (ySpan > xSpan) u0.k_2(startX, startY + 1, snake.a())
                            else u0.k_2(startX + 1, startY, snake.a())
                        else u0.k_2(startX, startY, xSpan)
                    )
                }
                // The left part, from the range start to the snake start, is searched later in a
                // pooled or new object.
                val leftRange = if (rangePool.isEmpty()) {
                    u0.n_2()
                } else {
                    rangePool.removeAt(rangePool.size - 1)
                }
                leftRange.a = range.a
                leftRange.c = range.c
                leftRange.b = snake.a
                leftRange.d = snake.b
                ranges.add(leftRange)
                // The current object is reused as the right part, from the snake end to the range
                // end; being pushed last, it is split first.
                range.b = range.b
                range.d = range.d
                range.a = snake.c
                range.c = snake.d
                ranges.add(range)
            } else {
                rangePool.add(range)
            }
        }
        Collections.sort(diagonals, u0.p_2.a)
        // Its fields d and e seed the walk's positions, and its arrays a and b hold per-position
        // flag words for old and new items.
        val diffResult = u0.l(callback, diagonals, forward, backward)
        // Items are replaced before notifying, so the notifications describe the change from old
        // contents to the list the adapter now holds.
        adapter.items = list
        // Collects pending batches: b holds the kind (2 in the old-item loop where the count
        // shrinks, 1 in the new-item loop where it grows), c the start and d the count; a()
        // flushes the batch.
        val updateCallback = u0.b(p3.g2_2(adapter))
        val postponedUpdates = ArrayDeque<u0.m>()
        // Diagonals are walked from last to first, so notified positions lie at or past the
        // current point and earlier positions stay valid.
        var diagonalIndex = diagonals.size - 1
        var currentListSize = diffResult.d
        var posY = diffResult.e
        var posX = currentListSize
        while (diagonalIndex >= 0) {
            val diagonal = diagonals[diagonalIndex]
            val size = diagonal.c
            val endX = diagonal.a + size
            val startY = diagonal.b
            val endY = startY + size
            val oldItemStatuses = diffResult.a
            // Old items between this diagonal's end and the cursor are not matched in place.
            while (posX > endX) {
                posX--
                val status = oldItemStatuses[posX]
                // Flags 0xc mark an item paired elsewhere, and status shr 4 gives the partner used
                // to look up a postponed entry; an unseen partner is postponed with a position
                // counted from the list end so later shrinking does not shift it.
                if ((status and 0xc) != 0) {
                    val update = u0.l.a(postponedUpdates, status shr 4, false)
                    if (update != null) {
                        val updatedNewPos = currentListSize - update.b - 1
                        updateCallback.c(posX, updatedNewPos)
                        if ((status and 4) != 0) {
                            updateCallback.b(updatedNewPos, 1)
                        }
                    } else {
                        postponedUpdates.add(u0.m(posX, currentListSize - posX - 1, true))
                    }
                } else {
                    // Removals at posX or posX+1 extend the pending batch; e.g. a batch at c = 5
                    // with d = 1 and posX = 4 becomes c = 4, d = 2.
                    if (updateCallback.b == 2 && updateCallback.c >= posX && updateCallback.c <= posX + 1) {
                        updateCallback.d++
                        updateCallback.c = posX
                    } else {
                        updateCallback.a()
                        updateCallback.c = posX
                        updateCallback.d = 1
                        updateCallback.b = 2
                    }
                    currentListSize--
                }
            }
            while (posY > endY) {
                posY--
                val status = diffResult.b[posY]
                // Same pairing test for new items: without a postponed partner the item is queued,
                // otherwise the pair's positions are passed to the two-argument c.
                if ((status and 0xc) != 0) {
                    val update = u0.l.a(postponedUpdates, status shr 4, true)
                    if (update == null) {
                        postponedUpdates.add(u0.m(posY, currentListSize - posX, false))
                    } else {
                        updateCallback.c(currentListSize - update.b - 1, posX)
                        if ((status and 4) != 0) {
                            updateCallback.b(posX, 1)
                        }
                    }
                } else {
                    // Insertions at any position from c to c + d join the pending batch, whose
                    // start becomes the smaller position.
                    if (updateCallback.b == 1 && posX >= updateCallback.c && posX <= updateCallback.c + updateCallback.d) {
                        updateCallback.d = updateCallback.d + 1
                        updateCallback.c = Math.min(posX, updateCallback.c)
                    } else {
                        updateCallback.a()
                        updateCallback.c = posX
                        updateCallback.d = 1
                        updateCallback.b = 1
                    }
                    currentListSize++
                }
            }
            // Matched items on the diagonal whose low flag bits equal 2 get a one-item change
            // notification.
            posX = diagonal.a
            var position = posX
            for (i in 0 until size) {
                if ((oldItemStatuses[position] and 0xf) == 2) {
                    updateCallback.b(position, 1)
                }
                position++
            }
            diagonalIndex--
            posY = startY
        }
        // Flushes the last batch, then posts TaskDispatcher(4, this) to the list's message queue
        // so it runs after the notifications are handled.
        updateCallback.a()
        (binding.recyclerView as RecyclerView).post(TaskDispatcher(4, this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_dst_menu, menu)
        // These lateinit fields exist only after the menu is created, which is why onPause checks
        // searchView first.
        this.actionSearch = menu.findItem(R.id.action_search)
        val actionView = actionSearch.actionView as SearchView
        this.searchView = actionView
        actionView.setOnQueryTextListener(MultiRoleHolder(12, this))
        val savedQuery = searchQuery
        // Only a non-empty saved query reopens the field; passing false sets the text without
        // submitting it.
        if (savedQuery != null && savedQuery.isNotEmpty()) {
            actionSearch.expandActionView()
            searchView.setQuery(searchQuery, false)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBadDstSelected(v: View) {
        val position = (binding.recyclerView as RecyclerView).getChildAdapterPosition(v)
        // The first element of the tapped item must be a CheckDstEntry; its check results are
        // copied into a list and sent under "badDstResultsExtra".
        val dstEntry = adapter.items[position].first as CheckDstEntry
        val intent = Intent()
        intent.putParcelableArrayListExtra(
            "badDstResultsExtra",
            ArrayList(listOf(*dstEntry.checkInfo.getResults()))
        )
        intent.setClass(this, DstErrorsActivity::class.java)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        (applicationContext as CaltaLioClientApp).activityWatcher.watch(this, "SearchDstActivity")
    }

    override fun onDstSelected(v: View) {
        val position = (binding.recyclerView as RecyclerView).getChildAdapterPosition(v)
        val dstEntry = adapter.items[position].first as CheckDstEntry
        val intent = Intent()
        // The selected file's URI replaces the cancel result set in onCreate, and finish hands it
        // back to the caller.
        intent.data = Uri.fromFile(dstEntry.file)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onPause() {
        logger.debug("onPause")
        val layoutManager: RecyclerView.LayoutManager? = (binding.recyclerView as RecyclerView).layoutManager
        // The layout manager is set in onCreate, so it exists here; its state is kept in
        // stateBundle to outlive recreation.
        recyclerViewState = layoutManager!!.onSaveInstanceState()
        if (::searchView.isInitialized) {
            // Skipped before the menu is created, keeping any earlier saved query.
            searchQuery = searchView.query?.toString()
        }
        super.onPause()
    }

    override fun onResume() {
        logger.debug("onResume")
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This is the key onCreate reads to refill stateBundle.
        outState.putBundle("_state", stateBundle)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        logger.debug("onStart")
        super.onStart()
        // Restores the chain disposed in onStop; the guard avoids a duplicate right after
        // onCreate.
        subscribeToSearch()
    }

    override fun onStop() {
        logger.debug("onStop")
        // Clearing the field lets subscribeToSearch build a fresh chain on the next start.
        InsetsUtils.disposeQuietly(searchSubscription)
        searchSubscription = null
        super.onStop()
    }

    companion object {

        // Returns the items whose file name matches the trimmed, lower-cased query; all items for an empty query.
        @JvmStatic
        fun filterItems(
            query: String?,
            dataset: List<DstListItem>
        ): ArrayList<DstListItem> {
            val filteredList = ArrayList<DstListItem>()
            // The emptiness test runs before trimming, so a query of only spaces takes the
            // filtering branch with an empty trimmed query.
            if (query == null || query.isEmpty()) {
                filteredList.addAll(dataset)
            } else {
                // Lower-cases with the default locale and strips characters up to space, e.g. "
                // Key " becomes "key".
                val trimmedQuery = query.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                for (dstListItem in dataset) {
                    val entry = dstListItem.first
                    // The entry must be non-null and a CheckDstEntry, or this throws; only its
                    // file name takes part in matching.
                    val fileName = (entry!! as CheckDstEntry).file.name.lowercase(Locale.getDefault())

                    // An item is kept when Z4.d_2.F returns true for the lower-cased name and the
                    // trimmed query.
                    if (Z4.d_2.F(fileName, trimmedQuery)) {
                        filteredList.add(dstListItem)
                    }
                }
            }
            logger.debug("Filtered results: {}", filteredList.size)
            return filteredList
        }

        /**
         * One logger shared by the activity and the static filter.
         */
        private val logger: Logger = LoggerFactory.getLogger(SearchDstActivity::class.java)
    }
}
