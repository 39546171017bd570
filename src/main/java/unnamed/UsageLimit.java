/*
 * Parses a usage limit from JSON into a type, a limit and a frequency, which are fixed after
 * construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class UsageLimit {

    @NotNull
    public final LimitType type;

    public final int limit;

    public final int frequency;

    public UsageLimit(@NotNull JSONObject limitJSON) {
        super();
        Intrinsics.checkNotNullParameter(limitJSON, "limitJSON");
        LimitType.LimitTypeParser parser = LimitType.PARSER;
        String optString = limitJSON.optString("type");
        Intrinsics.checkNotNullExpressionValue(optString, "limitJSON.optString(Constants.KEY_TYPE)");
        // optString does not return null for a missing key, so the not-null check passes and
        // LimitType.PARSER decides what an absent type means.
        this.type = parser.parse(optString);

        // A missing or non-numeric limit or frequency falls back to optInt's default of 0.
        this.limit = limitJSON.optInt("limit");
        this.frequency = limitJSON.optInt("frequency");
    }

    public final int getFrequency() {
        return frequency;
    }

    public final int getLimit() {
        return limit;
    }

    @NotNull
    public final LimitType getType() {
        return type;
    }
}
