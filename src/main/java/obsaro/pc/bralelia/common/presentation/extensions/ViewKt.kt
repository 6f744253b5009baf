/*
 * Kotlin extension helpers for Android views: visibility and enabled-state toggles, gender field
 * mapping, Glide image loading, animated show/hide, chip population, and posting deep-link or
 * action events to EventBus. Each image loader builds a RequestOptions with disk cache ALL and
 * HIGH priority, usually with one drawable serving as both placeholder and error image. It then
 * hands the URL to Glide with a cross-fade transition, and the circle loaders share
 * circleRequestOptions. Several visibility helpers write visibility only when it differs from the
 * current value. In all three fireDeepLinkOrAction overloads a link takes precedence over the
 * action.
 */
@file:JvmName("ViewKt")

package obsaro.pc.bralelia.common.presentation.extensions

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.runOnUiThread
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.helpers.ItemAction
import obsaro.pc.bralelia.common.presentation.interfaces.ChipMappableInterface
import obsaro.pc.bralelia.utils.customviews.ActionButton
import obsaro.pc.bralelia.utils.eventbus.DeepLinkClickEvent

/**
 * Sets whatever drawable the context helper getDrawableResTinted builds from res and colorRes.
 */
internal fun ImageView.imageResourceTinted(@DrawableRes res: Int, @ColorRes colorRes: Int) =
    setImageDrawable(context.getDrawableResTinted(res, colorRes))

/**
 * With three pages the last index is 2, so this is true only at currentItem 2; with no adapter the
 * count is 0 and currentItem is compared with -1.
 */
internal fun ViewPager.isLast(): Boolean = currentItem == (adapter?.count ?: 0) - 1

/**
 * Whitespace-only text counts as empty, and the field gets its error message as a side effect;
 * apply returns the Boolean itself; a non-blank result leaves any earlier error in place.
 */
internal inline fun EditText.isEmpty(): Boolean =
    text.isBlank().apply { if (this) error = context?.getString(R.string.cannot_be_empty) }

/**
 * Compares the displayed text with the localized labels, so it depends on the same strings
 * fillGender writes; any other text, including empty, yields "0".
 */
internal fun AutoCompleteTextView.getGenderId(): String = when (text.toString()) {
    resources.getString(R.string.male) -> "1"
    resources.getString(R.string.female) -> "2"
    resources.getString(R.string.other) -> "3"
    else -> "0"
}

/**
 * Inverse of getGenderId; an unknown id writes R.string.empty_string, and passing false to setText
 * keeps the dropdown filter from running, so no suggestion list pops up.
 */
internal fun AutoCompleteTextView.fillGender(genderId: String) {
    setText(
        resources.getString(
            when (genderId) {
                "1" -> R.string.male
                "2" -> R.string.female
                "3" -> R.string.other
                else -> R.string.empty_string
            }
        ), false
    )
}

/**
 * Returns the image drawable only when it implements Animatable, so callers can start or stop it;
 * any other drawable, or none, gives null.
 */
internal fun AppCompatImageView.animatedDrawable(): Animatable? = when (drawable) {
    is Animatable -> drawable as Animatable
    else -> null
}

/**
 * compoundDrawables is ordered left, top, right, bottom, so index 1 is the top drawable.
 */
internal fun AppCompatTextView.topAnimatedDrawable(): Animatable? = when (compoundDrawables[1]) {
    is Animatable -> compoundDrawables[1] as Animatable
    else -> null
}

internal fun EditText.text(): String = text.toString()

internal fun RecyclerView.clearDecorations() {
    // Removing from the highest index down keeps the remaining indices valid; counting up would
    // skip decorations as the list shrinks.
    for (i in itemDecorationCount - 1 downTo 0) removeItemDecorationAt(i)
}

/**
 * Closes only the drawer attached at the START edge.
 */
internal fun DrawerLayout.close() = closeDrawer(GravityCompat.START)

/**
 * A null toolbar is ignored; the cast throws ClassCastException if the toolbar's parent is not an
 * AppBarLayout.
 */
internal fun Toolbar?.enableToolbarScroll() {
    this?.apply {
        val params: AppBarLayout.LayoutParams = layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL;
        // Assigning layoutParams back requests a new layout so the changed flags take effect.
        layoutParams = params
    }
}

