package d.c.d;

/** Stand-in for the networking library's request error; the cause says what failed. */
public class a_2 extends Exception {
    public a_2(Throwable cause) {
        super(cause);
    }
}
