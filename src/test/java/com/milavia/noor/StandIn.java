package com.milavia.noor;

import android.os.Looper;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.mediaapi.MediaApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the media API stand-in behind the JVM's http proxy, and a wait that runs the main
 * looper while answers come in on Volley's threads.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in on a free port with the catalogue and points the http proxy at it. */
    public static MediaApiServer start(Path catalogue) throws Exception {
        MediaApiServer server = MediaApiServer.start(0, catalogue);
        proxy(server.port());
        return server;
    }

    public static MediaApiServer start() throws Exception {
        return start(Paths.get("stubs/catalogue.json"));
    }

    public static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Points the http proxy at a closed port, so that no answer comes. */
    public static void offline() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            proxy(closed.getLocalPort());
        }
    }

    /** Runs the main looper until done holds, for at most 10 s; returns whether it came true. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
