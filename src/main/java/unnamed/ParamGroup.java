/*
 * Named group of parameter ids with a label. It turns its ids into chart entries through
 * HealthParams.findParamById and into a comma-separated list of display names. Parameters for
 * which HealthParameterUtils.isMpParameterType is true all show under the one systolic name
 * string, listed once however many appear.
 */
package unnamed;

import android.content.Context;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

public class ParamGroup {
   public int id;
   public String name;
   public int[] paramIds;
   public final String label;

   public ParamGroup(int id, String name, int[] paramIds, String label) {
      this.id = id;
      this.name = name;
      this.paramIds = paramIds;
      this.label = label;
   }

   public List<ChartEntry> getParams(Context context) {
      List<ChartEntry> params = new ArrayList<>();
      int[] paramIds = this.paramIds;

      // Entries keep the order of paramIds, and an empty array gives an empty list.
      for (int paramId : paramIds) {
         params.add(HealthParams.findParamById(paramId, context));
      }

      return params;
   }

   public String getDisplayNames(Context context) {
      StringBuilder builder = new StringBuilder();

      for (int paramId : this.paramIds) {
         if (!HealthParameterUtils.isMpParameterType(paramId)) {
            builder.append(HealthParams.findParamById(paramId, context).getName());
            builder.append(", ");
         } else {
            // parameters of this type share one display name, listed only once
            String systolicName = context.getString(R.string.healthparam_bp_systolic_name);
            // Searches the whole text built so far, so ids [a, b, c] with a and b of this type and
            // c named X build "S, X, " where S is the systolic name.
            if (!builder.toString().contains(systolicName)) {
               builder.append(systolicName);
               builder.append(", ");
            }
         }
      }

      StringBuilder result;
      // Drops the trailing ", " after the last name, so "A, B, " becomes "A, B". With no ids the
      // builder is empty and an empty string is returned.
      if (builder.length() > 0) {
         result = new StringBuilder(builder.substring(0, builder.length() - 2));
      } else {
         result = builder;
      }

      return result.toString();
   }

   public boolean containsParam(int paramId) {
      int[] paramIds = this.paramIds;

      for (int id : paramIds) {
         if (id == paramId) {
            return true;
         }
      }

      return false;
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   /**
    * Returns the stored array itself, so a caller changing it changes this group.
    */
   public int[] getParamIds() {
      return this.paramIds;
   }

   public String getLabel() {
      return this.label;
   }
}
