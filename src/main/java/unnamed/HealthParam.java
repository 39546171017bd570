package unnamed;

public class HealthParam {
}
