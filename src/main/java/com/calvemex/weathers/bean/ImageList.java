/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.calvemex.weathers.bean;

public class ImageList {
}
