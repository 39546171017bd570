/*
 * A search box built on AutoCompleteTextView, drawn in one of two colour kinds and one of two
 * states: Icon, a collapsed search glyph that takes no typing, or Full, an editable field.
 * SearchModel holds the current kind, state, label, suffix and description. setKind rebuilds every
 * icon with the kind's tint and lays them out as compound drawables, and setState calls setKind
 * first and then changes width, hint and key listener on top of it. Text changes flip the
 * clearable and leftClosesSearch flags, which onTouch reads to decide what a tap on the left or
 * right drawable does. An IME search action goes to OnSearchTextListener, or else to a web search
 * intent.
 */
package com.galsavik.ds.search

import android.annotation.SuppressLint
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.text.method.KeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.AttrResourceIds
import unnamed.BadgeAttrs
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import unnamed.ColorResolver.getColorString
import unnamed.ColorResolver.tintDrawable
import unnamed.ColorResources
import unnamed.DimenIds
import unnamed.DrawableIds
import androidx.core.content.ContextCompat
import unnamed.SearchKind
import unnamed.SearchState
import unnamed.StyleIds

/**
 * If no defStyleRes is given, the constructor falls back to the StyleIds.Widget_Jio_SearchView
 * style. All styling and listener wiring happen in init, after the fields below are declared.
 */
