/*
 * Holds one public int constant, _all, fixed at zero, and nothing else.
 */
package com.lanrifen.base;

public class BR {
  public static final int _all = 0;
}
