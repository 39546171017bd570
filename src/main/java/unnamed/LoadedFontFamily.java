/*
 * Represents a font family backed by an already loaded TypefaceHandle and passes false to
 * FontFamilyBase. Equality, hash code and string form all come from the typeface alone.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LoadedFontFamily extends FontFamilyBase {
	@NotNull
	public TypefaceHandle typeface;

	@NotNull
	public final TypefaceHandle getTypeface() {
		return this.typeface;
	}

	/**
	 * The typeface is not set here, so it must be assigned before hashCode or toString use it.
	 */
	protected LoadedFontFamily() {
		super(false);
	}

	@Override
	public boolean equals(@Nullable Object o) {
		if (this == o)
			return true;
		else if (!(o instanceof LoadedFontFamily))
			return false;
		else {
			TypefaceHandle ownTypeface = this.typeface;
		    TypefaceHandle otherTypeface = ((LoadedFontFamily)o).typeface;
			if (!Intrinsics.areEqual(ownTypeface, otherTypeface)) {
				return false;
			} else
				return true;
		}
	}

	@Override
	public int hashCode() {
		return this.typeface.hashCode();
	}

	@Override
	@NotNull
	public String toString() {
		return "LoadedFontFamily(typeface=" + this.typeface + ')';
	}
}
