/*
 * Reads a text appearance style into fields and applies it to a TextPaint: typeface, fake style,
 * size, letter spacing, colour and shadow. The typeface is resolved synchronously when the font
 * can load, or else through an asynchronous fetch. A fallback typeface is applied until the
 * fetched one arrives. The typeface field and the fontLoaded flag are shared across these paths.
 * Once fontLoaded is set, later loads return the cached typeface without retrying.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextAppearance {

  /**
   * Set after both success and failure, so a font that failed to load is not requested again.
   */
  public boolean fontLoaded = false;

  public ColorStateList textColor;
  public final ColorStateList textColorHint;
  public final ColorStateList textColorLink;
  public final int textStyle;
  public final int typefaceIndex;
  public final boolean allCaps;
  public Typeface typeface;
  public final String fontFamily;

  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  public final ColorStateList shadowColor;

  public final float letterSpacing;
  public final boolean hasLetterSpacing;

  public final int fontId;
  public float textSize;

  public TextAppearance(Context context, int textAppearanceId) {
    TypedArray appearance =
        context.obtainStyledAttributes(textAppearanceId, R.styleable.TextAppearance);

    setTextSize(appearance.getDimension(R.styleable.TextAppearance_android_textSize, 0f));
    setTextColor(
        MaterialThemeUtils.getColorStateList(
            context, appearance, R.styleable.TextAppearance_android_textColor));
    textColorHint =
        MaterialThemeUtils.getColorStateList(
            context, appearance, R.styleable.TextAppearance_android_textColorHint);
    textColorLink =
        MaterialThemeUtils.getColorStateList(
            context, appearance, R.styleable.TextAppearance_android_textColorLink);
    textStyle = appearance.getInt(R.styleable.TextAppearance_android_textStyle, 0);
    // Defaults to 1, which updateTypeface maps to sans-serif.
    typefaceIndex = appearance.getInt(R.styleable.TextAppearance_android_typeface, 1);

    int fontFamilyResourceId =
        MaterialThemeUtils.getFontFamilyIndex(
            appearance,
            R.styleable.TextAppearance_fontFamily,
            R.styleable.TextAppearance_android_fontFamily);

    // fontId is 0 when the chosen attribute is not a resource; fontFamily can still hold a family
    // name.
    fontId = appearance.getResourceId(fontFamilyResourceId, 0);
    fontFamily = appearance.getString(fontFamilyResourceId);
    allCaps = appearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

    shadowColor =
        MaterialThemeUtils.getColorStateList(
            context, appearance, R.styleable.TextAppearance_android_shadowColor);
    shadowDx = appearance.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
    shadowDy = appearance.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
    shadowRadius = appearance.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);
    // The first array is recycled before the second style lookup, and no field reads from it
    // afterwards.
    appearance.recycle();

    TypedArray localeAppearance =
        context.obtainStyledAttributes(textAppearanceId, R.styleable.MaterialTextAppearance);

    // Tracks whether letter spacing was set at all, so an unset value leaves the paint's spacing
    // unchanged instead of forcing 0.
    hasLetterSpacing =
        localeAppearance.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
    letterSpacing =
        localeAppearance.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0f);

    localeAppearance.recycle();
  }

  /**
   * Fills typeface only when it is still null: first from the family name, then from
   * typefaceIndex, applying textStyle either way. For example, index 3 with a bold style gives
   * bold monospace.
   */
  public final void updateTypeface() {
    if (typeface == null && fontFamily != null) {
      typeface = Typeface.create(fontFamily, textStyle);
    }

    if (typeface == null) {
      switch (typefaceIndex) {
        case 1:
          typeface = Typeface.SANS_SERIF;
          break;
        case 2:
          typeface = Typeface.SERIF;
          break;
        case 3:
          typeface = Typeface.MONOSPACE;
          break;
        case 0:
        default:
          typeface = Typeface.DEFAULT;
          break;
      }
      typeface = Typeface.create(typeface, textStyle);
    }
  }

  public Typeface getTypeface() {
    updateTypeface();
    return typeface;
  }

  /**
   * Without the family API, loading is possible only when fontId is nonzero and the font is
   * already cached.
   */
  public final boolean canLoadFont(Context context) {
    if (FontSupport.hasFontFamilyApi()) {
      return true;
    }
    int id = fontId;
    return (id != 0 ? ResourcesCompat.getCachedFont(context, id) : null) != null;
  }

  public Typeface loadTypeface(Context context) {
    if (fontLoaded) {
      return typeface;
    }
    // Restricted contexts skip loading and fall through to the fallback typeface.
    if (!context.isRestricted()) {
      try {
        typeface = ResourcesCompat.getFont(context, fontId);
        if (typeface != null) {
          typeface = Typeface.create(typeface, textStyle);
        }
      } catch (UnsupportedOperationException
          | Resources.NotFoundException unused) {
        // Do not fail if we cannot load the font. Just fall back to the 'normal' implementation
        // and set the font as loaded.
      } catch (Exception e) {
        // Do not fail if we cannot load the font for any other reason.
        new StringBuilder().append("Error loading font ").append(fontFamily);
      }
    }
    // Supplies a fallback typeface if loading produced none, before the load is marked done.
    updateTypeface();
    fontLoaded = true;
    return typeface;
  }

  public void fetchFontAsync(Context context, FontCallback callback) {
    if (canLoadFont(context)) {
      loadTypeface(context);
    } else {
      updateTypeface();
    }

    int id = fontId;
    // With no font resource, there is nothing to fetch, so the callback fires synchronously with
    // the current typeface.
    if (id == 0) {
      this.fontLoaded = true;
    }
    if (this.fontLoaded) {
      callback.onFontRetrieved(typeface, /* fontResolvedSynchronously= */ true);
      return;
    }
    try {
      ResourcesCompat.getFont(context, id, new ResourcesCompat.FontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface) {
          // Reapplies textStyle to the fetched typeface before caching it and notifying the caller
          // asynchronously.
          TextAppearance.this.typeface = Typeface.create(typeface, textStyle);
          fontLoaded = true;
          callback.onFontRetrieved(TextAppearance.this.typeface, /* fontResolvedSynchronously= */ false);
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
          fontLoaded = true;
          callback.onFontRetrievalFailed(reason);
        }
      }, null);
    } catch (Resources.NotFoundException e) {
      // Both failure paths mark the font as loaded and report fixed reason codes.
      this.fontLoaded = true;
      callback.onFontRetrievalFailed(1);
    } catch (Exception e) {
      new StringBuilder().append("Error loading font ").append(fontFamily);
      this.fontLoaded = true;
      callback.onFontRetrievalFailed(-3);
    }
  }

  public void updateDrawStateAsync(
      Context context,
      final TextPaint textPaint,
      final FontCallback callback) {
    // Paints with the current typeface first, so text can draw before an asynchronous font
    // arrives; the paint is then reapplied when it is retrieved.
    applyTextPaint(context, textPaint, getTypeface());
    fetchFontAsync(
        context,
        new FontCallback() {
          @Override
          public void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
            applyTextPaint(context, textPaint, typeface);
            callback.onFontRetrieved(typeface, fontResolvedSynchronously);
          }

          @Override
          public void onFontRetrievalFailed(int reason) {
            callback.onFontRetrievalFailed(reason);
          }
        });
  }

  public void updateDrawState(
      Context context, TextPaint textPaint, FontCallback callback) {
    updateDrawStateInternal(context, textPaint, callback);

    final ColorStateList compatTextColor = textColor;
    // The colour is picked for the paint's drawableState; black is used when no text colour was
    // set, and the shadow is transparent when no shadow colour was set.
    textPaint.setColor(compatTextColor != null
        ? compatTextColor.getColorForState(textPaint.drawableState, compatTextColor.getDefaultColor()) : Color.BLACK);

    float shadowRadius = this.shadowRadius;
    float shadowDx = this.shadowDx;
    float shadowDy = this.shadowDy;
    final ColorStateList shadowColor = this.shadowColor;
    textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy,
        shadowColor != null ? shadowColor.getColorForState(textPaint.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT);
  }

  public void updateDrawStateInternal(Context context, TextPaint textPaint,
                                      FontCallback callback) {
    // Loads synchronously when possible; otherwise it applies the fallback and fetches
    // asynchronously.
    if (canLoadFont(context)) {
      applyTextPaint(context, textPaint, loadTypeface(context));
    } else {
      updateDrawStateAsync(context, textPaint, callback);
    }
  }

  public void applyTextPaint(Context context, TextPaint textPaint,
                             Typeface typeface) {

    // The resolver's result replaces the typeface only when it is non-null; the typeface passed in
    // must be non-null because its style is read.
    Typeface resolvedTypeface = TypefaceResolver.resolve(context, typeface);
    if (resolvedTypeface != null) {
      typeface = resolvedTypeface;
    }

    textPaint.setTypeface(typeface);

    // Style bits requested but missing from the typeface are faked; for example, bold-italic (3)
    // on a bold face (1) leaves 2, giving italic skew -0.25 without fake bold.
    int fake = textStyle & ~typeface.getStyle();
    textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
    textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);

    textPaint.setTextSize(textSize);

    if (hasLetterSpacing) {
      textPaint.setLetterSpacing(letterSpacing);
    }
  }

  public ColorStateList getTextColor() {
    return textColor;
  }

  public float getTextSize() {
    return textSize;
  }

  public void setTextColor(ColorStateList textColor) {
    this.textColor = textColor;
  }

  public void setTextSize(float textSize) {
    this.textSize = textSize;
  }
}
