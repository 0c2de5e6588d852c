/*
 * Builds a vertical list of the servers read from storage, numbered from 1, and on a tap stores
 * that server's guid as the selected server and closes the screen. When the installed version code
 * is below the stored minimum, a dialog that cannot be cancelled and has a single update button
 * appears over the list.
 */
package com.soldebex.bbeta2025.app.ui.servers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.dto.LocationModel;
import com.soldebex.bbeta2025.app.ui.RowAdapter;
import com.soldebex.bbeta2025.app.ui.home.MainActivity;

import java.util.ArrayList;
import java.util.List;

import app.ads.DialogClickListener;
import app.bindings.DialogLayoutBinding;
import app.location.LocationWithIndex;
import app.prefs.AppPreference;

/**
 * The server list. A tap chooses the server for the main screen and goes back to it.
 */
public class ServerActivity extends AppCompatActivity {
    public final String logTag = "ServerActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rows and labels are filled in step, so an adapter position indexes the same server in
        // both lists.
        List<LocationWithIndex> rows = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (LocationModel server : LocationModel.readAll(this)) {
            // rows.size() before the add is the zero-based index: the third server gets index 2
            // and the label "3. " followed by its name.
            LocationWithIndex row = new LocationWithIndex(server, rows.size());
            rows.add(row);
            labels.add((row.index + 1) + ". " + row.location.name);
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RowAdapter(labels, position -> {
            // The position comes from the adapter, which was built from labels, so
            // rows.get(position) is the tapped server; the choice is saved before the screen
            // closes.
            AppPreference.SELECTED_SERVER.setString(rows.get(position).location.guid);
            finish();
        }));
        setContentView(list);
        // The check runs after setContentView, so the dialog opens over the list that is already
        // shown.
        if (MainActivity.versionCode(this) < AppPreference.MIN_VERSION.getLong()) {
            showInvalidUpdateDialog();
        }
    }

    private void showInvalidUpdateDialog() {
        Dialog dialog = new Dialog(this);
        DialogLayoutBinding binding = DialogLayoutBinding.inflate(getLayoutInflater());
        binding.textMessage.setText(R.string.invalid_update_message);
        // With the negative button gone and setCancelable(false), back presses and outside taps do
        // not close the dialog, so the update button is its only control.
        binding.buttonNegative.setVisibility(View.GONE);
        binding.buttonPositive.setText(R.string.update);
        binding.buttonPositive.setOnClickListener(new DialogClickListener(dialog, 2, this));
        dialog.setContentView(binding.root);
        dialog.setCancelable(false);
        dialog.show();
    }
}
