/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.solderia.market.ui;

public class Test {
}
