package com.sylevo.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sylevo.caibo.activity.PrefUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in (stubs/server) once per test JVM, outside Robolectric's sandbox, on
 * the address the app's server_address setting names; and waits for asynchronous work.
 */
public final class Backend {

    /**
     * start and serveSignIn both use this port, so the server and the sign-in settings agree on
     * it.
     */
    public static final int PORT = 8765;

    public static void start() {
        try {
            ClassLoader system = ClassLoader.getSystemClassLoader();
            // Loading by name through the system loader keeps the server class out of the
            // sandbox's loader, which would otherwise load a copy of its own; invoke(null, …)
            // calls the static start(int).
            Class.forName("server.Backend", true, system).getMethod("start", int.class).invoke(null, PORT);
        } catch (ReflectiveOperationException e) {
            // A missing class or method fails the test here, and so does an exception thrown
            // inside start, which arrives wrapped as an InvocationTargetException.
            throw new AssertionError(e);
        }
    }

    /** Points the sign-in APIs' address settings at the stand-in, as a run on this machine does. */
    public static void serveSignIn() {
        Context app = RuntimeEnvironment.getApplication();
        for (String setting : new String[]{"weibo_api_address", "wechat_api_address"}) {
            PrefUtils.putString(app, setting, "http://127.0.0.1:" + PORT);
        }
    }

    /**
     * Plays the host's part for FileDownloader: starts its in-process download service, which
     * Robolectric records but does not start by itself; started, it connects to the app.
     */
    public static void hostFileDownloader() {
        // create() followed by startCommand(flags 0, startId 1) runs the lifecycle the system
        // would run on startService.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
    }

    /**
     * Delivers a broadcast as the host does to a receiver the manifest registers for it: to a new
     * instance of the receiver it resolves (Robolectric drops the data schemes of manifest filters).
     */
    public static void deliver(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(intent, 0);
        // Exactly one manifest receiver must match; none or several fail the test rather than
        // picking one.
        assertEquals(1, receivers.size());
        try {
            // A new instance is made on every call, as in the host's manifest delivery; it needs
            // an accessible no-argument constructor, or newInstance throws.
            BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance();
            // Runs synchronously on the test thread, with the application as the context.
            receiver.onReceive(app, intent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, time passing, until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The ten-second limit counts wall-clock time, not the looper's simulated clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Each round moves the main looper's clock on by 20 ms and runs the tasks that come
            // due, so delayed posts progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so a condition met in the last round
            // still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A real sleep lets background threads (network, services) progress between
                // rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
