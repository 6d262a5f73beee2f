/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanrifen.base.tool;

public class Test {
}
