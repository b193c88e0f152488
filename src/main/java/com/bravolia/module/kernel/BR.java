package com.bravolia.module.kernel;

/**
 * Binding variable ids of the kernel module's layouts. They are the numbers the app's bindings
 * use for the same names; 0 marks every field of an observable as changed.
 */
public class BR {
  public static final int _all = 0;
  public static final int clickHandler = 9;
  public static final int item = 5;
}
