/* Stand-in for Crystal Range Seekbar (com.crystal.crystalrangeseekbar), not the real library. */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    void finalValue(Number value);
}
