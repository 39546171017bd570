/*
 * Holds the app-wide diagnostic metric configuration in static maps keyed by metric identifier,
 * and answers lookups for units, colours, precision, validation ranges, chart types, info tips,
 * lab panels and goals. When the class loads, loadConfigFromLocal parses the config string cached
 * in the key-value store, and then the hard-coded include flags, panel groups and default metric
 * list are filled. parseConfig walks each mapping once and writes that identifier's entry into
 * every relevant map. It then sets loaded and copies each composite part's colour onto that part's
 * chart or summary colour. Getters read the maps directly: some fall back to an empty string, zero
 * or a placeholder object, while others require an entry and throw without one. reset and
 * clearSyncState blank the stored per-user list and sync time, and reset also blanks the cached
 * config string.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.Application;

import com.hh.integration.domain.device.HealthDevice;
import com.hh.integration.domain.device.JhhDeviceType;
import com.hh.integration.domain.utils.CategoricalValue;
import com.hh.integration.domain.utils.CompositeEntity;
import com.hh.integration.domain.utils.DiagnosticAggregationDisplayAggregation;
import com.hh.integration.domain.utils.DiagnosticDisplaySource;
import com.hh.integration.domain.utils.DiagnosticFloatingPointPrecision;
import com.hh.integration.domain.utils.DiagnosticGoalEntities;
import com.hh.integration.domain.utils.DiagnosticGoalEntity;
import com.hh.integration.domain.utils.DiagnosticInfoText;
import com.hh.integration.domain.utils.DiagnosticInfoTip;
import com.hh.integration.domain.utils.DiagnosticMappingCoreUnit;
import com.hh.integration.domain.utils.DiagnosticMappings;
import com.hh.integration.domain.utils.DiagnosticMetricSummaryDisplayIconConfig;
import com.hh.integration.domain.utils.GraphColor;
import com.hh.integration.domain.utils.OtherSourceInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Singleton holder whose state all lives in static fields, so INSTANCE, the static
 * findDisplaySource and every caller share one set of maps.
 */
public final class DiagnosticConfig {

   /**
    * Set to true only after parseConfig finishes its loop, set back to false by reset, and checked
    * once during class initialization.
    */
   public static boolean loaded;
   @NotNull
   public static final DiagnosticConfig INSTANCE = new DiagnosticConfig();
   @NotNull
   public static List<String> selectedMetrics = new ArrayList<>();
   @NotNull
   public static Map<String, MetricInfo> units = new HashMap<>();
   @NotNull
   public static Map<String, DeviceConfig> entities = new HashMap<>();
   @NotNull
   public static Map<String, NumValue> precisions = new HashMap<>();
   @NotNull
   public static Map<String, AggregationConfig> aggregations = new LinkedHashMap<>();
   @NotNull
   public static Map<String, ChartConfig> charts = new LinkedHashMap<>();
   @NotNull
   public static Map<String, SummaryDisplay> summaryColors = new HashMap<>();
   @NotNull
   public static Map<String, List<IconConfig>> iconConfigs = new HashMap<>();
   @NotNull
   public static Map<String, List<DisplayAggregation>> displayAggregations = new HashMap<>();
   @NotNull
   public static Map<String, List<InfoEntry>> infoTips = new HashMap<>();
   @NotNull
   public static Map<String, Map<String, String>> sourceInfoMaps = new HashMap<>();
   @NotNull
   public static Map<String, List<DeviceInfo>> displaySources = new HashMap<>();
   @NotNull
   public static Map<String, Integer> rorIds = new HashMap<>();
   @NotNull
   public static Map<String, List<CategoricalValuesForParams>> categoricalValues = new HashMap<>();
   @NotNull
   public static Map<String, Boolean> categoricalFlags = new HashMap<>();
   @NotNull
   public static Map<String, ValidationRange> validations = new HashMap<>();
   @NotNull
   public static Map<String, List<GoalEntity>> goalEntities = new HashMap<>();
   @NotNull
   public static Map<String, CompositeConfig> compositeEntities = new HashMap<>();
   @NotNull
   public static Map<String, List<OtherColor>> otherColors = new HashMap<>();
   @NotNull
   public static Map<String, ParameterGroup> panels = new HashMap<>();
   @NotNull
   public static Map<String, IncludedPeriods> includeFlags = new HashMap<>();
   @NotNull
   public static final List<String> defaultMetrics;

   static {
      // Runs once when the class loads, so the first access to any member triggers a read of the
      // key-value store and the parse.
      Logger logger = Logger.INSTANCE;
      logger.log("DiagnosticConfig", "INIT CALLED isConfigLoaded=" + loaded);
      // Nothing before this point assigns loaded, so it still holds its default false here and the
      // cached config is parsed on class load.
      if (!loaded) {
         logger.log("DiagnosticConfig", "INIT CALLED LOAD CONFIG");
         INSTANCE.loadConfigFromLocal();
      }

      // These tables do not depend on the parsed config, so they are filled whether parsing
      // succeeded, failed or found nothing cached.
      INSTANCE.initIncludeFlags();
      INSTANCE.initPanels();
      // defaultMetrics is first assigned here, so initDefaultMetrics must stay after this line,
      // because calling it earlier would add to a null list.
      defaultMetrics = new ArrayList<>();
      INSTANCE.initDefaultMetrics();
   }

   /**
    * Looks up a metric's display sources and returns the first one whose name equals source after
    * lower-casing (default locale) and trimming both sides. For example, " Watch " matches a
    * stored "watch". Blood pressure components search Blood_Pressure's list and sleep sub-metrics
    * search Sleep_Duration's list. Returns null when the metric has no sources or none match.
    */
   @Nullable
   public static final DeviceInfo findDisplaySource(@NotNull String metricIdentifier, @NotNull String source) {
      String key = INSTANCE.normalizeIdentifier(metricIdentifier);
      if (Objects.equals(key, "Blood_Pressure_Systolic") || Objects.equals(key, "Blood_Pressure_Diastolic")) {
         key = "Blood_Pressure";
      }

      // Tests the raw identifier instead of key, which gives the same result because
      // normalizeIdentifier returns its input unchanged.
      if (Objects.equals(metricIdentifier, "Deep_Sleep_Duration") || Objects.equals(metricIdentifier, "Light_Sleep_Duration")) {
         key = "Sleep_Duration";
      }

      if (Objects.equals(source, "user")) {
         source = "user";
      }

      // List order from the config decides which source wins when two names match after trimming
      // and lower-casing.
      List<DeviceInfo> sources = displaySources.get(key);
      if (sources != null && !sources.isEmpty()) {
         for (DeviceInfo displaySource : sources) {
            // Lower-casing follows the device's default locale, so locale-specific case rules
            // apply to both the stored name and the requested one.
            String name = displaySource.getInfoLine().getName().toLowerCase(Locale.getDefault());
            String sourceName = StringsKt.trim((CharSequence) name).toString();
            String wanted = source.toLowerCase(Locale.getDefault());
            if (Objects.equals(sourceName, StringsKt.trim((CharSequence) wanted).toString())) {
               return displaySource;
            }
         }
      }

      return null;
   }

   /**
    * Returns panels.get of the matched key for each of the eleven known panel keys, so the result
    * is null only if that key is missing from panels. Any other key gets a fresh empty group
    * instead of null.
    */
   @Nullable
   public final ParameterGroup getPanel(@NotNull String key) {
      switch (key) {
         case "SERUM_ELECTROLYTES":
            return panels.get("SERUM_ELECTROLYTES");
         case "LIPID_PANEL":
            return panels.get("LIPID_PANEL");
         case "BODY_MEASUREMENTS":
            return panels.get("BODY_MEASUREMENTS");
         case "IRON_PANEL":
            return panels.get("IRON_PANEL");
         case "ENZYME_PANEL":
            return panels.get("ENZYME_PANEL");
         case "THYROID_PROFILE":
            return panels.get("THYROID_PROFILE");
         case "VITAMIN_PANEL":
            return panels.get("VITAMIN_PANEL");
         case "LIVER_PANEL":
            return panels.get("LIVER_PANEL");
         case "COMPLETE_BLOOD_COUNT":
            return panels.get("COMPLETE_BLOOD_COUNT");
         case "RENAL_PANEL":
            return panels.get("RENAL_PANEL");
         case "SUGAR_PANEL":
            return panels.get("SUGAR_PANEL");
         default:
            break;
      }

      // The order -1 lies outside the 1 to 11 range that initPanels assigns, and this group is
      // never stored in panels.
      return new ParameterGroup(-1, new ArrayList<>(), "");
   }

