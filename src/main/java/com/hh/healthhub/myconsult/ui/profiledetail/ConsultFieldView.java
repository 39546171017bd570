/*
 * Compound row view for consult details with a logo, title, description, bold description, extra
 * view and a clickable info icon, all held in the inflated ConsultFieldBinding. Both constructors
 * inflate the binding attached to this view and then apply the XML attributes, so initial text,
 * visibility and images come from the layout and the setters change them later. Taps on the info
 * icon go to the ConsultFieldListener given to setConsultInfoClickListener.
 */
package com.hh.healthhub.myconsult.ui.profiledetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ConsultFieldListener;
import androidx.core.text.HtmlCompat;
import unnamed.ConsultFieldBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ConsultFieldView extends RelativeLayout {

    @NotNull public final ConsultFieldBinding binding;

    /**
     * Must be set before the info icon is tapped; the click handler calls it without a null check.
     */
    public ConsultFieldListener infoClickListener;

    public ConsultFieldView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ConsultFieldBinding.inflate(LayoutInflater.from(getContext()), this, true);
        readAttributes(attrs);
    }

    public ConsultFieldView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ConsultFieldBinding.inflate(LayoutInflater.from(getContext()), this, true);
        readAttributes(attrs);
    }

    public final void readAttributes(@Nullable AttributeSet attributeSet) {
        // Throws when attrs is null, so this view can only be built with an AttributeSet, as when
        // inflated from XML.
        Intrinsics.checkNotNull(attributeSet);
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ConsultFieldView, 0, 0);

        // Indices are positions in the ConsultFieldView styleable array and must follow the
        // attribute order declared there.
        String descText = typedArray.getString(0);
        String descBoldText = typedArray.getString(1);

        // By default only the title is visible; the logo and info icon fall back to the default
        // drawables when unset.
        boolean descBoldVisibility = typedArray.getBoolean(4, false);
        boolean infoIconVisibility = typedArray.getBoolean(6, false);
        boolean titleVisibility = typedArray.getBoolean(7, true);
        int profileLogoId = typedArray.getResourceId(2, R.drawable.default_logo);
        int infoIconId = typedArray.getResourceId(3, R.drawable.exclamation_mark);
        boolean descVisibility = typedArray.getBoolean(5, false);

        if(descText != null) {
            // Flag 0 is HtmlCompat's legacy mode, so markup such as bold tags in the attribute
            // text is rendered.
            binding.descTextView.setText(HtmlCompat.fromHtml(descText, 0));
        }

        if(descBoldText != null) {
            binding.descBoldTextView.setText(HtmlCompat.fromHtml(descBoldText, 0));
        }

        binding.infoView.setVisibility(infoIconVisibility ? VISIBLE : GONE);
        binding.titleTextView.setVisibility(titleVisibility ? VISIBLE : GONE);
        binding.descBoldTextView.setVisibility(descBoldVisibility ? VISIBLE : GONE);
        // Index 5 drives extraView, whereas setDescVisibility later acts on descTextView.
        binding.extraView.setVisibility(descVisibility ? VISIBLE : GONE);

        binding.logoView.setImageResource(profileLogoId);
        binding.infoView.setImageResource(infoIconId);

        binding.infoView.setOnClickListener(view -> {
            if(view != null) infoClickListener.onConsultFieldInfoClicked(view);
        });

        // Recycled only after every read, since the TypedArray must not be used once recycled.
        typedArray.recycle();
    }

    @NotNull
    public final ImageView getInfoView() {
        return binding.infoView;
    }

    public final void setConsultInfoClickListener(@NotNull ConsultFieldListener consultInfoClickListener) {
        this.infoClickListener = consultInfoClickListener;
    }

    public final void setDescBoldText(@NotNull String descBoldText) {
        // Set as plain text, without the HTML parsing done by setDescText(String).
        binding.descBoldTextView.setText(descBoldText);
    }

    public final void setDescBoldVisibility(boolean visibility) {
        binding.descBoldTextView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public final void setDescText(@NotNull String descText) {
        binding.descTextView.setText(HtmlCompat.fromHtml(descText, 0));
    }

    public final void setDescText(@NotNull Spannable descText) {
        // Spannable overloads keep the spans exactly as given, with no HTML parsing.
        binding.descTextView.setText(descText);
    }

    public final void setDescVisibility(boolean visibility) {
        binding.descTextView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public final void setInfoIconVisibility(boolean visibility) {
        binding.infoView.setVisibility(visibility ? VISIBLE : GONE);
    }

    public final void setTitleText(@NotNull String headingText) {
        binding.titleTextView.setText(HtmlCompat.fromHtml(headingText, 0));
    }

    public final void setTitleText(@NotNull Spannable headingText) {
        binding.titleTextView.setText(headingText);
    }

    public final void setTitleVisibility(boolean visibility) {
        binding.titleTextView.setVisibility(visibility ? VISIBLE : GONE);
    }
}
