package d.a.a;

/** Stand-in for the dialog library's button kinds. */
public enum b_2 {
    POSITIVE, NEGATIVE
}
