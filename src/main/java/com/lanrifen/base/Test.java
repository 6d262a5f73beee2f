/*
 * Declares an empty public class Test with no fields or methods.
 */
package com.lanrifen.base;

public class Test {
}