internal fun Toolbar?.disableToolbarScroll() {
    this?.apply {
        val params: AppBarLayout.LayoutParams = layoutParams as AppBarLayout.LayoutParams
        // Zero clears every scroll flag, so the toolbar stays fixed while content scrolls.
        params.scrollFlags = 0;
        layoutParams = params
    }
}

/**
 * The grey colors are applied through the background tint list by bgColor, not by replacing the
 * background.
 */
internal fun MaterialButton.disableIt() {
    isEnabled = false
    val txtColor = ContextCompat.getColor(context, R.color.dark_gray)
    val bgColor = ContextCompat.getColor(context, R.color.gray)
    setTextColor(txtColor)
    bgColor(bgColor)
}

internal fun MaterialButton.enableIt(@ColorInt bgColor: Int, @ColorInt textColor: Int) {
    isEnabled = true
    setTextColor(textColor)
    bgColor(bgColor)
}

internal fun View.bgColor(@ColorInt color: Int?) {
    // A null color clears the tint list and leaves the background untinted.
    backgroundTintList = color?.let { ColorStateList.valueOf(it) }
}

internal fun View.disable() {
    isEnabled = false
}

/**
 * The block lets the caller compute the enabled state, which by default is true.
 */
internal fun View.enable(block: () -> Boolean = { true }) {
    isEnabled = block()
}

internal inline fun <T : View> T.applyIf(condition: Boolean, block: T.() -> Unit) {
    if (condition) this.block()
}

/**
 * The block runs only on the visible branch, after the view is made visible; hiding uses GONE.
 */
internal inline fun <T: View> T.showOrHideGone(visible: Boolean, block: T.() -> Unit = {}) {
    if (visible) {
        if (visibility != VISIBLE) visibility = VISIBLE
        this.block()
    } else {
        hideGone()
    }
}

/**
 * Same shape as showOrHideGone, built on show and hide; the block is skipped when hidden.
 */
internal inline fun <T : View> T.applyIfOrHide(condition: Boolean, block: T.() -> Unit) {
    if (condition) {
        show()
        this.block()
    } else hide()
}

internal fun View.show() {
    if (visibility != VISIBLE) visibility = VISIBLE
}

/**
 * Unlike showOrHideGone, the block always runs, after the view is made visible.
 */
internal inline fun <T : View> T.show(block: T.() -> Unit = {}) {
    if (visibility != VISIBLE) visibility = VISIBLE
    block()
}

internal fun View.hide() {
    if (visibility != GONE) visibility = GONE
}

/**
 * INVISIBLE keeps the view's layout space, unlike hide, which uses GONE.
 */
internal fun View.invisible() {
    if (visibility != INVISIBLE) visibility = INVISIBLE
}

internal infix fun View.showOrHide(visible: Boolean) {
    // Writes visibility on every call, without the equality check used by show and hide.
    visibility = if (visible) VISIBLE else GONE
}

internal infix fun TextView.showOrHide(text: String?) {
    // Null or empty text clears the field and hides it; a whitespace-only string is still shown.
    if (text.isNullOrEmpty()) {
        this.text = String.empty()
        visibility = GONE
    } else {
        this.text = text
        visibility = VISIBLE
    }
}

internal fun TextView.format(
    @StringRes firstResId: Int,
    @StringRes secondResId: Int,
    first: Boolean,
    vararg args: Any
) {
    // The flag picks the format string, for example first false uses secondResId, and args fill
    // its placeholders in order.
    val string = if (first) context.getString(firstResId) else context.getString(secondResId)
    text = String.format(string, *args)
}

