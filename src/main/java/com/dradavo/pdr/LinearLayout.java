/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.dradavo.pdr;

public class LinearLayout {

}
