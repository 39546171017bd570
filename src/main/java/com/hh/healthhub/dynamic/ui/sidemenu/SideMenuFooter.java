package com.hh.healthhub.dynamic.ui.sidemenu;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.CollectionItemData;
import unnamed.FontManager;
import unnamed.FooterData;
import unnamed.LocalizedStrings;
import androidx.core.content.ContextCompat;

public class SideMenuFooter extends LinearLayout {

    public TextView copyRightsView;
    public TextView versionView;

    public SideMenuFooter(Context context) {
        super(context);
        initViews();
    }

    public SideMenuFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    private void setFooterVersionTextColor(int color) {
        if (versionView != null)
            versionView.setTextColor(color);
    }

    private void setFooterVersionFontSize(float fontSize) {
        if (versionView != null)
            versionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    private void setVersionText(String value) {
        if (versionView != null) {
            versionView.setText(value);
        }
    }

    /**
     * Unlike the other setters, this one checks only fontName, so it relies on versionView having
     * been created already, as initViews does before bindVersion.
     */
    private void setFooterVersionTypeFace(String fontName) {
        if (null != fontName) {
            Typeface typeface = FontManager.getInstance().getTypeface(getContext(), fontName);
            versionView.setTypeface(typeface);
        }
    }

    private String getCopyRightsText() {
        String message = getResources().getString(R.string.cop_rights_message)+" "+LocalizedStrings.getInstance().getString("JIOHEALTH")+" | "+LocalizedStrings.getInstance().getString("ALL_RIGHT_RESERVED");
        return message;
    }

    private String getVersionName() {
        // A localized label followed by a fixed version suffix; the suffix is not read from the
        // package, so it must be changed here.
        String version = LocalizedStrings.getInstance().getString("APP_VERSION")+". 3.3.877";
        return version;
    }

    private void setCopyRightsText(String value) {
        if (copyRightsView != null) {
            copyRightsView.setText(value);
        }
    }

    private void setCopyRightsTextColor(int color) {
        if (copyRightsView != null)
            copyRightsView.setTextColor(color);
    }

    private void setCopyRightsFontSize(float fontSize) {
        if (copyRightsView != null)
            copyRightsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    private void setCopyRightsTypeFace(String fontName) {
        if (copyRightsView != null && null != fontName) {
            Typeface typeface = FontManager.getInstance().getTypeface(getContext(), fontName);
            copyRightsView.setTypeface(typeface);
        }
    }

    private void setCopyRightsMaxLine(int number) {
        if (copyRightsView != null)
            copyRightsView.setMaxLines(number);
    }

    private void setViewVisibility(CollectionItemData itemData) {

        // GONE rather than INVISIBLE, so a hidden footer takes no space in the side menu.
        if (itemData.isVisible()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public final void updateVisibility(CollectionItemData itemData) {
        if (null != itemData) {
            setViewVisibility(itemData);
        }
    }

    public void bind(CollectionItemData itemData) {
        // The cast requires a FooterData or null; apart from the null check, only the visibility
        // flag inherited from CollectionItemData is used.
        FooterData data = (FooterData) itemData;
        if (data != null) {
            updateVisibility(itemData);
        }
    }

    public final void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        // The top and bottom margins come from the same dimension resource.
        int vertMargin = (int) getResources().getDimension(R.dimen.component_margin);
        int bottomMargin = (int) getResources().getDimension(R.dimen.component_margin);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = vertMargin;
        layoutParams.bottomMargin = bottomMargin;
        setLayoutParams(layoutParams);
        setGravity(Gravity.CENTER_HORIZONTAL);
        versionView = new TextView(getContext());
        versionView.setGravity(Gravity.CENTER_HORIZONTAL);
        versionView.setId(View.generateViewId());
        LinearLayout.LayoutParams versionParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        versionView.setLayoutParams(versionParams);
        int vMargin = (int) getResources().getDimension(R.dimen.margin_5);
        // The margins are set on the params object after it is assigned, which still takes effect
        // because the view keeps that same object until layout.
        versionParams.setMargins(0, vMargin, 0, vMargin);
        // bindVersion and bindCopyRights run before their views are added, so their text and
        // styles are ready when the footer is first laid out.
        bindVersion();

        copyRightsView = new TextView(getContext());
        copyRightsView.setId(View.generateViewId());
        copyRightsView.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams crParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        copyRightsView.setLayoutParams(crParams);
        bindCopyRights();
        addView(versionView);
        addView(copyRightsView);
    }

    public void bindCopyRights() {
        setCopyRightsText(getCopyRightsText());
        float fontSize = getResources().getDimension(R.dimen.normal_text_font_size);
        setCopyRightsTextColor(ContextCompat.getColor(getContext(), R.color.noramal_text_color));
        setCopyRightsFontSize(fontSize);
        setCopyRightsTypeFace("fonts/JioType-Medium.ttf");
        setCopyRightsMaxLine(2);
    }

    public void bindVersion() {
        setVersionText(getVersionName());
        float fontSize = getResources().getDimension(R.dimen.normal_text_font_size);
        setFooterVersionTextColor(ContextCompat.getColor(getContext(), R.color.noramal_text_color));
        setFooterVersionFontSize(fontSize);
        setFooterVersionTypeFace("fonts/JioType-Medium.ttf");
    }
}
