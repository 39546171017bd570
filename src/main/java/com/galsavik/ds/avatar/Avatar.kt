/*
 * Builds a circular avatar view that shows either initials, an image or a tinted icon, sized to
 * one of four fixed diameters. Every setting lives in one AvatarState. The constructor fills it
 * from XML attributes, and each setter changes it and then rebuilds. A rebuild runs refreshView,
 * which picks the pixel size, inflates the shared avatar layout into this FrameLayout, shows the
 * child for the current kind and draws that kind's content, then applies the enabled look and the
 * content description. Setters that rebuild clear the old children first, because every inflation
 * adds a fresh copy of the layout.
 */
package com.galsavik.ds.avatar

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale
import unnamed.AvatarKind
import unnamed.ColorResolver
import unnamed.R
import unnamed.TextSize

class Avatar @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Every apply step reads from this one object. It also holds references to the child views
     * found after the latest inflation, and those references point at removed views until
     * refreshView runs again.
     */
    private var state = AvatarState()

    /**
     * Diameters in pixels for each TextSize, converted from dp once at construction. For example,
     * 48dp on a 2x-density screen gives 96px.
     */
    private val largeSize: Int = ColorResolver.dpToPx(context, 120)
    private val mediumSize: Int = ColorResolver.dpToPx(context, 48)
    private val smallSize: Int = ColorResolver.dpToPx(context, 32)
    private val xSmallSize: Int = ColorResolver.dpToPx(context, 24)

    /**
     * Diameter for the current build. computeSizePx overwrites it at the start of every
     * refreshView, so the medium default only holds before the first build.
     */
    private var sizePx: Int = mediumSize

    /**
     * Inner padding used only by the icon kind, so the tinted icon sits inside its coloured
     * circle; larger diameters get more padding.
     */
    private val xSmallPadding: Int = ColorResolver.dpToPx(context, 2)
    private val smallPadding: Int = ColorResolver.dpToPx(context, 4)
    private val mediumPadding: Int = ColorResolver.dpToPx(context, 8)
    private val largePadding: Int = ColorResolver.dpToPx(context, 12)

    /**
     * Obtained during construction and recycled at the end of init, so it must not be read after
     * that point.
     */
    @SuppressLint("CustomViewStyleable")
    private var typeArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.Avatar)

    init {
        // Walks every position of the styleable, not only the attributes that are present. An
        // absent attribute still writes its fallback: initials become empty, drawables and
        // description become null, and kind and size come from codes 3 and 4, replacing the
        // AvatarState defaults.
        for (index in 0 until typeArray.length()) {
            when (index) {
                R.styleable.Avatar_android_enabled -> state.enabled = typeArray.getBoolean(index, true)
                R.styleable.Avatar_avatarKind -> state.kind = AvatarKind.fromCode(typeArray.getInt(index, 3))
                R.styleable.Avatar_avatarSize -> state.size = TextSize.fromCode(typeArray.getInt(index, 4))
                R.styleable.Avatar_initials -> state.initials = typeArray.getString(index) ?: ""
                R.styleable.Avatar_image -> state.imageDrawable = typeArray.getDrawable(index)
                R.styleable.Avatar_android_contentDescription -> state.contentDescription = typeArray.getString(index)
                R.styleable.Avatar_icon -> state.iconDrawable = typeArray.getDrawable(index)
            }
        }
        // Recycled before refreshView because every value has already been copied into state, and
        // rendering reads only state.
        typeArray.recycle()
        refreshView()
    }

    private fun updateContentDescription() {
        // The fallback text is written back into state, so it persists across later rebuilds and
        // also labels the accessibility click action.
        if (state.contentDescription.isNullOrEmpty()) {
            state.contentDescription = "This is an avatar. A representation of a user"
        }
        state.container?.contentDescription = state.contentDescription
        state.circularImageView?.contentDescription = state.contentDescription
        state.avatarView?.contentDescription = state.contentDescription
    }

    /**
     * Inflates the same layout for every kind and differs only in which child is visible and which
     * default content is filled in. The returned code (1 initials, 2 image, 3 icon) tells
     * refreshView which apply step to run. Inflation attaches to this view, so rebuilding callers
     * call removeAllViews first; otherwise findViewById would return the first, older copy.
     */
    private fun inflateKindLayout(): Int {
        return when (state.kind) {
            AvatarKind.Initials -> {
                // Blank initials are replaced by a placeholder so the drawn circle never comes out
                // empty.
                if (state.initials.isBlank()) {
                    state.initials = "WW"
                }
                LayoutInflater.from(context).inflate(R.layout.avatar, this, true)
                state.container = findViewById(R.id.avatar_root)
                state.avatarView = findViewById(R.id.normal_avatar)
                state.circularImageView = findViewById(R.id.circular_avatar)
                state.avatarView?.visibility = VISIBLE
                state.circularImageView?.visibility = GONE
                1
            }

            AvatarKind.Image -> {
                // A missing drawable falls back to a bundled resource, loaded with the current
                // theme.
                if (state.imageDrawable == null) {
                    state.imageDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_default_image, context.theme)
                }
                LayoutInflater.from(context).inflate(R.layout.avatar, this, true)
                state.container = findViewById(R.id.avatar_root)
                state.circularImageView = findViewById(R.id.circular_avatar)
                state.avatarView = findViewById(R.id.normal_avatar)
                state.avatarView?.visibility = GONE
                state.circularImageView?.visibility = VISIBLE
                2
            }

            AvatarKind.Icon -> {
                if (state.iconDrawable == null) {
                    state.iconDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_profile, context.theme)
                }
                LayoutInflater.from(context).inflate(R.layout.avatar, this, true)
                state.container = findViewById(R.id.avatar_root)
                state.avatarView = findViewById(R.id.normal_avatar)
                state.circularImageView = findViewById(R.id.circular_avatar)
                state.avatarView?.visibility = VISIBLE
                state.circularImageView?.visibility = GONE

                3
            }
        }
    }

    /**
     * Disabled avatars are marked disabled and dimmed to 0.3 alpha on the container and on both
     * children, whichever one is visible.
     */
    private fun setUpEnableOrDisableStateWithAlpha(isEnabled: Boolean) {
        // change alpha also
        state.avatarView?.isEnabled = isEnabled
        state.circularImageView?.isEnabled = isEnabled
        state.container?.isEnabled = isEnabled

        val alpha = if (isEnabled) 1.0f else 0.3f
        state.avatarView?.alpha = alpha
        state.circularImageView?.alpha = alpha
        state.container?.alpha = alpha
    }


    /**
     * Centres text inside the canvas clip. The clip bounds give the box, then the same Rect is
     * reused for the text's own bounds. Subtracting bounds.left and bounds.bottom corrects for
     * glyph offset and descenders. For a 96px box and text bounds of width 50, left 2, height 35
     * and bottom 1: x = 48 - 25 - 2 = 21 and y = 48 + 17.5 - 1 = 64.5.
     */
    private fun drawCenteredText(canvas: Canvas, paint: Paint, text: String) {
        val bounds = Rect()
        canvas.getClipBounds(bounds)
        val clipWidth = bounds.height()
        val cHeight = bounds.width()
        paint.textAlign = Paint.Align.LEFT
        paint.getTextBounds(text, 0, text.length, bounds)
        val x = cHeight / 2f - bounds.width() / 2f - bounds.left
        val y = clipWidth / 2f + bounds.height() / 2f - bounds.bottom
        canvas.drawText(text, x, y, paint)
    }

    /**
     * Builds the result from state.initials, which it uppercases, trims and splits on single
     * spaces. One word gives its first two letters ("madonna" becomes "MA"). Several words give
     * the first letter of each of the first two ("ada lovelace byron" becomes "AL"). split always
     * returns at least one element, so strings[0] exists even for an empty string.
     */
    private fun computeInitials(text: String): String {
        val strings = state.initials.uppercase(Locale.getDefault()).trim().split(" ")
        return if (strings.size <= 1) {
            strings[0].take(2)
        } else {
            strings[0].take(1) + strings[1].take(1)
        }
    }

    /**
     * Order matters. sizePx must be set before the apply steps size the views and bitmaps. The
     * enabled state and description come last so they reach the freshly inflated views.
     */
    private fun refreshView() {
        computeSizePx()
        when (inflateKindLayout()) {
            1 -> applyInitialsView()
            2 -> applyImageView()
            3 -> applyIconView()
        }
        setUpEnableOrDisableStateWithAlpha(state.enabled)
        updateContentDescription()
    }

    private fun computeSizePx() {
        sizePx = when (state.size) {
            TextSize.xSmall -> xSmallSize
            TextSize.Small -> smallSize
            TextSize.Medium -> mediumSize
            TextSize.Large -> largeSize
        }
    }

    /**
     * Tints a mutated drawable so the tint is not shared with other users of the same resource. It
     * then pads the icon by size, fixes both dimensions to sizePx and puts an oval fill behind it.
     */
    private fun applyIconView() {
        val image = state.avatarView ?: return
        val drawable = state.iconDrawable?.mutate()

        drawable?.setTint(Color.parseColor(ColorResolver.resolveColorHex(image.context, R.attr.colorPrimary50)))

        image.setImageDrawable(drawable)
        when (state.size) {
            TextSize.xSmall -> image.setPadding(xSmallPadding, xSmallPadding, xSmallPadding, xSmallPadding)
            TextSize.Small -> image.setPadding(smallPadding, smallPadding, smallPadding, smallPadding)
            TextSize.Medium -> image.setPadding(mediumPadding, mediumPadding, mediumPadding, mediumPadding)
            TextSize.Large -> image.setPadding(largePadding, largePadding, largePadding, largePadding)
        }

        // Writes straight into the existing layout params, which exist because the views were
        // inflated with this view as parent.
        image.layoutParams.height = sizePx
        image.layoutParams.width = sizePx

        val backgroundBackgroundDrawable = GradientDrawable()
        backgroundBackgroundDrawable.shape = GradientDrawable.OVAL
        backgroundBackgroundDrawable.setColor(Color.parseColor(ColorResolver.resolveColorHex(image.context, R.attr.colorPrimary20)))
        backgroundBackgroundDrawable.cornerRadius = sizePx.toFloat()

        image.background = backgroundBackgroundDrawable
    }

    /**
     * The image kind relies on CircleImageView for the round crop and only sets the drawable and
     * the square size.
     */
    private fun applyImageView() {
        val circularImageView = state.circularImageView ?: return
        circularImageView.setImageDrawable(state.imageDrawable)
        circularImageView.layoutParams.height = sizePx
        circularImageView.layoutParams.width = sizePx
    }

    private fun applyInitialsView() {
        val avatarView = state.avatarView ?: return
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.shape = GradientDrawable.OVAL
        backgroundDrawable.setColor(Color.parseColor(ColorResolver.resolveColorHex(avatarView.context, R.attr.colorSparkle20)))
        backgroundDrawable.cornerRadius = sizePx.toFloat()

        // The smallest size shows a single letter: the first character of the uppercased initials,
        // with no splitting into words.
        val newInitials =
            if (state.size == TextSize.xSmall) {
                state.initials.uppercase(Locale.getDefault()).take(1)
            } else {
                computeInitials(state.initials)
            }

        // The initials are painted into a bitmap that becomes the view's background; no image
        // drawable is set on the view.
        avatarView.background = createInitialsDrawable(backgroundDrawable, newInitials)
    }

    /**
     * Renders the oval into a sizePx-square bitmap, then draws the initials on top at half the
     * diameter. At 96px the text size is 48px.
     */
    private fun createInitialsDrawable(backgroundDrawable: GradientDrawable, initials: String): BitmapDrawable {
        val bitmap = backgroundDrawable.toBitmap(sizePx, sizePx)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor(ColorResolver.resolveColorHex(context, R.attr.colorSparkle60))
        paint.textSize = (sizePx / 2).toFloat()

        drawCenteredText(
            canvas = canvas,
            paint = paint,
            text = initials,
        )

        return BitmapDrawable(resources, bitmap)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)

        // Adds a click action labelled with the content description, which
        // updateContentDescription makes non-empty on every build.
        info?.addAction(AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, state.contentDescription))
    }

    // getter setters

    fun getAvatarKind(): AvatarKind {
        return state.kind
    }

    /**
     * Each kind setter also switches the kind, then clears the children and rebuilds.
     */
    fun setImage(drawable: Drawable) {
        state.imageDrawable = drawable
        state.kind = AvatarKind.Image
        removeAllViews()
        refreshView()
    }

    fun setImage(drawableId: Int) {
        // A zero resource id stores null, which the rebuild then replaces with the default image.
        state.imageDrawable = if (drawableId != 0) ResourcesCompat.getDrawable(resources, drawableId, context.theme) else null
        state.kind = AvatarKind.Image
        removeAllViews()
        refreshView()
    }

    fun setInitials(initials: String) {
        state.initials = initials
        state.kind = AvatarKind.Initials
        removeAllViews()
        refreshView()
    }

    /**
     * Keeps the current kind and content and only rebuilds at the new diameter.
     */
    fun setSize(size: TextSize) {
        state.size = size
        removeAllViews()
        refreshView()
    }

    fun getAvatarInitials(): String {
        return state.initials
    }
    fun setAvatarKind(kind: AvatarKind) {
        state.kind = kind
        removeAllViews()
        refreshView()
    }

    /**
     * Changing only the description needs no rebuild; the new text is pushed to the current views
     * directly.
     */
    fun setContentDescription(description: String?) {
        state.contentDescription = description
        updateContentDescription()
    }

    fun getAvatarSize(): TextSize {
        return state.size
    }

    fun getEnabled(): Boolean {
        return state.enabled
    }

    override fun getAccessibilityClassName(): CharSequence {
        return Avatar::class.java.name
    }

    // state class
    data class AvatarState(
        var enabled: Boolean = true,
        var kind: AvatarKind = AvatarKind.Initials,
        var size: TextSize = TextSize.Large,
        var initials: String = "",
        var iconDrawable: Drawable? = null,
        var tintColor: Int? = 0,
        var imageDrawable: Drawable? = null,
        var avatarView: AppCompatImageView? = null,
        var circularImageView: CircleImageView? = null,
        var container: FrameLayout? = null,
        var contentDescription: String? = null,

    ) {
        companion object
    }
}
