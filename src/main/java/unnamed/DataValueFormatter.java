package unnamed;

public class DataValueFormatter {
}