@PublishedApi
internal fun ViewGroup.inflate(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

internal fun android.view.View.hideGone() {
    if (this.visibility != View.GONE) this.visibility = View.GONE
}

/**
 * Only withBadge exactly true applies the R.string.user_level format with text as its argument;
 * null behaves as false.
 */
internal fun android.widget.TextView.showOrHide(text: String?, withBadge: Boolean?) {
    if (text.isNullOrEmpty()) {
        this.text = String.empty()
        this.visibility = android.view.View.GONE
    } else {
        this.text = if (withBadge == true)
            resources.getString(R.string.user_level).format(text) else text
        this.visibility = android.view.View.VISIBLE
    }
}

/**
 * Fits the image inside the view; a non-null placeHolderRes drawable is preferred, with a flat
 * placeholder color as the fallback.
 */
internal fun ImageView.AsIsImage(
    url: String, withPlaceHolder: Boolean = true, @DrawableRes placeHolderRes: Int? = null,
    vararg transformations: Transformation<Bitmap>
) {
    val options = RequestOptions()
        .fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
    // Given transformations run after FitCenter in one MultiTransformation, which replaces the
    // plain fitCenter set above; RequestOptions calls modify the instance, so their return values
    // can be ignored here.
    if (transformations.isNotEmpty()) {
        options.transform(MultiTransformation(FitCenter(), *transformations))
    }
    if (withPlaceHolder) {
        val placeHolder = placeHolderRes?.let { ContextCompat.getDrawable(context, it) }
            ?: ColorDrawable(ContextCompat.getColor(context, R.color.iv_place_holder))
        options.placeholder(placeHolder)
        options.error(placeHolder)
    }

    // Cross-fade enabled fades the placeholder out while the loaded image fades in.
    val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    Glide.with(context).load(url)
        .transition(DrawableTransitionOptions().crossFade(factory))
        .apply(options)
        .into(this)
}

internal fun ImageView.imageCenterCrop(
    url: String, withPlaceHolder: Boolean = true, @DrawableRes placeHolderRes: Int? = null,
    vararg transformations: Transformation<Bitmap>
) {
    val options = RequestOptions()
    // CenterCrop always runs first, followed by any caller transformations; with none passed only
    // CenterCrop applies.
    options.transform(MultiTransformation(CenterCrop(), *transformations))
    if (withPlaceHolder) {
        val placeHolder = placeHolderRes?.let { ContextCompat.getDrawable(context, it) }
            ?: ColorDrawable(ContextCompat.getColor(context, R.color.iv_place_holder))
        options.placeholder(placeHolder)
        options.error(placeHolder)
    }
    options.diskCacheStrategy(DiskCacheStrategy.ALL)
    options.priority(Priority.HIGH)

    val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    Glide.with(context)
        .load(url)
        .transition(DrawableTransitionOptions().crossFade(factory))
        .apply(options)
        .into(this)
}

/**
 * Returns early while a previous animation is still running, so repeated calls do not restart it;
 * the view becomes GONE and onFish runs only when the animation ends.
 */
internal fun View.hide(@AnimRes resId: Int, onFish: () -> Unit = {}) {
    if (animation != null && animation.hasEnded().not()) return
    AnimationUtils.loadAnimation(context, resId).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                visibility = GONE
                onFish.invoke()
            }
        })
    }.also { startAnimation(it) }
}

/**
 * Visibility is set in onAnimationStart so the animation itself can be seen; onFish also runs at
 * the start, not at the end.
 */
internal fun View.show(@AnimRes resId: Int, onFish: () -> Unit = {}) {
    if (animation != null && animation.hasEnded().not()) return
    AnimationUtils.loadAnimation(context, resId).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {
                visibility = VISIBLE
                onFish.invoke()
            }
        })
    }.also { startAnimation(it) }
}

internal fun AppCompatImageView.setImageResourceOrHide(@DrawableRes res: Int?) {
    // A null resource hides the view with GONE.
    if (res == null) hide() else {
        show()
        setImageResource(res)
    }
}

/**
 * Reads the checked chip's tag as text; with no checked chip, checkedChipId is View.NO_ID,
 * findViewById returns null, and the result is "", as it is for a chip without a tag.
 */
internal fun ChipGroup.checkedValue(): String =
    findViewById<Chip>(checkedChipId)?.tag?.toString() ?: ""

internal fun ImageView.imageFitCenter(url: String) {
    // Always uses the flat placeholder color, for both loading and error.
    val placeHolderCd = ColorDrawable(ContextCompat.getColor(context, R.color.iv_place_holder))
    val options = RequestOptions()
        .fitCenter()
        .placeholder(placeHolderCd)
        .error(placeHolderCd)
        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)

    val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    Glide.with(context).load(url)
        .transition(DrawableTransitionOptions().crossFade(factory))
        .apply(options)
        .into(this)
}

/**
 * The drawableId drawable serves as both placeholder and error image for the circle crop.
 */
internal fun ImageView.circleImage(url: String, drawableId: Int) {
    val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    Glide.with(context)
        .load(url)
        .transition(DrawableTransitionOptions().crossFade(factory))
        .apply(circleRequestOptions(ContextCompat.getDrawable(context, drawableId)))
        .into(this)
}

