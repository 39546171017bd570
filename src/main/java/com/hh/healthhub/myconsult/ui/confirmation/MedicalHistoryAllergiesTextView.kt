package com.hh.healthhub.myconsult.ui.confirmation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.hh.healthhub.R
import unnamed.AllergyType
import unnamed.AppUtils
import unnamed.StringUtils2
import androidx.core.content.ContextCompat
class MedicalHistoryAllergiesTextView : LinearLayout {
    lateinit var headerTextView: TextView
    private lateinit var addIconIV: ImageView
    lateinit var allergyType: AllergyType
    lateinit var mContext : Context


    constructor(context: Context) : super(context) {
        initViews(context)
    }



    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }


    private fun initViews(context: Context) {
        // The context is kept so that setHeaderColor can resolve the colour later.
        mContext = context
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.drug_allergies_textview, this)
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
    fun getType(): AllergyType {
        return allergyType
    }

    fun setType(allergyType: AllergyType) {
        this.allergyType = allergyType
        val localizedString = AppUtils.localize(context,allergyType.key)
        // If the key has no localized text, the header keeps the text from the layout.
        if (StringUtils2.isNotEmpty(localizedString)) {
            headerTextView.text = localizedString
        }

    }

    fun setIconVisibility(visible: Boolean) {
        if (visible) {
            addIconIV.setVisibility(View.VISIBLE)
        } else {
            // GONE frees the icon's space so the header text can use it. INVISIBLE would keep the
            // space.
            addIconIV.setVisibility(View.GONE)
        }
    }

}
