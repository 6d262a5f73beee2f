/*
 * Declares an empty class with no fields or methods.
 */
package com.lanrifen.base.widget;

public class Test {
}
