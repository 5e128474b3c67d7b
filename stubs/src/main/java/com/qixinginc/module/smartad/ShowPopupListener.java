/*
 * Stand-in for the maker's ad module (not served by any registry): told when a shown popup ad
 * closes.
 */
package com.qixinginc.module.smartad;

public interface ShowPopupListener {
    void onTaskDone(boolean success);
}
