/*
 * Text view that turns parts of its text into clickable links and reports clicks to a tracking
 * dispatcher. XML attributes or the setters fill a LinkModel, and every change goes through
 * refresh. Refresh resets the plain text, then rebuilds all spans: literal phrases from the
 * comma-separated link list mapped to the url list, plus any web address found in the text.
 * Tapping a span sends a tracking event and opens the address in an external activity. Tracking
 * uses trackingName, which defaults to the class name, and the props map.
 */
package com.galsavik.ds.links

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import unnamed.AttrResourceIds
import unnamed.BadgeAttrs
import unnamed.ColorResolver
import unnamed.LinkKind
import unnamed.ModelHolder
import unnamed.TrackingAction
import unnamed.TrackingDispatcher
import unnamed.TrackingEvent
import unnamed.TrackingProps
import java.util.regex.Pattern

class Link @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr), View.OnClickListener, ModelHolder {
    /**
     * Values are functions rather than strings; the map is handed to TrackingProps each time a
     * click is tracked.
     */
    private val props: MutableMap<String, Function0<String?>> = mutableMapOf()

    override fun getProps(): MutableMap<String, Function0<String?>> = props
    /**
     * Group 1 is the address itself, and the leading non-capturing part only requires a line start
     * or a non-word character before it. Span starts must therefore come from group 1.
     */
    private val urlPattern: Pattern = Pattern.compile(
        "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
            + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
            + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL,
    )
    /**
     * getAccessibilityClassName is overridden to return javaClass.name, so the default tracking
     * name is this class's fully qualified name.
     */
    private var trackingName: String = accessibilityClassName as String

    override fun getTrackingName(): String = trackingName

    override fun setTrackingName(name: String) {
        trackingName = name
    }

    private val model: LinkModel = LinkModel()

    override fun getModel(): LinkModel = model

    private val styledAttributes: TypedArray =
        context.obtainStyledAttributes(attrs, BadgeAttrs.Link)

    data class LinkModel @JvmOverloads constructor(
        var text: String? = null,
        var link: String? = null,
        var url: String? = null,
        var kind: LinkKind? = LinkKind.NORMAL,
    ) {
        override fun toString(): String =
            "Model(text=$text, link=$link, url=$url, kind=$kind)"
    }

    init {
        // Unset string attributes become empty strings, and a missing linkKind falls back to
        // LinkKind.fromValue(1). The array is recycled once read, then refresh builds the spans.
        val count = styledAttributes.length()
        if (count > 0) {
            for (i in 0 until count) {
                val index = i
                when (index) {
                    BadgeAttrs.Link_android_text -> {
                        model.text = styledAttributes.getString(index) ?: ""
                    }

                    BadgeAttrs.Link_link -> {
                        model.link = styledAttributes.getString(index) ?: ""
                    }

                    BadgeAttrs.Link_url -> {
                        model.url = styledAttributes.getString(index) ?: ""
                    }

                    BadgeAttrs.Link_linkKind -> {
                        model.kind =
                            LinkKind.fromValue(styledAttributes.getInt(index, 1))
                    }
                }
            }
        }
        styledAttributes.recycle()
        refresh()
    }