   /**
    * Prefers the chart colour, then the summary colour, then the empty string. For example, a
    * metric with no chart colour but summary colour "#00AA00" returns "#00AA00". Because
    * applyCompositeColors writes part colours onto charts first, composite parts usually resolve
    * through the chart branch.
    */
   @NotNull
   public final String getColor2(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      ChartConfig chart = charts.get(key);
      String summaryColor = null;
      String color;
      if (chart != null) {
         color = chart.getColor();
      } else {
         color = null;
      }

      SummaryDisplay summary = summaryColors.get(key);
      if (summary != null) {
         summaryColor = summary.getColor();
      }

      // The chart colour wins over the summary colour
      if (TextUtils2.isNotEmpty(color)) {
         return color;
      } else if (TextUtils2.isNotEmpty(summaryColor)) {
         color = summaryColor;
      } else {
         color = "";
      }

      return color;
   }

   /**
    * Scans every entity for one whose id equals entityId and returns its map key, or "" if none
    * matches. HashMap iteration order is unspecified, so if two entities share an id, the key
    * returned is not fixed.
    */
   @NotNull
   public final String findEntityKey(@NotNull String entityId) {
      for (String key : entities.keySet()) {
         DeviceConfig entity = entities.get(key);
         if (Objects.equals(entity.getId(), entityId)) {
            return key;
         }
      }

      return "";
   }

   /**
    * Reads only the summary colour and ignores the chart colour. It returns "" when the metric has
    * none or the stored colour is empty.
    */
   @NotNull
   public final String getSummaryColor(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      SummaryDisplay summary = summaryColors.get(key);
      String color;
      if (summary != null) {
         color = summary.getColor();
      } else {
         color = null;
      }

      if (!TextUtils2.isNotEmpty(color)) {
         color = "";
      }

      return color;
   }

   /**
    * Returns the no-data legend of the display aggregation at the tab's position, or "" when the
    * map is empty or any link in the chain is null. When the map is not empty, the metric must
    * have an entry, and its list must hold index + 1 items; for example, YEARLY needs four.
    */
   @NotNull
   public final String getNoDataLegend(@NotNull String metricIdentifier, @NotNull AggregationPeriod tabSelected) {
      String legend = "";
      if (!displayAggregations.isEmpty()) {
         if (!displayAggregations.get(metricIdentifier).isEmpty()) {
            int index;
            // The positions DAILY 0, WEEKLY 1, MONTHLY 2 and YEARLY 3 assume the config lists
            // display aggregations in that order, since parseConfig keeps config order and does
            // not sort by order id.
            switch (tabSelected) {
               case DAILY:
                  index = 0;
                  break;
               case WEEKLY:
                  index = 1;
                  break;
               case MONTHLY:
                  index = 2;
                  break;
               case YEARLY:
                  index = 3;
                  break;
               default:
                  return legend;
            }

            List<DisplayAggregation> aggregationList = displayAggregations.get(metricIdentifier);
            if (aggregationList == null) {
               return legend;
            }

            DisplayAggregation aggregation = aggregationList.get(index);
            if (aggregation == null) {
               return legend;
            }

            NoDataLegend noDataLegend = aggregation.getNoDataLegend();
            if (noDataLegend == null) {
               return legend;
            }

            String displayName = noDataLegend.getDisplayName();
            if (displayName == null) {
               return legend;
            }

            legend = displayName;
         }
      }

      return legend;
   }

   /**
    * parseConfig stores a chart for every parsed metric, so any parsed metric takes the first
    * branch. There, requireNonNull throws a NullPointerException unless that metric's chart block
    * listed other colours. Metrics with no chart entry get Kotlin's read-only empty list.
    */
   @NotNull
   public final List<OtherColor> getOtherColors(@NotNull String metricIdentifier) {
      List<OtherColor> colors;
      if (charts.get(metricIdentifier) != null) {
         colors = Objects.requireNonNull(otherColors.get(metricIdentifier));
      } else {
         colors = CollectionsKt.emptyList();
      }

      return colors;
   }

   /**
    * Returns a new list each call: three activity metrics for "ACTIVITY", three vital metrics for
    * "VITAL", and an empty list for any other type.
    */
   @NotNull
   public final ArrayList<String> getMetricsForType(@NotNull String type) {
      ArrayList<String> metrics = new ArrayList<>();
      if (Objects.equals(type, "ACTIVITY")) {
         metrics.clear();
         metrics.add("Step_Count");
         metrics.add("Calorie_Expended");
         metrics.add("Sleep_Duration");
      } else if (Objects.equals(type, "VITAL")) {
         metrics.clear();
         metrics.add("Temperature");
         metrics.add("Heart_Rate");
         metrics.add("SPO2");
      }

      return metrics;
   }

   /**
    * Refills the shared selectedMetrics from defaultMetrics and returns that shared list itself. A
    * caller holding an earlier result sees it change on the next call, and changes a caller makes
    * are visible to other holders.
    */
   @NotNull
   public final List<String> getSelectedMetrics() {
      selectedMetrics.clear();
      selectedMetrics.addAll(defaultMetrics);
      return selectedMetrics;
   }

   /**
    * New list of eleven identifiers each call, independent of the parsed config.
    */
   @NotNull
   public final List<String> getSupportedMetrics() {
      List<String> metrics = new ArrayList<>();
      metrics.add("Step_Count");
      metrics.add("Calorie_Expended");
      metrics.add("Temperature");
      metrics.add("Blood_Pressure");
      metrics.add("Blood_Pressure_Systolic");
      metrics.add("Blood_Pressure_Diastolic");
      metrics.add("Heart_Rate");
      metrics.add("SPO2");
      metrics.add("Blood_Sugar_Fasting");
      metrics.add("Blood_Sugar_Random");
      metrics.add("Respiration_Rate");
      return metrics;
   }

   /**
    * Throws a NullPointerException for identifiers that parseConfig never stored; every stored
    * mapping has a precision entry.
    */
   @NotNull
   public final NumValue getPrecision(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      return Objects.requireNonNull(precisions.get(key));
   }

   /**
    * IntegerNum rounds with roundHalfEven and prints the int cast of the result. A CountHolder
    * rounds to its count of places, and any other NumValue rounds to one place. Non-integer
    * results print through String.valueOf(double), so a CountHolder(2) value that rounds to a
    * whole number prints as "5.0", not "5.00".
    */
   @NotNull
   public final String formatValue(double value, @NotNull String metricIdentifier) {
      NumValue precision = getPrecision(metricIdentifier);
      boolean isInteger = precision instanceof IntegerNum;
      double rounded;
      if (isInteger) {
         rounded = Rounding.INSTANCE.roundHalfEven(value);
      } else if (precision instanceof CountHolder) {
         rounded = Rounding.INSTANCE.roundToPlaces(value, ((CountHolder) precision).getCount());
      } else {
         rounded = Rounding.INSTANCE.roundToPlaces(value, 1);
      }

      // The int cast drops any fraction left in rounded, so whole-number output depends on
      // roundHalfEven having already removed it.
      return isInteger ? String.valueOf((int) rounded) : String.valueOf(rounded);
   }

   /**
    * Only the first info entry is consulted. parseConfig always attaches a SourceInfo object, so
    * for parsed tips the result is whatever title that object holds.
    */
   @NotNull
   public final String getInfoTipTitle(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      List<InfoEntry> entries = infoTips.get(key);
      if (entries != null && !entries.isEmpty()) {
         InfoEntry entry = entries.get(0);
         if (entry != null && entry.getSourceInfo() != null) {
            SourceInfo sourceInfo = entry.getSourceInfo();
            return sourceInfo.getTitle();
         }
      }

      return "";
   }

   /**
    * The cast holds because parseConfig stores HashMap instances. requireNonNull throws for
    * metrics that had no info tips, since only those get a source map.
    */
   @NotNull
   public final HashMap<String, String> getSourceInfoMap(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      HashMap<String, String> sourceMap = (HashMap<String, String>) sourceInfoMaps.get(key);
      return Objects.requireNonNull(sourceMap);
   }

   /**
    * Returns a new single-entry list holding one hard-coded fitness band device, whatever the
    * parsed config says.
    */
   @NotNull
   public final List<HealthDevice> getHealthDevices() {
      List<HealthDevice> devices = new ArrayList<>();
      devices.add(new HealthDevice("1", "Hannstar", 1, "Hannstar", "", JhhDeviceType.FITNESS_BAND, -1, "", false, false,
              -1L, "", "", 0));
      return devices;
   }

