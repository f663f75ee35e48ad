/*
 * Contract for selector panels that can clear their current choice.
 */
package com.lanvezo.duanshipin.ui.map;

public interface RegionSelector {
    void reset();
}
