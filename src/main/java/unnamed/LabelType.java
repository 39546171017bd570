/*
 * Enum of two label kinds, each with a numeric code and a text label, plus lookup maps keyed by
 * each. Lookups by code go through Companion.fromCode, which reads the byCode map built in the
 * static block and falls back to LABEL.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum LabelType {
    LABEL(1, "label"),
    LABEL_ICON(2, "label_icon");

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final Map<Integer, LabelType> byCode;
    @NotNull
    public static final Map<String, LabelType> byLabel;
    public final int code;
    @NotNull
    public final String label;

    /** The tab kind for [code], through the Companion lookup. */
    public static LabelType getByCode(int code) {
        // The int is boxed for fromCode, so getByCode(2) gives LABEL_ICON and getByCode(7) gives
        // LABEL.
        return Companion.fromCode(code);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        // Falls back to LABEL for a missing or unknown code
        @NotNull
        public final LabelType fromCode(@Nullable Integer code) {
            LabelType it;
            // An Integer key is required because the map is keyed by boxed codes.
            return (code == null || (it = (LabelType) LabelType.getByCode().get(code)) == null) ? LabelType.LABEL : it;
        }
    }

    public static final LabelType[] all() {
        // Returns a new array on every call, so callers may change it freely.
        return new LabelType[]{LABEL, LABEL_ICON};
    }

    /**
     * This no-argument overload returns the code map itself, not a single constant.
     */
    public static final Map getByCode() {
        return byCode;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    static {
        LabelType[] types = values();
        // Initial capacity is raised to at least 16 whatever the constant count.
        Map<Integer, LabelType> codeMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(types.length), 16));
        for (LabelType type : types) {
            codeMap.put(type.getCode(), type);
        }
        byCode = codeMap;
        LabelType[] types2 = values();
        Map<String, LabelType> labelMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(types2.length), 16));
        for (LabelType type : types2) {
            labelMap.put(type.getLabel(), type);
        }
        byLabel = labelMap;
    }

    LabelType(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
