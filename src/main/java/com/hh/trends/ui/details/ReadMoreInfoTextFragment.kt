/*
 * Shows the information text for one screen entity, followed by clickable source links. The screen
 * identifier taken from the arguments drives every lookup. updateInfoText renders the info lines
 * of all the entity's tips as HTML into the title text. buildSourceText gathers the last tip's
 * source title and other source URLs into one string, and onViewCreated splits that string into
 * blocks, adding one small grey text view per block to the content layout. Tapping a source strips
 * the localized source label from the view's text, maps the rest through the screen's source map
 * and opens the result with an ACTION_VIEW intent.
 */
package com.hh.trends.ui.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView
import androidx.fragment.app.Fragment
import unnamed.CartSummaryBinding
import unnamed.TrendsActivityNavigation
import androidx.core.content.ContextCompat
import unnamed.InfoEntry
import unnamed.TextUtils2
import unnamed.TrendsViewModel
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil

class ReadMoreInfoTextFragment(private val viewModel: TrendsViewModel): Fragment() {
    @Suppress("PropertyName")
    lateinit var binding: CartSummaryBinding
    /**
     * Filled from the arguments in onCreateView, with an empty string when the key is missing;
     * onStart and every configuration lookup here depend on it.
     */
    private var screenIdentifier: String = ""
    private var metricIdentifier: String = ""
    private var userId: String = ""
    lateinit var navigation: TrendsActivityNavigation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
    Bundle?): View {
        binding = DataBindingUtil.inflate(inflater,
            unnamed.InfoLayoutIds.fragment_read_more_info_text, container, false)
        screenIdentifier = arguments?.getString("screen_identifier") ?: ""
        metricIdentifier = arguments?.getString("metric_identifier") ?: ""
        userId = arguments?.getString("jhh_user_id") ?: ""
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        var title = unnamed.LocalizedStrings.getInstance().getString("ENTITY_INFORMATION")
        // The localized title is used as a format string, with the entity name as its single
        // argument.
        title = String.format(title, unnamed.DiagnosticConfig.INSTANCE.getEntityName(screenIdentifier))
        navigation.onTitleChanged(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation is set here, before onStart, which calls it.
        navigation = activity as TrendsActivityNavigation
        // The info text is rendered first; the source views below are then appended to the same
        // content layout.
        updateInfoText()
        var formattedStringBuilder = buildSourceText()
        // An empty source string means no source views are added.
        if(TextUtils2.isEmpty(formattedStringBuilder)) return

        // Example: a title "T" with other sources "a" and "b" gives label+"T", a blank line,
        // label+"a", a blank line, then label+"b". That splits into three blocks, each in its own
        // view with a 10-pixel bottom margin. When the title is missing but other sources exist,
        // the string begins with the separator, and the check below skips the resulting empty
        // first block.
        val spanStringList = formattedStringBuilder.split("\n\n")
        if(spanStringList.size>1) {
            for(tempSpanString in spanStringList){
                if(TextUtils2.isNotEmpty(tempSpanString)) {
                    val source = object : ClickableSpan() {
                        override fun onClick(textView: View) {
                            // The tapped view is the source text view built below, so its text is
                            // the label followed by the lookup key.
                            val urlValue = (textView as UbuntuRegularTextView).text
                            val sourceLabel =
                                unnamed.LocalizedStrings.getInstance().getString("SOURCE") + " : "
                            val intent = Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    lookupValue(urlValue.toString().replace(sourceLabel, ""))
                                )
                            )
                            startActivity(intent)
                        }
                    }
                    var sourceTextView =
                        com.hh.healthhub.new_activity.views.UbuntuRegularTextView(requireContext())
                    sourceTextView.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            unnamed.ColorResourceIds.color_858181
                        )
                    )
                    sourceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Margins are set only in this multi-block branch; the single-block view below
                    // gets no layout params of its own.
                    params.setMargins(0, 0, 0, 10)
                    sourceTextView.layoutParams = params


                    sourceTextView.text = makeLinkSpan(source, tempSpanString)
                    sourceTextView.movementMethod = LinkMovementMethod.getInstance()
                    binding.contentLayout.addView(sourceTextView)
                }
            }
        }else{
            // Single-block case: one view holds the whole string, built the same way as in the
            // loop.
            if(TextUtils2.isNotEmpty(formattedStringBuilder)) {
                val source = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        val urlValue = (textView as UbuntuRegularTextView).text
                        val sourceLabel =
                            unnamed.LocalizedStrings.getInstance().getString("SOURCE") + " : "
                        val intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                lookupValue(urlValue.toString().replace(sourceLabel, ""))
                            )
                        )
                        startActivity(intent)
                    }
                }
                var sourceTextView =
                    com.hh.healthhub.new_activity.views.UbuntuRegularTextView(requireContext())
                sourceTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        unnamed.ColorResourceIds.color_858181
                    )
                )
                sourceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                sourceTextView.text = makeLinkSpan(source, formattedStringBuilder)
                sourceTextView.movementMethod = LinkMovementMethod.getInstance()
                binding.contentLayout.addView(sourceTextView)
            }
        }
    }

    /**
     * Returns the empty string when there are no tips or the last tip has no source info. The
     * title is trimmed and skipped when blank. Each other source adds a blank-line separator and
     * then the label with its URL, so a separator comes before every URL; the split in
     * onViewCreated relies on this.
     */
    private fun buildSourceText(): String {
        var tips: List<InfoEntry>?
        tips = unnamed.DiagnosticConfig.INSTANCE.getInfoTips(screenIdentifier)
        var textInfoSourceBuilder = StringBuffer()
        if (tips != null && tips.size > 0) {
            // only the last entry carries the source information
            val tip = tips[tips.size - 1]
            if (tip.sourceInfo != null) {
                val sourceLable: String = unnamed.LocalizedStrings.getInstance()
                    .getString("SOURCE") + " : "
                if (tip.sourceInfo != null && tip.sourceInfo?.title != null && TextUtils2.isNotEmpty(
                        tip.sourceInfo?.title?.trim())
                ) {
                    textInfoSourceBuilder.append(sourceLable + tip.sourceInfo?.title?.trim())
                }
                if (tip.sourceInfo?.otherSources != null && !tip.sourceInfo?.otherSources!!.isEmpty()) {
                    for (reference in tip.sourceInfo?.otherSources!!) {
                        textInfoSourceBuilder.append("\n\n")
                        textInfoSourceBuilder.append(sourceLable + reference.sourceUrl)
                    }
                }
            }
        }
        return textInfoSourceBuilder.toString()
    }

    /**
     * The key is the link text with the source label removed; a key missing from the screen's
     * source map yields the empty string, which is what gets parsed as the intent URI.
     */
    private fun lookupValue(key: String): String {
        val sourceMap = unnamed.DiagnosticConfig.INSTANCE.getSourceInfoMap(screenIdentifier)
        return if (sourceMap.containsKey(key)) {
            sourceMap.getValue(key)
        } else {
            ""
        }
    }

    /**
     * Both views are hidden when there are no tips and shown otherwise. The title text is set only
     * when at least one info line has a non-empty display name.
     */
    private fun updateInfoText() {
        val tips: List<InfoEntry>? = unnamed.DiagnosticConfig.INSTANCE.getInfoTips(screenIdentifier)
        if (tips != null && tips.size > 0) {
            binding.titleText.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.VISIBLE
            val textBuilder = StringBuilder()
            var info: InfoEntry?
            for (tip in tips) {
                info = tip
                // A tip without info lines adds nothing to the text.
                if (info.infoLines.isEmpty()) {
                    continue
                }
                for (line in info.infoLines) {
                    if (line.displayName.length > 0) {
                        // bold title before the first " || ", every " || " becomes a line break
                        val content: String =
                            line.displayName.replace("<", "&lt;")
                        // Example: "Glucose || Fasting || mg" becomes
                        // "<b>Glucose</b><br>Fasting<br>mg", followed by two breaks; a name with
                        // no " || " is bolded whole. Escaping "<" beforehand stops the name's own
                        // angle brackets from being read as tags.
                        val tempContent: String =
                            if (!content.contains(" || ")) content + "</b>" else
                            content.substringBefore(" || ") + "</b> || " + content.substringAfter(
                                " || "
                            )
                        textBuilder.append(
                            ("<b>" + tempContent).replace(
                                " || ",
                                "<br>"
                            )
                        )
                        textBuilder.append("<br><br>")
                    }
                }
            }
            if (TextUtils2.isNotEmpty(textBuilder.toString())) {
                // render the collected HTML text
                binding.titleText.text =
                    HtmlCompat.fromHtml(
                        textBuilder.toString(),
                        63
                    )
                binding.titleText.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE
            }
        } else {
            binding.titleText.visibility = View.GONE
            binding.contentLayout.visibility = View.GONE
        }
    }

    /**
     * Example: for "X : abc", indexOf(": ") is 2, so the span runs from index 4 to the end and
     * covers just "abc". When the text holds several ": ", only the first one counts.
     */
    private fun makeLinkSpan(clickableSpan: ClickableSpan, source: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(source)
        // the link covers the text after the ": " separator
        val firstStartNumberOfIndex =
            source.indexOf(": ") + 2
        if (firstStartNumberOfIndex >= 0) {
            spannableStringBuilder.setSpan(
                clickableSpan,
                firstStartNumberOfIndex,
                source.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableStringBuilder
    }
}
