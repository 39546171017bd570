/*
 * Immutable value holder for one section's recommendations: an id, a section name and two article
 * lists. Equality, hash and text form are built from all four fields in constructor order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SectionRecommendations {
    @NotNull
    public final List<ArticleItem> exploreMoreList;
    @NotNull
    public final List<ArticleItem> knowMoreList;
    @NotNull
    public final String jhhId;
    @NotNull
    public final String sectionName;

    public List<ArticleItem> getExploreMoreList() {
        return exploreMoreList;
    }

    public List<ArticleItem> getKnowMoreList() {
        return knowMoreList;
    }

    public SectionRecommendations(@NotNull String jhhId, @NotNull String sectionName, @NotNull List<ArticleItem> knowMoreList, @NotNull List<ArticleItem> exploreMoreList) {
        // Null arguments are checked in parameter order, so a null jhhId is reported before any
        // other.
        Intrinsics.checkNotNullParameter(jhhId, "jhhId");
        Intrinsics.checkNotNullParameter(sectionName, "sectionName");
        Intrinsics.checkNotNullParameter(knowMoreList, "knowMoreList");
        Intrinsics.checkNotNullParameter(exploreMoreList, "exploreMoreList");
        this.jhhId = jhhId;
        this.sectionName = sectionName;
        this.knowMoreList = knowMoreList;
        this.exploreMoreList = exploreMoreList;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionRecommendations)) {
            return false;
        }
        SectionRecommendations sectionRecommendations = (SectionRecommendations) obj;
        if (!Intrinsics.areEqual(this.jhhId, sectionRecommendations.jhhId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sectionName, sectionRecommendations.sectionName)) {
            return false;
        }
        // Lists are compared by their equals, so two instances holding distinct lists with equal
        // content are equal.
        if (!Intrinsics.areEqual(this.knowMoreList, sectionRecommendations.knowMoreList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exploreMoreList, sectionRecommendations.exploreMoreList)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier combination in the order jhhId, sectionName, knowMoreList,
        // exploreMoreList; hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        return (31 * ((31 * ((31 * this.jhhId.hashCode()) + this.sectionName.hashCode())) + this.knowMoreList.hashCode())) + this.exploreMoreList.hashCode();
    }

    @NotNull
    public String toString() {
        return "SectionRecommendations(jhhId=" + this.jhhId + ", sectionName=" + this.sectionName + ", knowMoreList=" + this.knowMoreList + ", exploreMoreList=" + this.exploreMoreList + ')';
    }
}
