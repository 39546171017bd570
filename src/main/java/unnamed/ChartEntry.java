package unnamed;

/**
 * One health parameter of the charts (weight, systolic pressure, blood sugar...), as HealthParams
 * lists them: its id, its localized names and unit, how many decimals its values take, and the
 * fixed English label sent to analytics and the server (sys label). The screens read the id and
 * the name under several getter names.
 */
public class ChartEntry {

    private final int id;
    private final String name;
    private final String shortName;
    private final String previewName;
    private final String unit;
    private final int decimalDigits;
    private final String sysLabel;

    private ChartEntry(int id, String name, String shortName, String previewName, String unit,
                       int decimalDigits, String sysLabel) {
        this.id = id;
        this.name = name;
        this.shortName = shortName;
        this.previewName = previewName;
        this.unit = unit;
        this.decimalDigits = decimalDigits;
        this.sysLabel = sysLabel;
    }

    /** A parameter whose short and preview names are its name. */
    public static ChartEntry create(int id, String name, String unit, int decimalDigits, String sysLabel) {
        return new ChartEntry(id, name, name, name, unit, decimalDigits, sysLabel);
    }

    public static ChartEntry createDetailed(int id, String name, String shortName, String previewName,
                                            String unit, int decimalDigits, String sysLabel) {
        return new ChartEntry(id, name, shortName, previewName, unit, decimalDigits, sysLabel);
    }

    public int getId() {
        return id;
    }

    public int getParamId() {
        return id;
    }

    public Integer getParameterId() {
        return id;
    }

    public int getType() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getLabel() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public String getPreviewName() {
        return previewName;
    }

    public String getUnit() {
        return unit;
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }

    public int getDecimalPlaces() {
        return decimalDigits;
    }

    public int getPrecision() {
        return decimalDigits;
    }

    public String getSysLabel() {
        return sysLabel;
    }

    @Override
    public String toString() {
        return name;
    }
}
