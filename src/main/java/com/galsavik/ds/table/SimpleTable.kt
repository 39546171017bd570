/*
 * A horizontally scrollable table view that draws headers, data rows and an optional footer into
 * one inner TableLayout. Init copies XML attributes into the mutable Model, and each setter
 * changes one Model field and then calls rebuildTable, which empties the layout and refills it in
 * the order header, data rows, footer. Every cell is a TextView whose style is expected to give it
 * a LayerDrawable background: the layer with id background is recoloured per row, and layer index
 * 1 is inset by divider sizes. The JSON setters parse with Gson into headers or rows before
 * rebuilding. Accessibility adds a click action labelled with the content description, or with a
 * default built from the row and header counts.
 */
package com.galsavik.ds.table

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.HorizontalScrollView
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import java.lang.reflect.Type
import unnamed.AttrResourceIds
import unnamed.BadgeAttrs
import unnamed.ColorResolver
import unnamed.ContentDensity
import unnamed.DimenIds2
import com.google.gson.Gson
import unnamed.Header
import unnamed.RowStyle
import unnamed.StringIds
import unnamed.StyleIds
import com.google.gson.reflect.TypeToken
import unnamed.ViewIds

@Suppress("MemberVisibilityCanBePrivate")
class SimpleTable(
        context: Context,
        val attrs: AttributeSet?
) : HorizontalScrollView(context, attrs) {

    private val columnDividerWidth = context.resources.getDimensionPixelSize(DimenIds2.simpletable_col_divider_width)
    private val rowDividerHeight = context.resources.getDimensionPixelSize(DimenIds2.simpletable_row_horizontal_divider_height)
    private val headerDividerHeight = context.resources.getDimensionPixelSize(DimenIds2.simpletable_header_horizontal_divider_height)
    /**
     * Besides tinting dividers, this colour also fills the odd rows when the row style alternates
     * (see applyRowBackground).
     */
    private val dividerColor = Color.parseColor(ColorResolver.resolveColorString(context, AttrResourceIds.colorPrimaryGrey20))
    private val backgroundColor = Color.parseColor(ColorResolver.resolveColorString(context, AttrResourceIds.colorPrimaryBackground))

    /**
     * Only read inside init, which recycles it, so it must not be touched after construction.
     */
    private val styledAttributes = context.obtainStyledAttributes(attrs, BadgeAttrs.SimpleTable)
    private val table = TableLayout(context)

    /**
     * All rendering reads this state. Each row maps a key to cell text, but cells are laid out in
     * the map's iteration order and are never matched to headers by key.
     */
    data class Model(
            var rowStyle: RowStyle = RowStyle.Simple,
            var density: ContentDensity = ContentDensity.Condensed,
            var headers: List<Header>? = null,
            var rows: List<Map<String, String>>? = null,
            var footer: String? = null,
            var headerBackground: Boolean = true,
            var columnDivider: Boolean = false,
            var contentDescription: String? = null
    )

    val model = Model()

    companion object {}

    init {
        // Initialization of Model based on the attributes from XML
        val length = styledAttributes.length()
        // length() is the size of the styleable array, so every index is visited and the when
        // matches each one to its attribute; unset values fall back to the defaults given here.
        if (length > 0) {
            (0 until length).forEach { index ->
                when (index) {
                    BadgeAttrs.SimpleTable_tableRowStyle -> {
                        model.rowStyle = RowStyle.fromCode(
                                styledAttributes.getInt(index, 1)
                        )
                    }
                    BadgeAttrs.SimpleTable_tableDensity -> {
                        model.density = ContentDensity.fromCode(
                                styledAttributes.getInt(index, 1)
                        )
                    }
                    BadgeAttrs.SimpleTable_tableFooter -> {
                        model.footer = styledAttributes.getString(index)
                    }
                    BadgeAttrs.SimpleTable_tableHeaderBackground -> {
                        model.headerBackground = styledAttributes.getBoolean(index, true)
                    }
                    BadgeAttrs.SimpleTable_tableColumnDivider -> {
                        model.columnDivider = styledAttributes.getBoolean(index, false)
                    }
                    BadgeAttrs.SimpleTable_android_contentDescription -> {
                        model.contentDescription = styledAttributes.getString(index)
                    }
                }
            }
        }
        styledAttributes.recycle()
    }

    /**
     * Chosen each time a header cell is created, so a change to density or headerBackground shows
     * only after a rebuild.
     */
    private val headerStyle: Int
        get() = when (model.density) {
            ContentDensity.Condensed -> {
                if (model.headerBackground) {
                    StyleIds.SimpleTable_Header_Condensed
                } else {
                    StyleIds.SimpleTable_Header_NoBackground_Condensed
                }
            }
            ContentDensity.Relaxed -> {
                if (model.headerBackground) {
                    StyleIds.SimpleTable_Header_Relaxed
                } else {
                    StyleIds.SimpleTable_Header_NoBackground_Relaxed
                }
            }
        }

    private val rowStyle: Int
        get() = when (model.density) {
            ContentDensity.Condensed -> StyleIds.SimpleTable_Row_Condensed
            ContentDensity.Relaxed -> StyleIds.SimpleTable_Row_Relaxed
        }

    /**
     * setHeaders calls this first, so new headers drop the old rows while the footer stays.
     */
    fun clearContent() {
        model.headers = null
        model.rows = null
    }

    fun applyRowBackground(rowIndex: Int, drawable: LayerDrawable) {
        val color = when {
            // Example with alternating rows: rows 1 and 3 get dividerColor, rows 0 and 2 get
            // backgroundColor. Without alternation every row gets backgroundColor.
            model.rowStyle.hasAlternatingRows() && rowIndex.mod(2) == 1 -> dividerColor
            else -> backgroundColor
        }
        (drawable
                .findDrawableByLayerId(ViewIds.background) as GradientDrawable)
                .setColor(color)
    }

    /**
     * Runs only for a non-blank footer. It is styled like body cell (0, 0), so it takes the
     * even-row colour and the first-column insets.
     */
    fun addFooterRow(index: Int) {
        model.footer?.takeIf { it.isNotBlank() }?.also {
            TableRow(context).apply {
                TextView(context, null, 0, rowStyle).apply {
                    styleBodyCell(0, 0, this)
                    text = model.footer
                }.also { textView ->
                    addView(textView)
                    val params = textView.layoutParams as TableRow.LayoutParams
                    // The footer spans every column. With 3 headers the span is 3; with no headers
                    // it spans as many columns as the widest data row.
                    params.span = model.headers?.size ?: model.rows?.maxOfOrNull { it.size } ?: 1
                    textView.layoutParams = params
                }
            }.also { tableRow -> table.addView(tableRow) }
        }
    }

    /**
     * A TableRow is added even when headers is null, leaving an empty row. Any
     * NullPointerException here quietly skips the rest of the header.
     */
    fun addHeaderRow() {
        try {
            TableRow(context).apply {
                model.headers?.forEachIndexed { index, item ->
                    TextView(context, null, 0, headerStyle).apply {
                        styleHeaderCell(index, this)
                        text = item.text
                    }.also { textView ->
                        addView(textView)
                    }
                }
            }.also { tableRow -> table.addView(tableRow) }
        } catch (e: NullPointerException) {
        }
    }

    // Returns the index of the last data row added
    fun addDataRows(): Int {
        // Stays 0 when there are no rows, the same value as for a single row.
        var lastRowIndex = 0
        try {
            var rowIndex = 0
            // rowIndex counts rows from 0 and drives both the alternating colour and the value
            // returned.
            model.rows?.forEach { map ->
                TableRow(context).apply {
                    var columnIndex = 0
                    map.forEach { item ->
                        TextView(context, null, 0, rowStyle).apply {
                            styleBodyCell(rowIndex, columnIndex, this)
                            this.text = item.value
                            // Each data cell shows one line only.
                            this.maxLines = 1
                        }.also {
                            addView(it)
                        }
                        columnIndex++
                    }
                }.also {
                    table.addView(it)
                }
                lastRowIndex = rowIndex
                rowIndex++
            }
            return lastRowIndex
        } catch (e: NullPointerException) {
            return lastRowIndex
        }
    }

    fun rebuildTable() {
        // The scroll view is emptied before the table is re-added, because the same TableLayout
        // instance is reused on every rebuild.
        removeAllViews()
        table.removeAllViews()
        addView(table)
        addHeaderRow()
        // addDataRows runs before addFooterRow, so the footer is always the last row.
        addFooterRow(addDataRows())
    }

    fun styleHeaderCell(index: Int, item: TextView) {
        (item.background as? LayerDrawable)?.also { drawable ->
            val top = when {
                model.headerBackground -> 0
                else -> headerDividerHeight
            }
            // With the header background on, there are no vertical insets. With it off, the code
            // passes rowDividerHeight as the top inset and headerDividerHeight as the bottom inset
            // of layer 1.
            val bottom = when {
                model.headerBackground -> 0
                else -> rowDividerHeight
            }
            val horizontal = when {
                model.columnDivider -> columnDividerWidth
                else -> 0
            }
            when {
                (index == 0) -> {
                    drawable.setLayerInset(1,
                            horizontal, bottom, horizontal, top)
                }
                else -> {
                    drawable.setLayerInset(1,
                            0, bottom, horizontal, top)
                }
            }
        }
    }

    fun styleBodyCell(rowIndex: Int, columnIndex: Int, item: TextView) {
        (item.background as? LayerDrawable)?.also { drawable ->
            applyRowBackground(rowIndex, drawable)
            when {
                // Layer 1 insets are set only when column dividers are on; otherwise they stay as
                // the style defined them. Both branches leave a 1-pixel bottom inset.
                model.columnDivider -> {
                    when {
                        (columnIndex == 0) -> {
                            drawable.setLayerInset(1, columnDividerWidth,
                                    0, columnDividerWidth, 1)
                        }
                        else -> {
                            drawable.setLayerInset(1,
                                    0, 0, columnDividerWidth, 1)
                        }
                    }
                }
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // The click action's label is model.contentDescription, or defaultContentDescription when
        // that is null.
        val node = AccessibilityNodeInfo.AccessibilityAction(
                AccessibilityNodeInfo.ACTION_CLICK,
                model.contentDescription ?: defaultContentDescription
        )
        info?.addAction(node)
    }

    fun setColumnDividers(columnDivider: Boolean) {
        model.columnDivider = columnDivider
        rebuildTable()
    }

    fun setDensity(density: ContentDensity) {
        model.density = density
        rebuildTable()
    }

    fun setFooter(footer: String) {
        model.footer = footer
        rebuildTable()
    }

    fun setHeaderBackground(headerBackground: Boolean) {
        model.headerBackground = headerBackground
        rebuildTable()
    }

    fun setHeaderJson(json: String) {
        try {
            // The type token allows a null list and null elements. Null elements are dropped, and
            // a null result from Gson (for example on empty input) raises a NullPointerException
            // that is caught, leaving the table unchanged.
            val listType: Type = object : TypeToken<List<Header?>?>() {}.type
            setHeaders(Gson().fromJson<List<Header?>>(json, listType).filterNotNull())
        } catch (e: NullPointerException) {
            //Nothing to do here
        }
    }

    fun setHeaders(headers: List<Header>) {
        // Old rows are cleared so that they do not stay paired with the new headers.
        clearContent()
        model.headers = headers
        rebuildTable()
    }

    fun setRowJson(json: String) {
        try {
            // Same parsing as setHeaderJson: null maps are filtered out, and a null result from
            // Gson is caught without changes.
            val listType: Type = object : TypeToken<List<Map<String, String>?>?>() {}.type
            setRows(Gson().fromJson<List<Map<String, String>?>>(json, listType).filterNotNull())
        } catch (e: NullPointerException) {
            //Nothing to do here
        }
    }

    fun setRowStyle(rowStyle: RowStyle) {
        model.rowStyle = rowStyle
        rebuildTable()
    }

    /**
     * Unlike setHeaders, this keeps the current headers.
     */
    fun setRows(rows: List<Map<String, String>>) {
        model.rows = rows
        rebuildTable()
    }

    override fun getAccessibilityClassName(): CharSequence {
        // Reports the fully qualified class name as the accessibility class.
        return SimpleTable::class.java.name
    }

    /**
     * Formatted with the row count first and the header count second; each is 0 when its list is
     * null.
     */
    private val defaultContentDescription: String
        get() = context.getString(
                StringIds.simple_table_default_content_description,
                model.rows?.size ?: 0,
                model.headers?.size ?: 0
        )
}
