/*
 * Builds a section with an optional caption header above a list whose row count is capped at 10.
 * It reads the initial header text and size from XML attributes. All state lives in one
 * ListSectionModel. The constructor and every setter write to that model and then call
 * updateViews, which redraws the header and replaces the list's layout manager and adapter from
 * it.
 */
package com.galsavik.ds.listsection

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.ds.listblock.ListBlock
import unnamed.AttrResourceIds
import unnamed.BadgeAttrs
import unnamed.ColorResolver
import unnamed.LayoutIds
import unnamed.ListSectionAdapter
import unnamed.StyleIds
import unnamed.ViewIds

/**
 * Class to create ListSection UI Block
 * */
public class ListSection @JvmOverloads constructor(
  context: Context,
  public val attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
  /**
   * Holds the styled attributes only while init runs; it is recycled there and must not be read
   * afterwards.
   */
  private lateinit var typedArray: TypedArray

  /**
   * Single source of truth read by updateViews; the defaults give no header, 10 rows and the
   * extra-small heading style.
   */
  private var model: ListSectionModel = ListSectionModel()
  private lateinit var recyclerView: RecyclerView
  private lateinit var listBlock: ListBlock
  private var adapter: ListSectionAdapter? = null

  public companion object

  public data class ListSectionModel(
    var headerText: String? = null,
    var listSize: Int = 10,
    var headerStyleId: Int = StyleIds.TextAppearance_Heading_Xxs
  )

  init {
    typedArray = context.obtainStyledAttributes(attrs, BadgeAttrs.ListSection)
    LayoutInflater.from(context).inflate(LayoutIds.list_section, this, true)
    recyclerView = findViewById(ViewIds.recycler_view_list_section)
    listBlock = findViewById(ViewIds.list_block_list_section)
    typedArray.run {
      // Index i is compared with the styleable indices, so only headerText and listSize are picked
      // up and any other attribute is ignored.
      for (i in 0 until length()) {
        when (i) {

          BadgeAttrs.ListSection_headerText -> {
            model.headerText = getString(i)
          }
          BadgeAttrs.ListSection_listSize -> {
            // Caps the XML size at 10 and defaults to 10 when it is absent: 15 becomes 10, while 7
            // stays 7.
            model.listSize = if (getInt(i, 10) > 10) 10 else getInt(i, 10)
          }
        }
      }
    }
    typedArray.recycle()

    updateViews()
  }

  // region properties
  /**
   * Function to get the value of list size
   * @return : List size value (int)
   */
  public fun getListSize(): Int {
    return model.listSize
  }

  private fun updateViews() {
    // A null, empty or whitespace-only header hides the caption block entirely.
    if (!model.headerText.isNullOrBlank()) {
      listBlock.visibility = VISIBLE
      listBlock.setCaptionBlockText(model.headerText!!)
      val textView = listBlock.getCaptionBlockTextView() as TextView
      // Below API 23 only the Context-taking setTextAppearance exists. Both branches apply the
      // style first and then the same grey colour, so the grey wins over any colour the style
      // sets.
      if (Build.VERSION.SDK_INT < 23) {
        textView.setTextAppearance(listBlock.context, model.headerStyleId)
        textView.setTextColor(
          Color.parseColor(
            ColorResolver.resolveColorHex(
              listBlock.context,
              AttrResourceIds.colorPrimaryGrey100
            )
          )
        )
      } else {
        textView.setTextAppearance(model.headerStyleId)
        textView.setTextColor(
          Color.parseColor(
            ColorResolver.resolveColorHex(
              listBlock.context,
              AttrResourceIds.colorPrimaryGrey100
            )
          )
        )
      }
    } else {
      listBlock.visibility = GONE
    }
    val listSize = model.listSize
    // A new layout manager and adapter are created on every call, so the list is rebuilt rather
    // than updated in place.
    recyclerView.layoutManager = LinearLayoutManager(context)
    adapter = ListSectionAdapter(listSize, context)
    recyclerView.adapter = adapter
  }

  // endregion

  // region setters

  /**
   * Function to set the header text
   * @param  : header text string (String)
   */
  public fun setHeaderText(headerText: String) {
    model.headerText = headerText
    updateViews()
  }

  /**
   * Function to set the header textAppearance style
   * @param  : header text styleId as int (Int)
   */
  public fun setHeaderTextAppearance(style: Int) {
    model.headerStyleId = style
    updateViews()
  }

  /**
   * Function to set the value of list size
   * @param  : List size (Int)
   */
  public fun setListSize(size: Int) {
    // Same cap as the XML attribute: setListSize(12) stores 10, and values at or below 10 pass
    // through unchanged.
    model.listSize = if (size > 10) 10 else size
    updateViews()
  }
}
