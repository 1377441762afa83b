package app.task;

import android.content.Context;

import app.axml.XmlDecodeException;
import app.core.AppInitializer;
import app.vpn.AppDirectories;
import app.vpn.VpnCore;
import app.vpn.VpnEventHub;
import app.vpn.VpnSettings;
import app.vpn.VpnStatusStore;
import app.vpn.state.ErrorCode;
import app.vpn.state.ServiceName;
import app.vpn.state.TaskState;

import di.AppComponent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.util3.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.meldator.vipnetandroid.core.CoreErrorInfo;
import ru.meldator.vipnetandroid.core.CoreStatusInfo;
import ru.meldator.vipnetandroidclient.main.CaltaLioClientApp;
import ru.meldator.vipnetandroidclient.services.CaltaLioService;

/**
 * Base of the tasks that run a native program of the VPN core (iplircfg, iplird, transport, key
 * install). A task is TASK_READY until start() moves it to TASK_STARTING and hands it to a worker
 * thread; the thread (DispatchRunnable, VPN_TASK) calls collect(), execute() and result(), posts
 * the result on the app's event bus and resets the task to TASK_READY under lock.
 *
 * Hooks, outermost first: prepareDstFile() → buildArguments(); unmergeKeys() → asyncRun();
 * mapResultToErrors() → checkExitStatus().
 */
public abstract class VpnTask
{
    public static final Logger log = LoggerFactory.getLogger(VpnTask.class);

    /** The kind of DispatchRunnable that runs a task (VPN_TASK). */
    public static final int RUNNER_KIND = 22;

    /** The native core's error and status streams, as the tasks subscribe to them. */
    public static final class NativeEvents
    {
        public final Observable<CoreErrorInfo> errorEvents;
        public final Observable<CoreStatusInfo> statusEvents;

        @SuppressWarnings("unchecked")
        public NativeEvents(final VpnEventHub hub)
        {
            errorEvents = hub.eventSubject;
            statusEvents = hub.signalSubject;
        }
    }

    public final Logger logger = LoggerFactory.getLogger(getClass());

    /** Guards status, payload and counter; waiters are woken by notifyReady(). */
    public final Object lock = new Object();

    public volatile TaskState status = TaskState.TASK_READY;
    /** The same state under the names other classes read; kept equal to status. */
    public volatile TaskState state = TaskState.TASK_READY;
    public volatile TaskState taskState = TaskState.TASK_READY;
    /** Every state the task takes, the current one first to a new subscriber. */
    public final Subject<TaskState> statusUpdates = BehaviorSubject.createDefault(TaskState.TASK_READY);

    /** Which core service this task runs; taskType and type name the same. */
    public ServiceName serviceName;
    public ServiceName taskType;
    public ServiceName type;
    public String binaryName;
    public String processName;
    public String commandName;
    public String tag;
    public Object process;
    public Object outputReader;

    public Context context;
    public CaltaLioService vpnService;
    public final VpnCore core;
    public final VpnCore nativeCore;
    public final VpnStatusStore statusStore;
    public final VpnSettings settings;
    public final AppDirectories appDirectories;
    public final NativeEvents nativeEvents;
    public final TaskContext taskContext = new TaskContext();

    /** Arguments given to start() (args and arguments are the same list). */
    public ArrayList<Object> args;
    public ArrayList<Object> arguments;
    /** The password given to start(), or null. */
    public CharSequence input;
    public int mode;
    /** What the task hands on with its result, or null. */
    public Object payload;
    /** Runs started since the task was last ready. */
    public int counter;

    protected VpnTask()
    {
        final AppComponent component = CaltaLioClientApp.appComponent;
        context = AppInitializer.appContext;
        core = component.vpnCoreProvider.get();
        nativeCore = core;
        statusStore = component.statusStoreProvider.get();
        settings = component.vpnSettingsProvider.get();
        appDirectories = component.appDirectoriesProvider.get();
        nativeEvents = new NativeEvents(component.eventHubProvider.get());
        taskContext.core = statusStore;
    }

    /** Posts an event on the app's bus. */
    public static void post(final Object event)
    {
        EventBus.post(event);
    }

