/*
 * Header row for one allergy category that inflates a layout with a title text and an add icon
 * into this LinearLayout. Callers call setType to store the category and show its localized name,
 * then call setHeaderColor and setIconVisibility to style the row. getType later returns the
 * stored category, for example to a click handler that needs to know which category was tapped.
 */
package com.hh.healthhub.myconsult.ui.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hh.healthhub.R
import unnamed.AllergyCategory
import unnamed.AppUtils2
import unnamed.StringUtils
import androidx.core.content.ContextCompat
class MedicalHistoryAllergiesTextView : LinearLayout {
    lateinit var headerTextView: TextView
    private lateinit var addIconIV: ImageView
    lateinit var allergyType: AllergyCategory
    /**
     * Kept from initViews so setHeaderColor can resolve the color resource.
     */
    lateinit var mContext : Context


    constructor(context: Context) : super(context) {
        initViews(context)
    }



    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }


    private fun initViews(context: Context) {
        mContext = context
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.medical_history_allergies_textview, this)
        headerTextView = findViewById(R.id.allergiesTV)
        addIconIV = findViewById(R.id.addIconIV)
    }

    fun setHeaderColor() {
        headerTextView.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.edit_text_header_color
            )
        )

    }

    /**
     * Throws if setType has not been called yet, because allergyType is lateinit.
     */
    fun getType(): AllergyCategory {
        return allergyType
    }

    fun setType(allergyType: AllergyCategory) {
        this.allergyType = allergyType
        val localizedString = AppUtils2.localizeCategoryName(context, allergyType.getName())
        // An empty localized name leaves the title text as the layout set it instead of blanking
        // it.
        if (StringUtils.isNotEmpty(localizedString)) {
            headerTextView.text = localizedString
        }

    }

    fun setIconVisibility(visible: Boolean) {
        if (visible) {
            addIconIV.setVisibility(View.VISIBLE)
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
            addIconIV.setVisibility(View.GONE)
        }
    }

}
