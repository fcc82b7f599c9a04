package d.e.a.a;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import d.a.a.b_2;
import d.a.a.g_2;

/**
 * Stand-in for the styled prompt library (built on the dialog library, whose served build can't
 * be mixed with AndroidX): shows the builder's title, icon, message and two buttons, and calls the
 * callback of the button pressed.
 */
public class c_2 extends g_2 {
    public c_2(a_2 builder) {
        super(builder.a);
        setTitle(builder.p);
        setIcon(builder.m);
        setMessage(builder.q);
        setButton(DialogInterface.BUTTON_POSITIVE, builder.x, (d, w) -> builder.A.onClick(this, b_2.POSITIVE));
        setButton(DialogInterface.BUTTON_NEGATIVE, builder.y, (d, w) -> builder.B.onClick(this, b_2.NEGATIVE));
    }

    /** The prompt's builder: context, title, icon, message, button texts and callbacks. */
    public static class a_2 {
        public final Context a;
        public CharSequence p;
        public Drawable m;
        public CharSequence q;
        public CharSequence x;
        public CharSequence y;
        public g_2.SingleButtonCallback A;
        public g_2.SingleButtonCallback B;

        public a_2(Context context) {
            a = context;
        }
    }
}
