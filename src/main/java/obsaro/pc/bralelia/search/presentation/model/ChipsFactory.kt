/*
 * Describes a fixed set of filter chips as singleton objects, groups them into two lazily built
 * lists, and turns any description into a Material Chip view on demand. Each ChipEntity carries a
 * view id, label, tag, visibility, initial checked state and style resources, which toChip copies
 * onto a newly inflated outlined chip.
 */
package obsaro.pc.bralelia.search.presentation.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.interfaces.ChipMappableInterface

object ChipsFactory {
    /**
     * PROFESSION is the only expertise chip that starts checked, just as NGO is the only community
     * chip that does.
     */
    object PROFESSION : ChipEntity(R.id.chipProfession,R.string.chip_profession,"talents",VISIBLE,checked = true)
    object SKILL : ChipEntity(R.id.chipSkills,R.string.chip_skill,"skills",VISIBLE,checked = false)
    object COUNTRY : ChipEntity(R.id.chipCountries,R.string.chip_country,"countries",VISIBLE,checked = false)
    object NAME : ChipEntity(R.id.chipNames,R.string.names,"experts", VISIBLE,checked = false)
    object FIBLERID : ChipEntity(R.id.chipBraleliaId,R.string.chip_bralelia_id,"bralelia_id",VISIBLE,
            checked = false)
    /**
     * INDUSTRY is in the expertise list, but its chip is created GONE, so it takes no space until
     * its visibility changes.
     */
    object INDUSTRY : ChipEntity(R.id.chipIndustry,R.string.chip_industry,"industry",GONE,checked = false)

    object NGO : ChipEntity(R.id.chipNgos,R.string.chip_ngos,"ngo", VISIBLE,checked = true)
    object PARTY : ChipEntity(R.id.chipParties,R.string.chip_parties,"parties", VISIBLE,checked = false)
    object SYNDICATE : ChipEntity(R.id.chipSyndicates,R.string.chip_syndicates,"syndicates",
            VISIBLE,checked = false)
    object OTHER : ChipEntity(R.id.chipOthers,R.string.chip_others,"others", VISIBLE,checked = false)

    /**
     * Each list is built on first access and then reused; expertise keeps the order written here,
     * not the declaration order above.
     */
    val expertise : List<ChipEntity>  by lazy {
        listOf(PROFESSION, SKILL, FIBLERID, NAME, COUNTRY,INDUSTRY )
    }
    val communities : List<ChipEntity>  by lazy {
        listOf(NGO, PARTY, SYNDICATE, OTHER)
    }
    /**
     * No object above overrides the style defaults, so every chip gets a white background, a gray
     * stroke and the check icon.
     */
    open class ChipEntity(val id : Int, @StringRes val text : Int,
                          val tag : String, val visibility : Int,
                          val checked : Boolean,
                          @ColorRes
                          val chipBackgroundColorResource : Int = R.color.white,
                          @ColorRes
                          val chipStrokeColor : Int = R.color.gray,
                          @DrawableRes
                          val chipCheckedIcon : Int = R.drawable.ic_check_24dp
    ) : ChipMappableInterface {

        /**
         * Every call inflates a new Chip with no parent, so the caller must add it to a container
         * itself.
         */
        override fun toChip(context: Context): Chip {
            return ((LayoutInflater.from(context).inflate(R.layout.outlined_chip,null,false))
                    as Chip).apply {
                // The this@ChipEntity labels are needed because Chip has its own text, tag, id and
                // visibility, which would be used inside apply instead.
                text = context.getString(this@ChipEntity.text)
                tag = this@ChipEntity.tag
                id = this@ChipEntity.id
                visibility = this@ChipEntity.visibility
                isChecked = checked
                checkedIcon = ContextCompat.getDrawable(context,this@ChipEntity.chipCheckedIcon)
                setChipBackgroundColorResource(this@ChipEntity.chipBackgroundColorResource)
                setChipStrokeColorResource(this@ChipEntity.chipStrokeColor)

            }
        }
    }
}
