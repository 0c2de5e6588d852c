/*
 * Inflates dialog_layout with no parent and looks up the container, the message and both buttons
 * once, so callers use fields instead of findViewById. The layout's root must be a
 * LinearLayoutCompat, or the cast in inflate throws ClassCastException, and an id missing from the
 * layout leaves its field null. MainActivity and DisConnectingActivity each inflate their own copy
 * and set texts and listeners on these fields.
 */
package app.bindings;

import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.cv.ButtonRegular;
import com.soldebex.bbeta2025.app.ui.cv.TextViewRegular;

/**
 * Binding of the message dialog: a message with a positive and a negative button.
 */
public final class DialogLayoutBinding {
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat container;
    public final TextViewRegular textMessage;
    public final ButtonRegular buttonPositive;
    public final ButtonRegular buttonNegative;

    private DialogLayoutBinding(LinearLayoutCompat root) {
        this.root = root;
        container = root.findViewById(R.id.dialogContainer);
        textMessage = root.findViewById(R.id.textMessage);
        buttonPositive = root.findViewById(R.id.buttonPositive);
        buttonNegative = root.findViewById(R.id.buttonNegative);
    }

    public static DialogLayoutBinding inflate(LayoutInflater inflater) {
        return new DialogLayoutBinding((LinearLayoutCompat) inflater.inflate(R.layout.dialog_layout, null, false));
    }
}
