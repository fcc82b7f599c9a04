package d.c.f;

import org.json.JSONObject;

/** Stand-in for the networking library's JSON object listener. */
public interface b_2 {
    void a(JSONObject response);

    void a(d.c.d.a_2 error);
}
