package app.helpers;

import android.app.Activity;
import android.widget.TextView;

import com.soldebex.bbeta2025.app.R;

/**
 * Shows the step a screen has reached on its status line.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void handleAction(Activity activity, String action) {
        TextView status = activity.findViewById(R.id.statusText);
        if (status != null) {
            status.setText(activity.getString(R.string.step, action));
        }
    }
}
