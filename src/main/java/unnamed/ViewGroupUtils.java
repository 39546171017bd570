/*
 * Returns a ViewGroup's child at an index, throwing IndexOutOfBoundsException when getChildAt
 * gives null; for example, index 3 with two children reports "Index: 3, Size: 2".
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public final class ViewGroupUtils
{
	@NotNull
	public static final View getChildAtOrThrow(@NotNull final ViewGroup viewGroup, final int index)
	{
		NullChecks.checkNotNullParameter(viewGroup, "<this>");
		final View childAt;
		if ((childAt = viewGroup.getChildAt(index)) == null)
		{
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + viewGroup.getChildCount());
		}
		return childAt;
	}
}
