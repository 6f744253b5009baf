/*
 * Holds one connection record stored in ObjectBox, with type and id indexed for lookups and a
 * separate Long key owned by the store. copyFrom returns a new instance that carries another
 * entity's field values but keeps this instance's objectBoxId, so putting it back overwrites the
 * same stored row. toUiEntity maps every field one-to-one into DoubleStateItemUiEntity for the
 * presentation layer.
 */
package obsaro.pc.bralelia.connections.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index
import obsaro.pc.bralelia.live.presentation.model.DoubleStateItemUiEntity

@Entity
data class ConnectionDataEntity(
    val title: String,
    @Index
    val type: String,
    @Index
    val id: String,
    val subtitle: String,
    val image: String,
    val link: String,
    val state: Boolean,
    val braleliaVerified: Boolean,
    val action: Int,
    val btnTextPositive: String,
    val btnTextNegative: String,
    val positiveColor: String,
    val negativeColor: String
) {
    /**
     * Declared in the body rather than the constructor, so the data class equals, hashCode and
     * copy all ignore it; 0 means the entity has not been stored yet, and ObjectBox assigns a real
     * id on put.
     */
    @Id
    var objectBoxId: Long = 0

    /**
     * No-argument constructor for ObjectBox to build instances when reading, with empty strings,
     * false flags and action -1.
     */
    constructor() : this("", "", "", "", "", "", false, false, -1, "", "", "", "")

    fun copyFrom(connectionDataEntity: ConnectionDataEntity) = copy(
        title = connectionDataEntity.title,
        type = connectionDataEntity.type,
        id = connectionDataEntity.id,
        subtitle = connectionDataEntity.subtitle,
        image = connectionDataEntity.image,
        link = connectionDataEntity.link,
        state = connectionDataEntity.state,
        braleliaVerified = connectionDataEntity.braleliaVerified,
        action = connectionDataEntity.action,
        btnTextPositive = connectionDataEntity.btnTextPositive,
        btnTextNegative = connectionDataEntity.btnTextNegative,
        positiveColor = connectionDataEntity.positiveColor,
        negativeColor = connectionDataEntity.negativeColor
    ).apply {
        // copy does not carry body properties, so without this line the result would have id 0 and
        // be inserted as a new row.
        objectBoxId = this@ConnectionDataEntity.objectBoxId
    }

    fun toUiEntity() = DoubleStateItemUiEntity(
        title = title,
        type = type,
        id = id,
        subtitle = subtitle,
        image = image,
        link = link,
        state = state,
        braleliaVerified = braleliaVerified,
        action = action,
        btnTextPositive = btnTextPositive,
        btnTextNegative = btnTextNegative,
        positiveColor = positiveColor,
        negativeColor = negativeColor
    )
}
