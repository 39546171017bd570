package unnamed;

public class MeasurementOption {
}
