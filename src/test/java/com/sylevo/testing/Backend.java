package com.sylevo.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in (stubs/server) once per test JVM, outside Robolectric's sandbox, on
 * the address the app's server_address setting names; and waits for asynchronous work.
 */
public final class Backend {

    public static final int PORT = 8765;

    public static void start() {
        try {
            ClassLoader system = ClassLoader.getSystemClassLoader();
            Class.forName("server.Backend", true, system).getMethod("start", int.class).invoke(null, PORT);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
