/*
 * Single-method callback interface; implementers receive onMacSuccess with no arguments.
 */
package com.calvemex.weathers.https;

public interface OnMacListener {

    void onMacSuccess();

}
