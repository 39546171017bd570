package unnamed;

public class MeasurementData {
}
