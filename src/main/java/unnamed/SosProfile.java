package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * What the SOS notification shows about the user: name, gender, age (from the dd/MM/yyyy date of
 * birth), blood group, conditions, allergies, the two emergency contacts, and the health tip on
 * the notification. Stored as JSON in the app's preferences.
 */
public class SosProfile {
    /** Gender code of a man; any other code is a woman's. */
    public static final int GENDER_MALE = 1;

    private String name;
    private int genderCode;
    private String dob;
    private String profileImageUrl;
    private String conditions;
    private String allergies;
    private String bloodGroup;
    private String emergencyContact1;
    private String emergencyContact2;
    private String healthTip;
    private int healthTipId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGenderCode() {
        return genderCode;
    }

    public void setGenderCode(int genderCode) {
        this.genderCode = genderCode;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public String getAllergies() {
        return allergies;
    }

    public void setAllergies(String allergies) {
        this.allergies = allergies;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getEmergencyContact1() {
        return emergencyContact1;
    }

    public void setEmergencyContact1(String emergencyContact1) {
        this.emergencyContact1 = emergencyContact1;
    }

    public String getEmergencyContact2() {
        return emergencyContact2;
    }

    public void setEmergencyContact2(String emergencyContact2) {
        this.emergencyContact2 = emergencyContact2;
    }

    public String getHealthTip() {
        return healthTip;
    }

    public void setHealthTip(String healthTip) {
        this.healthTip = healthTip;
    }

    public int getHealthTipId() {
        return healthTipId;
    }

    public void setHealthTipId(int healthTipId) {
        this.healthTipId = healthTipId;
    }

    public String getGender() {
        return LocalizedStrings.getInstance().getString(genderCode == GENDER_MALE ? "MALE" : "FEMALE");
    }

    /** Whole years since the date of birth; "" when it is unknown. */
    public String getAge() {
        if (dob == null || dob.isEmpty()) {
            return "";
        }
        try {
            Date birth = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(dob);
            Calendar born = Calendar.getInstance();
            born.setTime(birth);
            Calendar now = Calendar.getInstance();
            int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                years--;
            }
            return String.valueOf(years);
        } catch (ParseException e) {
            return "";
        }
    }

    /** The first emergency contact. */
    public String getContactNumber() {
        return emergencyContact1;
    }

    /** The second emergency contact, used when the first is missing. */
    public String getAlternateNumber() {
        return emergencyContact2;
    }
}
