package c.v;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the networking library's initialiser (no registry serves the library): keeps the
 * OkHttp client that later requests ({@link d.c.b.a_2}) go through.
 */
public final class w {
    public static OkHttpClient client = new OkHttpClient();

    private w() {
    }

    public static void a(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }
}
