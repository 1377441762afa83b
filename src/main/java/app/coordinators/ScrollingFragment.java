package app.coordinators;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.database.PublicKeyInfoDao;
import app.ping.PingTask;
import app.ping.PingViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroidclient.R;
import ru.meldator.vipnetandroidclient.hostlist.ping.PingProcess;

/**
 * Ping panel of the node screen (NodeInfoFragment adds it in debug mode with the argument "host"):
 * the first button starts, stops or pauses a ping, the second runs the MTU analysis (one ping run
 * per packet size); the output is shown in a scrolling log.
 */
public final class ScrollingFragment extends h0.y_2 {
    public static final Logger logger = LoggerFactory.getLogger(ScrollingFragment.class);
    public static final Logger LOG = logger;
    public PingViewModel pingViewModel;
    public PublicKeyInfoDao binding;
    public String host;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        host = requireArguments().getString("host");
        pingViewModel = new ViewModelProvider(this).get(PingViewModel.class);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ping, container, false);
        binding = new PublicKeyInfoDao((ConstraintLayout) root, (FloatingActionButton) root.findViewById(R.id.ping_toggle_button),
                (FloatingActionButton) root.findViewById(R.id.ping_mtu_button), (TextView) root.findViewById(R.id.ping_log_text),
                (ScrollView) root.findViewById(R.id.ping_scroll));
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((View) binding.first).setOnClickListener(new PingToggleClickListener(this, 0));
        ((View) binding.second).setOnClickListener(new PingToggleClickListener(this, 1));
        PingLogUpdater logUpdater = new PingLogUpdater(this, 0);
        PingLogUpdater statusUpdater = new PingLogUpdater(this, 1);
        pingViewModel.outputLiveData.observe(getViewLifecycleOwner(), text -> logUpdater.invoke(text == null ? "" : text));
        pingViewModel.statusLiveData.observe(getViewLifecycleOwner(), running -> statusUpdater.invoke(running));
        if (pingViewModel.outputLiveData.d() == null) {
            pingViewModel.stopped = true;
            pingViewModel.outputLiveData.j("");
        }
    }

    /**
     * start false ends the ping. start true ends any ping that runs and starts a new one: a
     * continuous ping, or with mtuAnalysis the packet-size runs one after another.
     */
    public final void switchPing(boolean start, boolean mtuAnalysis) {
        PingViewModel viewModel = pingViewModel;
        viewModel.stop();
        viewModel.stopped = !start;
        if (!start) {
            return;
        }
        try {
            viewModel.output = host;
            viewModel.outputLiveData.j("");
            PingProcess process;
            if (mtuAnalysis) {
                viewModel.sizeIndex = -1;
                process = viewModel.nextPing();
            } else {
                process = (PingProcess) PingProcess.create(host).value;
            }
            logger.info("Ping: {}", process);
            viewModel.running = mtuAnalysis;
            viewModel.reader = new BufferedReader(new InputStreamReader(process.start()));
            viewModel.pingProcess = process;
            viewModel.dumpTimer = new Timer();
            viewModel.dumpTimer.schedule(new PingTask(viewModel), 0L, 500L);
            viewModel.statusLiveData.j(Boolean.TRUE);
        } catch (Exception e) {
            logger.error("Failed to start ping: ", e);
            viewModel.stop();
            viewModel.stopped = true;
        }
    }

    /**
     * A paused ping stops reading and counts as stopped, so the next tap starts it again.
     */
    public final void setPaused(boolean paused) {
        if (paused) {
            pingViewModel.stop();
        }
        pingViewModel.stopped = paused;
    }
}
