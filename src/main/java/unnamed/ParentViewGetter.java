/*
 * Maps a view to its parent when that parent is itself a View. It serves as the step function for
 * walking up the tree in findOnBackPressedDispatcherOwner.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParentViewGetter extends hz3<View> implements pn2<View, View> {
	public static final ParentViewGetter INSTANCE = new ParentViewGetter();

	public ParentViewGetter() {
		super(1);
	}

	@Override
	@Nullable
	public final View invoke(@NotNull View it) {
		yo3.j(it, "it");
		ViewParent parent = it.getParent();
		// A root view's parent is not a View, so null is returned there and the walk ends.
		return parent instanceof View ? (View) parent : null;
	}
}