   /** The name the trends screens and the meter mapper use for {@link #getUnitInfo}. */
   @Nullable
   public final MetricInfo getMetricInfo(@NotNull String identifier) {
      return getUnitInfo(identifier);
   }

   /** The name the trends summary uses for {@link #getUnitInfo} (its label is the unit text). */
   @Nullable
   public final MetricInfo getSessionInfo(@NotNull String identifier) {
      return getUnitInfo(identifier);
   }

   /**
    * The three sleep identifiers always get a fresh MetricInfo with id "1" and empty label and
    * name, ignoring any parsed unit. Everything else comes straight from units, and is null when
    * not parsed. No identifier normalization is applied here.
    */
   @Nullable
   public final MetricInfo getUnitInfo(@NotNull String identifier) {
      switch (identifier) {
         case "Light_Sleep_Duration":
         case "Sleep_Duration":
         case "Deep_Sleep_Duration":
            return new MetricInfo("1", "", "");
         default:
            return units.get(identifier);
      }
   }

   /**
    * Any parsed metric has a chart entry, possibly a default ChartConfig, so its stored minimum is
    * used. The hard-coded getDefaultYAxisMin applies only to identifiers with no chart entry. The
    * log line prints null in that case.
    */
   public final float getYAxisMinValue(@NotNull String metricIdentifier) {
      ChartConfig chart = charts.get(metricIdentifier);
      Logger.INSTANCE.log("DiagnosticConfig",
              new StringBuilder().append("config?.yAxisMinValue for ").append(metricIdentifier).append(" is ")
              .append(chart != null ? Float.valueOf(chart.getYAxisMinValue()) : null).toString());
      return chart != null ? chart.getYAxisMinValue() : getDefaultYAxisMin(metricIdentifier);
   }

   /** Whether the metric is charted for the yearly period only (its include flags). */
   public final boolean isYearlyMetric(@NotNull String metricIdentifier) {
      // For example, Heart_Rate is stored as (false, true, true, true) and fails the check because
      // week is set. A missing entry also yields false.
      IncludedPeriods periods = includeFlags.get(metricIdentifier);
      return periods != null && periods.yearly && !periods.today && !periods.week && !periods.monthly;
   }

