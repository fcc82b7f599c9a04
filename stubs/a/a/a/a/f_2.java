package a.a.a.a;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for the progress dialog library (no registry serves it): a dialog with an
 * indeterminate progress bar. The constructor's other arguments are style settings, ignored here.
 */
public class f_2 extends ProgressDialog {
    public f_2(Context context, int a, int b, int c, int d, int e, float f, Object g, Object h,
               int i, int j, int k, int l, boolean m, Object n) {
        super(context);
        setIndeterminate(true);
    }
}
