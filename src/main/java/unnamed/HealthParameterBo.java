package unnamed;

public class HealthParameterBo {
}
