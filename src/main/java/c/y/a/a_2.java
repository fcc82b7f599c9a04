/*
 * Abstract base that holds a DataSetObservable and declares abstract ViewGroup, View and
 * Parcelable callbacks, with defaults that return 1.0, null and -1.
 */
package c.y.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {

    /**
     * Public and final, so observers can be registered on it directly; the a(DataSetObserver)
     * method below does not add them.
     */
    public final DataSetObservable a = new DataSetObservable();

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract void a(ViewGroup container);

    public abstract void b(ViewGroup container);

    public float c() {
        return 1.f;
    }

    public CharSequence b() {
        return null;
    }

    public abstract void b(ViewGroup container, int position, Object object);

    public int a() {
        return -1;
    }

    public abstract boolean a(View view, Object object);

    public abstract void a(Parcelable state, ClassLoader loader);

    public void a(DataSetObserver observer) {
        synchronized (this) {
            // The observer is not retained.
        }
    }

}
