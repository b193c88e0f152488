package pro.capture.screenshot;

/**
 * Binding field ids. The bindings compare the ids as literals; 0 is the id that marks every
 * field of an observable as changed.
 */
public class BR {
  public static final int _all = 0;
}
