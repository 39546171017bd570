/*
 * Lists two list layouts, each with a numeric code and a string label, and builds maps from code
 * and from label once, when the class is initialized. fromCode, either static or through
 * Companion, looks up a possibly null integer in the code map and never returns null.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ListLayoutType {
   ListSection(1, "list_section"),
   AccordionList(2, "accordion_list");

   public final int code;
   @NotNull
   public final String label;
   @NotNull
   public static final ListLayoutType.Companion Companion = new ListLayoutType.Companion(null);
   @NotNull
   public static final Map<Integer, ListLayoutType> byCode;
   @NotNull
   public static final Map<String, ListLayoutType> byName;

   private ListLayoutType(int code, String label) {
      this.code = code;
      this.label = label;
   }

   /**
    * Each call returns a new array, so callers may change it without affecting later calls.
    */
   public static final ListLayoutType[] allValues() {
      return new ListLayoutType[]{ListSection, AccordionList};
   }

   public final int getCode() {
      return this.code;
   }

   @NotNull
   public final String getLabel() {
      return this.label;
   }

   /**
    * Static accessor through which Companion.fromCode reaches the code map.
    */
   public static final Map getByCode$cp() {
      return byCode;
   }

   static {
      ListLayoutType[] types = values();
      // mapCapacity sizes the table for its load factor, and the floor of 16 means that two
      // entries get a capacity of 16.
      int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(types.length), 16);
      Map<Integer, ListLayoutType> codeMap = new LinkedHashMap<>(capacity);

      for (int i = 0; i < types.length; ++i) {
         ListLayoutType listLayoutType = types[i];
         // If two constants shared a code, the later one would overwrite the earlier entry.
         codeMap.put(listLayoutType.getCode(), listLayoutType);
      }

      byCode = codeMap;
      types = values();
      capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(types.length), 16);
      Map<String, ListLayoutType> nameMap = new LinkedHashMap<>(capacity);

      for (int j = 0; j < types.length; ++j) {
         ListLayoutType type = types[j];
         // The label map is filled the same way, so a repeated label would also keep only the last
         // constant.
         nameMap.put(type.getLabel(), type);
      }

      byName = nameMap;
   }

   /** The burger menu layout for [code], through the Companion lookup. */
   public static ListLayoutType fromCode(@Nullable Integer code) {
      return Companion.fromCode(code);
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      // Unknown or missing codes fall back to ListSection.
      @NotNull
      public final ListLayoutType fromCode(@Nullable Integer code) {
         ListLayoutType result;
         // Example: fromCode(2) returns AccordionList, fromCode(7) gets null from the map, and
         // fromCode(null) skips the lookup; both of the last two return ListSection.
         if (code == null) {
            result = null;
         } else {
            result = (ListLayoutType) ListLayoutType.getByCode$cp().get(code);
         }

         if (result == null) {
            result = ListLayoutType.ListSection;
         }

         return result;
      }
   }
}
