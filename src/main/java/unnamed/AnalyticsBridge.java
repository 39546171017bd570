/*
 * A thin wrapper that hands every call, unchanged, to the AnalyticsImpl given at construction. The
 * only method that adds anything is setUserProperty, which always passes true as a fourth
 * argument.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public class AnalyticsBridge {
   /**
    * Final delegate shared by every method; if it is null, each call throws NullPointerException.
    */
   public final AnalyticsImpl measurement;

   public AnalyticsBridge(AnalyticsImpl measurement) {
      this.measurement = measurement;
   }

   public void clearConditionalUserProperty(String origin, String name, Bundle params) {
      this.measurement.clearConditionalUserProperty(origin, name, params);
   }

   public void sendEvent(String origin, String name, Bundle params) {
      this.measurement.sendEvent(origin, name, params);
   }

   public int getMaxUserProperties(String origin) {
      return this.measurement.getMaxUserProperties(origin);
   }

   public void setUserProperty(String origin, String name, Object value) {
      // The trailing true is fixed here, so callers of this bridge cannot pass false.
      this.measurement.setUserProperty(origin, name, value, true);
   }

   public void setConditionalUserProperty(Bundle params) {
      this.measurement.setConditionalUserProperty(params);
   }

   public Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
      return this.measurement.getUserProperties(origin, name, includeInternal);
   }

   public void registerListener(AnalyticsBridge.EventListener listener) {
      this.measurement.registerListener(listener);
   }

   public final void setMeasurementEnabled(boolean enabled) {
      this.measurement.setMeasurementEnabled(enabled);
   }

   public List<Bundle> getConditionalUserProperties(String origin, String name) {
      return this.measurement.getConditionalUserProperties(origin, name);
   }

   /**
    * Adds no members to AppMeasurementListener; registerListener accepts only this subtype.
    */
   public interface EventListener extends AppMeasurementListener {
   }
}
