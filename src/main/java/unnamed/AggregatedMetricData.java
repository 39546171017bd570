/*
 * Value holder tying a user id to a list of source-type strings and a list of MetricDataDetails
 * entries. The constructor rejects null for each argument. equals, hashCode and toString are all
 * computed from those same three fields, so two holders with equal fields behave as one value in
 * maps and sets.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.hh.integration.device.MetricDataDetails;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AggregatedMetricData {
    @NotNull
    public final String userId;

    @NotNull
    public final List<String> sourceType;

    @NotNull
    public final List<MetricDataDetails> data;

    /**
     * Each check throws before any field is assigned, so a built instance never holds a null
     * field. The lists are kept as the caller passed them, so later changes to them show through
     * here.
     */
    public AggregatedMetricData(@NotNull String userId, @NotNull List<String> sourceType, @NotNull List<MetricDataDetails> data) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(sourceType, "sourceType");
        Intrinsics.checkNotNullParameter(data, "data");
        this.userId = userId;
        this.sourceType = sourceType;
        this.data = data;
    }

    @NotNull
    public final List<MetricDataDetails> getData() {
        return this.data;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AggregatedMetricData)) {
            return false;
        }
        AggregatedMetricData aggregatedMetricData = (AggregatedMetricData) obj;
        // areEqual tolerates null and otherwise defers to equals, so the two lists are compared by
        // their own List equality, element by element.
        if (!Intrinsics.areEqual(this.userId, aggregatedMetricData.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceType, aggregatedMetricData.sourceType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, aggregatedMetricData.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier mix of the same fields equals compares, so equal holders
        // hash alike; for example, field hashes 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        return (((this.userId.hashCode() * 31) + this.sourceType.hashCode()) * 31) + this.data.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "AggregatedMetricData(userId=" + this.userId + ", sourceType=" + this.sourceType + ", data=" + this.data + ")";
    }
}