    public void setStatus(final TaskState newStatus)
    {
        logger.debug("{}: {} -> {}", serviceName, status, newStatus);
        status = newStatus;
        state = newStatus;
        taskState = newStatus;
        statusUpdates.onNext(newStatus);
    }

    /**
     * Starts the task on its own thread if it is ready; otherwise the call is only logged.
     * context may be null (the app context stays); the VPN service passes itself.
     */
    public void start(final Context context, final ArrayList<Object> arguments, final CharSequence input, final int mode)
    {
        synchronized (lock)
        {
            if (status != TaskState.TASK_READY)
            {
                logger.debug("{} not started, status {}", serviceName, status);
                return;
            }
            if (context != null)
            {
                this.context = context;
                if (context instanceof CaltaLioService)
                {
                    vpnService = (CaltaLioService) context;
                }
            }
            this.args = arguments;
            this.arguments = arguments;
            this.input = input;
            this.mode = mode;
            this.payload = null;
            taskType = serviceName;
            type = serviceName;
            processName = binaryName != null ? binaryName : serviceName.name;
            commandName = tag != null ? tag : processName;
            counter++;
            setStatus(TaskState.TASK_STARTING);
        }
        new Thread(runner()).start();
    }

    /**
     * Starts the task anew in another mode: waits until the current run has ended (the runner
     * sets TASK_READY and notifies lock), then starts it as start() does.
     */
    public void restart(final Context context, final ArrayList<Object> arguments, final CharSequence input, final int mode)
    {
        synchronized (lock)
        {
            while (status != TaskState.TASK_READY)
            {
                logger.debug("{} restart waits for the run to end ({})", serviceName, status);
                try
                {
                    lock.wait();
                }
                catch (InterruptedException e)
                {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
        start(context, arguments, input, mode);
    }

    /** The task's runner: the Kotlin DispatchRunnable of kind VPN_TASK. */
    public final Runnable runner()
    {
        return new app.dispatch.DispatchRunnable(RUNNER_KIND, this);
    }

    /** Same as start(). */
    public void execute(final Context context, final ArrayList<Object> arguments, final CharSequence input, final int mode)
    {
        start(context, arguments, input, mode);
    }

    /**
     * Called by the runner once status is back to TASK_READY under lock: the run's end hook, then
     * the waiters on lock are woken.
     */
    public void notifyReady()
    {
        synchronized (lock)
        {
            setStatus(status);
            onFinally();
            lock.notifyAll();
        }
    }

    /** First step of a run: the program's arguments, or null. */
    public ArrayList<Object> collect() throws Exception
    {
        return prepareDstFile();
    }

    /** Second step: runs the program with the collected arguments and returns its exit code. */
    public long execute(final ArrayList<Object> arguments) throws Exception
    {
        return unmergeKeys(arguments);
    }

    /** Third step: the exit code as the errors to post (SUCCESS alone when it went well). */
    public ErrorCode[] result(final long exitCode)
    {
        return mapResultToErrors(exitCode);
    }

    public ArrayList<Object> prepareDstFile() throws XmlDecodeException
    {
        return buildArguments();
    }

    public long unmergeKeys(final ArrayList<Object> arguments)
    {
        return asyncRun(arguments);
    }

    public ErrorCode[] mapResultToErrors(final long exitCode)
    {
        return new ErrorCode[]{checkExitStatus(exitCode)};
    }

    /** The command line: by default the process name followed by the start arguments. */
    public ArrayList<Object> buildArguments()
    {
        final ArrayList<Object> list = new ArrayList<>();
        list.add(processName);
        if (arguments != null)
        {
            list.addAll(arguments);
        }
        return list;
    }

    public long asyncRun(final ArrayList<Object> arguments)
    {
        return 0L;
    }

    public ErrorCode checkExitStatus(final long exitCode)
    {
        return exitCode == 0L ? ErrorCode.SUCCESS : ErrorCode.EXE_ERROR;
    }

    /** Called after a run ends, whatever the result. */
    public void onFinally()
    {
    }

    /** The environment the native program is started with: the password given to start(), if any. */
    public Map<String, Object> getIdentifier()
    {
        final Map<String, Object> env = new HashMap<>();
        if (input != null)
        {
            env.put("password", input.toString());
        }
        return env;
    }
}
