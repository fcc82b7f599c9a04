package d.c.b;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Stand-in for the networking library's request (no registry serves the library). {@code a(listener)}
 * sends the request through the client kept by {@link c.v.w} on a background thread and hands the
 * reply, parsed as a JSON object, or the failure to the listener on the main thread.
 */
public class a_2<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final String url;
    public final String body;

    public a_2(f_2<T> builder) {
        this(builder.url, null);
    }

    public a_2(g_2<T> builder) {
        this(builder.url, builder.e == null ? "" : builder.e);
    }

    private a_2(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public void a(final d.c.f.b_2 listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                final JSONObject reply = send();
                main.post(() -> listener.a(reply));
            } catch (Exception e) {
                main.post(() -> listener.a(new d.c.d.a_2(e)));
            }
        });
    }

    private JSONObject send() throws Exception {
        Request.Builder request = new Request.Builder().url(url);
        if (body != null) {
            request.post(RequestBody.create(JSON, body));
        }
        try (Response response = c.v.w.client.newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + ": " + text);
            }
            return new JSONObject(text);
        }
    }

    /** GET request builder; field {@code a} is the priority. */
    public static class f_2<T> {
        public final String url;
        public d.c.b.f_2 a = d.c.b.f_2.MEDIUM;

        public f_2(String url) {
            this.url = url;
        }
    }

    /** POST request builder; field {@code a} is the priority, {@code e} the JSON body. */
    public static class g_2<T> {
        public final String url;
        public d.c.b.f_2 a = d.c.b.f_2.MEDIUM;
        public String e;

        public g_2(String url) {
            this.url = url;
        }
    }
}