    private fun setClickableSpan(
        handler: (url: String) -> Unit,
    ) {
        // Spans are built over the text refresh has just set, so offsets found here match the
        // view's current text, which applyUrlSpans relies on.
        val text = text
        val spannableString = SpannableString(text)
        // Link and url are comma-separated lists with blank entries dropped, so "a,,b" yields [a,
        // b]. A null link or url is treated as empty.
        val linksList: MutableList<String> = model.link.orEmpty().split(",").filter { it.isNotBlank() }
            .toMutableList()
        val urlList: MutableList<String> = model.url.orEmpty().split(",").filter { it.isNotBlank() }
            .toMutableList()
        val kind = model.kind!!

        // Scenario 1 : Both link and url is provided, link and url are equal in size, link has the value maps to url at that index
        if (linksList.isNotEmpty() && urlList.isNotEmpty() && linksList.size == urlList.size) {
            // Each link entry is matched as literal text.
            // Every match gets the url at the same index. When the list sizes differ, no link
            // spans are added here.
            for (index in linksList.indices) {
                val pattern = Pattern.compile(Pattern.quote(linksList[index]))
                val matcher = pattern.matcher(spannableString)
                // Every occurrence is spanned. With text "Terms and Terms", link "Terms" and url
                // "t.io", both words open t.io.
                while (matcher.find()) {
                    val url = urlList[index]
                    val clickableSpan =
                        LinkSpan(handler, url, kind, context)
                    spannableString.setSpan(
                        clickableSpan,
                        matcher.start(),
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        // Scenario 2 : Search the text for URLs that are not in the link list.
        applyUrlSpans(spannableString, linksList, kind, handler)

        setLinksClickable(true)
        isClickable = true
        // On ACTION_DOWN the superclass is skipped and the span found is not used. The click fires
        // when the superclass handles the later up event and calls the span's onClick. Returning
        // true consumes every touch event.
        movementMethod = object : LinkMovementMethod() {
            override fun onTouchEvent(
                textView: TextView,
                spannable: Spannable,
                motionEvent: MotionEvent,
            ): Boolean {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    findClickedSpan(textView, spannable, motionEvent)
                } else {
                    super.onTouchEvent(textView, spannable, motionEvent)
                }
                return true
            }
        }
        // A SpannableString argument reaches the TextView setter, not this class's String
        // overload, so refresh is not re-entered.
        setText(spannableString)
    }

    class LinkSpan(
        val handler: (url: String) -> Unit,
        val url: String,
        val kind: LinkKind,
        context: Context,
    ) : ClickableSpan() {
        /**
         * Both colors are parsed once per span from theme colors. RICH_TEXT spans draw grey and
         * underlined, and all other kinds draw in the primary color without underline.
         */
        private val linkColor =
            Color.parseColor(
                ColorResolver.getColorString(
                    context,
                    AttrResourceIds.colorPrimary60,
                ),
            )
        private val richTextColor =
            Color.parseColor(
                ColorResolver.getColorString(
                    context,
                    AttrResourceIds.colorPrimaryGrey80,
                ),
            )

        override fun updateDrawState(ds: TextPaint) {
            if (LinkKind.RICH_TEXT == kind) {
                ds.color = richTextColor
                ds.isUnderlineText = true
            } else {
                ds.color = linkColor
                ds.isUnderlineText = false
            }
        }

        override fun onClick(widget: View) {
            handler.invoke(url)
        }
    }

    override fun onClick(view: View?) {
        // The props map is passed to TrackingProps.from and resolved against this view each time
        // the event is built.
        TrackingDispatcher.getInstance().dispatch(
            TrackingEvent(
                TrackingAction.Click,
                trackingName,
                TrackingProps.from(props).resolve(this),
            ),
        )
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // The action label is the raw link string, so several comma-separated entries are read out
        // unsplit.
        val accessibilityAction =
            AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                model.link,
            )
        info?.addAction(accessibilityAction)
    }

    fun setLink(link: String?) {
        model.link = link
        refresh()
    }

    fun setLinkKind(kind: LinkKind) {
        model.kind = kind
        refresh()
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // The caller's listener always receives this view and is followed by a tracking dispatch.
        // Taps on the view as a whole are therefore tracked only once a listener is set here.
        super.setOnClickListener { view ->
            l?.onClick(this)
            onClick(this)
        }
    }

    fun setText(text: String?) {
        model.text = text
        refresh()
    }

    fun setUrl(url: String?) {
        model.url = url
        refresh()
    }

    /**
     * Both bounds are inclusive, so an offset just past the span's last character still counts as
     * inside it.
     */
    fun isSpanAtOffset(
        offset: Int,
        spannableString: Spannable,
        span: Any,
    ) = offset >= spannableString.getSpanStart(span) &&
        offset <= spannableString.getSpanEnd(span)

    private fun refresh() {
        // The cast selects TextView's CharSequence setter. Without it the call would resolve to
        // setText(String?) and recurse back into refresh.
        setText(model.text as CharSequence?)

        // Each span click first sends the tracking event, then opens the span's url.
        setClickableSpan {
            onClick(this)
            openLink(it)
        }
    }

    private fun findClickedSpan(
        textView: TextView,
        spannable: Spannable,
        motionEvent: MotionEvent,
    ): LinkSpan? {
        // Touch coordinates are moved into layout space by removing padding and adding scroll,
        // then mapped to a line and a character offset.
        val x =
            motionEvent.x.toInt() - textView.totalPaddingLeft +
                textView.scrollX

        val y =
            motionEvent.y.toInt() - textView.totalPaddingTop +
                textView.scrollY
        val layout = textView.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())
        val span = spannable.getSpans(off, off, LinkSpan::class.java)
        // Only the first span found at the offset is considered, and it is returned only if
        // isSpanAtOffset confirms the offset lies within it.
        return if (span.isNotEmpty() &&
            isSpanAtOffset(
                off,
                spannable,
                span[0],
            )
        ) {
            span[0]
        } else {
            null
        }
    }

    private fun openLink(url: String) {
        try {
            val matcher = urlPattern.matcher(url)
            if (matcher.find()) {
                val displayUrl =
                    if (url.startsWith("https://", true) || url.startsWith(
                            "http://", true,
                        ) || url.startsWith("ftp://", true) || url.startsWith("ftps://", true)
                    ) {
                        url
                    } else {
                        "https://$url"
                    }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(displayUrl))
                context.startActivity(intent)
            }
        } catch (ex: android.content.ActivityNotFoundException) {
            // No activity can open the link; ignore
        }
    }

    private fun applyUrlSpans(
        spannableString: SpannableString,
        linksList: MutableList<String>,
        kind: LinkKind,
        handler: (url: String) -> Unit,
    ) {
        val matcher = urlPattern.matcher(spannableString)
        while (matcher.find()) {
            val start = matcher.start(1)
            val end = matcher.end()
            // text is the view's current text, which still equals the spannable's content because
            // setText(spannableString) runs only after this.
            val url = text!!.subSequence(start, end).toString()
            if (!linksList.contains(url)) {
                val clickableSpan = LinkSpan(handler, url, kind, context)
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * Accessibility services see this class's fully qualified name, the same string that seeds
     * trackingName.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return javaClass.name
    }
}