@SuppressLint("AppCompatCustomView")
class Search @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = StyleIds.Widget_Jio_SearchView
) : AutoCompleteTextView(context, attributeSet, defStyleAttr, defStyleRes), View.OnTouchListener {
    /**
     * Replaced wholesale by setSuggestionAdapter; the init block installs one over an empty list.
     */
    private var suggestionAdapter: SearchSuggestionAdapter
    /**
     * micIcon, closeIcon, searchIcon and backIcon are rebuilt with the kind's tint on every
     * setKind call, so their colours follow the current kind.
     */
    private var micIcon: Drawable? = null
    private var closeIcon: Drawable? = null
    private var searchIcon: Drawable? = null
    private var backIcon: Drawable? = null
    /**
     * Set true by beforeTextChanged on any edit and back to false when the text becomes empty.
     * While true, a touch on the right drawable resets the field instead of calling the suffix
     * listener.
     */
    private var clearable = false
    /**
     * Follows the same edits as clearable. While true, a tap on the left drawable resets the
     * field; otherwise the tap expands it to Full.
     */
    private var leftClosesSearch = false
    private var searchTextListener: OnSearchTextListener? = null
    private var suffixClickListener: OnSuffixClickListener? = null

    /**
     * Holds the live widget state; the kind and state properties below read from it, and most
     * setters write to it before redrawing.
     */
    val model = SearchModel()

    companion object

    /**
     * Seven mutable fields, all compared in equals and mixed into hashCode. The widget mutates
     * this instance (setKind retints suffix, setState may fill it), so its hash changes over the
     * widget's life.
     */
    class SearchModel(
        var kind: SearchKind = SearchKind.Default,
        var state: SearchState = SearchState.Full,
        var enabled: Boolean = true,
        var label: String? = null,
        var suffix: Drawable? = null,
        var iconResId: Int? = null,
        var contentDescription: String? = null
    ) {
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            if (o != null && o is SearchModel) {
                if (kind != o.kind) {
                    return false
                }
                if (state != o.state) {
                    return false
                }
                if (enabled != o.enabled) {
                    return false
                }
                if (label != o.label) {
                    return false
                }
                if (suffix != o.suffix) {
                    return false
                }
                if (iconResId != o.iconResId) {
                    return false
                }
                return if (contentDescription != o.contentDescription) {
                    false
                } else true
            }
            return false
        }

        /**
         * Uses the usual 31-multiplier scheme; Kotlin's nullable hashCode gives 0 for null label,
         * suffix, iconResId or contentDescription, so null fields do not throw.
         */
        override fun hashCode(): Int {
            var result = kind.hashCode()
            result = 31 * result + state.hashCode()
            result = 31 * result + (if (enabled) 1 else 0)
            result = 31 * result + label.hashCode()
            result = 31 * result + suffix.hashCode()
            result = 31 * result + iconResId.hashCode()
            return 31 * result + contentDescription.hashCode()
        }

        override fun toString(): String {
            return "Model(" +
                    "kind=" + kind + "" +
                    ", state=" + state + "" +
                    ", enabled=" + enabled + "" +
                    ", label=" + label + "" +
                    ", suffix=" + suffix + "" +
                    ", iconResId=" + iconResId + "" +
                    ", contentDescription=" + contentDescription + "" +
                    ')'
        }
    }

    /**
     * Obtained and recycled within init; it must not be read after construction.
     */
    private lateinit var typedArray: TypedArray
    /**
     * The key listener the field had at construction. Icon state sets the key listener to null to
     * block typing, and Full state restores this one.
     */
    private var savedKeyListener: KeyListener? = null

    val kind: SearchKind
        get() = model.kind

    val state: SearchState
        get() = model.state

    /**
     * onSearchTextChanged fires on every text change with the whole current text, and
     * onSearchSubmitted fires on the IME search action. Setting a listener stops the web search
     * fallback. The Boolean results are ignored here.
     */
    open interface OnSearchTextListener {
        fun onSearchTextChanged(text: String): Boolean
        fun onSearchSubmitted(query: String): Boolean
    }

    /**
     * Clearing the text runs the TextWatcher, which restores the search icon and drops both flags.
     * setKind then recolours and redraws the icons, and the soft keyboard is hidden through the
     * window token.
     */
    fun reset() {
        setText("")
        clearFocus()
        setKind(model.kind)
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Visits every index from 0 to length() minus 1, not just the attributes that were set. An
     * unset label or contentDescription therefore still gets its fixed fallback string, and an
     * unset kind or state is read as fromValue(0). For example, with length 6, i takes 0 to 5 and
     * each index matches at most one branch.
     */
    private fun applyAttributes(typedArray: TypedArray) {
        val attrCount = typedArray.length()
        if (attrCount > 0) {
            var i = 0
            while (true) {
                val nextIndex = i + 1
                if (i == BadgeAttrs.Search_searchKind) {
                    model.kind = SearchKind.fromValue(typedArray.getInt(i, 0))
                } else if (i == BadgeAttrs.Search_searchState) {
                    model.state = SearchState.fromValue(typedArray.getInt(i, 0))
                } else if (i == BadgeAttrs.Search_android_enabled) {
                    model.enabled = typedArray.getBoolean(i, true)
                } else if (i == BadgeAttrs.Search_android_label) {
                    model.label = typedArray.getString(i)
                        ?: "Search Jio"
                } else if (i == BadgeAttrs.Search_android_contentDescription) {
                    model.contentDescription = typedArray.getString(i)
                        ?: "this is a search widget"
                } else if (i == BadgeAttrs.Search_suffix) {
                    // Null when no suffix attribute was given, which later makes setState put the
                    // mic icon in its place.
                    model.suffix = typedArray.getDrawable(i)
                }
                if (nextIndex >= attrCount) {
                    return
                }
                i = nextIndex
            }
        }
    }

    /**
     * Order matters: the key listener is saved before setState can null it, and the attributes are
     * read and recycled before the model values are applied.
     */
    init {
        this.typedArray = context.obtainStyledAttributes(attributeSet, BadgeAttrs.Search)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        savedKeyListener = keyListener
        applyAttributes(typedArray)
        typedArray.recycle()
        // setKind tints and shows the suffix read from attributes, or the mic icon when there is
        // none; setState below fills a missing suffix with the mic icon.
        setKind(model.kind)
        // Goes through the overridden setEnabled, so a disabled field starts at 0.3 alpha.
        isEnabled = model.enabled
        setLabel(model.label)
        contentDescription = model.contentDescription
        compoundDrawablePadding =
            context.resources.getDimensionPixelOffset(DimenIds.size_spacing_s)
        setPadding(
            context.resources.getDimensionPixelOffset(DimenIds.size_spacing_s), context.resources.getDimensionPixelOffset(
                DimenIds.size_spacing_xs
            ), context.resources.getDimensionPixelOffset(DimenIds.size_spacing_s), context.resources.getDimensionPixelOffset(
                DimenIds.size_spacing_xs
            )
        )
        // Makes the keyboard show a search key, whose action the editor action listener below
        // handles.
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        suggestionAdapter =
            SearchSuggestionAdapter(
                context,
                ArrayList()
            )
        // Together with enoughToFilter returning true, a single character, or none at all, is
        // enough to show suggestions.
        threshold = 1
        setAdapter(suggestionAdapter)
        // Routes this view's touches through onTouch, which handles drawable taps before falling
        // back to onTouchEvent.
        setOnTouchListener(this)
        // Runs after setKind so that the state's width, hint and key listener are applied on top
        // of the kind's drawables.
        setState(model.state)
        addTextChangedListener(object : TextWatcher {
            // Before any edit the left and right drawables become back and close, and both flags
            // turn on. onTextChanged undoes this when the result is empty.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                setCompoundDrawablesWithIntrinsicBounds(backIcon, null, closeIcon, null)
                clearable = true
                leftClosesSearch = true
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty field shows the search icon tinted for the kind and the current suffix,
                // with both flags off. For example, setText("") in reset lands here.
                if (s == null || s.isEmpty()) {
                    searchIcon = if (model.kind == SearchKind.Default) tintDrawable(
                        context,
                        ContextCompat.getDrawable(context, DrawableIds.ic_search),
                        Color.parseColor(getColorString(context, AttrResourceIds.colorPrimaryGrey100))
                    )
                    else tintDrawable(
                        context,
                        ContextCompat.getDrawable(context, DrawableIds.ic_search),
                        Color.parseColor(getColorString(context, AttrResourceIds.colorPrimaryInverse))
                    )
                    setCompoundDrawablesWithIntrinsicBounds(
                        searchIcon,
                        null,
                        model.suffix,
                        null
                    )
                    clearable = false
                    leftClosesSearch = false
                }
                // Called after every change, including the empty one, with the field's full text
                // rather than the s argument.
                if (searchTextListener != null) {
                    searchTextListener!!.onSearchTextChanged(text.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Only IME_ACTION_SEARCH is consumed (true); any other action returns false for default
        // handling.
        setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (searchTextListener == null) {
                    // Without a listener, the query is sent as an ACTION_WEB_SEARCH intent. If no
                    // activity handles it, the exception is caught and nothing happens.
                    val intent = Intent(Intent.ACTION_WEB_SEARCH)
                    intent.putExtra(SearchManager.QUERY, text.toString())
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                } else {
                    searchTextListener!!.onSearchSubmitted(text.toString())
                }
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * On gaining focus in Full state, the drawables switch to back and mic, and the hint colour is
     * set per kind: grey 60 for Default, primary 40 otherwise. In Icon state, gaining focus
     * changes nothing here.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        if (focused) {
            if (model.state == SearchState.Icon) {
                return
            }
            setCompoundDrawablesWithIntrinsicBounds(backIcon, null, micIcon, null)
            // filter with an empty query when the field gains focus
            performFiltering("", 0)
            if (model.kind == SearchKind.Default) setHintTextColor(Color.parseColor(getColorString(context, AttrResourceIds.colorPrimaryGrey60))) else setHintTextColor(
                Color.parseColor(getColorString(context, AttrResourceIds.colorPrimary40))
            )
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    /**
     * Adds a click action labelled with the model's content description, so accessibility services
     * can announce and trigger the tap.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        val accessibilityAction =
            AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, model.contentDescription)
        info?.addAction(accessibilityAction)
    }

    /**
     * In Icon state, if the left drawable has a positive intrinsic width smaller than the offered
     * width, the width spec becomes 50dp in the same mode. For example, at density 2 that is
     * 100px, so a 1080px spec with a 48px icon shrinks to 100px.
     */
    public override fun onMeasure(pixelSpecWidth: Int, pixelSpecHeight: Int) {
        var pixelSpecWidth = pixelSpecWidth
        val pixelValue: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            50f,
            context.resources.displayMetrics
        )
        if (model.state == SearchState.Icon) {
            val drawable = compoundDrawables[0]
            if (drawable.intrinsicWidth > 0) {
                val currentWidth = View.MeasureSpec.getSize(pixelSpecWidth)
                val maxWidth = drawable.intrinsicWidth
                if (currentWidth > maxWidth) {
                    // If we get here, it means we need to limit ourselves to an maximum size
                    val modifiedWidth = View.MeasureSpec.makeMeasureSpec(
                        pixelValue.toInt(),
                        View.MeasureSpec.getMode(pixelSpecWidth)
                    )
                    pixelSpecWidth = modifiedWidth
                }
            }
        }
        super.onMeasure(pixelSpecWidth, pixelSpecHeight)
    }

    /**
     * Hit areas use a fixed 20 raw-pixel margin. With a 48px-wide left drawable, an ACTION_UP at x
     * ≤ 68 counts as a left tap. On a 1000px-wide view with a 48px right drawable, an ACTION_DOWN
     * at x ≥ 932 counts as a right tap.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                val searchImage = compoundDrawables[0]
                if (event!!.x <= 20 + searchImage.bounds.width()) {
                    if (leftClosesSearch) {
                        reset()
                    } else {
                        performClick()
                        // A left tap while collapsed or empty expands the field to Full after
                        // performClick, so click listeners still fire.
                        model.state = SearchState.Full
                        setState(model.state)
                    }
                    return true
                }
            }
            MotionEvent.ACTION_DOWN -> {
                val drawable = compoundDrawables[2]
                if (drawable != null && event!!.x >= width - 20 - drawable.bounds.width()) {
                    // With text present the right tap clears everything; otherwise it goes to the
                    // suffix listener, if one is set. Either way the event is consumed.
                    if (clearable) {
                        reset()
                    } else if (!clearable && suffixClickListener != null && suffixClickListener != null) {
                        suffixClickListener!!.onSuffixClicked()
                    }
                    return true
                }
            }
        }
        // Other events, and taps outside both hit areas, go to the normal text view handling,
        // whose result is returned.
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabled fields are drawn at 0.3 alpha before the superclass updates the enabled state.
        alpha = if (enabled) 1f else 0.3f
        super.setEnabled(enabled)
    }

    /**
     * Clears focus, then rebuilds the background, text and hint colours, the cursor tint and all
     * five icons for the new kind. Default uses primary 60 for the mic and suffix and grey 100
     * elsewhere; the other kind uses white throughout. model.suffix is retinted in place on each
     * call.
     */
    fun setKind(kind: SearchKind) {
        clearFocus()
        model.kind = kind
        if (model.kind == SearchKind.Default) {
            background = ContextCompat.getDrawable(context, DrawableIds.search_background)
            setTextAppearance(context, StyleIds.TextAppearance_Body_S)
            micIcon = tintDrawable(
                context,
                ContextCompat.getDrawable(context, DrawableIds.ic_mic),
                Color.parseColor(getColorString(context, AttrResourceIds.colorPrimary60))
            )
            model.suffix = tintDrawable(
                context, model.suffix,
                Color.parseColor(getColorString(context, AttrResourceIds.colorPrimary60))
            )
            searchIcon = tintDrawable(
                context, ContextCompat.getDrawable(context, DrawableIds.ic_search),
                Color.parseColor(getColorString(context, AttrResourceIds.colorPrimaryGrey100))
            )
            closeIcon =
                tintDrawable(
                    context,
                    ContextCompat.getDrawable(context, DrawableIds.ic_close_remove),
                    Color.parseColor(getColorString(context, AttrResourceIds.colorPrimaryGrey100))
                )
            backIcon = tintDrawable(
                context, ContextCompat.getDrawable(context, DrawableIds.ic_back),
                Color.parseColor(getColorString(context, AttrResourceIds.colorPrimaryGrey100))
            )
            setHintTextColor(ContextCompat.getColorStateList(context, ColorResources.default_text_color_selector))
            setTextColor(ContextCompat.getColorStateList(context, ColorResources.default_text_color_selector))
            // The cursor tint is applied only from API 29, where the textCursorDrawable getter
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textCursorDrawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.parseColor(
                        getColorString(
                            context, AttrResourceIds.colorPrimaryGrey100
                        )
                    ),
                    BlendModeCompat.SRC_ATOP
                )
            }
        } else {
            background = ContextCompat.getDrawable(context, DrawableIds.search_header_background)
            setTextAppearance(context, StyleIds.TextAppearance_Body_S)
            micIcon = tintDrawable(
                context, ContextCompat.getDrawable(context, DrawableIds.ic_mic),
                Color.parseColor(getColorString(context, AttrResourceIds.colorWhite))
            )
            model.suffix = tintDrawable(
                context, model.suffix,
                Color.parseColor(getColorString(context, AttrResourceIds.colorWhite))
            )
            searchIcon = tintDrawable(
                context, ContextCompat.getDrawable(context, DrawableIds.ic_search),
                Color.parseColor(getColorString(context, AttrResourceIds.colorWhite))
            )
            closeIcon =
                tintDrawable(
                    context,
                    ContextCompat.getDrawable(context, DrawableIds.ic_close_remove),
                    Color.parseColor(getColorString(context, AttrResourceIds.colorWhite))
                )
            backIcon = tintDrawable(
                context, ContextCompat.getDrawable(context, DrawableIds.ic_back),
                Color.parseColor(getColorString(context, AttrResourceIds.colorWhite))
            )
            setHintTextColor(ContextCompat.getColorStateList(context, ColorResources.header_text_color_selector))
            setTextColor(ContextCompat.getColorStateList(context, ColorResources.header_text_color_selector))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textCursorDrawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    Color.parseColor(
                        getColorString(
                            context,
                            AttrResourceIds.colorWhite
                        )
                    ), BlendModeCompat.SRC_ATOP
                )
            }
        }
        // Finally lays out the drawables for the current state: Icon gets only the search icon
        // with no background or padding; Full gets search plus the suffix, or the mic when there
        // is no suffix.
        if (model.state == SearchState.Icon) {
            setBackground(null)
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null)
            compoundDrawablePadding = 0
        } else {
            if (model.suffix == null) setCompoundDrawablesWithIntrinsicBounds(
                searchIcon,
                null,
                micIcon,
                null
            ) else setCompoundDrawablesWithIntrinsicBounds(
                searchIcon,
                null,
                model.suffix,
                null
            )
        }
    }

    /**
     * The label is always stored, but it is shown as a hint only outside Icon state; setState to
     * Full puts it back.
     */
    fun setLabel(label: String?) {
        model.label = label
        if (model.state != SearchState.Icon) {
            setHint(label)
        }
    }

    /**
     * Both branches call setKind first so the icons match the kind. Icon then removes background,
     * hint, text, minimum width and key listener, and shrinks to wrap_content. Full restores the
     * hint, match_parent width, spacing and saved key listener. layoutParams must be non-null,
     * which init ensures.
     */
    fun setState(state: SearchState){
        model.state = state
        if (model.state == SearchState.Icon) {
            setKind(model.kind)
            setBackground(null)
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            setHint("")
            setText("")
            minWidth = 0
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null)
            compoundDrawablePadding = 0
            setKeyListener(null)
        } else {
            setKind(model.kind)
            setHint(model.label)
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            // A missing suffix is replaced by the mic icon in the model itself, so later setKind
            // calls keep showing the mic.
            if (model.suffix == null) {
                model.suffix = micIcon
                setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, model.suffix, null)
            } else if (model.state != SearchState.Icon) {
                setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, model.suffix, null)
            }
            setCompoundDrawablePadding(context.resources.getDimensionPixelOffset(DimenIds.size_spacing_s))
            setKeyListener(savedKeyListener)
        }
    }

    /**
     * Loads and tints the resource for the current kind. A null id yields a null suffix, which
     * falls back to the mic icon. A non-null suffix set in Icon state is stored but not shown
     * until the state changes.
     */
    fun setSuffix(resId: Int? = null) {
        model.iconResId = resId
        if (model.kind == SearchKind.Default) {
            model.suffix = resId?.let {
                tintDrawable(
                    context, ContextCompat.getDrawable(context, it),
                    Color.parseColor(getColorString(context, AttrResourceIds.colorPrimary60))
                )
            }
        } else {
            model.suffix = resId?.let {
                tintDrawable(
                    context, ContextCompat.getDrawable(context, it),
                    Color.parseColor(getColorString(context, AttrResourceIds.colorWhite))
                )
            }
        }
        if (model.suffix == null) {
            model.suffix = micIcon
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, micIcon, null)
        } else if (model.state != SearchState.Icon) {
            setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, model.suffix, null)
        }
    }

    /**
     * Builds a new adapter over the given list and installs it, replacing the previous one.
     */
    fun setSuggestionAdapter(list: ArrayList<String>) {
        suggestionAdapter =
            SearchSuggestionAdapter(context, list)
        setAdapter(suggestionAdapter)
    }

    /**
     * Lets filtering run at any text length, including empty, matching the empty-query filtering
     * done on focus.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }

    /**
     * Accessibility services see this class's name rather than AutoCompleteTextView's.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Search::class.java.name
    }

    /**
     * Called on ACTION_DOWN over the right drawable, but only while the field is not clearable.
     */
    open interface OnSuffixClickListener {
        fun onSuffixClicked()
    }

    /**
     * Holds one listener at a time; a new call replaces the old one, and its presence disables the
     * web search fallback.
     */
    fun setOnSearchTextListener(listener: OnSearchTextListener) {
        searchTextListener = listener
    }

    /**
     * Holds one listener at a time; a new call replaces the old one.
     */
    fun setOnSuffixClickedListener(listener: OnSuffixClickListener) {
        suffixClickListener = listener
    }
}
