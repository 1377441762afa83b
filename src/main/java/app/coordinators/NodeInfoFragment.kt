/*
 * Shows the details of one VPN node: its name, icon, formatted id, dotted address, address rules
 * and, for a server in the local node's group, a connection state with a check button. C takes the
 * settings objects from the shared component, reads the requested node id and works out the local
 * group. F inflates the layout, checks each required view and stores the binding. R then loads the
 * node record, may start a timed connection check through CheckConnectionViewModel, and fills the
 * views. Debug mode adds the TCP port, the coordinator id, a diagnose menu item and an embedded
 * ScrollingFragment that gets the node address.
 */
package app.coordinators

import app.checkconnection.CheckCompleteAction
import app.checkconnection.CheckConnectionViewModel
import app.checkconnection.CheckResultConsumer
import app.checkconnection.CheckStatusMapper
import app.common.ValuePredicate
import app.core.VpnController
import app.version.library.AppHolder
import insets.InsetsUtils
import app.ui.FunctionObserver
import app.ui.deferred.UpdateBaseActivity as UiActivity
import app.util.AppUtils
import app.vpn.FeatureFlags
import app.vpn.VpnSettings
import app.vpn.VpnStatusStore
import h0.a_2
import h0.y_2
import ui.binding.CoordinatorsBinding
import ru.meldator.vipnetandroidclient.R
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp
import ru.meldator.vipnetandroidclient.provider.NodeRepository
import ru.meldator.vipnetandroidclient.ui.profile.ProfileActivity
import ru.meldator.vipnetandroidclient.ui.xmlObjects.InsetsToolBar
import vpn.tasks.IpAddresses
import vpn.tasks.ServiceRecord
import vpn.tasks.TaskType
import vpn.tasks.IpRangeRule

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.work.u_2

