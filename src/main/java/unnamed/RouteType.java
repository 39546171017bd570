/*
 * Two route kinds, each with an int code and a string label. A static block builds lookup maps
 * keyed by code and by label, and fromCode maps a possibly null code to its constant, falling back
 * to Normal.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum RouteType {
   Normal(1, "normal"),
   Navigation(2, "navigation");

   public final int code;
   @NotNull
   public final String label;
   @NotNull
   public static final RouteType.Companion Companion = new RouteType.Companion();
   @NotNull
   public static final Map<Integer, RouteType> byCode;
   @NotNull
   public static final Map<String, RouteType> byName;

   private RouteType(int code, String label) {
      this.code = code;
      this.label = label;
   }

   public final int getCode() {
      return this.code;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   public static final Map getByCode() {
      return byCode;
   }

   static {
      RouteType[] types = values();
      // Capacity is mapCapacity of the constant count, raised to at least 16; with two constants,
      // the floor of 16 applies.
      Map<Integer, RouteType> codes = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(types.length), 16));
      for (RouteType type : types) {
         codes.put(type.getCode(), type);
      }
      byCode = codes;

      RouteType[] labelTypes = values();
      // byName is built the same way, but fromCode reads only byCode.
      Map<String, RouteType> labels = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(labelTypes.length), 16));
      for (RouteType type : labelTypes) {
         labels.put(type.getLabel(), type);
      }
      byName = labels;
   }

   /** The tab appearance for [code], through the Companion lookup. */
   public static RouteType getByCode(int code) {
      return Companion.fromCode(code);
   }

   public static final class Companion {
      @NotNull
      public final RouteType fromCode(@Nullable Integer code) {
         RouteType data = null;
         RouteType type = code != null ? (RouteType)RouteType.getByCode().get(code) : data;
         // Null and unknown codes both yield Normal: fromCode(2) gives Navigation, while
         // fromCode(5) and fromCode(null) give Normal.
         return type != null ? type : RouteType.Normal;
      }

      public Companion() {
      }
   }
}
