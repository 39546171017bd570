/*
 * Immutable holder of optional fade, slide and change-size transitions, with equals, hashCode and
 * toString built from those three values. The constructors accept a scale argument but never store
 * it, so scale plays no part in equality and always prints as null. The masked and no-argument
 * constructors build instances in which the chosen arguments are null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TransitionData {
    @Nullable
    public final Fade fade;
    @Nullable
    public final Slide slide;
    @Nullable
    public final ChangeSize changeSize;

    /**
     * Getter for {@link #changeSize}.
     */
    @Nullable
    public final ChangeSize getChangeSize() {
        return this.changeSize;
    }

    /**
     * Getter for {@link #fade}.
     */
    @Nullable
    public final Fade getFade() {
        return this.fade;
    }

    /**
     * Getter for {@link #slide}.
     */
    @Nullable
    public final Slide getSlide() {
        return this.slide;
    }

    /**
     * The scale is not kept, so this is always null.
     */
    @Nullable
    public final Scale getScale() {
        return null;
    }

    /**
     * The scale argument is dropped here.
     */
    public TransitionData(@Nullable Fade fade, @Nullable Slide slide, @Nullable ChangeSize changeSize, @Nullable Scale scale) {
        this.fade = fade;
        this.slide = slide;
        this.changeSize = changeSize;
    }

    // Each set bit in mask replaces the matching argument with null.
    public TransitionData(Fade fade, Slide slide, ChangeSize changeSize, Scale scale, int mask, ConstructorMarker marker) {
        // For example, mask 5 (binary 0101) nulls fade and changeSize and keeps slide.
        this((mask & 1) != 0 ? null : fade, (mask & 2) != 0 ? null : slide, (mask & 4) != 0 ? null : changeSize, (mask & 8) != 0 ? null : scale);
    }

    public TransitionData() {
        // Mask 15 sets all four bits, so every field ends up null.
        this((Fade)null, (Slide)null, (ChangeSize)null, (Scale)null, 15, (ConstructorMarker)null);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransitionData)) {
            return false;
        }
        TransitionData data = (TransitionData) other;
        if (!EqualityUtils.areEqual(this.fade, data.fade)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.slide, data.slide)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.changeSize, data.changeSize)) {
            return false;
        }
        // The scale slot compares null with null, because scale is not stored.
        if (!EqualityUtils.areEqual(null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Fade fade = this.fade;
        int result = (fade == null ? 0 : fade.hashCode()) * 31;
        Slide slide = this.slide;
        int result1 = (result + (slide == null ? 0 : slide.hashCode())) * 31;
        ChangeSize changeSize = this.changeSize;
        // Each field is folded in with a multiplier of 31, a null counting as 0, and 0 is added
        // for scale; all-null fields therefore hash to 0.
        return (result1 + (changeSize == null ? 0 : changeSize.hashCode())) * 31 + 0;
    }

    @Override
    @NotNull
    public String toString() {
        return "TransitionData(fade=" + this.fade + ", slide=" + this.slide + ", changeSize=" + this.changeSize + ", scale=" + null + ")";
    }

}
