package unnamed;

/**
 * The day holder used for grouped (sleep) readings, kept per reading type inside a day.
 */
public class HealthParamDataExtra extends HealthParamData {
}
