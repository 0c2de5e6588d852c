/*
 * Holds one server, with its guid, display name, host and port, and reads the whole list from the
 * raw servers.json resource. It is Serializable so that MainActivity can pass a list of servers to
 * the test service as an intent extra. toString gives the name, for any view that prints the
 * object.
 */
package com.soldebex.bbeta2025.app.dto;

import android.content.Context;

import com.soldebex.bbeta2025.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A VPN server of the app's server list (res/raw/servers.json).
 */
public final class LocationModel implements Serializable {
    public final String guid;
    public final String name;
    public final String host;
    public final int port;

    public LocationModel(String guid, String name, String host, int port) {
        this.guid = guid;
        this.name = name;
        this.host = host;
        this.port = port;
    }

    /** Every server of the server list, in the file's order. */
    public static List<LocationModel> readAll(Context context) {
        List<LocationModel> servers = new ArrayList<>();
        try (InputStream in = context.getResources().openRawResource(R.raw.servers)) {
            // The file must be one JSON array of objects, each with string guid, name and host and
            // an int port. A missing key, bad JSON or a read error throws IllegalStateException
            // with the cause attached, so no partial list is ever returned.
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject server = array.getJSONObject(i);
                servers.add(new LocationModel(server.getString("guid"), server.getString("name"),
                        server.getString("host"), server.getInt("port")));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unreadable server list", e);
        }
        return servers;
    }

    @Override
    public String toString() {
        return name;
    }
}
