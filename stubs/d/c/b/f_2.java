package d.c.b;

/** Stand-in for the networking library's request priority. */
public enum f_2 {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