   /**
    * Constructor arguments are in the order today, week, monthly, yearly. Activity and sleep
    * metrics are today-only, while vitals and lab values use week, month and year. Calling again
    * only overwrites the same keys.
    */
   public final void initIncludeFlags() {
      includeFlags.put("Step_Count", new IncludedPeriods(true, false, false, false));
      includeFlags.put("Calorie_Expended", new IncludedPeriods(true, false, false, false));
      includeFlags.put("Sleep_Duration", new IncludedPeriods(true, false, false, false));
      includeFlags.put("Deep_Sleep_Duration", new IncludedPeriods(true, false, false, false));
      includeFlags.put("Light_Sleep_Duration", new IncludedPeriods(true, false, false, false));
      includeFlags.put("Blood_Pressure", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Blood_Pressure_Systolic", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Blood_Pressure_Diastolic", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Heart_Rate", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Temperature", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Respiration_Rate", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Blood_Sugar_Random", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Cardiac_Output", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Stroke_Volume", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Mean_Arterial_Pressure", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Haemoglobin", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Haematocrit", new IncludedPeriods(false, true, true, true));
      includeFlags.put("Red_Blood_Cell_Count", new IncludedPeriods(false, true, true, true));
      includeFlags.put("PCO2", new IncludedPeriods(false, true, true, true));
      includeFlags.put("PO2", new IncludedPeriods(false, true, true, true));
      includeFlags.put("O2_Content", new IncludedPeriods(false, true, true, true));
      includeFlags.put("CO2_Content", new IncludedPeriods(false, true, true, true));
      includeFlags.put("PH", new IncludedPeriods(false, true, true, true));
   }

   /**
    * Builds eleven panels with orders 1 to 11. These numbers must stay in step with
    * getPanelIdentifier, which maps them back to keys, and getSortedPanels sorts by them.
    */
   public final void initPanels() {
      List<String> bodyMeasurements = new ArrayList<>();
      bodyMeasurements.add("Weight");
      bodyMeasurements.add("Height");
      bodyMeasurements.add("Body_Mass_Index");
      panels.put("BODY_MEASUREMENTS", new ParameterGroup(1, bodyMeasurements, "BODY_MEASUREMENTS"));
      List<String> sugarPanel = new ArrayList<>();
      sugarPanel.add("Blood_Sugar_Fasting");
      sugarPanel.add("Blood_Sugar_Postprandial");
      sugarPanel.add("Blood_Sugar_Random");
      sugarPanel.add("Haemoglobin_A1c");
      panels.put("SUGAR_PANEL", new ParameterGroup(2, sugarPanel, "SUGAR_PANEL"));
      List<String> lipidPanel = new ArrayList<>();
      lipidPanel.add("Triglycerides");
      lipidPanel.add("Total_Cholesterol");
      lipidPanel.add("High_Density_Lipoprotein");
      lipidPanel.add("Low_Density_Lipoprotein");
      lipidPanel.add("Very_Low_Density_Lipoprotein");
      panels.put("LIPID_PANEL", new ParameterGroup(3, lipidPanel, "LIPID_PANEL"));
      List<String> bloodCount = new ArrayList<>();
      bloodCount.add("Haemoglobin");
      bloodCount.add("White_Blood_Cells");
      bloodCount.add("Neutrophils");
      bloodCount.add("Eosinophils");
      bloodCount.add("Basophils");
      bloodCount.add("Monocytes");
      bloodCount.add("Lymphocytes");
      bloodCount.add("Platelets");
      bloodCount.add("ESR");
      bloodCount.add("Haematocrit");
      bloodCount.add("Mean_Corpuscular_Haemoglobin");
      bloodCount.add("Mean_Corpuscular_Haemoglobin_Concentration");
      bloodCount.add("Mean_Corpuscular_Volume");
      bloodCount.add("Red_Blood_Cell_Count");
      bloodCount.add("Red_Cell_Distribution_Width");
      panels.put("COMPLETE_BLOOD_COUNT", new ParameterGroup(4, bloodCount, "COMPLETE_BLOOD_COUNT"));
      List<String> renalPanel = new ArrayList<>();
      renalPanel.add("Blood_Urea_Nitrogen");
      renalPanel.add("Serum_Creatinine");
      renalPanel.add("Serum_Uric_Acid");
      panels.put("RENAL_PANEL", new ParameterGroup(5, renalPanel, "RENAL_PANEL"));
      List<String> thyroidProfile = new ArrayList<>();
      thyroidProfile.add("Thyroid_Stimulating_Hormone");
      thyroidProfile.add("Total_T4");
      thyroidProfile.add("Total_T3");
      thyroidProfile.add("Free_T4");
      thyroidProfile.add("Free_T3");
      thyroidProfile.add("Thyroglobulin");
      thyroidProfile.add("Thyroglobulin_antibody");
      panels.put("THYROID_PROFILE", new ParameterGroup(6, thyroidProfile, "THYROID_PROFILE"));
      List<String> liverPanel = new ArrayList<>();
      liverPanel.add("Bilirubin");
      liverPanel.add("SGOT/AST");
      liverPanel.add("SGPT/ALT");
      liverPanel.add("Alkaline_Phosphatase");
      liverPanel.add("Gamma_Glutamyl_Transaminase");
      panels.put("LIVER_PANEL", new ParameterGroup(7, liverPanel, "LIVER_PANEL"));
      List<String> serumElectrolytes = new ArrayList<>();
      serumElectrolytes.add("Sodium");
      serumElectrolytes.add("Potassium");
      serumElectrolytes.add("Calcium");
      serumElectrolytes.add("Chloride");
      serumElectrolytes.add("Phosphorous");
      panels.put("SERUM_ELECTROLYTES", new ParameterGroup(8, serumElectrolytes, "SERUM_ELECTROLYTES"));
      List<String> vitaminPanel = new ArrayList<>();
      vitaminPanel.add("Vitamin_D3");
      vitaminPanel.add("Vitamin_B12");
      panels.put("VITAMIN_PANEL", new ParameterGroup(9, vitaminPanel, "VITAMIN_PANEL"));
      List<String> ironPanel = new ArrayList<>();
      ironPanel.add("Serum_Iron");
      ironPanel.add("Serum_Ferritin");
      ironPanel.add("Total_Iron_Binding_Capacity");
      ironPanel.add("Unsaturated_Iron_Binding_Capacity");
      panels.put("IRON_PANEL", new ParameterGroup(10, ironPanel, "IRON_PANEL"));
      List<String> enzymePanel = new ArrayList<>();
      enzymePanel.add("Serum_Lipase");
      enzymePanel.add("Serum_Amylase");
      enzymePanel.add("Leptin");
      panels.put("ENZYME_PANEL", new ParameterGroup(11, enzymePanel, "ENZYME_PANEL"));
   }

   /**
    * Returns false when no validation was parsed for the metric, and otherwise the stored float
    * flag.
    */
   public final boolean isFloatValue(@NotNull String metricIdentifier) {
      if (validations.get(metricIdentifier) != null) {
         return validations.get(metricIdentifier).isFloatValue();
      }

      return false;
   }

   /**
    * Returns false when no validation was parsed for the metric, and otherwise the stored int
    * flag.
    */
   public final boolean isIntValue(@NotNull String metricIdentifier) {
      if (validations.get(metricIdentifier) != null) {
         return validations.get(metricIdentifier).isIntValue();
      }

      return false;
   }

   /**
    * Parses the config cached under "diagnostic_config"; an empty string means nothing is cached
    * and nothing happens. On any exception the cached string is blanked so the next load skips it.
    * Maps may keep entries from mappings processed before the failure, while loaded stays false
    * because parseConfig sets it only after its loop.
    */
   public final void loadConfigFromLocal() {
      KeyValueStore keyStore = AppContext.prefs;
      String configFromLocal = keyStore.getString("diagnostic_config", "");
      if (TextUtils2.isNotEmpty(configFromLocal)) {
         try {
            Logger logger = Logger.INSTANCE;
            logger.logDebug("DiagnosticConfig", "loadConfigFromLocal start");
            // The start time is only used to log how long parsing took.
            long startTime = System.currentTimeMillis();
            parseConfig(configFromLocal);
            logger.logDebug("DiagnosticConfig",
                    "loadConfigFromLocal ends after=" + (System.currentTimeMillis() - startTime));
         } catch (Exception e) {
            Logger.INSTANCE.log("DiagnosticConfig", "Exception in parsing configFromLocal");
            keyStore.putString("diagnostic_config", "");
         }
      }
   }

   /**
    * Called at the start of every parse, so Height (15) and Weight (1) are present even when the
    * config omits them, while non-zero ror ids from mappings replace them.
    */
   public final void initRorIds() {
      rorIds.put("Height", 15);
      rorIds.put("Weight", 1);
   }

   /**
    * Appends without clearing, so it relies on running once against the empty list created in the
    * static block; a second call would duplicate every entry.
    */
   public final void initDefaultMetrics() {
      List<String> metrics = defaultMetrics;
      metrics.add("Step_Count");
      metrics.add("Calorie_Expended");
      metrics.add("Sleep_Duration");
      metrics.add("Deep_Sleep_Duration");
      metrics.add("Light_Sleep_Duration");
      metrics.add("Heart_Rate");
      metrics.add("SPO2");
      metrics.add("Temperature");
      metrics.add("Blood_Pressure_Systolic");
      metrics.add("Blood_Pressure_Diastolic");
      metrics.add("Blood_Pressure");
      metrics.add("Respiration_Rate");
      metrics.add("Blood_Sugar_Fasting");
      metrics.add("Blood_Sugar_Random");
      metrics.add("Cardiac_Output");
      metrics.add("Stroke_Volume");
      metrics.add("Mean_Arterial_Pressure");
      metrics.add("Haemoglobin");
      metrics.add("Haematocrit");
      metrics.add("Red_Blood_Cell_Count");
      metrics.add("PCO2");
      metrics.add("PO2");
      metrics.add("CO2_Content");
      metrics.add("O2_Content");
      metrics.add("PH");
   }

   /**
    * Marks the config unloaded and blanks the cached config string, the stored list under the
    * current user id, and the last-sync time ("-1"). The in-memory maps are left as they are, so
    * getters return old values until a new parse replaces them. AppContext.account must be set
    * before calling.
    */
   public final void reset() {
      loaded = false;
      KeyValueStore keyStore = AppContext.prefs;
      Account account = AppContext.account;
      keyStore.putList(account.getUserId(), new ArrayList<>());
      AppContext.prefs.putString("diagnostic_config", "");
      AppContext.prefs.putString("VELNOVEL_LAST_SYNC_TIME", "-1");
   }

   // Sleep sub-metrics keep their own identifier here; callers map them to Sleep_Duration where needed
   public final String normalizeIdentifier(String identifier) {
      return identifier;
   }

   /**
    * Same store writes as reset, except that the cached config string and loaded are untouched, so
    * the parsed config survives.
    */
   public final void clearSyncState() {
      KeyValueStore keyStore = AppContext.prefs;
      Account account = AppContext.account;
      keyStore.putList(account.getUserId(), new ArrayList<>());
      AppContext.prefs.putString("VELNOVEL_LAST_SYNC_TIME", "-1");
   }

   /**
    * For each composite metric, copies each part's chart colour onto the part's own chart, looked
    * up by underscored name. If the part has no chart, the colour goes onto its summary colour
    * instead, and parts with neither are skipped. This overwrites any colour the part configured
    * for itself.
    */
   public final void applyCompositeColors() {
      for (String key : getEntityKeys()) {
         CompositeConfig composite = compositeEntities.get(key);
         if (composite != null && composite.isComposite()) {
            List<CompositeEntity> parts = composite.getEntities();
            if (parts != null) {
               for (CompositeEntity entity : parts) {
                  ChartConfig chart = charts.get(entity.getCore_entity().getUnderscored_name());
                  if (chart == null) {
                     SummaryDisplay summary = summaryColors.get(entity.getCore_entity().getUnderscored_name());
                     if (summary == null) {
                        continue;
                     }
                     summary.setColor(entity.getChart().getColor());
                     continue;
                  }
                  chart.setColor(entity.getChart().getColor());
               }
            }
         }
      }
   }

   /**
    * Fills every map from the config string, replacing per-identifier entries; entries for
    * identifiers missing from this config stay in place. An empty config only seeds the two ror
    * ids and leaves loaded unchanged.
    */
   public final void parseConfig(@NotNull String config) {
      initRorIds();
      if (TextUtils2.isNotEmpty(config)) {
         List<DiagnosticMappings> mappings = DiagnosticConfigParser.INSTANCE.parseAppConfig(config).getMappings();
         for (DiagnosticMappings mapping : mappings) {
            String identifier = mapping.getCore_entity().getUnderscored_name();
            // Upper-casing uses the default locale, and the result is used only in the log line
            // below.
            String sourceString = mapping.getSource_string().toUpperCase(Locale.getDefault());
            // Logs a Kotlin constant declaration for each mapped metric
            Logger.INSTANCE.log("DiagnosticConfig",
                    "const val " + sourceString + "_METRIC_IDENTIFIER = \"" + mapping.getCore_entity().getUnderscored_name()
                    + "\"");
            // A mapping is stored only if it has a non-empty identifier and either a chart block
            // or is one of the two sleep sub-metrics. Every other mapping is skipped entirely and
            // leaves no entry in any map.
            if (TextUtils2.isNotEmpty(identifier) && (mapping.getChart() != null
                    || Objects.equals(identifier, "Deep_Sleep_Duration")
                    || Objects.equals(identifier, "Light_Sleep_Duration"))) {
               // A ror id of 0 means the mapping carries none, so any existing value, such as the
               // seeded Height 15, is kept.
               if (mapping.getRor_id() != 0) {
                  rorIds.put(identifier, mapping.getRor_id());
               }

               categoricalFlags.put(identifier, mapping.is_categorical_value());
               // Categorical values are stored only when the validation lists at least one. They
               // keep config order and carry the order id along without sorting by it.
               if (mapping.getValidation() != null
                       && mapping.getValidation().getPossible_categorical_values() != null
                       && !mapping.getValidation().getPossible_categorical_values().isEmpty()) {
                  List<CategoricalValuesForParams> values = new ArrayList<>();
                  for (CategoricalValue value : mapping.getValidation().getPossible_categorical_values()) {
                     CategoricalValue2 cv = new CategoricalValue2(value.getCategorical_value().getDisplay_name(),
                             value.getCategorical_value().getName(), value.getCategorical_value().getId(),
                             value.getCategorical_value().getUnderscored_name(),
                             value.getCategorical_value().getEntity_type());
                     values.add(new CategoricalValuesForParams(cv, value.getMapped_value(), value.getOrder_id()));
                  }

                  categoricalValues.put(identifier, values);
               }

               // Int limits are copied only when the int flag is set and float limits only when
               // the float flag is set, so a cleared flag leaves that pair at ValidationRange's
               // defaults. The string flag is always copied.
               if (mapping.getValidation() != null) {
                  ValidationRange range = new ValidationRange();
                  if (mapping.getValidation().is_int_value()) {
                     range.setIntValue(mapping.getValidation().is_int_value());
                     range.setIntLowerLimit(mapping.getValidation().getInt_lower_limit());
                     range.setIntUpperLimit(mapping.getValidation().getInt_upper_limit());
                  }

                  if (mapping.getValidation().is_float_value()) {
                     range.setFloatValue(mapping.getValidation().is_float_value());
                     range.setFloatLowerLimit(mapping.getValidation().getFloat_lower_limit());
                     range.setFloatUpperLimit(mapping.getValidation().getFloat_upper_limit());
                  }

                  range.setStringValue(mapping.getValidation().is_string_value());
                  validations.put(identifier, range);
               }

               // The entity id is the core entity id passed through extractAfterSeparator, which
               // findEntityKey later compares against. The entity type is always the same fixed
               // string.
               entities.put(identifier,
                       DeviceConfig.Companion.create(DiagnosticMappings.Companion.extractAfterSeparator(mapping.getCore_entity().getId()),
                       mapping.getCore_entity().getDisplay_name(), mapping.getCore_entity().getName(),
                       mapping.getCore_entity().getUnderscored_name(),
                       "HealthcareEntity.DiagnosticParameterRecord"));
               // A non-empty unit abbreviation replaces the display name as the label. For
               // example, display name "Beats per minute" with abbreviation "bpm" stores label
               // "bpm" with the same id and name.
               if (mapping.getCore_unit() != null) {
                  DiagnosticMappingCoreUnit core_unit = mapping.getCore_unit();
                  MetricInfo unit = new MetricInfo(core_unit.getId(), core_unit.getDisplay_name(), core_unit.getName());
                  if (TextUtils2.isNotEmpty(core_unit.getUnit_abbreviation())) {
                     unit = new MetricInfo(core_unit.getId(), core_unit.getUnit_abbreviation(), core_unit.getName());
                  }

                  units.put(identifier, unit);
               } else {
                  MetricInfo baseUnit = new MetricInfo("-1", "", "");
                  units.put(identifier, baseUnit);
               }

               // The three aggregate parts are collected into entityAggregation only to find its
               // primary aggregate. What gets stored is a second AggregationConfig carrying just
               // the derived type, and only when that type is not NONE. Without a stored entry,
               // getAggregationType and findAggregationType throw.
               if (mapping.getAggregation() != null) {
                  AggregationConfig entityAggregation = new AggregationConfig();
                  if (mapping.getAggregation().getFrequency() != null) {
                     entityAggregation.setFrequency(new AggregateInfo(mapping.getAggregation().getFrequency().getDisplay_name(),
                             mapping.getAggregation().getFrequency().getName(),
                             mapping.getAggregation().getFrequency().getId(),
                             mapping.getAggregation().getFrequency().getUnderscored_name()));
                  }

                  if (mapping.getAggregation().getMultiple_device_logic() != null) {
                     entityAggregation.setMultipleDeviceLogic(new AggregateInfo(
                             mapping.getAggregation().getMultiple_device_logic().getDisplay_name(),
                             mapping.getAggregation().getMultiple_device_logic().getName(),
                             mapping.getAggregation().getMultiple_device_logic().getId(),
                             mapping.getAggregation().getMultiple_device_logic().getUnderscored_name()));
                  }

                  if (mapping.getAggregation().getAggregator() != null) {
                     entityAggregation.setAggregator(new AggregateInfo(mapping.getAggregation().getAggregator().getDisplay_name(),
                             mapping.getAggregation().getAggregator().getName(),
                             mapping.getAggregation().getAggregator().getId(),
                             mapping.getAggregation().getAggregator().getUnderscored_name()));
                  }

                  if (entityAggregation.getPrimaryAggregate() != null) {
                     AggregateInfo primaryAggregate = entityAggregation.getPrimaryAggregate();
                     AggregateType type = AggregationConfig.Companion.toAggregateType(primaryAggregate);
                     if (type != AggregateType.NONE) {
                        AggregationConfig typeAggregation = new AggregationConfig();
                        typeAggregation.setAggregateType(type);
                        aggregations.put(identifier, typeAggregation);
                     }
                  }

                  // Display aggregations are added in config order, the order that the tab lookups
                  // index by position. Legend and sub-heading stay null when absent, which the
                  // getters turn into "".
                  if (mapping.getAggregation().getDisplay_aggregation() != null
                          && !mapping.getAggregation().getDisplay_aggregation().isEmpty()) {
                     List<DisplayAggregation> displayList = new ArrayList<>();
                     for (DiagnosticAggregationDisplayAggregation dAggregate : mapping.getAggregation()
                             .getDisplay_aggregation()) {
                        DisplayAggregation aggregate = new DisplayAggregation();
                        aggregate.setFrequency(new InfoLine(dAggregate.getFrequency().getDisplay_name(),
                                dAggregate.getFrequency().getName(), dAggregate.getFrequency().getId(),
                                dAggregate.getFrequency().getUnderscored_name(),
                                dAggregate.getFrequency().getEntity_type()));
                        if (dAggregate.getNo_aggregated_value_found_legend() != null) {
                           aggregate.setNoDataLegend(new NoDataLegend(dAggregate.getNo_aggregated_value_found_legend().getDisplay_name(),
                                   dAggregate.getNo_aggregated_value_found_legend().getName(),
                                   dAggregate.getNo_aggregated_value_found_legend().getId(),
                                   dAggregate.getNo_aggregated_value_found_legend().getUnderscored_name(),
                                   dAggregate.getNo_aggregated_value_found_legend().getEntity_type()));
                        }

                        if (dAggregate.getHistory_view_sub_heading() != null) {
                           aggregate.setHistorySubHeading(new EntityInfo(dAggregate.getHistory_view_sub_heading().getDisplay_name(),
                                   dAggregate.getHistory_view_sub_heading().getName(),
                                   dAggregate.getHistory_view_sub_heading().getId(),
                                   dAggregate.getHistory_view_sub_heading().getUnderscored_name(),
                                   dAggregate.getHistory_view_sub_heading().getEntity_type()));
                        }

                        aggregate.setOrderId(dAggregate.getOrder_id());
                        displayList.add(aggregate);
                     }

                     displayAggregations.put(identifier, displayList);
                  }
               }

               // The colour is set only when non-empty, so an empty colour leaves ChartConfig's
               // default. Display labels are added in the order chart type, x label, y label, each
               // with an empty entity type.
               if (mapping.getChart() != null) {
                  ChartConfig chart = new ChartConfig();
                  chart.setYAxisMinValue(mapping.getChart().getY_axis_min_value());
                  chart.setEnabled(mapping.getChart().getEnabled());
                  if (mapping.getChart().getColor() != null && TextUtils2.isNotEmpty(mapping.getChart().getColor())) {
                     chart.setColor(mapping.getChart().getColor());
                  }

                  if (mapping.getChart().getOther_colors() != null) {
                     List<OtherColor> colors = new ArrayList<>();
                     for (GraphColor color : mapping.getChart().getOther_colors()) {
                        colors.add(new OtherColor(color.getColor(), color.getColor_index()));
                     }

                     otherColors.put(identifier, colors);
                  }

                  if (mapping.getChart().getChart_type() != null) {
                     chart.addDisplayLabel(new InfoLine(mapping.getChart().getChart_type().getDisplay_name(),
                             mapping.getChart().getChart_type().getName(),
                             mapping.getChart().getChart_type().getId(),
                             mapping.getChart().getChart_type().getUnderscored_name(), ""));
                  }

                  if (mapping.getChart().getX_label() != null) {
                     chart.addDisplayLabel(new InfoLine(mapping.getChart().getX_label().getDisplay_name(),
                             mapping.getChart().getX_label().getName(),
                             mapping.getChart().getX_label().getId(),
                             mapping.getChart().getX_label().getUnderscored_name(), ""));
                  }

                  if (mapping.getChart().getY_label() != null) {
                     chart.addDisplayLabel(new InfoLine(mapping.getChart().getY_label().getDisplay_name(),
                             mapping.getChart().getY_label().getName(),
                             mapping.getChart().getY_label().getId(),
                             mapping.getChart().getY_label().getUnderscored_name(), ""));
                  }

                  charts.put(identifier, chart);
               } else {
                  // Reached only by the two sleep sub-metrics, because every other stored mapping
                  // has a chart block.
                  charts.put(identifier, new ChartConfig());
               }

               // One sourceMap collects references from all tips of the metric, so re-putting it
               // on each pass leaves a single merged map. Entries keep config order, and the
               // first-entry getters read only index 0.
               if (mapping.getInfo_tip() != null && !mapping.getInfo_tip().isEmpty()) {
                  List<InfoEntry> entries = new ArrayList<>();
                  Map<String, String> sourceMap = new HashMap<>();
                  for (DiagnosticInfoTip apiTip : mapping.getInfo_tip()) {
                     List<DiagnosticInfoText> infoText = apiTip.getInfo_text();
                     SourceInfo sourceInf = new SourceInfo();
                     if (apiTip.getSource_info() != null) {
                        List<SourceReference> refs = new ArrayList<>();
                        if (apiTip.getSource_info().getOther_source_info() != null
                                && !apiTip.getSource_info().getOther_source_info().isEmpty()) {
                           for (OtherSourceInfo infoItem : apiTip.getSource_info().getOther_source_info()) {
                              SourceReference reference = new SourceReference();
                              reference.setPreviewText(infoItem.getPreview_text());
                              reference.setSourceUrl(infoItem.getSource_url());
                              sourceMap.put(reference.getPreviewText(), reference.getSourceUrl());
                              refs.add(reference);
                           }

                           sourceInf.setOtherSources(refs);
                        }
                     }

                     List<InfoLine> txtList = new ArrayList<>();
                     for (DiagnosticInfoText info : infoText) {
                        txtList.add(new InfoLine(info.getDisplay_name(), info.getName(), info.getId(),
                                info.getUnderscored_name(), info.getEntity_type()));
                     }

                     InfoEntry entry = new InfoEntry();
                     entry.setOrderId(apiTip.getOrder_id());
                     entry.setInfoLines(txtList);
                     entry.setSourceInfo(sourceInf);
                     entries.add(entry);
                     sourceInfoMaps.put(identifier, sourceMap);
                  }

                  infoTips.put(identifier, entries);
               }

               // A SummaryDisplay is created only for a non-empty colour, and icon lists are
               // rebuilt from scratch each parse so they do not grow across reloads.
               if (mapping.getMetric_summary_display_config() != null) {
                  if (mapping.getMetric_summary_display_config().getColor() != null
                          && TextUtils2.isNotEmpty(mapping.getMetric_summary_display_config().getColor())) {
                     summaryColors.put(identifier, new SummaryDisplay());
                     summaryColors.get(identifier).setColor(mapping.getMetric_summary_display_config().getColor());
                  }

                  if (mapping.getMetric_summary_display_config().getIcon_config() != null
                          && !mapping.getMetric_summary_display_config().getIcon_config().isEmpty()) {
                     iconConfigs.put(identifier, new ArrayList<>());
                     for (DiagnosticMetricSummaryDisplayIconConfig iconConfig : mapping.getMetric_summary_display_config()
                             .getIcon_config()) {
                        IconConfig icon = new IconConfig();
                        icon.setDensity(iconConfig.getIcon_size());
                        icon.setIconUrl(iconConfig.getIcon_url());
                        iconConfigs.get(identifier).add(icon);
                     }
                  }
               }

               if (mapping.getDisplay_sources() != null && !mapping.getDisplay_sources().isEmpty()) {
                  List<DeviceInfo> sources = new ArrayList<>();
                  for (DiagnosticDisplaySource displaySource : mapping.getDisplay_sources()) {
                     sources.add(new DeviceInfo(new InfoLine(displaySource.getDisplay_source_name().getDisplay_name(),
                             displaySource.getDisplay_source_name().getName(), displaySource.getDisplay_source_name().getId(),
                             displaySource.getDisplay_source_name().getUnderscored_name(),
                             displaySource.getDisplay_source_name().getEntity_type()), displaySource.getOrder_id()));
                  }

                  displaySources.put(identifier, sources);
               }

               // The default is IntegerNum, and only entries for the one service name checked here
               // can change it. If several entries match, the last one wins; for example, a
               // matching entry with 2 places stores CountHolder(2), while entries for other
               // services are ignored.
               if (mapping.getFloating_point_precision() != null
                       && !mapping.getFloating_point_precision().isEmpty()) {
                  NumValue precision = IntegerNum.INSTANCE;
                  for (DiagnosticFloatingPointPrecision precisionSet : mapping.getFloating_point_precision()) {
                     if (Objects.equals(precisionSet.getService_name().getUnderscored_name(), "JHH_Device_Integration")) {
                        precision = new CountHolder(precisionSet.getPlaces_after_decimal());
                     }
                  }

                  precisions.put(identifier, precision);
               } else {
                  IntegerNum precision = IntegerNum.INSTANCE;
                  precisions.put(identifier, precision);
               }

               // Items without a goal entity are dropped, so the stored list can be empty.
               // getGoalEntity then returns its placeholder. Every stored goal is created with the
               // valid flag true.
               if (mapping.is_goal_setting_enabled()) {
                  List<DiagnosticGoalEntities> goalEntityList = mapping.getGoal_entities();
                  if (goalEntityList != null && !goalEntityList.isEmpty()) {
                     List<GoalEntity> goals = new ArrayList<>();
                     for (DiagnosticGoalEntities item : mapping.getGoal_entities()) {
                        if (item.getGoal_entity() != null) {
                           DiagnosticGoalEntity goalEntity = item.getGoal_entity();
                           goals.add(new GoalEntity(true, goalEntity.getDisplay_name(), goalEntity.getName(),
                                   goalEntity.getId(), goalEntity.getUnderscored_name(),
                                   goalEntity.getEntity_type(), item.getRor_id()));
                        }
                     }

                     goalEntities.put(identifier, goals);
                  }
               }

               // A composite mapping is flagged even when its part list is empty, in which case it
               // keeps this fresh empty list.
               CompositeConfig compositeEntity = new CompositeConfig(false, new ArrayList<>());
               if (mapping.is_composite_entity()) {
                  compositeEntity.setComposite(true);
                  if (!mapping.getComposite_entities().isEmpty()) {
                     compositeEntity.setCompositeEntities(mapping.getComposite_entities());
                  }
               }

               compositeEntities.put(identifier, compositeEntity);
            }
         }

         // Colours are applied after the loop so that every part's chart already exists, whatever
         // order composites and parts appear in the config.
         loaded = true;
         applyCompositeColors();
      }
   }

   @Nullable
   public final List<InfoEntry> getInfoTips(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      return infoTips.get(key);
   }

   /**
    * Returns a snapshot copy of the entity keys in HashMap iteration order, so callers may change
    * entities while iterating it.
    */
   @NotNull
   public final List<String> getEntityKeys() {
      List<String> keys = new ArrayList<>();
      for (Map.Entry<String, DeviceConfig> entry : entities.entrySet()) {
         keys.add(entry.getKey());
      }

      return keys;
   }

   /**
    * Builds the localized "AVERAGE" text, a space, and an entity name. Blood pressure components
    * use Blood_Pressure's name and every other case uses its own, the same as the default branch.
    * A missing entity leaves just the prefix with its trailing space.
    */
   @NotNull
   public final String getAverageLabel(@NotNull String metricIdentifier) {
      String prefix = LocalizedStrings.getInstance().getString("AVERAGE") + " ";
      switch (metricIdentifier) {
         case "Blood_Sugar_Fasting":
            return prefix + getEntityName(metricIdentifier);
         case "Blood_Sugar_Random":
            return prefix + getEntityName(metricIdentifier);
         case "Blood_Pressure_Diastolic":
            return prefix + getEntityName("Blood_Pressure");
         case "Blood_Pressure":
            return prefix + getEntityName(metricIdentifier);
         case "Heart_Rate":
            return prefix + getEntityName(metricIdentifier);
         case "SPO2":
            return prefix + getEntityName(metricIdentifier);
         case "Respiration_Rate":
            return prefix + getEntityName(metricIdentifier);
         case "Temperature":
            return prefix + getEntityName(metricIdentifier);
         case "Blood_Pressure_Systolic":
            return prefix + getEntityName("Blood_Pressure");
         default:
            break;
      }

      return prefix + getEntityName(metricIdentifier);
   }

   /**
    * Blood pressure and sleep metrics are always stacked bars, and categorical metrics are grouped
    * bars. Otherwise the chart type name from the config is used, and BAR is the fallback.
    * isCategorical runs for every other identifier, so those need a categorical flag entry.
    */
   @NotNull
   public final ChartType getChartType(@NotNull String metricIdentifier) {
      switch (metricIdentifier) {
         case "Blood_Pressure_Diastolic":
         case "Blood_Pressure":
         case "Blood_Pressure_Systolic":
         case "Light_Sleep_Duration":
         case "Sleep_Duration":
         case "Deep_Sleep_Duration":
            return ChartType.BAR_STACKED;
         default:
            break;
      }

      if (isCategorical(metricIdentifier)) {
         return ChartType.GROUPED_BAR;
      }

      ChartConfig chartConfig = charts.get(metricIdentifier);
      if (chartConfig != null && chartConfig.getChartType() != null) {
         InfoLine chartType = chartConfig.getChartType();
         String name = chartType != null ? chartType.getName() : null;
         if (name != null) {
            // Only these four names are recognized; any other configured name falls through to
            // BAR.
            switch (name) {
               case "Bar_Chart_Stacked":
                  return ChartType.BAR_STACKED;
               case "Bar_Chart":
                  return ChartType.BAR;
               case "Grouped_Bar_Chart":
                  return ChartType.GROUPED_BAR;
               case "Line_Chart":
                  return ChartType.LINE;
               default:
                  break;
            }
         }
      }

      return ChartType.BAR;
   }

   /**
    * New list each call, independent of the parsed config.
    */
   @NotNull
   public final List<String> getVitalMetrics() {
      List<String> metrics = new ArrayList<>();
      metrics.add("Heart_Rate");
      metrics.add("SPO2");
      metrics.add("Blood_Pressure_Diastolic");
      metrics.add("Blood_Pressure_Systolic");
      metrics.add("Cardiac_Output");
      metrics.add("Stroke_Volume");
      metrics.add("Mean_Arterial_Pressure");
      metrics.add("Haemoglobin");
      metrics.add("Haematocrit");
      metrics.add("Red_Blood_Cell_Count");
      metrics.add("PCO2");
      metrics.add("PO2");
      metrics.add("O2_Content");
      metrics.add("CO2_Content");
      metrics.add("PH");
      return metrics;
   }

   /**
    * Returns null for unknown or non-composite metrics. A composite with an empty part list yields
    * whatever getEntities returns for the empty list stored by parseConfig.
    */
   @Nullable
   public final List<CompositeEntity> getCompositeEntities(@NotNull String identifier) {
      CompositeConfig composite = compositeEntities.get(identifier);
      if (composite != null && composite.isComposite()) {
         return composite.getEntities();
      }

      return null;
   }

   /**
    * Sleep sub-metrics use Sleep_Duration's entity name, and "" is returned when no entity is
    * stored.
    */
   @NotNull
   public final String getEntityName(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      if (Objects.equals(identifier, "Deep_Sleep_Duration") || Objects.equals(identifier, "Light_Sleep_Duration")) {
         key = "Sleep_Duration";
      }

      if (entities.get(key) != null) {
         return entities.get(key).getName();
      }

      return "";
   }

   /**
    * Returns the float limits only when the float flag is set; otherwise (0, 0). A metric with
    * only int limits therefore gets (0, 0) here.
    */
   @NotNull
   public final Bounds<Float, Float> getValidationRange(@NotNull String metricIdentifier) {
      if (validations.get(metricIdentifier) != null) {
         if (validations.get(metricIdentifier).isFloatValue()) {
            Float min = validations.get(metricIdentifier).getFloatLowerLimit();
            Float max = validations.get(metricIdentifier).getFloatUpperLimit();
            return new Bounds<>(min, max);
         }
      }

      Float min = 0.0F;
      Float max = 0.0F;
      return new Bounds<>(min, max);
   }

   /**
    * Only the first goal is considered, and a placeholder marked invalid with ror id -1 and empty
    * strings stands in for a missing or invalid goal.
    */
   @NotNull
   public final GoalEntity getGoalEntity(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      List<GoalEntity> goals = goalEntities.get(key);
      if (goals != null && !goals.isEmpty() && goals.get(0).isValid()) {
         return goals.get(0);
      }

      return new GoalEntity(false, "", "", "", "", "", -1);
   }

   @Nullable
   public final DeviceConfig getEntity(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      return entities.get(key);
   }

   /**
    * Uses the same tab-to-position rule as getNoDataLegend but returns the history sub-heading.
    * Any exception during the lookup, such as a metric missing from a non-empty map or a list
    * shorter than the index, is caught and yields "".
    */
   @NotNull
   public final String getHistorySubHeading(@NotNull String metricIdentifier, @NotNull AggregationPeriod tabSelected) {
      String subHeading = "";
      try {
         if (!displayAggregations.isEmpty()) {
            if (!displayAggregations.get(metricIdentifier).isEmpty()) {
               int index;
               switch (tabSelected) {
                  case DAILY:
                     index = 0;
                     break;
                  case WEEKLY:
                     index = 1;
                     break;
                  case MONTHLY:
                     index = 2;
                     break;
                  case YEARLY:
                     index = 3;
                     break;
                  default:
                     return subHeading;
               }

               List<DisplayAggregation> aggregationList = displayAggregations.get(metricIdentifier);
               if (aggregationList == null) {
                  return subHeading;
               }

               DisplayAggregation aggregation = aggregationList.get(index);
               if (aggregation == null) {
                  return subHeading;
               }

               EntityInfo heading = aggregation.getHistorySubHeading();
               if (heading == null) {
                  return subHeading;
               }

               String displayName = heading.getDisplayName();
               if (displayName == null) {
                  return subHeading;
               }

               subHeading = displayName;
            }
         }
      } catch (Exception e) {
      }

      return subHeading;
   }

   /**
    * Compares each configured icon size with the density bucket name. The last matching entry with
    * a URL wins, and "" is returned when nothing matches, including when the bucket itself is "".
    */
   @NotNull
   public final String getIconUrl(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      String screenSize = getScreenDensityBucket();
      List<IconConfig> icons = iconConfigs.get(key);
      String iconUrl = "";
      if (icons != null && !icons.isEmpty()) {
         for (IconConfig iconConfig : icons) {
            if (Objects.equals(iconConfig.getDensity(), screenSize) && iconConfig.getIconUrl() != null) {
               iconUrl = iconConfig.getIconUrl();
            }
         }
      }

      return iconUrl;
   }

   /**
    * Reads the description from the first info entry's SourceInfo, which parseConfig always sets;
    * returns "" when the metric has no tips.
    */
   @NotNull
   public final String getInfoTipDescription(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      List<InfoEntry> entries = infoTips.get(key);
      if (entries != null && !entries.isEmpty()) {
         InfoEntry entry = entries.get(0);
         if (entry != null && entry.getSourceInfo() != null) {
            SourceInfo sourceInfo = entry.getSourceInfo();
            return sourceInfo.getDescription();
         }
      }

      return "";
   }

   /**
    * Takes the display name of the first line of the first entry and turns each " || " into a
    * newline. For example, "Normal || High" becomes two lines.
    */
   @NotNull
   public final String getFirstInfoTipLabel(@NotNull String identifier) {
      String key = normalizeIdentifier(identifier);
      List<InfoEntry> entries = infoTips.get(key);
      if (entries != null && !entries.isEmpty()) {
         InfoEntry entry = entries.get(0);
         if (entry != null && !entry.getInfoLines().isEmpty()) {
            String label = ((InfoLine) entry.getInfoLines().get(0)).getDisplayName();
            if (TextUtils2.isNotEmpty(label)) {
               label = StringsKt.replace(label, " || ", "\n", false);
            }

            return label;
         }
      }

      return "";
   }

   /**
    * Returns the int limits only when the int flag is set; otherwise (0, 0).
    */
   @NotNull
   public final Bounds<Integer, Integer> getIntRange(@NotNull String metricIdentifier) {
      if (validations.get(metricIdentifier) != null) {
         if (validations.get(metricIdentifier).isIntValue()) {
            Integer min = validations.get(metricIdentifier).getIntLowerLimit();
            Integer max = validations.get(metricIdentifier).getIntUpperLimit();
            return new Bounds<>(min, max);
         }
      }

      Integer min = 0;
      Integer max = 0;
      return new Bounds<>(min, max);
   }

   /**
    * Copies the panel values and sorts them ascending by order, so HashMap order does not matter
    * and the result runs from order 1 to 11.
    */
   @Nullable
   public final List<ParameterGroup> getSortedPanels() {
      return CollectionsKt.sortedWith(new ArrayList<>(panels.values()), new PanelOrderComparator<>());
   }

   /**
    * Blood sugar returns 200, heart rate 180, temperature 105, and SPO2 and respiration 100. The
    * three blood pressure cases break out of the switch to 300, and any other identifier returns
    * 0.
    */
   public final float getYAxisMaxValue(@NotNull String metricIdentifier) {
      float defaultMax = 100.0F;
      switch (metricIdentifier) {
         case "Blood_Sugar_Fasting":
            return 200.0F;
         case "Blood_Sugar_Random":
            return 200.0F;
         case "Blood_Pressure_Diastolic":
            break;
         case "Blood_Pressure":
            break;
         case "Heart_Rate":
            return 180.0F;
         case "SPO2":
            return defaultMax;
         case "Respiration_Rate":
            return defaultMax;
         case "Temperature":
            return 105.0F;
         case "Blood_Pressure_Systolic":
            break;
         default:
            return 0.0F;
      }

      return 300.0F;
   }

   /**
    * Fallback minimums used by getYAxisMinValue only for metrics without a chart entry.
    */
   public final float getDefaultYAxisMin(String metricIdentifier) {
      switch (metricIdentifier) {
         case "Blood_Pressure_Diastolic":
         case "Blood_Pressure":
         case "Blood_Pressure_Systolic":
            return 40.0F;
         case "Heart_Rate":
            return 50.0F;
         case "SPO2":
            return 80.0F;
         case "Temperature":
            return 94.0F;
         default:
            return 0.0F;
      }
   }

   /**
    * Matches the display density factor exactly against the standard Android buckets. Any other
    * factor, such as 2.625, returns "", and getIconUrl then matches only icons whose configured
    * size is "".
    */
   public final String getScreenDensityBucket() {
      Application application = AppContext.application;
      float density = application.getApplicationContext().getResources().getDisplayMetrics().density;
      if (density == 0.75F) {
         return "ldpi";
      }
      if (density == 1.0F) {
         return "mdpi";
      }
      if (density == 1.5F) {
         return "hdpi";
      }
      if (density == 2.0F) {
         return "xhdpi";
      }
      if (density == 3.0F) {
         return "xxhdpi";
      }
      if (density == 4.0F) {
         return "xxxhdpi";
      }
      return "";
   }

   /**
    * Unboxes the stored Boolean, so an identifier without an entry throws a NullPointerException;
    * every metric stored by parseConfig has one.
    */
   public final boolean isCategorical(@NotNull String metricIdentifier) {
      return categoricalFlags.get(metricIdentifier);
   }

   public final boolean isConfigLoaded() {
      return loaded;
   }

   /**
    * Joins the parts with colons, and the double prints through Double.toString. For example,
    * ("u1", "Heart_Rate", "d9", 72.0, 1000) gives "u1:Heart_Rate:d9:72.0:1000".
    */
   @NotNull
   public final String buildCacheKey(@NotNull String userId, @NotNull String metricIdentifier, @NotNull String deviceId, double value,
           long timeInTime) {
      return userId + ":" + metricIdentifier + ":" + deviceId + ":" + value + ":" + timeInTime;
   }

   /**
    * Reads the type that parseConfig stored, and throws a NullPointerException when the metric has
    * no aggregation entry (no aggregation block, or a primary aggregate of type NONE).
    */
   @Nullable
   public final AggregateType findAggregationType(@NotNull String metricIdentifier, @NotNull AggregationPeriod timeUnit) {
      return aggregations.get(metricIdentifier).getAggregateType();
   }

   /**
    * Replaces the contents of the default list in place, which changes what the next
    * getSelectedMetrics call returns.
    */
   public final void prefetchMetrics(@NotNull List<String> metricIdentifiers) {
      defaultMetrics.clear();
      defaultMetrics.addAll(metricIdentifiers);
   }

   @NotNull
   public final AggregateType getAggregationType(@NotNull String metricIdentifier, @NotNull AggregationPeriod timeUnit) {
      // Throws when the metric has no aggregation entry, and requireNonNull also rejects a stored
      // null type.
      AggregateType type = aggregations.get(metricIdentifier).getAggregateType();
      return Objects.requireNonNull(type);
   }

   @Nullable
   public final List<CategoricalValuesForParams> getCategoricalValues(@NotNull String metricIdentifier) {
      return categoricalValues.get(metricIdentifier);
   }

   @Nullable
   public final DeviceConfig findEntity(@NotNull String metricId) {
      return entities.get(metricId);
   }

   /**
    * Inverse of the order numbers given in initPanels; for example, 4 gives
    * "COMPLETE_BLOOD_COUNT". Any number outside 1 to 11 gives "".
    */
   @Nullable
   public final String getPanelIdentifier(int index) {
      String identifier;
      switch (index) {
         case 1:
            identifier = "BODY_MEASUREMENTS";
            break;
         case 2:
            identifier = "SUGAR_PANEL";
            break;
         case 3:
            identifier = "LIPID_PANEL";
            break;
         case 4:
            identifier = "COMPLETE_BLOOD_COUNT";
            break;
         case 5:
            identifier = "RENAL_PANEL";
            break;
         case 6:
            identifier = "THYROID_PROFILE";
            break;
         case 7:
            identifier = "LIVER_PANEL";
            break;
         case 8:
            identifier = "SERUM_ELECTROLYTES";
            break;
         case 9:
            identifier = "VITAMIN_PANEL";
            break;
         case 10:
            identifier = "IRON_PANEL";
            break;
         case 11:
            identifier = "ENZYME_PANEL";
            break;
         default:
            identifier = "";
            break;
      }

      return identifier;
   }

   /**
    * Each value string is one more than the list position the tab lookups use; for example, WEEKLY
    * has "2" and reads index 1.
    */
   public enum AggregationPeriod {
      DAILY("1"),
      WEEKLY("2"),
      MONTHLY("3"),
      YEARLY("4");

      @NotNull
      public static final Companion Companion = new Companion(null);
      @NotNull
      public final String value;

      AggregationPeriod(String value) {
         this.value = value;
      }

      /**
       * Returns a new array in declaration order on each call.
       */
      public static final AggregationPeriod[] all() {
         return new AggregationPeriod[]{DAILY, WEEKLY, MONTHLY, YEARLY};
      }

      public static final class Companion {
         public Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }
      }
   }

