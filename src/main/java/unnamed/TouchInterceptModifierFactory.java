/*
 * Builds a TouchInterceptor that forwards motion events to the wrapped view and appends it to the
 * modifier chain.
 */
package unnamed;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public final class TouchInterceptModifierFactory
{
	@NotNull
	public static final Modifier interceptTouchEvents(@NotNull Modifier modifier, @NotNull final InteropViewHolder view)
	{
		Checks.checkNotNullParameter(modifier, "<this>");
		Checks.checkNotNullParameter(view, "view");
		TouchInterceptor touchInterceptor = new TouchInterceptor();
		// Pointer actions go through dispatchTouchEvent, everything else as a generic motion event
		final class MotionEventDispatcher extends Lambda<Boolean> implements Function1<MotionEvent, Boolean>
		{
			public MotionEventDispatcher()
			{
				super(1);
			}

			@Override
			@NotNull
			public final Boolean invoke(@NotNull MotionEvent motionEvent)
			{
				Checks.checkNotNullParameter(motionEvent, "motionEvent");
				// Actions 0 to 6 are DOWN, UP, MOVE, CANCEL, OUTSIDE, POINTER_DOWN and POINTER_UP.
				// Others, such as SCROLL (8) or HOVER_ENTER (9), go to dispatchGenericMotionEvent.
				if (motionEvent.getActionMasked() != 0 && motionEvent.getActionMasked() != 1 && motionEvent.getActionMasked() != 2 && motionEvent.getActionMasked() != 3 && motionEvent.getActionMasked() != 4 && motionEvent.getActionMasked() != 5 && motionEvent.getActionMasked() != 6)
				{
					return Boolean.valueOf(view.dispatchGenericMotionEvent(motionEvent));
				}
				return Boolean.valueOf(view.dispatchTouchEvent(motionEvent));
			}
		}
		touchInterceptor.setOnTouchEvent(new MotionEventDispatcher());
		DisallowInterceptListener disallowInterceptListener = new DisallowInterceptListener();
		touchInterceptor.setRequestDisallowInterceptTouchEvent(disallowInterceptListener);
		// The view receives the same listener instance as the interceptor, so disallow-intercept
		// requests from the view reach the interceptor.
		view.setOnRequestDisallowInterceptTouchEvent$ui_release(disallowInterceptListener);
		// The result is the given modifier followed by the interceptor.
		return modifier.then(touchInterceptor);
	}
}
