/*
 * A removable form row made of a title label, an edit box and a cancel icon, which are inflated
 * from a layout and bound by ButterKnife. The constructor inflates the layout, binds the views,
 * then applies the title and hint it was given. A caller hands the row a shared list of rows and a
 * parent layout through attach, and sets an ArrangeTitlesListener. Tapping the cancel icon then
 * takes the row out of the list and the layout, and calls the listener's onComponentRemoved.
 */
package com.hh.healthhub.mycareteam.ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithoutBorder;

import java.util.List;

import unnamed.ArrangeTitlesListener;
import unnamed.StringUtils;
import unnamed.InputUtils;

public class ComponentCustomView extends LinearLayout {

	@BindView(R.id.titleTextView)
	public TextView panelTextView;

	@BindView(R.id.editTextCustomView)
	public CustomEditTextWithoutBorder panelEditText;

	/**
	 * Layout that holds this row, set by attach; removeComponent uses it without a null check.
	 */
	public LinearLayout parentLayout;

	@BindView(R.id.cancelView)
	public ImageView cancelImageView;

	/**
	 * Shared list of sibling rows, supplied by attach and null until then; removeComponent takes
	 * this row out of it.
	 */
	public List<ComponentCustomView> containerViews;

	public ArrangeTitlesListener arrangeTitlesListener;

	/**
	 * Values passed to the constructor; a null or empty value leaves the layout's own text in
	 * place.
	 */
	public String title;
	public String hint;

	public ComponentCustomView(Context context, AttributeSet attrs, String title, String hint) {
		super(context, attrs);
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true puts the inflated children inside this LinearLayout so
		// ButterKnife.bind can find them; setupViews must follow the bind because it writes to the
		// bound views.
		mInflater.inflate(R.layout.custom_component_view, this, true);
		ButterKnife.bind(this);
		this.title = title;
		this.hint = hint;
		setupViews();
	}

	/**
	 * Field initializers run after super() and before the rest of the constructor body; this
	 * listener reaches the cancel icon only in attach.
	 */
	public final View.OnClickListener cancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			onCancelClicked(view);
		}
	};

	private void onCancelClicked(final View view) {
		removeComponent();
	}

	public final void setupViews() {
		applyTitle();
		applyHint();
	}

	/**
	 * The list is touched only when it is non-null and non-empty, but parentLayout and
	 * arrangeTitlesListener are used unchecked, so attach and setArrangeTitlesListener must both
	 * have run first.
	 */
	public void removeComponent() {
		if (containerViews != null && !containerViews.isEmpty()) {
			containerViews.remove(this);
		}
		parentLayout.removeView(this);

		arrangeTitlesListener.onComponentRemoved();
	}

	public void setEditTextWithLimit(String regex, int length) {
		InputUtils.setAcceptedCharsAndInputType(panelEditText, regex, length);
	}

	/**
	 * The cancel icon only responds after this call, because its click listener is set here and
	 * nowhere else in this class.
	 */
	public void attach(List<ComponentCustomView> containerViews, LinearLayout parentLayout) {
		this.containerViews = containerViews;
		this.parentLayout = parentLayout;
		cancelImageView.setOnClickListener(cancelClickListener);
	}

	public final void applyHint() {
		if (StringUtils.isNotEmpty(hint)) {
			panelEditText.setHint(hint);
		}
	}

	public CustomEditTextWithoutBorder getNewCustomEditTextBox() {
		return panelEditText;
	}

	/**
	 * Reads the label's current text, so it reflects setMandatoryAsteriskWithTitle as well as the
	 * constructor title, and returns the layout's text when no title was applied.
	 */
	public String getTitle() {
		return panelTextView.getText().toString();
	}

	public final void applyTitle() {
		if (StringUtils.isNotEmpty(title)) {
			panelTextView.setText(title);
		}
	}

	/**
	 * Only changes visibility; the icon's click handler comes from attach.
	 */
	public void showCancelButton() {
		cancelImageView.setVisibility(VISIBLE);
	}

	public void setArrangeTitlesListener(ArrangeTitlesListener arrangeTitlesListener) {
		this.arrangeTitlesListener = arrangeTitlesListener;
	}

	public void setEditTextListener(TextWatcher textWatcher) {
		panelEditText.addTextChangedListener(textWatcher);
	}

	/**
	 * Disabling also hides the cursor; passing true restores both.
	 */
	public void setEditable(boolean status) {
		panelEditText.setEnabled(status);
		panelEditText.setCursorVisible(status);
	}

	/**
	 * Loads the light typeface from app assets on every call and applies it to the title label
	 * only, not to the edit box.
	 */
	public void setFont(Context mContext) {
		Typeface normalTypface = Typeface.createFromAsset(mContext.getAssets(), "fonts/JioType-Light.ttf");
		panelTextView.setTypeface(normalTypface);
	}

	public void setInputType(int typeTextEmailAddress) {
		panelEditText.setInputType(typeTextEmailAddress);
	}

	/**
	 * An empty builder is ignored and the current title stays.
	 */
	public void setMandatoryAsteriskWithTitle(SpannableStringBuilder ssBuilder) {
		if (StringUtils.isNotEmpty(ssBuilder.toString())) {
			panelTextView.setText(ssBuilder);
		}
	}

	public void setMaxLength(int length) {
		InputUtils.setMaxLength(panelEditText, length);
	}

	public void setTagForCancelButton(String keyword) {
		cancelImageView.setTag(keyword);
	}

	/**
	 * Null or empty text is ignored, so this cannot be used to clear the edit box.
	 */
	public void setText(String text) {
		if (StringUtils.isNotEmpty(text)) {
			panelEditText.setText(text);
		}
	}

}
