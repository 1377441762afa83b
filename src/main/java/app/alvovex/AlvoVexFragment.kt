/*
 * Shows the ALG settings as a list. R reads rows from the provider's ALG settings table, sorted by
 * service, transport and port. It adds one AlgServiceHeader each time the service changes and one
 * AlvoVexEntry for every row. It then collapses runs of consecutive ports into range entries and
 * hands the list to a MultiTypeAdapter. F inflates the layout and stores the list and toolbar in
 * binding, and R reads them back through casts, so R depends on F having run first.
 */
package app.alvovex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cursors.CursorUtils
import h0.y_2
import insets.InsetsUtils
import app.keysetup.MultiTypeAdapter
import listbinding.ListToolbarBinding
import org.slf4j.LoggerFactory
import java.util.Locale
import ru.meldator.vipnetandroidclient.R
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp
import ru.meldator.vipnetandroidclient.provider.ProviderContract
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar
import u0.q_2

class AlvoVexFragment : y_2() {

    companion object
    {
        val LOG = LoggerFactory.getLogger(AlvoVexFragment::class.java);

        // Merges each pair of neighbouring AlvoVexEntry items that share the same first value and
        // whose ports follow on; a header between them stops the merge, so ranges never cross
        // services. For example, TCP 5060 followed by TCP 5061 becomes one entry with text
        // "5060‒5061", rangeStart 5060 and rangeEnd 5061. A list with zero or one items skips the
        // loop.
        @JvmStatic
        fun mergeAdjacentRanges(data: ArrayList<Any>)
        {
            var i = 1

            while (i < data.count())
            {
                if (data[i - 1] is AlvoVexEntry && data[i] is AlvoVexEntry)
                {
                    val a : AlvoVexEntry = data[i - 1] as AlvoVexEntry
                    val b : AlvoVexEntry = data[i] as AlvoVexEntry

                    if (a.first == b.first)
                    {
                        val bStart = b.portNumber()
                        val aEnd = a.portNumber()

                        if (aEnd + 1 == bStart)
                        {
                            // A rangeStart of -1 marks an entry that has not been merged yet; an
                            // entry that was already merged keeps its recorded start, so a longer
                            // run keeps its first port.
                            var aStart = a.rangeStart

                            if (aStart == -1)
                            {
                                // The start is the text before the figure dash (U+2012), or the
                                // whole text when there is no dash; toInt() throws
                                // NumberFormatException if that text is not numeric.
                                aStart = a.second.let {
                                    if (it.contains("\u2012"))
                                    {
                                        it.substring(0, it.indexOf("\u2012"))
                                    }
                                    else
                                    {
                                        it
                                    }
                                }.toInt()
                            }

                            val newControl = AlvoVexEntry(a.first!!, String.format(Locale.US,"%d\u2012%d", aStart, bStart));

                            newControl.rangeStart = aStart;
                            newControl.rangeEnd = bStart;

                            // The merged entry replaces the left item and the right one is
                            // removed; the decrement cancels the increment below, so the next pass
                            // compares the merged entry with its new right neighbour.
                            data[i - 1] = newControl

                            data.removeAt(i)

                            --i
                        }
                    }
                }

                ++i
            }
        }
    }

    lateinit var binding: ListToolbarBinding

    /**
     * Fails fast, naming the resource, if the list or the toolbar is missing, then keeps both
     * views in binding for R.
     */
    override fun F(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.simple_realmlist, container, false)

        val listView = view.findViewById<RecyclerView?>(R.id.alg_list) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.alg_list)}")
        val toolbarLayout = view.findViewById<InsetsToolBar?>(R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.toolbar)}")

        binding = ListToolbarBinding(view as ConstraintLayout,listView,toolbarLayout, 6)

        return view
    }

    override fun I()
    {
        super.I()

        CaltaLioClientApp.getFragmentTracker(m()).track(this, this::class.java.simpleName);
    }

    override fun R(view: View, savedInstanceState: Bundle?)
    {
        InsetsUtils.applyInsets(binding.update as RecyclerView, true, true, false, true, 4)

        val context = W()

        val action = V()

        action.B(binding.second as InsetsToolBar)

        (binding.second as InsetsToolBar).setNavigationOnClickListener { V().onBackPressed() }

        val data = ArrayList<Any>()

        // The sort keeps each service's rows together, which the header logic needs, and puts a
        // transport's ports side by side so mergeAdjacentRanges can join them; use closes the
        // cursor, and a null or empty cursor only logs and leaves data empty.
        V().contentResolver.query(ProviderContract.ALG_SETTINGS_URI, null, null, null, "Service, Transport, Port").use{ cursor  ->

            if (cursor == null)
            {
                LOG.error("null cursor");
            }
            else if (!cursor.moveToFirst())
            {
                LOG.error("cannot move to first");
            }
            else
            {
                var lastServiceName = "";

                while (!cursor.isAfterLast)
                {
                    val serviceName = CursorUtils.getString(cursor, "Service");
                    val transport = CursorUtils.getString(cursor, "Transport");
                    val portNumber = CursorUtils.getString(cursor, "Port");

                    if (lastServiceName != serviceName)
                    {
                        lastServiceName = serviceName;

                        LOG.trace("ALG service: {}", serviceName);

                        data.add(AlgServiceHeader(serviceName, null));
                    }

                    val control = AlvoVexEntry(transport, portNumber);

                    // Both ends start at -1 so that mergeAdjacentRanges parses the start from the
                    // text the first time this entry is merged.
                    control.rangeStart = -1
                    control.rangeEnd = -1

                    data.add(control);

                    LOG.trace("ALG         \u2192 {} {}", transport, portNumber);

                    cursor.moveToNext();
                }

                mergeAdjacentRanges(data);
            }
        }

        (binding.update as RecyclerView).layoutManager = LinearLayoutManager(context)

        V()

        val adapter = MultiTypeAdapter(1)

        adapter.items = data

        (binding.update as RecyclerView).adapter = adapter

        (binding.update as RecyclerView).setHasFixedSize(true)
        val divider = q_2(context, LinearLayout.VERTICAL);

        // The !! throws if the divider drawable cannot be loaded.
        divider.a = context.getDrawable(R.drawable.divider)!!;

        (binding.update as RecyclerView).addItemDecoration(divider)
    }
}
