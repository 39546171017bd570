package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Find the view tree bound {@link cc5} for this view.
 *
 * <p>This view may be part of a larger view hierarchy with a
 * {@link cc5} set on a parent view using
 * {@link #setOnBackPressedDispatcherOwner}.
 *
 * @return An implementation of {@link cc5} if one is set for this view tree
 */
public final class ViewTreeOnBackPressedDispatcherOwnerKt {
	@Nullable
	public static final cc5 findOnBackPressedDispatcherOwner(@NotNull View view) {
		yo3.j(view, "<this>");
		// Combines ParentViewGetter, which climbs to the View parent, with TaggedOwnerGetter,
		// which reads the tag written by setOnBackPressedDispatcherOwner.
		return id7.l(id7.r(gd7.f(view, ParentViewGetter.INSTANCE), TaggedOwnerGetter.INSTANCE));
	}

	public static final void setOnBackPressedDispatcherOwner(@NotNull View view, @NotNull cc5 onBackPressedDispatcherOwner) {
		yo3.j(view, "<this>");
		yo3.j(onBackPressedDispatcherOwner, "onBackPressedDispatcherOwner");
		// Replaces any owner set on this view before. TaggedOwnerGetter reads this tag key back.
		view.setTag(ih6.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner);
	}
}
