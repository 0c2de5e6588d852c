/*
 * Inflates reward_wait_dialog and looks up its content layout, close button, both images, message
 * and title once, so callers use fields instead of findViewById. The root must be a
 * LinearLayoutCompat for the cast in inflate, and an id missing from the layout leaves its field
 * null. MainActivity keeps one in optionsHelper, next to the LoadingDialog in secondaryDialog.
 */
package app.views;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.soldebex.bbeta2025.app.R;
import com.soldebex.bbeta2025.app.ui.cv.TextViewBold;
import com.soldebex.bbeta2025.app.ui.cv.TextViewRegular;

/**
 * Binding of the dialog that waits for the rewarded disconnect ad.
 */
public final class TextHolder {
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat contentLayout;
    public final TextViewBold closeButton;
    public final ImageView topImage;
    public final ImageView bottomImage;
    public final TextViewRegular messageText;
    public final TextViewBold titleText;

    private TextHolder(LinearLayoutCompat root) {
        this.root = root;
        contentLayout = root.findViewById(R.id.contentLayout);
        closeButton = root.findViewById(R.id.closeButton);
        topImage = root.findViewById(R.id.topImage);
        bottomImage = root.findViewById(R.id.bottomImage);
        messageText = root.findViewById(R.id.messageText);
        titleText = root.findViewById(R.id.titleText);
    }

    public static TextHolder inflate(LayoutInflater inflater) {
        return new TextHolder((LinearLayoutCompat) inflater.inflate(R.layout.reward_wait_dialog, null, false));
    }
}
