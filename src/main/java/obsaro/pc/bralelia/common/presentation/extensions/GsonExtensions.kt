/*
 * Helpers here turn JSON into typed objects with Gson. fromMyJson and getFromType pass Gson a
 * TypeToken that keeps generic type arguments, while get goes through a plain class. getFromType
 * is the dispatcher: it reads a component type key, plus an items key for section lists, and picks
 * the concrete component class to parse into. Every result is returned as BaseDataEntity<*>, so
 * callers see one supertype. An unrecognised key gives an EmptyComponent instead of an exception.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import obsaro.pc.bralelia.base.data.model.BaseDataEntity
import obsaro.pc.bralelia.common.domain.model.ActionItemDomainEntity
import obsaro.pc.bralelia.common.domain.model.ChartDomainEntity
import obsaro.pc.bralelia.common.presentation.model.ActionItemEntity
import obsaro.pc.bralelia.common.presentation.model.ChartEntity
import obsaro.pc.bralelia.finances.data.model.component.SplitButtonComponent
import obsaro.pc.bralelia.finances.domain.model.SplitButtonDataEntity
import obsaro.pc.bralelia.finances.domain.model.SplitButtonDomainEntity
import obsaro.pc.bralelia.finances.presentation.model.SplitButtonUiEntity
import obsaro.pc.bralelia.live.data.component.AdBannerItemComponent
import obsaro.pc.bralelia.live.data.component.BroadcastBannerComponent
import obsaro.pc.bralelia.live.data.component.StandardItemComponent
import obsaro.pc.bralelia.live.data.model.BannerButtonDataEntity
import obsaro.pc.bralelia.live.data.model.StandardItemDataEntity
import obsaro.pc.bralelia.live.domain.model.BannerButtonDomainEntity
import obsaro.pc.bralelia.live.domain.model.StandardItemDomainEntity
import obsaro.pc.bralelia.live.presentation.model.BannerButtonUiEntity
import obsaro.pc.bralelia.live.presentation.model.DoubleStateItemUiEntity
import obsaro.pc.bralelia.live.presentation.model.StandardItemUiEntity
import obsaro.pc.bralelia.network.model.ChartDataEntity
import obsaro.pc.bralelia.network.model.component.ActionButtonsComponent
import obsaro.pc.bralelia.network.model.component.ActionItemComponent
import obsaro.pc.bralelia.network.model.component.BannerButtonComponent
import obsaro.pc.bralelia.network.model.component.ChipsComponent
import obsaro.pc.bralelia.network.model.component.DoubleStateItemComponent
import obsaro.pc.bralelia.network.model.component.DoubleStateItemDataEntity
import obsaro.pc.bralelia.network.model.component.DoubleStateItemDomainEntity
import obsaro.pc.bralelia.network.model.component.EmptyComponent
import obsaro.pc.bralelia.network.model.component.FinancesGeneralInfoComponent
import obsaro.pc.bralelia.network.model.component.ProfileHeaderComponent
import obsaro.pc.bralelia.network.model.component.ReviewsComponent
import obsaro.pc.bralelia.network.model.component.SectionListComponent
import obsaro.pc.bralelia.network.model.component.StatusComponent
import obsaro.pc.bralelia.network.model.component.TimedButtonComponent
import obsaro.pc.bralelia.network.model.component.TitleSubtitleComponent
import obsaro.pc.bralelia.network.model.component.TitleSubtitleExtendedComponent

/**
 * The anonymous TypeToken subclass records the full reified type, so for T = List<ChartEntity>
 * Gson builds ChartEntity elements rather than generic maps. This needs inline and reified,
 * because T must be known at the call site.
 */
inline fun <reified T> Gson.fromMyJson(json: String): T =
    fromJson(json, object: TypeToken<T>() {}.type)

/**
 * Turns the map into a JSON string and parses it back into T. Because T::class.java erases type
 * arguments, a generic T such as List<X> loses X. Gson then fills its elements with its own
 * default map and number types.
 */
inline fun <reified T> Gson.get(map: Map<String, Any>): T {
    val json = this.toJson(map)
    return this.fromJson(json, T::class.java)
}

/**
 * Keys match exactly and are case-sensitive, so "AdBannerItem" is the only key that starts with a
 * capital letter. Each branch gives Gson a concrete TypeToken so that SectionListComponent's type
 * parameters reach the list items. A new component needs its own branch here, or it parses to
 * EmptyComponent.
 */
