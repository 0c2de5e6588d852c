/*
 * Inflates state_select and keeps the four state rows together with the fourth state's input and
 * button. MainActivity's support dialog wires only state4Layout and state4Button, and that button
 * mails the trimmed text of state4Input unless it is empty. The root must be a LinearLayoutCompat
 * for the cast in inflate, and an id missing from the layout leaves its field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soldebex.bbeta2025.app.R;

/**
 * Binding of the support dialog: four states to choose from; the fourth takes a typed message.
 */
public final class StateSelectBinding {
    public final LinearLayoutCompat root;
    public final ConstraintLayout state1Layout;
    public final ConstraintLayout state2Layout;
    public final ConstraintLayout state3Layout;
    public final ConstraintLayout state4Layout;
    public final EditText state4Input;
    public final AppCompatButton state4Button;

    private StateSelectBinding(LinearLayoutCompat root) {
        this.root = root;
        state1Layout = root.findViewById(R.id.state1Layout);
        state2Layout = root.findViewById(R.id.state2Layout);
        state3Layout = root.findViewById(R.id.state3Layout);
        state4Layout = root.findViewById(R.id.state4Layout);
        state4Input = root.findViewById(R.id.state4Input);
        state4Button = root.findViewById(R.id.state4Button);
    }

    public static StateSelectBinding inflate(LayoutInflater inflater) {
        return new StateSelectBinding((LinearLayoutCompat) inflater.inflate(R.layout.state_select, null, false));
    }
}
