/*
 * Single-method callback an implementer receives when a child is dismissed.
 */
package org.galsavik.sdk.chat.data;

public interface OnDismissChild {
    void onDismissChild();

}
