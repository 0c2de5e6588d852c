package com.soldebex.bbeta2025.app.v2ray.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.soldebex.bbeta2025.app.dto.LocationModel;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Measures each server's delay: the time to open a TCP connection to its host:port. Key 71 starts
 * a test of the servers in "content"; key 72 cancels the running one. The result is broadcast as
 * the guids, fastest first, unreachable ones last, and how many were reached.
 */
public class V2RayTestService extends Service {
    public static final int KEY_TEST = 71;
    public static final int KEY_CANCEL = 72;
    public static final String ACTION_RESULT = "thorvpnServerTestResultBroadCastIntentFilter";
    private static final int TIMEOUT_MS = 2000;

    private volatile boolean cancelled;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        int key = intent.getIntExtra("key", 0);
        if (key == KEY_CANCEL) {
            cancelled = true;
            stopSelf();
        } else if (key == KEY_TEST) {
            cancelled = false;
            List<LocationModel> servers = (List<LocationModel>) intent.getSerializableExtra("content");
            new Thread(() -> test(servers), "server-test").start();
        }
        return START_NOT_STICKY;
    }

    private void test(List<LocationModel> servers) {
        List<long[]> delays = new ArrayList<>();
        for (int i = 0; i < servers.size() && !cancelled; i++) {
            delays.add(new long[] {delayOf(servers.get(i)), i});
        }
        delays.sort(Comparator.comparingLong(delay -> delay[0] < 0 ? Long.MAX_VALUE : delay[0]));
        ArrayList<String> guids = new ArrayList<>();
        int reachable = 0;
        for (long[] delay : delays) {
            guids.add(servers.get((int) delay[1]).guid);
            reachable += delay[0] < 0 ? 0 : 1;
        }
        int reached = reachable;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) {
                sendBroadcast(new Intent(ACTION_RESULT).setPackage(getPackageName())
                        .putStringArrayListExtra("guids", guids).putExtra("reachable", reached));
                stopSelf();
            }
        });
    }

    /** Milliseconds to connect, or -1 when the server cannot be reached. */
    private static long delayOf(LocationModel server) {
        long start = System.nanoTime();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(server.host, server.port), TIMEOUT_MS);
            return (System.nanoTime() - start) / 1_000_000;
        } catch (IOException e) {
            return -1;
        }
    }
}
