/*
 * Reads the tag that setOnBackPressedDispatcherOwner writes and returns it only if it is a cc5.
 * Otherwise it returns null, so lookup continues upward.
 */
package unnamed;

import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaggedOwnerGetter extends hz3<cc5> implements pn2<View, cc5> {
	public static final TaggedOwnerGetter INSTANCE = new TaggedOwnerGetter();

	public TaggedOwnerGetter() {
		super(1);
	}

	@Override
	@Nullable
	public final cc5 invoke(@NotNull View it) {
		yo3.j(it, "it");
		Object tag = it.getTag(ih6.view_tree_on_back_pressed_dispatcher_owner);
		return tag instanceof cc5 ? (cc5) tag : null;
	}
}
