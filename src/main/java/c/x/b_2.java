/*
 * Writes and reads keyed entries in a Parcel, each laid out as a size int, a key int, then data;
 * b(int) starts an entry and a() back-patches its size, a(int) scans forward for a key between j
 * and g, and b() opens a nested reader.
 */
package c.x;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class b_2 extends a_2 {
  public final Parcel e;
  public final int f;
  public int j = 0;
  public final int g;
  public int k = -1;
  public final String h;
  public final SparseIntArray d_4 = new SparseIntArray();
  public int i = -1;

  public b_2(Parcel parcel) {
    this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
        new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
  }

  public b_2(Parcel parcel, int dataStart, int dataEnd, String indent,
             ArrayMap<String, Method> readers, ArrayMap<String, Method> writers,
             ArrayMap<String, Class> readerClasses) {
    super(readers, writers, readerClasses);
    this.e = parcel;
    this.f = dataStart;
    this.g = dataEnd;
    j = this.f;
    this.h = indent;
  }

  @Override
  public void b(int key) {
    a();
    i = key;
    // The patched size spans from here, so it includes the 8 bytes of the size and key ints.
    d_4.put(key, e.dataPosition());
    // Size placeholder, filled in once the entry is finished
    e.writeInt(0);
    e.writeInt(key);
  }

  @Override
  public void a() {
    // Back-patch the size of the entry that was started last
    if (i >= 0) {
      int start = d_4.get(i);
      int end = e.dataPosition();
      e.setDataPosition(start);
      e.writeInt(end - start);
      e.setDataPosition(end);
    }
  }

  @Override
  public boolean a(int key) {
    while (j < g && k != key) {
      // Returns false early once the current key's decimal string sorts after the requested one,
      // e.g. k = 5 and key = 3 gives "5" after "3".
      if (String.valueOf(k).compareTo(String.valueOf(key)) > 0) return false;
      e.setDataPosition(j);
      int entrySize = e.readInt();
      k = e.readInt();
      j += entrySize;
    }
    return k == key;
  }

  @Override
  public a_2 b() {
    // The child range ends at j, the end of the last scanned entry, or at g when j still equals
    // the start f.
    return new b_2(e, e.dataPosition(),
        j == f ? g : j, h + "  ",
        a, b, c);
  }

  @Override
  public String c() {
    return e.readString();
  }
}
