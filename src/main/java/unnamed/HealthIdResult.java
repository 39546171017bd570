package unnamed;

/**
 * Reply of the ABDM health id check (AbdmActivity): the member's health id and its number, each
 * null or empty when the member has none.
 */
public class HealthIdResult {

    public String healthId;
    public String healthIdNumber;

    public String getHealthId() {
        return healthId;
    }

    public String getHealthIdNumber() {
        return healthIdNumber;
    }
}
