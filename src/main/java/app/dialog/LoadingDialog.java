package app.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog that waits for the rewarded disconnect ad.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