fun Gson.getFromType(json: String, type: String, itemsType: String?): BaseDataEntity<*> {
    return when (type) {
        "financesHeader" -> fromJson<FinancesGeneralInfoComponent>(json, object: TypeToken<FinancesGeneralInfoComponent>() {}.type)
        "status" -> fromJson<StatusComponent>(json, object: TypeToken<StatusComponent>() {}.type)
        "profileHeader" -> fromJson<ProfileHeaderComponent>(json, object: TypeToken<ProfileHeaderComponent>() {}.type)
        "titleSubtitleSection" -> fromJson<TitleSubtitleExtendedComponent>(json, object: TypeToken<TitleSubtitleExtendedComponent>() {}.type)
        "reviews" -> fromJson<ReviewsComponent>(json, object: TypeToken<ReviewsComponent>() {}.type)
        "timedButton" -> fromJson<TimedButtonComponent>(json, object: TypeToken<TimedButtonComponent>() {}.type)
        "text" -> fromJson<TitleSubtitleComponent>(json, object: TypeToken<TitleSubtitleComponent>() {}.type)
        "broadcastBanner" -> fromJson<BroadcastBannerComponent>(json, object: TypeToken<BroadcastBannerComponent>() {}.type)
        "modelCharts" -> fromJson<SectionListComponent<ChartEntity, ChartDomainEntity, ChartDataEntity>>(json, object: TypeToken<SectionListComponent<ChartEntity, ChartDomainEntity, ChartDataEntity>>() {}.type)
        "standardItem" -> fromJson<StandardItemComponent>(json, object: TypeToken<StandardItemComponent>() {}.type)
        "actionButtons" -> fromJson<ActionButtonsComponent>(json, object: TypeToken<ActionButtonsComponent>() {}.type)
        "bannerButton" -> fromJson<BannerButtonComponent>(json, object: TypeToken<BannerButtonComponent>() {}.type)
        "AdBannerItem" -> fromJson<AdBannerItemComponent>(json, object: TypeToken<AdBannerItemComponent>() {}.type)
        "doubleStateItem" -> fromJson<DoubleStateItemComponent>(json, object: TypeToken<DoubleStateItemComponent>() {}.type)
        "splitButton" -> fromJson<SplitButtonComponent>(json, object: TypeToken<SplitButtonComponent>() {}.type)
        "chips" -> fromJson<ChipsComponent>(json, object: TypeToken<ChipsComponent>() {}.type)
        "sectionList" -> {
            // itemsType is read only for "sectionList". A null or unmatched value falls to the
            // action-item section list, the same class that "actionItemList" produces. For
            // example, type "sectionList" with itemsType null gives
            // SectionListComponent<ActionItemEntity, ActionItemDomainEntity, ActionItemComponent>.
            when (itemsType) {
                "bannerButton" -> fromJson<SectionListComponent<BannerButtonUiEntity, BannerButtonDomainEntity, BannerButtonDataEntity>>(json, object: TypeToken<SectionListComponent<BannerButtonUiEntity, BannerButtonDomainEntity, BannerButtonDataEntity>>() {}.type)
                "standardItem" -> fromJson<SectionListComponent<StandardItemUiEntity, StandardItemDomainEntity, StandardItemDataEntity>>(json, object: TypeToken<SectionListComponent<StandardItemUiEntity, StandardItemDomainEntity, StandardItemDataEntity>>() {}.type)
                "doubleStateItem" -> fromJson<SectionListComponent<DoubleStateItemUiEntity, DoubleStateItemDomainEntity, DoubleStateItemDataEntity>>(json, object: TypeToken<SectionListComponent<DoubleStateItemUiEntity, DoubleStateItemDomainEntity, DoubleStateItemDataEntity>>() {}.type)
                "splitButton" -> fromJson<SectionListComponent<SplitButtonUiEntity, SplitButtonDomainEntity, SplitButtonDataEntity>>(json, object: TypeToken<SectionListComponent<SplitButtonUiEntity, SplitButtonDomainEntity, SplitButtonDataEntity>>() {}.type)
                else -> fromJson(json, object: TypeToken<SectionListComponent<ActionItemEntity, ActionItemDomainEntity, ActionItemComponent>>() {}.type)
            }
        }
        "actionItemList" -> fromJson<SectionListComponent<ActionItemEntity, ActionItemDomainEntity, ActionItemComponent>>(json, object: TypeToken<SectionListComponent<ActionItemEntity, ActionItemDomainEntity, ActionItemComponent>>() {}.type)
        "actionItem" -> fromJson<ActionItemComponent>(json, object: TypeToken<ActionItemComponent>() {}.type)
        else -> EmptyComponent()
    }
}
