/*
 * Stand-in for the VPN engine (the tunnel itself is a device this host lacks; see README.md).
 * "Connecting" opens a TCP connection to the server's host:port and keeps it open while connected:
 * a reachable server connects, an unreachable one fails. The result comes back on the main looper.
 */
package app.engine;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class VpnEngine {
    public interface Listener {
        void onStateChanged(boolean connected, String error);
    }

    private static final int TIMEOUT_MS = 3000;
    private static Socket tunnel;
    private static int attempt;

    private VpnEngine() {
    }

    public static synchronized boolean isRunning() {
        return tunnel != null;
    }

    public static void connect(String host, int port, Listener listener) {
        int current;
        synchronized (VpnEngine.class) {
            stop();
            current = attempt;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Socket socket = new Socket();
            String error = null;
            try {
                socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            } catch (IOException e) {
                error = e.getMessage() == null ? e.toString() : e.getMessage();
            }
            synchronized (VpnEngine.class) {
                // An attempt that was stopped or replaced meanwhile reports nothing.
                if (current != attempt || error != null) {
                    close(socket);
                    if (current != attempt) {
                        return;
                    }
                } else {
                    tunnel = socket;
                }
            }
            String failure = error;
            main.post(() -> listener.onStateChanged(failure == null, failure));
        }, "vpn-engine").start();
    }

    /** Drops the tunnel, and any connection attempt still under way. */
    public static synchronized void stop() {
        attempt++;
        if (tunnel != null) {
            close(tunnel);
            tunnel = null;
        }
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
