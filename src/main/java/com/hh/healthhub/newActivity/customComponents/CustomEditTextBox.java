/*
 * An EditText that picks one of four bundled font assets from an XML attribute, draws on a gray
 * bordered shape with the same padding on every side, and puts the caret at the end of existing
 * text when it gains focus. The constructor loads the font first. It then stores the context field
 * and builds the background, padding and focus listener.
 */
package com.hh.healthhub.newActivity.customComponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.hh.healthhub.R;

import unnamed.StyleableIds;

public class CustomEditTextBox extends EditText implements View.OnFocusChangeListener{
	
	public Typeface typeface;
	
	public Context context;

	public CustomEditTextBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadFont(context, attrs);
		this.context = context;
		// setupView reads the context field, so it has to run after the assignment above.
		setupView();
	}
	
	public final void setupView(){
		setDrawableBackground(context.getResources().getDrawable(R.drawable.gray_border_shape));
		int padding = (int) getResources().getDimension(R.dimen.custom_edit_text_box_padding);
		getPaddingTop();
		getPaddingBottom();
		
		// One dimension value is used for all four sides.
		applyPadding(padding, padding, padding, padding);
		
		setOnFocusChangeListener(this);
	}
	
	public void applyPadding(int left, int top, int right, int bottom){		
		setPadding(left, top, right, bottom);
	}
	
	public final void loadFont(Context context, AttributeSet attrs){
		String ttfName = "fonts/JioType-Light.ttf";
		if(attrs!=null)
		{
			TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.CustomEditText);
			// Attribute 0 defaults to 3, the light face. Values outside 1 to 4 hit the default
			// branch and keep the light file set above.
			int fontType = a.getInt(0, 3);
			switch (fontType) {
			case 1:
				ttfName = "fonts/JioType-Medium.ttf";
				break;
			case 2:
				ttfName = "fonts/JioType-Bold.ttf";
				break;
			case 3:
				ttfName = "fonts/JioType-Light.ttf";
				break;
			case 4:
				ttfName = "fonts/JioType-LightItalic.ttf";
				break;

			default:
				break;
			}
			a.recycle();
        }
        typeface = Typeface.createFromAsset(getContext().getAssets(), ttfName);
        setTypeface(typeface);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Acts only with focus and non-empty text: text of length 5 puts the caret at index 5.
		if(hasFocus && !getText().toString().isEmpty()){
			setSelection(getText().toString().length());
			requestFocus();
		}
	}
	
	public void setDrawableBackground(Drawable drawable)
    {
        if (drawable != null)
        {
            // Below API 16 setBackground is unavailable, so the older setter is used; a null
            // drawable gives a transparent background.
            if (android.os.Build.VERSION.SDK_INT < 16)
            {
                setBackgroundDrawable(drawable);
            }
            else
            {
                setBackground(drawable);
            }
        }
        else
        {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
