package c.x;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * The base of keyed Parcel entry readers and writers: the three caches that a child reader shares
 * with its parent, and the entry operations that b_2 implements.
 */
public abstract class a_2 {
  public final ArrayMap<String, Method> a;
  public final ArrayMap<String, Method> b;
  public final ArrayMap<String, Class> c;

  /**
   * The maps are kept as given, not copied, so a reader and the child it creates can share one set
   * of caches.
   */
  public a_2(ArrayMap<String, Method> readers, ArrayMap<String, Method> writers,
             ArrayMap<String, Class> readerClasses) {
    this.a = readers;
    this.b = writers;
    this.c = readerClasses;
  }

  /** Closes the entry started last. */
  public abstract void a();

  /** Looks up the entry with this key. */
  public abstract boolean a(int key);

  /** A reader for the current entry. */
  public abstract a_2 b();

  /** Starts an entry with this key. */
  public abstract void b(int key);

  /** Reads a string. */
  public abstract String c();
}
