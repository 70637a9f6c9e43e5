package com.galnobex.live;

/**
 * Property ids for data binding. The layouts declare no variables, so only _all, which stands for
 * every property at once, is defined.
 */
public class BR {
  public static final int _all = 0;
}
