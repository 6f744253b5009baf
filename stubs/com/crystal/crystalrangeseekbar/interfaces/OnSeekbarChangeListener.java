/* Stand-in for Crystal Range Seekbar (com.crystal.crystalrangeseekbar), not the real library. */
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarChangeListener {
    void valueChanged(Number value);
}
