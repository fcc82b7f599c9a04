package c.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyedParcelTest {

    /** Entries 1, 10, 3, 5 and 6, in the ascending decimal-text order of their keys; 5 holds entry 1 of its own. */
    private static Parcel written() {
        Parcel parcel = Parcel.obtain();
        b_2 writer = new b_2(parcel);
        writer.b(1);
        parcel.writeString("one");
        writer.b(10);
        parcel.writeString("ten");
        writer.b(3);
        parcel.writeString("three");
        writer.b(5);
        // The inner writer works on the same parcel, so its entry 1 lands inside entry 5 and is
        // closed before entry 6 starts.
        b_2 inner = new b_2(parcel);
        inner.b(1);
        parcel.writeString("inner one");
        inner.a();
        writer.b(6);
        parcel.writeString("six");
        writer.a();
        // Rewind so that a reader starts at the first entry.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void entriesAreFoundInOrderWithTheirValues() {
        b_2 reader = new b_2(written());
        // Each search goes forward from where the last one stopped, so keys are sought in written
        // order: 10, then 3, then 6.
        assertTrue(reader.a(10));
        assertEquals("ten", reader.c());
        assertTrue(reader.a(3));
        assertEquals("three", reader.c());
        assertTrue(reader.a(6));
        assertEquals("six", reader.c());
    }

    @Test
    public void aKeyThatSortsAfterTheOneSoughtStopsTheSearch() {
        b_2 reader = new b_2(written());
        assertFalse(reader.a(2));
        // The search stopped at entry 3, which is still there to read.
        assertTrue(reader.a(3));
        assertEquals("three", reader.c());
    }

    @Test
    public void aChildReaderReadsWithinTheCurrentEntry() {
        b_2 reader = new b_2(written());
        assertTrue(reader.a(5));
        a_2 child = reader.b();
        assertTrue(child.a(1));
        assertEquals("inner one", child.c());
        // Entry 6 lies outside entry 5, so the child can't reach it, while the parent still can.
        assertFalse(child.a(6));
        assertTrue(reader.a(6));
        assertEquals("six", reader.c());
    }
}
