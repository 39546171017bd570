/*
 * Enumerates three tiers, each with an integer code and a lowercase label. Two lookup maps, one by
 * code and one by label, are built once when the enum class loads. Companion.fromCode resolves a
 * possibly null code through the code map.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum Tier {
	Primary(1, "primary"),
	Secondary(2, "secondary"),
	Tertiary(3, "tertiary");

	@NotNull
	public final String label;
	public final int code;
	@NotNull
	public static final Map<Integer, Tier> byCode;
	@NotNull
	public static final Map<String, Tier> byLabel;

	@NotNull
	public static final Tier.Companion Companion;

	public final int getCode() {
		return this.code;
	}

	@NotNull
	public final String getLabel() {
		return this.label;
	}

	private Tier(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public static final Map getByCode() {
		return byCode;
	}

	static {
		Companion = new Tier.Companion((DefaultConstructorMarker) null);
		Tier[] tiers = values();
		// mapCapacity sizes the map for its entry count, and coerceAtLeast raises that to 16;
		// three tiers need far less, so the floor of 16 applies.
		Map<Integer, Tier> codeMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(tiers.length), 16));
		for (Tier tier : tiers) {
			// Codes 1 to 3 are distinct, so each put adds a new key; a repeated code would replace
			// the tier stored earlier.
			codeMap.put(tier.getCode(), tier);
		}

		byCode = codeMap;
		Tier[] labelTiers = values();
		Map<String, Tier> labelMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(labelTiers.length), 16));
		for (Tier tier : labelTiers) {
			labelMap.put(tier.getLabel(), tier);
		}

		byLabel = labelMap;
	}

	public static final class Companion {
		// Falls back to Primary when the code is null or unknown.
		@NotNull
		public final Tier fromCode(@Nullable Integer code) {
			Tier tier;
			if (code == null) {
				tier = null;
			} else {
				code.intValue();
				// For example, code 2 gives Secondary, while code 7 finds no entry and returns
				// null, which becomes Primary below.
				tier = (Tier) Tier.getByCode().get(code);
			}

			return tier == null ? Tier.Primary : tier;
		}

		public Companion() {
		}

		/**
		 * The static block calls this overload with null; it ignores the marker and delegates to
		 * the no-argument constructor.
		 */
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
