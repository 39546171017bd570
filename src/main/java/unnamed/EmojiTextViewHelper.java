/*
 * Keeps a TextView's input filters and transformation method in step with whether emoji processing
 * is on. The outer class forwards every call to one delegate chosen in the constructor.
 * EnabledHelper acts on the TextView directly. DisabledHelper wraps an EnabledHelper and passes
 * calls through only while EmojiCompat is configured; otherwise it returns inputs unchanged or
 * just records the flag. EnabledHelper's enabled field drives both paths: when true it appends its
 * own filter and wraps the transformation method, and when false it strips emoji filters and
 * unwraps.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiTextViewHelper
{
	/**
	 * Chosen once in the constructor and never replaced, so the enabled/disabled mode is fixed for
	 * this helper's lifetime.
	 */
	public final HelperBase helper;

	/**
	 * @param textView TextView实例；不能为空
	 * @param flag 为假时，仅在 EmojiCompat 已配置时才处理 emojis
	 */
	public EmojiTextViewHelper(final TextView textView, final boolean flag)
	{
		Preconditions.checkNotNull(textView, "textView cannot be null");
		// DisabledHelper checks EmojiCompat on every call rather than once here, so configuring
		// EmojiCompat later takes effect without a new helper.
		if (!flag)
		{
			this.helper = new DisabledHelper(textView);
		}
		else
		{
			this.helper = new EnabledHelper(textView);
		}
	}

	public InputFilter[] applyFilters(final InputFilter[] array)
	{
		return this.helper.applyFilters(array);
	}

	public boolean isEnabled()
	{
		return this.helper.isEnabled();
	}

	public void setTransformationEnabled(final boolean transformationEnabled)
	{
		this.helper.setTransformationEnabled(transformationEnabled);
	}

	/**
	 * 设置是否处理 emojis。
	 *
	 * @param enabledState 期望启用 emojis 的应为真，如果不应处理 emojis，则应为假
	 */
	public void setEnabledState(final boolean enabledState)
	{
		this.helper.setEnabledState(enabledState);
	}

	public TransformationMethod wrapTransformationMethod(final TransformationMethod transformationMethod)
	{
		return this.helper.wrapTransformationMethod(transformationMethod);
	}

	public static class DisabledHelper extends HelperBase
	{
		public final EnabledHelper emojiHelper;

		public DisabledHelper(final TextView textView)
		{
			this.emojiHelper = new EnabledHelper(textView);
		}

		@Override
		public InputFilter[] applyFilters(final InputFilter[] array)
		{
			if (this.isEmojiCompatUnavailable())
			{
				return array;
			}
			return this.emojiHelper.applyFilters(array);
		}

		@Override
		public boolean isEnabled()
		{
			return this.emojiHelper.isEnabled();
		}

		/**
		 * XOR with true negates isConfigured(), so this is true exactly while EmojiCompat is not
		 * configured.
		 */
		public final boolean isEmojiCompatUnavailable()
		{
			return androidx.emoji2.text.EmojiCompat.isConfigured() ^ true;
		}

		@Override
		public void setEnabledState(final boolean enabledFlag)
		{
			// While unconfigured, only the flag is stored and the TextView is left alone. Later
			// applyFilters or wrapTransformationMethod calls made after configuration read that
			// stored flag.
			if (this.isEmojiCompatUnavailable())
			{
				this.emojiHelper.setEnabledFlag(enabledFlag);
			}
			else
			{
				this.emojiHelper.setEnabledState(enabledFlag);
			}
		}

		@Override
		public void setTransformationEnabled(final boolean b)
		{
			if (this.isEmojiCompatUnavailable())
			{
				return;
			}
			this.emojiHelper.setTransformationEnabled(b);
		}

		@Override
		public TransformationMethod wrapTransformationMethod(final TransformationMethod transformationMethod)
		{
			if (this.isEmojiCompatUnavailable())
			{
				return transformationMethod;
			}
			return this.emojiHelper.wrapTransformationMethod(transformationMethod);
		}
	}

	// 由子类覆盖
	public static class HelperBase
	{
		public InputFilter[] applyFilters(final InputFilter[] array)
		{
			throw null;
		}

		public boolean isEnabled()
		{
			throw null;
		}

		public void setEnabledState(final boolean b)
		{
			throw null;
		}

		public void setTransformationEnabled(final boolean b)
		{
			throw null;
		}

		public TransformationMethod wrapTransformationMethod(final TransformationMethod transformationMethod)
		{
			throw null;
		}
	}

	public static class EnabledHelper extends HelperBase
	{
		/**
		 * One filter instance per helper. appendEmojiFilter matches on this exact instance, so
		 * repeated calls never add it twice.
		 */
		public final EmojiInputFilter emojiFilter;
		public boolean enabled;
		public final TextView textView;

		public EnabledHelper(final TextView textView)
		{
			this.textView = textView;
			// Starts enabled, so the first updateFilters or updateTransformationMethod adds emoji
			// support unless setEnabledState(false) runs first.
			this.enabled = true;
			this.emojiFilter = new EmojiInputFilter(textView);
		}

		@Override
		public InputFilter[] applyFilters(final InputFilter[] array)
		{
			if (!this.enabled)
			{
				return this.removeEmojiFilters(array);
			}
			return this.appendEmojiFilter(array);
		}

		public final InputFilter[] appendEmojiFilter(final InputFilter[] array)
		{
			final int length = array.length;
			// The match is by identity, not by type, so an EmojiInputFilter from another helper
			// does not count and ours is still appended. Example: [a, b] becomes [a, b,
			// emojiFilter], and a second call returns that array unchanged.
			for (int i = 0; i < length; ++i)
			{
				if (array[i] == this.emojiFilter)
				{
					return array;
				}
			}
			final InputFilter[] array2 = new InputFilter[array.length + 1];
			System.arraycopy(array, 0, array2, 0, length);
			array2[length] = this.emojiFilter;
			return array2;
		}

		public final SparseArray<InputFilter> findEmojiFilters(final InputFilter[] array)
		{
			// Keys are array positions. Unlike appendEmojiFilter, the match is by type, so removal
			// drops every EmojiInputFilter present, whichever helper made it.
			final SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
			for (int i = 0; i < array.length; ++i)
			{
				if (array[i] instanceof EmojiInputFilter)
				{
					sparseArray.put(i, array[i]);
				}
			}
			return sparseArray;
		}

		@Override
		public boolean isEnabled()
		{
			return this.enabled;
		}

		@Override
		public void setEnabledState(final boolean enabled)
		{
			this.enabled = enabled;
			// Pushes the new state into the TextView on both paths: the transformation method
			// first, then the filters.
			this.updateTransformationMethod();
			this.updateFilters();
		}

		@Override
		public void setTransformationEnabled(final boolean b)
		{
			// Passing false does nothing; it never unwraps an existing EmojiTransformationMethod.
			if (b)
			{
				this.updateTransformationMethod();
			}
		}

		public final void updateFilters()
		{
			// Reads the TextView's current filters and writes back the array applyFilters returns,
			// which may be the same array if nothing changed.
			this.textView.setFilters(this.applyFilters(this.textView.getFilters()));
		}

		public void updateTransformationMethod()
		{
			this.textView.setTransformationMethod(this.wrapTransformationMethod(this.textView.getTransformationMethod()));
		}

		@Override
		public TransformationMethod wrapTransformationMethod(final TransformationMethod transformationMethod)
		{
			if (this.enabled)
			{
				return this.wrapTransformation(transformationMethod);
			}
			return this.unwrapTransformationMethod(transformationMethod);
		}

		public final TransformationMethod unwrapTransformationMethod(final TransformationMethod transformationMethod)
		{
			TransformationMethod wrapped = transformationMethod;
			// Strips only one layer of wrapping.
			if (transformationMethod instanceof EmojiTransformationMethod)
			{
				wrapped = ((EmojiTransformationMethod) transformationMethod).getWrapped();
			}
			return wrapped;
		}

		public final TransformationMethod wrapTransformation(final TransformationMethod method)
		{
			if (method instanceof EmojiTransformationMethod)
			{
				return method;
			}
			// Password methods are left unwrapped so their masking stays in effect.
			if (method instanceof PasswordTransformationMethod)
			{
				return method;
			}
			return new EmojiTransformationMethod(method);
		}

		public final InputFilter[] removeEmojiFilters(final InputFilter[] array)
		{
			final SparseArray<InputFilter> emojiFilters = this.findEmojiFilters(array);
			if (emojiFilters.size() == 0)
			{
				return array;
			}
			final int length = array.length;
			// Example: [a, E, b, E] yields two matches and a new array of length 2, [a, b], with
			// order kept.
			final InputFilter[] array2 = new InputFilter[length - emojiFilters.size()];
			int n = 0;
			for (int i = 0; i < length; ++i)
			{
				if (emojiFilters.indexOfKey(i) < 0)
				{
					array2[n] = array[i];
					++n;
				}
			}
			return array2;
		}

		// 只记录状态，不更新 TextView
		public void setEnabledFlag(final boolean enabled)
		{
			this.enabled = enabled;
		}
	}
}
