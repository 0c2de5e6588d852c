/*
 * Inflates disconnect_dialog and keeps its banner container, progress bar and both buttons.
 * MainActivity builds one in onCreate and reuses it: each opening puts a new banner into
 * bannerContainer, and the interstitial load disables disconnectButton and shows adProgressBar.
 * The root must be a LinearLayoutCompat for the cast in inflate, and a missing id leaves its field
 * null.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.cv.ButtonRegular;

/**
 * Binding of the main screen's disconnect dialog, with its banner ad.
 */
public final class DisconnectDialogBinding {
    public final LinearLayoutCompat root;
    public final FrameLayout bannerContainer;
    public final ProgressBar adProgressBar;
    public final ButtonRegular cancelButton;
    public final ButtonRegular disconnectButton;

    private DisconnectDialogBinding(LinearLayoutCompat root) {
        this.root = root;
        bannerContainer = root.findViewById(R.id.bannerContainer);
        adProgressBar = root.findViewById(R.id.adProgressBar);
        cancelButton = root.findViewById(R.id.cancelButton);
        disconnectButton = root.findViewById(R.id.disconnectButton);
    }

    public static DisconnectDialogBinding inflate(LayoutInflater inflater) {
        return new DisconnectDialogBinding((LinearLayoutCompat) inflater.inflate(R.layout.disconnect_dialog, null, false));
    }
}
