/*
 * Shows a chat message's markdown in a classic TextView embedded in Compose, with the given text
 * and link colours.
 */
package org.galsavik.telemedicine.templates.core.chat

import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import io.noties.markwon.Markwon
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin

/** A chat message written in markdown (bold, italic, strikethrough, links), drawn by Markwon. */
@Composable
fun MarkdownText(markdown: String, color: Color, linkColor: Color) {
    // update runs after the view is created and again on later recompositions. Each time it sets
    // both colours and builds a new Markwon with the strikethrough plugin before rendering the
    // text.
    AndroidView(
        factory = { context -> TextView(context) },
        update = { view ->
            view.setTextColor(color.toArgb())
            view.setLinkTextColor(linkColor.toArgb())
            Markwon.builder(view.context).usePlugin(StrikethroughPlugin.create()).build().setMarkdown(view, markdown)
        }
    )
}
