package unnamed;

public class ChartAxis {
}
