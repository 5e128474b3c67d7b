/*
 * Stand-in for the maker's ad module (not served by any registry): told when a popup ad load ends.
 */
package com.qixinginc.module.smartad;

public interface LoadPopupListener {
    void onTaskDone(boolean success);
}