/**
 * Passing null makes circleRequestOptions fall back to R.drawable.circle_gray.
 */
internal fun ImageView.circleImage(url: String) {
    val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
    Glide.with(context)
        .load(url)
        .transition(DrawableTransitionOptions().crossFade(factory))
        .apply(circleRequestOptions(null))
        .into(this)
}

// Loads a large thumbnail (or the original) as a circle, showing the small thumbnail first.
// On failure the listener gets false only when reportFailure is set, otherwise true.
internal fun ImageView.fastImageCircle(
    url: String?,
    original: Boolean = false,
    reportFailure: Boolean = false,
    listener: (Boolean) -> Unit = {}
) {
    // These options apply only to the small-thumbnail request shown while the main image loads.
    val thumbnailOptions = RequestOptions().centerCrop().circleCrop()
        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
    Glide.with(context)
        .load(if (original) url else url?.thumbnailLarge())
        .apply(circleRequestOptions(null))
        .thumbnail(Glide.with(this).load(url?.thumbnailSmall()).apply(thumbnailOptions))
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                // Anko's runOnUiThread delivers the callback on the main thread; returning false
                // lets Glide still show the error drawable.
                context.runOnUiThread { listener(!reportFailure) }
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                context.runOnUiThread { listener(true) }
                // False lets Glide place the resource in the view as usual.
                return false
            }
        })
        .into(this)
}

/**
 * Shared by the circle loaders; a null icon falls back to circle_gray, used for loading and error
 * alike.
 */
private fun ImageView.circleRequestOptions(icon: Drawable?): RequestOptions {
    val options = RequestOptions()
    options.centerCrop()
    options.circleCrop()
    val placeHolder = icon ?: ContextCompat.getDrawable(context, R.drawable.circle_gray)
    options.placeholder(placeHolder)
    options.error(placeHolder)
    options.diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH)
    return options
}

/**
 * Inflating with a null root needs the lint suppression; the ChipGroup supplies layout params in
 * addView, and the cast fails if the layout root is not a Chip.
 */
@SuppressLint("InflateParams")
internal fun ChipGroup.addAllStrings(list: List<String>, checkable: Boolean = false) =
    list.forEach {
        // Each string gets its own chip in list order, so duplicate strings produce duplicate
        // chips.
        val view = LayoutInflater.from(context).inflate(R.layout.outlined_chip, null, false)
        (view as Chip).apply {
            text = it
            isCheckable = checkable
        }.also { addView(it) }
    }

/**
 * Each item builds its own chip through toChip.
 */
internal fun <T : ChipMappableInterface> ChipGroup.addAll(list: List<T>) =
    list.forEach { addView(it.toChip(context)) }

internal fun fireDeepLinkOrAction(link: String? = null, action: ActionButton.ButtonAction) {
    // A non-blank link wins and the action is ignored; the !! holds because a non-blank link is
    // non-null; NoAction posts nothing.
    if (link.isNullOrBlank().not()) EventBus.getDefault().post(DeepLinkClickEvent(link!!))
    else if (action !is ActionButton.ButtonAction.NoAction) EventBus.getDefault().post(action)
}

/**
 * With the default action, a call without a usable link posts nothing.
 */
internal fun fireDeepLinkOrAction(link: String? = null, action: ItemAction = ItemAction.NoAction) {
    if (link.isNullOrBlank().not()) EventBus.getDefault().post(DeepLinkClickEvent(link!!))
    else if (action !is ItemAction.NoAction) EventBus.getDefault().post(action)
}

internal fun fireDeepLinkOrAction(link: String? = null, item: BaseUiEntity) {
    // This overload uses isNullOrEmpty, so a whitespace-only link is posted as a deep link, unlike
    // the other two overloads.
    if (link.isNullOrEmpty().not()) EventBus.getDefault().post(DeepLinkClickEvent(link!!))
    else {
        Log.d("toktok:", "fireDeepLinkOrAction $link")
        // The action comes from the item rather than a parameter; NoAction posts nothing.
        val action = item.itemAction
        if (action !is ItemAction.NoAction) EventBus.getDefault().post(action)
    }
}

/**
 * The FloatingActionButton's own show and hide run here, because Kotlin member functions take
 * precedence over the View extensions above.
 */
internal fun FloatingActionButton.showOrHide(visible: Boolean) = if (visible) show() else hide()
