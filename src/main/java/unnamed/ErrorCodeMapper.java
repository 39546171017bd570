package unnamed;

/**
 * The text of a failed finger-sensor request's error code. The meter's codes are not told apart
 * here: every failure reads as the device error.
 */
public final class ErrorCodeMapper {

    private ErrorCodeMapper() {
    }

    public static int getErrorResId(Integer error) {
        return StringResourceIds.device_error;
    }
}
