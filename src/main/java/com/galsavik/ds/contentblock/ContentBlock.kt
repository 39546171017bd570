/*
 * A custom ConstraintLayout that inflates a fixed layout, keeps its subviews and display settings
 * in one mutable Model, and leaves the drawing to a ContentBlockBinder. Construction reads the
 * styled attributes, inflates and looks up the views, has the binder apply the attributes, and
 * then recycles the TypedArray. Each public setter writes one Model field and then calls one
 * binder method to redraw that part. The view passes itself to the binder as a ModelProvider
 * exposing model, and routes both button clicks back to its own onClick.
 */
package com.galsavik.ds.contentblock

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.galsavik.ds.R
import com.galsavik.ds.badges.Badge
import com.galsavik.ds.button.Button
import com.galsavik.ds.tags.Tag

import unnamed.AttrResourceIds
import unnamed.ButtonOrientation
import unnamed.HeaderType
import unnamed.ContentBlockBinder
import unnamed.ContentSize

class ContentBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ContentBlockBinder.ModelProvider, View.OnClickListener {

    /**
     * Declared above the init block, so it already exists when bindViews writes the view
     * references into it. Those view fields stay null until bindViews runs.
     */
    override val model: Model = Model()
    @SuppressLint("CustomViewStyleable")
    lateinit var attributes: TypedArray
    val renderer: ContentBlockBinder
    val inflater: LayoutInflater

    /**
     * The renderer is assigned before initialize() because bindViews calls
     * renderer.applyAttributes.
     */
    init {
        attributes = context.obtainStyledAttributes(attrs, R.styleable.ContentBlock)
        renderer = ContentBlockBinder(this, context)
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        initialize()
    }

    private fun bindClickListeners() {
        model.buttonPrimary?.setOnClickListener(this)
        model.buttonSecondary?.setOnClickListener(this)
    }

    private fun initialize() {
        // Views must be bound first: with null buttons, the safe calls in bindClickListeners would
        // silently attach no listener.
        bindViews()
        bindClickListeners()
    }

    private fun bindViews() {
        // With attachToRoot set to true, the inflated layout becomes a child of this view, so the
        // findViewById lookups below can reach its ids. If an id is missing, the cast to a
        // non-null type throws.
        LayoutInflater.from(context).inflate(R.layout.content_block_layout, this, true)
        model.linearLayoutMainContainer = findViewById<View>(R.id.ll_main_container) as LinearLayout
        model.linearLayoutContentContainer = findViewById<View>(R.id.ll_content_container) as LinearLayout
        model.linearLayoutHeader = findViewById<View>(R.id.ll_header) as LinearLayout
        model.headerTextView = findViewById<View>(R.id.textField) as TextView
        model.headerTagView = findViewById<View>(R.id.tag) as Tag
        model.headerBadgeView = findViewById<View>(R.id.badge) as Badge
        model.labelTextView = findViewById<View>(R.id.tv_title) as TextView
        model.descriptionTextView = findViewById<View>(R.id.tv_description) as TextView
        model.children = findViewById<View>(R.id.ll_children) as LinearLayout
        model.linearLayoutButtonContainer = findViewById<View>(R.id.ll_button_groups) as LinearLayout
        model.buttonPrimary = findViewById<View>(R.id.button_primary) as Button
        model.buttonSecondary = findViewById<View>(R.id.button_secondary) as Button

        // Runs only after every view reference is stored, so the binder can write into them. The
        // array is recycled straight after.
        renderer.applyAttributes(attributes)
        attributes.recycle()
    }

    override fun onClick(v: View?) {
        // Matches by reference to the two stored buttons. A click from any other view does
        // nothing. If buttonText is null, the toast shows "null".
        when (v) {
            model.buttonPrimary -> {
                Toast.makeText(context, model.buttonPrimary?.buttonText.toString(), Toast.LENGTH_SHORT).show()
            }
            model.buttonSecondary -> {
                Toast.makeText(context, model.buttonSecondary?.buttonText.toString(), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        // The click action's label is model.contentDescription, which is null until
        // setContentDescription has been called.
        val action = AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, model.contentDescription)
        info?.addAction(action)
    }

    /**
     * Every setter below changes one Model field, and the binder method it calls decides what gets
     * redrawn.
     */
    fun setCaption(caption: String?) {
        model.caption = caption
        renderer.bindText()
    }

    /**
     * Takes a String, so it overloads View.setContentDescription(CharSequence) rather than
     * overriding it. A String argument resolves here and is stored in the model for the binder.
     */
    fun setContentDescription(description: String) {
        model.contentDescription = description;
        renderer.applyContentDescription();
    }

    fun setDescription(description: String?) {
        model.description = description
        renderer.updateTitle()
    }

    fun setDescriptionColor(descriptionColor: Int?) {
        model.descriptionColor = descriptionColor
        renderer.updateTitleColor()
    }

    fun setHeaderView(viewType: HeaderType) {
        model.headerType = viewType
        renderer.refreshLayout()
    }

    fun setOrientation(orientation: ButtonOrientation) {
        model.buttonOrientation = orientation
        renderer.applyButtonOrientation()
    }

    fun setSize(size: ContentSize) {
        model.size = size
        renderer.applySizeStyles()
    }

    fun setTitle(title: String?) {
        model.title = title
        renderer.updateHeading()
    }

    fun setTitleColor(titleColor: Int?) {
        model.titleColor = titleColor
        renderer.updateHeadingColor()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return ContentBlock::class.java.name
    }

    fun setChildView(view: Int) {
        renderer.inflateInto(view, model.children)
    }

    /**
     * As a data class, its equals, hashCode and copy cover the view references too. A copy shares
     * the same view instances.
     */
    data class Model(
        var size: ContentSize = ContentSize.XS,
        var headerType: HeaderType = HeaderType.Badge,
        var caption: String?=null,
        var title: String?=null,
        var titleColor: Int?=AttrResourceIds.colorPrimaryGrey100,
        var description: String?=null,
        var descriptionColor: Int?=AttrResourceIds.colorPrimaryGrey80,
        var primaryCTA: String?=null,
        var secondaryCTA: String?=null,
        var headerTextView: TextView?=null,
        var headerTagView: Tag? = null,
        var headerBadgeView: Badge? = null,
        var labelTextView: TextView?=null,
        var descriptionTextView: TextView?=null,
        var children: LinearLayout?=null,
        var buttonOrientation: ButtonOrientation = ButtonOrientation.Horizontal,
        var buttonPrimary: Button? = null,
        var buttonSecondary: Button? = null,
        var contentDescription: String? = null,
        var linearLayoutMainContainer: LinearLayout?=null,
        var linearLayoutContentContainer: LinearLayout?=null,
        var linearLayoutHeader: LinearLayout?=null,
        var linearLayoutButtonContainer: LinearLayout?=null,
        var linearLayoutContainer: LinearLayout?=null,
    )
}
