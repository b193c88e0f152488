package app.screenshot.model;

/**
 * Both fields are created at construction, so they are never null on a new instance.
 */
public class PairHolder {
    public k1.k_2 progress = new k1.k_2();
    public k1.i_2 flags = new k1.i_2();
}
