/*
 * Declares the data operations for health features. It covers the current user, listing devices by
 * user or type, a device's state, value, key, settings and token, and connecting, disconnecting or
 * removing a device. It also covers saving settings and profiles, querying metric records over a
 * from/to range or the latest values, sync status and counts, and an FAQ response. Many methods
 * declare JSONException, so callers must handle JSON failures. getPairedIds, getMetricRecord and
 * both latest-metric methods are marked nullable, so callers must check for a missing result.
 */
package unnamed;

import android.content.Context;

import com.hh.integration.data.base.patri.network.response.HealthPatriFAQResponse;
import com.hh.integration.domain.device.HealthDevice;
import com.hh.integration.domain.entities.LatestMetricData;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

public interface HealthRepository {
  @NotNull
  String getUserId();
  
  @NotNull
  List<HealthDevice> getDevices();
  
  @NotNull
  List<HealthDevice> getDevicesForUser(@NotNull String userId);
  
  /**
   * Unlike getDevices and getDevicesForUser, this lookup declares JSONException.
   */
  @NotNull
  List<HealthDevice> getDevicesByType(@NotNull String type) throws JSONException;
  
  @NotNull
  String getDeviceState(@NotNull String userId, @NotNull HealthDevice device)
          throws JSONException;
  
  void removeDevice(@NotNull HealthDevice device);
  
  void disconnectDevice(@NotNull HealthDevice device);
  
  @Nullable
  List<String> getPairedIds();
  
  @NotNull
  Map<String, String> getDeviceNames(@NotNull Context context);
  
  @NotNull
  String getDeviceValue(@NotNull String userId, @NotNull HealthDevice device, @NotNull String token)
          throws JSONException;
  
  @NotNull
  String getDeviceKey(@NotNull String deviceId, @NotNull HealthDevice device)
          throws JSONException;
  
  @NotNull
  String getDeviceSetting(@NotNull String setting);
  
  int getSyncCount(@NotNull String date, @NotNull String type) throws JSONException;
  
  @NotNull
  String getToken(@NotNull String type);
  
  /**
   * All three arguments are nullable, so an implementation must accept any of them being absent.
   */
  void saveSettings(@Nullable HealthRecord skinVar1, @Nullable HealthRecord skinVar2,
                    @Nullable GoalEntity dividerVar3)
          throws JSONException;
  
  void saveProfiles(@Nullable HealthRecord profile1, @Nullable HealthRecord profile2,
                    @Nullable HealthRecord profile3)
          throws JSONException;
  
  /**
   * Returns nothing; any outcome of the connection reaches the caller through the SyncCallback
   * argument.
   */
  void connectDevice(@NotNull Context context, @NotNull HealthDevice device, @NotNull SyncCallback interf);
  
  @Nullable
  AggregatedMetricData getMetricRecord(@NotNull String source, @NotNull List<String> metrics,
                                       @NotNull List<CompositeItem> compositeItems, @NotNull String from, @NotNull String to,
                                       boolean groupByTime);
  
  @Nullable
  LatestMetricData getLatestMetricData(@NotNull List<String> metrics,
                                       @NotNull List<CompositeItem> compositeItems);
  
  @Nullable
  LatestMetricData getLatestMetricDataCached(@NotNull List<String> metrics,
                                             @NotNull List<CompositeItem> compositeItems, boolean cached);
  
  boolean isSynced();
  
  @NotNull
  HealthPatriFAQResponse getFaqResponse() throws JSONException;
}
