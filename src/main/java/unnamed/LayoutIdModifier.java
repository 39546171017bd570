/*
 * Modifier that carries a layout id as parent data. modifyParentData returns the modifier itself
 * so the parent layout can read the id. Equality and hash use only the id, so two instances with
 * the same id compare equal whatever their inspector info. all, foldIn and then delegate to shared
 * helpers.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LayoutIdModifier extends InspectableValue implements ParentDataModifier, LayoutIdModifierMarker
{

	@NotNull
	public final Object layoutId;

	public LayoutIdModifier(@NotNull Object layoutId, @NotNull Function1<? super InspectorInfo, Unit> inspectorInfo)
	{
		super(inspectorInfo);
		Checks.checkNotNullParameter(layoutId, "layoutId");
		Checks.checkNotNullParameter(inspectorInfo, "inspectorInfo");
		this.layoutId = layoutId;
	}

	@Override
	public boolean all(Function1 predicate)
	{
		return ModifierDefaults.all(this, predicate);
	}

	@Override
	public Object foldIn(Object initial, Function2 operation)
	{
		return ModifierDefaults.foldIn(this, initial, operation);
	}

	@Override
	public Modifier then(Modifier other)
	{
		return ModifierHelpers.then(this, other);
	}

	@Override
	public boolean equals(@Nullable Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// Null or any other type compares unequal.
		LayoutIdModifier layoutIdModifier = obj instanceof LayoutIdModifier ? (LayoutIdModifier)obj : null;
		if (layoutIdModifier == null)
		{
			return false;
		}
		return Checks.areEqual(getLayoutId(), layoutIdModifier.getLayoutId());
	}

	@Override
	@Nullable
	public Object modifyParentData(@NotNull Density density, @Nullable Object obj)
	{
		// The incoming parent data obj is discarded and replaced by this modifier.
		Checks.checkNotNullParameter(density, "<this>");
		return this;
	}

	@Override
	public int hashCode()
	{
		return getLayoutId().hashCode();
	}

	@Override
	@NotNull
	public Object getLayoutId()
	{
		return this.layoutId;
	}

	@Override
	@NotNull
	public String toString()
	{
		return "LayoutId(id=" + getLayoutId() + ')';
	}
}
