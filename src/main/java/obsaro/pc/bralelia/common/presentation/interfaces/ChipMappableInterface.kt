/*
 * Lets a model build a Material Chip inside a given Android Context.
 */
package obsaro.pc.bralelia.common.presentation.interfaces

import android.content.Context

import com.google.android.material.chip.Chip

interface ChipMappableInterface {
    fun toChip(context: Context): Chip
}
