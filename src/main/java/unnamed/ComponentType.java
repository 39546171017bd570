/*
 * Gives each component kind an integer code and a lowercase string. At class init it builds two
 * lookup tables from values(), one keyed by code and one by string, so a stored code or string can
 * be turned back into a constant. The Companion's fromCode reads the code table and falls back to
 * None for a null or unknown code, so it never returns null. Both tables are LinkedHashMaps filled
 * in declaration order.
 */
package unnamed;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ComponentType {
    None(1, "none"),
    Avatar(2, "avatar"),
    Text(3, "text"),
					Tag(4, "tag"),
					Button(5, "button"),
					Badge(6, "badge");
		
		@NotNull
		public static final Companion Companion = new Companion((ConstructorMarker)null);
		public final int code;
		@NotNull
		public final String value;
		@NotNull
		public static final Map<Integer, ComponentType> byCode;
		@NotNull
		public static final Map<String, ComponentType> byValue;
		
				static {
            ComponentType[] types = values();
            // Starts from Kotlin's mapCapacity for the number of constants, then coerceAtLeast
            // raises it to a floor of 16.
            int capacity = MathUtils.coerceAtLeast(MapsKt.mapCapacity(types.length), 16);
            Map<Integer, ComponentType> codeMap = new LinkedHashMap<>(capacity);
            for (ComponentType type : types) {
                // If two constants shared a code, the later one would overwrite the earlier. Codes
                // 1 to 6 are all distinct, so each code maps to exactly one constant.
                codeMap.put(type.getCode(), type);
            }
            byCode = codeMap;

            ComponentType[] types1 = values();
            int capacity1 = MathUtils.coerceAtLeast(MapsKt.mapCapacity(types1.length), 16);
            Map<String, ComponentType> valueMap = new LinkedHashMap<>(capacity1);
            for (ComponentType type : types1) {
                valueMap.put(type.getValue(), type);
            }
            byValue = valueMap;
        }
		
				private ComponentType(int code, String value) {
            this.code = code;
            this.value = value;
        }
		
        /**
         * Builds a fresh array on each call, listing the six constants in declaration order, so a
         * caller that changes it does not affect other callers.
         */
        public static final ComponentType[] getAllTypes() {
            ComponentType[] types = new ComponentType[]{None, Avatar, Text, Tag, Button, Badge};
            return types;
        }

        public static final Map getCodeMap() {
            return byCode;
        }
	
	public final int getCode() {
            return this.code;
        }
	
	@NotNull
        public final String getValue() {
            return this.value;
        }
	
        public static final class Companion {
            public Companion() {
            }

            public Companion(ConstructorMarker constructorMarker) {
                this();
            }

            @NotNull
            public final ComponentType fromCode(@Nullable Integer code) {
                // For example, fromCode(4) finds Tag, while fromCode(9) and fromCode(null) both
                // end up as None.
                ComponentType it = code != null ? (ComponentType) ComponentType.getCodeMap().get(code) : null;
                return it != null ? it : ComponentType.None;
            }
        }
}