import com.google.android.material.button.MaterialButton

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class NodeInfoFragment : y_2() {

    /**
     * Set in F from the inflated layout. R reads every view through it, so R needs F to have run
     * first.
     */
    lateinit var binding: CoordinatorsBinding
    /**
     * The node id string from the "node" argument. R passes it unchanged to
     * NodeRepository.getNodeInfo as the lookup key.
     */
    lateinit var nodeId: String
    /**
     * These four are filled in C from the shared component. Reading any of them before C has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appSettings: VpnController
    lateinit var featuresPrefs: FeatureFlags
    lateinit var iplirPrefs: VpnSettings
    lateinit var statusPrefs: VpnStatusStore

    // Group part of the local node id (the id without its lower 16 bits)
    var localGroupId: Long = 0

    /**
     * Assigned in R only when the "updateNodeInfoPref" flag is true. Otherwise it stays
     * uninitialized.
     */
    lateinit var checkConnectionViewModel: CheckConnectionViewModel
    /**
     * Each fragment instance creates its own repository.
     */
    val nodeProvider = NodeRepository()
    /**
     * Set in R from the repository, or to a record with id 65535 and name "Unknown" when the
     * lookup gives null. L reads it, so the diagnose item must not be handled before R has run.
     */
    lateinit var node: ServiceRecord

    /**
     * Calls prepare() on the shared component before taking the controller, feature flags,
     * settings and status store from it. The controller must not be null. It then reads the node
     * argument and derives localGroupId from the stored local id.
     */
    override fun C(context: Context) {
        super.C(context)

        val component = AppHolder.getSharedStore().component
        component.prepare()
        val controller = component.vpnController()
        AppUtils.checkNotNull(controller)
        appSettings = controller
        featuresPrefs = component.featureFlags()
        iplirPrefs = component.vpnSettings()
        statusPrefs = component.vpnStatusStore()

        // If the arguments or the "node" key are missing, the id falls back to the string
        // "0xFFFF".
        nodeId = arguments?.getString("node") ?: "0xFFFF"
        // Example: a stored id that parses to 0x1A2B0003 gives 0x1A2B0003 shr 16 = 0x1A2B. When
        // parsing yields null, the group is 0.
        localGroupId = IpAddresses.parseHexAddress(iplirPrefs.prefs.getString("nodeId", null))?.shr(16) ?: 0L
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * Inflates the node menu. The diagnose item must exist in it, or the !! throws, and it is
     * visible only while debug mode is on.
     */
    override fun E(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.iplir_menu, menu)
        menu.findItem(R.id.diagnose)!!.setVisible(featuresPrefs.isDebugMode())
    }

    /**
     * Inflates the node layout without attaching it to container, then looks up each view. It
     * throws NullPointerException naming the first required view that is missing. The root must be
     * a FrameLayout, or the cast fails when the binding is built.
     */
    override fun F(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.iplir_node_fragment, container, false)

        // requiredId is updated before each lookup so that the exception message names the
        // resource that failed.
        var requiredId = R.id.nodeTitle5
        val nodeTitle5 = F5.a_2.i(view, R.id.nodeTitle5) as TextView?
        if (nodeTitle5 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.serverStatus
        val serverStatus = F5.a_2.i(view, R.id.serverStatus) as ConstraintLayout?
        if (serverStatus == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.nodeTitle2
        val nodeTitle2 = F5.a_2.i(view, R.id.nodeTitle2) as TextView?
        if (nodeTitle2 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        val guideline1 = F5.a_2.i(view, R.id.guideline1) as Guideline?
        val linearLayout3 = F5.a_2.i(view, R.id.linearLayout3) as LinearLayout?
        requiredId = R.id.icon
        val icon = F5.a_2.i(view, R.id.icon) as ImageView?
        if (icon == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.nodeTitle3
        // nodeTitle3 must exist in the layout, even though it is not kept for the binding. The
        // same holds for textView10 below.
        if (F5.a_2.i(view, R.id.nodeTitle3) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.nodeTitle4
        val nodeTitle4 = F5.a_2.i(view, R.id.nodeTitle4) as TextView?
        if (nodeTitle4 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.textView10
        if (F5.a_2.i(view, R.id.textView10) as TextView? == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.nodeAddress
        val nodeAddress = F5.a_2.i(view, R.id.nodeAddress) as TextView?
        if (nodeAddress == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.textView11
        val textView11 = F5.a_2.i(view, R.id.textView11) as TextView?
        if (textView11 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.nodeTitle1
        val nodeTitle1 = F5.a_2.i(view, R.id.nodeTitle1) as TextView?
        if (nodeTitle1 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.textView12
        val textView12 = F5.a_2.i(view, R.id.textView12) as TextView?
        if (textView12 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.textView13
        val textView13 = F5.a_2.i(view, R.id.textView13) as TextView?
        if (textView13 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.linkTitle1
        val linkTitle1 = F5.a_2.i(view, R.id.linkTitle1) as TextView?
        if (linkTitle1 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.linkTitle2
        val linkTitle2 = F5.a_2.i(view, R.id.linkTitle2) as TextView?
        if (linkTitle2 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.contentTop
        val contentTop = F5.a_2.i(view, R.id.contentTop) as ConstraintLayout?
        if (contentTop == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.textView14
        val textView14 = F5.a_2.i(view, R.id.textView14) as TextView?
        if (textView14 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.textView15
        val textView15 = F5.a_2.i(view, R.id.textView15) as TextView?
        if (textView15 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.checkButton
        val checkButton = F5.a_2.i(view, R.id.checkButton) as MaterialButton?
        if (checkButton == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.serverStatusText
        val serverStatusText = F5.a_2.i(view, R.id.serverStatusText) as TextView?
        if (serverStatusText == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.hostContainer
        val hostContainer = F5.a_2.i(view, R.id.hostContainer) as FrameLayout?
        if (hostContainer == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.node_spinner
        val nodeSpinner = F5.a_2.i(view, R.id.node_spinner) as ProgressBar?
        if (nodeSpinner == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.label_available_until
        val labelAvailableUntil = F5.a_2.i(view, R.id.label_available_until) as TextView?
        if (labelAvailableUntil == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.available_until
        val availableUntil = F5.a_2.i(view, R.id.available_until) as TextView?
        if (availableUntil == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.tcp_port
        val tcpPort = F5.a_2.i(view, R.id.tcp_port) as TextView?
        if (tcpPort == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.iplir_nodes_titlebar
        val iplirNodesTitlebar = F5.a_2.i(view, R.id.iplir_nodes_titlebar) as InsetsToolBar?
        if (iplirNodesTitlebar == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.tunnels
        val tunnelsText = F5.a_2.i(view, R.id.tunnels) as TextView?
        if (tunnelsText == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.tunnelsContainer
        val tunnelsContainer = F5.a_2.i(view, R.id.tunnelsContainer) as LinearLayout?
        if (tunnelsContainer == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.textView16
        val textView16 = F5.a_2.i(view, R.id.textView16) as TextView?
        if (textView16 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.textView17
        val textView17 = F5.a_2.i(view, R.id.textView17) as TextView?
        if (textView17 == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        requiredId = R.id.contentBottom
        val contentBottom = F5.a_2.i(view, R.id.contentBottom) as View?
        if (contentBottom == null) {
            throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(requiredId)}")
        }
        // The arguments must follow the CoordinatorsBinding constructor's parameter order. Two
        // views of the same type in swapped places would still compile but bind the wrong view.
        val binding = CoordinatorsBinding(view as FrameLayout, nodeTitle5, serverStatus, nodeTitle2, icon, nodeTitle4, nodeAddress, textView11, nodeTitle1, textView12, textView13, linkTitle1, linkTitle2, contentTop, textView14, textView15, checkButton, serverStatusText, hostContainer, nodeSpinner, labelAvailableUntil, availableUntil, tcpPort, iplirNodesTitlebar, tunnelsText, tunnelsContainer, textView16, textView17, contentBottom)
        // The field is stored before a0() runs and before the root is returned.
        this.binding = binding
        a0()
        return binding.root
    }

    /**
     * Reports this screen to the app's screen tracker under the class's simple name. The
     * application context must be a CaltaLioClientApp, or the cast throws ClassCastException.
     */
    override fun I() {
        H_3 = true
        val context = W()
        (context.applicationContext as CaltaLioClientApp).screenTracker.onScreenShown(this, NodeInfoFragment::class.java.simpleName)
    }

    /**
     * Only the diagnose item does any work, yet the method returns true for every item. The
     * hosting activity must be a ProfileActivity, or the cast fails.
     */
    override fun L(item: MenuItem): Boolean {
        val activity = V() as UiActivity
        when (item.itemId) {
            else -> if (item.itemId == R.id.diagnose) {
                val nodeIdString: String = ServiceRecord.formatId(node.id)
                // Passes one single argument string: "-s ipsettings --node-info " followed by the
                // formatted node id.
                AppUtils.launchWithArgs(activity as ProfileActivity, *arrayOf<String>("-s ipsettings --node-info " + nodeIdString))
            }
        }
        return true
    }

    /**
     * Fills every view from the node record. It uses binding, which F sets, and it sets node,
     * which L later needs.
     */
    override fun R(view: View, savedInstanceState: Bundle?) {
        InsetsUtils.applyInsets(binding.contentTop, true, true, false, false, 12)
        InsetsUtils.applyInsets(binding.contentBottom, true, true, false, false, 12)
        InsetsUtils.applyInsets(binding.serverStatus, true, true, false, false, 12)
        InsetsUtils.applyInsets(binding.tunnelsContainer, true, true, false, true, 4)
        InsetsUtils.applyInsets(binding.hostContainer, true, true, false, true, 4)
        // The lookup uses the nodeId string read in C.
        node = nodeProvider.getNodeInfo(nodeId) ?: ServiceRecord(65535L, "Unknown")

        // The connection check is set up when this flag is true or was never stored, since the
        // default is true.
        if (featuresPrefs.prefs.getBoolean("updateNodeInfoPref", true)) {
            val provider = l7.d_2(i(), g(), h())
            val modelClass = CheckConnectionViewModel::class
            // Local and anonymous classes have no qualified name, so they are rejected before any
            // key is built.
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is the default-key prefix of androidx ViewModelProvider followed by the
            // class's qualified name.
            checkConnectionViewModel = provider.b(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as CheckConnectionViewModel
            // Each of the five view-model fields gets a NodeInfoStateCallback with its own index:
            // 0 for checking up to 4 for failure. All of them share FunctionObserver code 5.
            checkConnectionViewModel.checking.e(s(), FunctionObserver(5, NodeInfoStateCallback(this, 0)))
            checkConnectionViewModel.status.e(s(), FunctionObserver(5, NodeInfoStateCallback(this, 1)))
            checkConnectionViewModel.connected.e(s(), FunctionObserver(5, NodeInfoStateCallback(this, 2)))
            checkConnectionViewModel.pingTime.e(s(), FunctionObserver(5, NodeInfoStateCallback(this, 3)))
            checkConnectionViewModel.failure.e(s(), FunctionObserver(5, NodeInfoStateCallback(this, 4)))

            // Start a new connection check only when another node is shown
            val viewModel = checkConnectionViewModel
            val targetId = node.id
            if (targetId != viewModel.currentNodeId) {
                // currentNodeId is updated first. Coming back to the same node, for example when
                // this view is created again, therefore does not restart the check.
                viewModel.currentNodeId = targetId
                viewModel.checkDone = false
                // stopCheck runs before checking is set and before a new subscription replaces
                // checkDisposable.
                viewModel.stopCheck()
                viewModel.checking.h(true)
                viewModel.connectionChecker.startCheckConnection(targetId)
                // Ticks once a second for at most 15 ticks, mapping each tick through
                // CheckStatusMapper for targetId. The first value that passes the filter goes to
                // CheckResultConsumer 0 and ends the stream. Errors go to CheckResultConsumer 1.
                // CheckCompleteAction runs when the stream completes, either after a match or
                // after the 15th tick.
                viewModel.checkDisposable = io.reactivex.Observable.interval(1L, 1L, TimeUnit.SECONDS).take(15L)
                    .map(CheckStatusMapper(viewModel, targetId)).filter(ValuePredicate(8))
                    .take(1L).subscribe(CheckResultConsumer(viewModel, 0), CheckResultConsumer(viewModel, 1), CheckCompleteAction(viewModel, targetId))
            }
        }

        V().B(binding.toolbar)
        // The CoordinatorClickListener instances differ only by their index: 0 here, 1 for the
        // link text and 2 for the check button.
        binding.toolbar.setNavigationOnClickListener(CoordinatorClickListener(this, 0))
        binding.nodeTitle1.setText(node.name)
        binding.icon.setImageDrawable(getNodeIcon(binding.icon.resources, node))
        // Example output is the formatted id followed by highPart in parentheses, such as "<id>
        // (<highPart>)".
        binding.nodeTitle4.setText(String.format("%s (%s)", ServiceRecord.formatId(node.id), node.highPart))

        // The address is rendered as a dotted address here and is passed again as the ping "host"
        // below. Both places must read the same field.
        binding.nodeAddress.setText(IpAddresses.toDottedString(node.address))

        val debugMode = featuresPrefs.isDebugMode()

        // The link text is built from the formatted node id and a string resource. Both link rows
        // are shown for every node.
        val linkText = u_2.s(ServiceRecord.formatId(node.id), q().getString(R.string.nodepage_link))
        binding.linkTitle1.visibility = View.VISIBLE
        binding.linkTitle2.visibility = View.VISIBLE
        binding.linkTitle2.setText(linkText)
        // The OR keeps any paint flags already set and adds underlining.
        binding.linkTitle2.setPaintFlags(binding.linkTitle2.paintFlags or Paint.UNDERLINE_TEXT_FLAG)

        binding.linkTitle2.setOnClickListener(CoordinatorClickListener(this, 1))

        if (!debugMode) {
            binding.labelAvailableUntil.visibility = View.GONE
            binding.available_until.visibility = View.GONE
        }

        if (debugMode) {
            // A zero coordinator id hides both the label and the value, even in debug mode.
            if (node.coordinatorId != 0L) {
                binding.labelAvailableUntil.visibility = View.VISIBLE
                binding.available_until.visibility = View.VISIBLE
                // The coordinator id is formatted the same way as the node id line.
                binding.available_until.setText(ServiceRecord.formatId(node.coordinatorId))
            } else {
                binding.labelAvailableUntil.visibility = View.GONE
                binding.available_until.visibility = View.GONE
            }
        } else {
            binding.labelAvailableUntil.visibility = View.GONE
            binding.available_until.visibility = View.GONE
        }

        // connected is read once here for the status row. getNodeIcon reads the field again on its
        // own.
        val connected = node.connected
        // The status row stays only for a node with a server task whose group (id shr 16) equals
        // localGroupId. Example: id 0x1A2B0005 with localGroupId 0x1A2B keeps the row, while
        // 0x1A2C0005 hides serverStatus. The fallback id 65535 has group 0.
        if (node.hasServerTask()) {
            if (node.id shr 16 == localGroupId) {
                // The TCP row needs both a nonzero tunnel port and debug mode; otherwise it is
                // hidden.
                if (node.tcpTunnelPort != 0 && debugMode) {
                    binding.tcpPort.setText(u_2.m(node.tcpTunnelPort, "TCP:"))
                    binding.tcpPort.setVisibility(View.VISIBLE)
                } else {
                    binding.tcpPort.setVisibility(View.GONE)
                }

                // A connected server shows nodeTitle5 instead of the button. A disconnected one
                // shows the button, which is enabled only while statusPrefs reports an active
                // status.
                if (connected) {
                    binding.nodeTitle5.setVisibility(View.VISIBLE)
                    binding.checkButton.setVisibility(View.GONE)
                } else {
                    binding.nodeTitle5.setVisibility(View.GONE)
                    binding.checkButton.setVisibility(View.VISIBLE)
                    // The enabled state is read once here. This method does not update it if the
                    // status changes later.
                    binding.checkButton.setEnabled(statusPrefs.isActiveStatus())
                    binding.checkButton.setOnClickListener(CoordinatorClickListener(this, 2))
                }

            } else {
                binding.serverStatus.visibility = View.GONE
            }
        } else {
            binding.serverStatus.visibility = View.GONE
        }


        // Builds one block per address rule: the primary text on its own line, then the secondary
        // text in gray on the next line only if it differs, then an extra newline shrunk to 30%
        // size as a small gap. Example: rules (a, a) and (b, c) give "a\n\n" followed by
        // "b\nc\n\n", and only "c\n" is gray.
        val labelBuilder = SpannableStringBuilder()

        // Every element must be an IpRangeRule. Any other type throws ClassCastException when it
        // is read in the loop.
        val tunnels: List<IpRangeRule> = node.subTasks as List<IpRangeRule>
        for (tunnel in tunnels) {
            val length: Int = labelBuilder.length
            val primaryName: String = tunnel.resultA()
            labelBuilder.append(primaryName).append('\n')
            // bReserve marks where the secondary text starts, so the gray span covers only that
            // text and its newline.
            val bReserve: Int = labelBuilder.length
            val bDname: String = tunnel.resultB()
            if (bDname != primaryName) {
                labelBuilder.append(bDname).append("\n")
                labelBuilder.setSpan(ForegroundColorSpan(Color.GRAY), bReserve, labelBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            labelBuilder.append("\n")
            // The span covers only the last character, which is the newline appended just above.
            labelBuilder.setSpan(RelativeSizeSpan(0.3f), labelBuilder.length - 1, labelBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // An empty rule list leaves the builder empty and hides the whole container.
        if (TextUtils.isEmpty(labelBuilder)) {
            binding.tunnelsContainer.setVisibility(View.GONE)
        } else {
            binding.tunnelsContainer.setVisibility(View.VISIBLE)
            binding.tunnelsText.setText(labelBuilder)
        }

        if (debugMode) {
            binding.hostContainer.setVisibility(View.VISIBLE)
            // A ScrollingFragment is created only when the lookup for R.id.hostContainer returns null.
            // Repeated calls therefore add no second one.
            if (l().findFragmentById(R.id.hostContainer) == null) {
                val pingFragment: y_2 = ScrollingFragment()
                val b = Bundle()
                // The host argument is the same dotted string that nodeAddress shows.
                b.putString("host", IpAddresses.toDottedString(node.address))
                pingFragment.Z(b)
                val transaction = a_2(l())
                transaction.i(R.id.hostContainer, pingFragment, null, 1)
                transaction.f()
            }
        } else {
            binding.hostContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Chooses the icon by priority: a server task first, then a VPN mobile task, then a message
     * task. Example: a node with both mobile and message tasks gets layer_ellipsis_mobile_act, and
     * one with only a message task gets layer_ellipsis_coordinator_act. Each drawable is loaded
     * from the given resources with the theme from W().
     */
    fun getNodeIcon(rDraw: Resources, nodeInfo: ServiceRecord): Drawable? {
        var nodeIcon: Drawable? = null
        // For a server node the icon depends only on connected, whatever other tasks it has.
        if (nodeInfo.hasServerTask()) {
            if (nodeInfo.connected) {
                nodeIcon = rDraw.getDrawable(R.drawable.layer_server_connected,
                    W().getTheme())
            } else {
                nodeIcon = rDraw.getDrawable(R.drawable.layer_server_disconnected,
                    W().getTheme())
            }
        } else if (nodeInfo.hasTask(TaskType.TASK_VPN_MOBILE)) {
            if (nodeInfo.hasTask(TaskType.TASK_MSG)) {
                nodeIcon = rDraw.getDrawable(R.drawable.layer_ellipsis_mobile_act,
                    W().getTheme())
            } else {
                nodeIcon = rDraw.getDrawable(R.drawable.layer_ellipsis_mobile_inact,
                    W().getTheme())
            }
        } else if (nodeInfo.hasTask(TaskType.TASK_MSG)) {
            nodeIcon = rDraw.getDrawable(R.drawable.layer_ellipsis_coordinator_act,
                W().getTheme())
        } else {
            // A node with none of the three checked tasks gets the inactive coordinator icon.
            nodeIcon = rDraw.getDrawable(R.drawable.layer_ellipsis_coordinator_inact,
                W().getTheme())
        }
        return nodeIcon
    }

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(NodeInfoFragment::class.java)

        @JvmField
        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.US)
    }
}
