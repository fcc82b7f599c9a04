package d.a.a;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the dialog library's dialog (its served build is on the pre-AndroidX support
 * library): the dialog that button callbacks receive.
 */
public class g_2 extends AlertDialog {
    /** A button's callback: the shown dialog and which button was pressed. */
    public interface SingleButtonCallback {
        void onClick(g_2 dialog, b_2 which);
    }

    public g_2(Context context) {
        super(context);
    }
}
