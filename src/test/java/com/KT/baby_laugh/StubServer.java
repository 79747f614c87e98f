/*
 * JUnit rule that starts python3's static file server on a local port before each test, waits
 * until the port accepts connections, then publishes the address through the babylaugh.server
 * system property; after the test it clears the property and stops the process.
 */
package com.KT.baby_laugh;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

import org.junit.rules.ExternalResource;

/**
 * Serves a folder, by default the stand-in stubs/server on the app's default address, with
 * python3's http.server on 127.0.0.1 and points the app's "babylaugh.server" setting at it.
 */
public class StubServer extends ExternalResource {
    private final int port;
    private final String folder;
    private Process process;

    public StubServer() {
        this(8765, "stubs/server");
    }

    public StubServer(int port, String folder) {
        this.port = port;
        this.folder = folder;
    }

    @Override
    public void before() throws Exception {
        process = new ProcessBuilder("python3", "-m", "http.server", String.valueOf(port), "--bind", "127.0.0.1",
                "--directory", new File(folder).getAbsolutePath())
                .redirectErrorStream(true).redirectOutput(new File("target/stub-server.log")).start();
        // Makes up to 101 connection attempts with 50 ms pauses, about five seconds, before the
        // last error is rethrown.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                if (i == 100) throw e;
                Thread.sleep(50);
            }
        }
        // The property is set only after the port answers, so code reading it never meets a server
        // that is still starting.
        System.setProperty("babylaugh.server", "http://127.0.0.1:" + port + "/");
    }

    @Override
    public void after() {
        System.clearProperty("babylaugh.server");
        process.destroy();
    }
}
