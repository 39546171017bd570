package unnamed;

public class ChartParameter {
}