   public enum ChartType {
      BAR,
      LINE,
      BAR_STACKED,
      GROUPED_BAR;

      public static final ChartType[] all() {
         return new ChartType[]{BAR, LINE, BAR_STACKED, GROUPED_BAR};
      }
   }

   /**
    * Flags are public and mutable. Because equals and hashCode read all four, changing a stored
    * instance changes its hash.
    */
   public static final class IncludedPeriods {
      public boolean today;
      public boolean week;
      public boolean monthly;
      public boolean yearly;

      public IncludedPeriods(boolean today, boolean week, boolean monthly, boolean yearly) {
         this.today = today;
         this.week = week;
         this.monthly = monthly;
         this.yearly = yearly;
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof IncludedPeriods)) {
            return false;
         }
         IncludedPeriods periods = (IncludedPeriods) other;
         if (today != periods.today) {
            return false;
         }
         if (week != periods.week) {
            return false;
         }
         if (monthly != periods.monthly) {
            return false;
         }
         return yearly == periods.yearly;
      }

      @Override
      public int hashCode() {
         // Standard 31-multiplier hash over the four flags. For example, (false, true, true, true)
         // gives 0, then 1, then 32, then 993.
         int result = today ? 1 : 0;
         result = result * 31 + (week ? 1 : 0);
         result = result * 31 + (monthly ? 1 : 0);
         return result * 31 + (yearly ? 1 : 0);
      }

      @Override
      @NotNull
      public String toString() {
         return "MetricIncludeToday(today=" + today + ", week=" + week + ", monthly=" + monthly + ", yearly=" + yearly + ")";
      }
   }

   public enum AggregationMode {
      DAILY_LATEST,
      DAILY_SUM,
      LAST_AVAILABLE,
      LAST_AVAILABLE_DAY_SUM,
      UNKNOWN;

      public static final AggregationMode[] all() {
         return new AggregationMode[]{DAILY_LATEST, DAILY_SUM, LAST_AVAILABLE, LAST_AVAILABLE_DAY_SUM, UNKNOWN};
      }
   }

   /**
    * Raw comparator that casts both arguments to ParameterGroup and orders them ascending by
    * order. Passing any other object type throws ClassCastException.
    */
   public static final class PanelOrderComparator<T> implements Comparator {
      @Override
      public final int compare(Object first, Object second) {
         return kotlin.jvm.internal.Intrinsics.compare(((ParameterGroup) first).getOrder(), ((ParameterGroup) second).getOrder());
      }
   }
}
