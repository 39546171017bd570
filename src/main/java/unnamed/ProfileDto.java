/*
 * Builds an editable snapshot of the user's profile: load copies the account fields from
 * UserSession and reads the stored details object and address array, replacing every field, while
 * the setters change only this snapshot. Nothing reaches storage until persist or saveProfile,
 * which merges the eleven detail keys into whatever object is stored now; the account fields and
 * addresses are never written back from here. Static address lookups read the preferences afresh
 * on each call, whereas the instance address methods see the list from the last load. String
 * fields hold "" rather than null, since load and the string setters pass values through text.
 */
package unnamed;

import android.content.Context;

import com.hh.healthhub.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The signed-in user's profile as the profile screens edit it: the account fields kept in
 * UserSession, the "profiledetails" JSON (blood group, height, weight, emergency contacts,
 * insurance) and the "addressdetails" JSON array, both in the encrypted preferences. load() reads
 * them; persist() writes the profile details back.
 */
public class ProfileDto {
    /**
     * Both keys name entries in the encrypted preferences; readObject and readAddresses read them,
     * and only the details entry is ever written by this class.
     */
    public static final String KEY_PROFILE_DETAILS = "profiledetails";
    public static final String KEY_ADDRESS_DETAILS = "addressdetails";
    /** Gender code of a man; any other code is a woman's. */
    public static final String GENDER_MALE = "1";

    /**
     * Defaults of "" let the getters and the concatenations in getContactNumber and
     * getRecoveryContact run before load without producing "null" text.
     */
    private String fullName = "";
    private String email = "";
    private String mobileNumber = "";
    private String countryCode = "";
    private String genderCode = "";
    private String dob = "";
    private String recoveryNumber = "";
    private String recoveryCountryCode = "";
    private boolean emailVerified;
    private String bloodGroup = "";
    private String height = "";
    private String weight = "";
    private String contact1Name = "";
    private String contact1No = "";
    private String contact2Name = "";
    private String contact2No = "";
    private String provider = "";
    private String policyNumber = "";
    /**
     * policyImageUrl is the URL as last loaded and changes only in load; currentPolicyUrl starts
     * equal to it and takes edits, and it is the one buildDetails saves under insurancePolicyUrl.
     */
    private String policyImageUrl = "";
    private String currentPolicyUrl = "";
    private String uploadTime = "";
    /**
     * Replaced by a new list on each load, so a list obtained earlier from getAddresses keeps the
     * old entries.
     */
    private List<JSONObject> addresses = new ArrayList<>();

    public void load(Context context) {
        fullName = text(UserSession.name);
        email = text(UserSession.email);
        mobileNumber = text(UserSession.mobileNo);
        countryCode = text(UserSession.countryCode);
        genderCode = text(UserSession.gender);
        dob = text(UserSession.dob);
        recoveryNumber = text(UserSession.recoveryMobileNo);
        recoveryCountryCode = text(UserSession.recoveryCountryCode);
        // A missing, blank or malformed entry comes back as an empty object, so every field below
        // falls back to "" instead of load throwing.
        JSONObject details = readObject(context, KEY_PROFILE_DETAILS);
        bloodGroup = details.optString("bloodgroup", "").trim();
        height = details.optString("height", "").trim();
        weight = details.optString("weight", "").trim();
        contact1Name = details.optString("contactName1", "").trim();
        contact1No = details.optString("contactNumber1", "").trim();
        contact2Name = details.optString("contactName2", "").trim();
        contact2No = details.optString("contactNumber2", "").trim();
        provider = details.optString("insuranceProvider", "").trim();
        policyNumber = details.optString("policyNumber", "").trim();
        policyImageUrl = details.optString("insurancePolicyUrl", "").trim();
        // Copying here makes an unedited snapshot save back the same URL; setPolicyImage later
        // changes only currentPolicyUrl.
        currentPolicyUrl = policyImageUrl;
        uploadTime = details.optString("insuranceUploadTime", "").trim();
        addresses = readAddresses(context);
    }

    /**
     * This and the next two methods only call load; they differ in name alone.
     */
    public void loadFromPrefs(Context context) {
        load(context);
    }

    public void loadFromContext(Context context) {
        load(context);
    }

    public void loadProfile(Context context) {
        load(context);
    }

    /** Writes the profile details back to the encrypted preferences. */
    public void persist(Context context) {
        saveProfile(context);
    }

    public void saveProfile(Context context) {
        // The stored object is read first and the eleven keys are put into it, so any other keys
        // already in the stored details survive the write.
        AppPrefs.saveEncrypted(context, KEY_PROFILE_DETAILS, buildDetails(readObject(context, KEY_PROFILE_DETAILS)).toString());
    }

    /** The profile details as the JSON text the profile API takes. */
    public String getDetails() {
        // Starts from an empty object, so the text holds only the eleven keys set in buildDetails,
        // with the edited policy URL.
        return buildDetails(new JSONObject()).toString();
    }

    private JSONObject buildDetails(JSONObject details) {
        // put replaces an existing value for the same key, and the object passed in is modified
        // and returned, not copied.
        try {
            details.put("bloodgroup", bloodGroup);
            details.put("height", height);
            details.put("weight", weight);
            details.put("contactName1", contact1Name);
            details.put("contactNumber1", contact1No);
            details.put("contactName2", contact2Name);
            details.put("contactNumber2", contact2No);
            details.put("insuranceProvider", provider);
            details.put("policyNumber", policyNumber);
            details.put("insurancePolicyUrl", currentPolicyUrl);
            details.put("insuranceUploadTime", uploadTime);
        } catch (JSONException e) {
            // put only fails for non-finite numbers; every value here is a string
        }
        return details;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static JSONObject readObject(Context context, String key) {
        String json = AppPrefs.getEncryptedString(context, key);
        if (json != null && !json.trim().isEmpty()) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                return new JSONObject();
            }
        }
        return new JSONObject();
    }

    private static List<JSONObject> readAddresses(Context context) {
        List<JSONObject> result = new ArrayList<>();
        String json = AppPrefs.getEncryptedString(context, KEY_ADDRESS_DETAILS);
        if (json == null || json.trim().isEmpty()) {
            return result;
        }
        try {
            // A malformed array fails in this constructor before anything is added, so the catch
            // returns an empty list; elements that are not objects are skipped because
            // optJSONObject gives null for them.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject address = array.optJSONObject(i);
                if (address != null) {
                    result.add(address);
                }
            }
        } catch (JSONException e) {
            return result;
        }
        return result;
    }

    /** The city of the saved address with that id; null when there is none. */
    public static String findCity(Context context, String addressId) {
        for (JSONObject address : readAddresses(context)) {
            // optString turns a numeric id into text, so a stored id 12 matches addressId "12"; a
            // missing id becomes "" and would match an empty addressId.
            if (address.optString("id", "").equals(addressId)) {
                // Returns null also when the matching address has no city key.
                return address.optString("city", null);
            }
        }
        return null;
    }

    /** The id of the saved primary address (the first one when none is marked primary); 0 when there is none. */
    public static int getDefaultAddressId(Context context) {
        List<JSONObject> addresses = readAddresses(context);
        for (JSONObject address : addresses) {
            // The first address marked primary wins; later ones marked primary are ignored.
            if (address.optBoolean("is_primary", false)) {
                return address.optInt("id", 0);
            }
        }
        // An address without a numeric id yields 0 too, the same as an empty list.
        return addresses.isEmpty() ? 0 : addresses.get(0).optInt("id", 0);
    }

    public static int getAddressCount(Context context) {
        return readAddresses(context).size();
    }

    /** The pin code of the saved address with that id; "" when there is none. */
    public static String findPinCode(Context context, String addressId) throws JSONException {
        for (JSONObject address : readAddresses(context)) {
            if (address.optString("id", "").equals(addressId)) {
                // get is reached only after has confirms the key, and the first address with a
                // matching id decides the result even if its pincode is missing.
                return address.has("pincode") ? JsonStrings.toStringOrDefault(address.get("pincode"), "") : "";
            }
        }
        return "";
    }

    /**
     * Returns the field itself, so changes a caller makes to the list show in this snapshot;
     * getAddressList returns the same list.
     */
    public List<JSONObject> getAddresses() {
        return addresses;
    }

    public List<JSONObject> getAddressList() {
        return addresses;
    }

    public boolean hasAddress() {
        return !addresses.isEmpty();
    }

    /** The primary address, or the first one when none is marked primary; null when there is none. */
    public JSONObject getPrimaryAddress() {
        // Same primary-then-first rule as getDefaultAddressId, but over the list from the last
        // load rather than a fresh read.
        for (JSONObject address : addresses) {
            if (address.optBoolean("is_primary", false)) {
                return address;
            }
        }
        return addresses.isEmpty() ? null : addresses.get(0);
    }

    /** The primary address as HTML text; "" when there is none. */
    public String getAddressHtml(Context context) {
        JSONObject address = getPrimaryAddress();
        return address == null ? "" : AppUtils2.buildAddressHtml(context, address);
    }

    public String getDefaultAddress(Context context) {
        return getAddressHtml(context);
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = text(fullName);
    }

    public String getName() {
        return fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = text(email);
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    /** The mobile number with its country code. */
    public String getContactNumber() {
        // No separator is added: country code "91" and number "12345" give "9112345", and with
        // both empty the result is "".
        return countryCode + mobileNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /** "Male" or "Female" from the gender code; "" when it is not set. */
    public String getGender() {
        if (genderCode.isEmpty()) {
            return "";
        }
        // Any other non-empty code, such as "2" or "0", reads as "Female".
        return GENDER_MALE.equals(genderCode) ? "Male" : "Female";
    }

    public void setGender(String gender) {
        // Case-insensitive "male" or "m", or the code "1", store "1"; anything else, including
        // null or "", stores "2", so getGender then reports "Female".
        this.genderCode = "Male".equalsIgnoreCase(gender) || "M".equalsIgnoreCase(gender) || GENDER_MALE.equals(gender) ? GENDER_MALE : "2";
    }

    /** The avatar drawn when there is no profile picture. */
    public int getAvatarResId() {
        return R.drawable.ic_profile_placeholder;
    }

    public String getDob() {
        return dob;
    }

    public String getDateOfBirth() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = text(dob);
    }

    /** Whole years since a dd/MM/yyyy date of birth; 0 when it can't be read. */
    public int calculateAge(String dateOfBirth) {
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next
            // month rather than failing; null or unparseable text throws and ends in the catch
            // with 0.
            Date birth = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(dateOfBirth);
            Calendar born = Calendar.getInstance();
            born.setTime(birth);
            Calendar now = Calendar.getInstance();
            int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            // A year is taken back when this year's birthday is still ahead: born on day 15 of
            // month 8, on day 10 of month 8 a year difference of 25 gives 24.
            if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
                years--;
            }
            // A date of birth in the future would give a negative count, which is clamped to 0.
            return Math.max(years, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The recovery number with its country code (the editor parses it as an international number). */
    public String getRecoveryNumber() {
        // Unlike the field, this returns the combined form, so a value passed to setRecoveryNumber
        // comes back with recoveryCountryCode in front.
        return getRecoveryContact();
    }

    public void setRecoveryNumber(String recoveryNumber) {
        this.recoveryNumber = text(recoveryNumber);
    }

    public String getRecoveryCountryCode() {
        return recoveryCountryCode;
    }

    public void setRecoveryCountryCode(String recoveryCountryCode) {
        this.recoveryCountryCode = text(recoveryCountryCode);
    }

    /** The recovery number with its country code, or the mobile number when there is none. */
    public String getRecoveryContact() {
        // With recoveryNumber "" the mobile contact is used even if recoveryCountryCode is set;
        // otherwise code "44" and number "777" give "44777".
        return recoveryNumber.isEmpty() ? getContactNumber() : recoveryCountryCode + recoveryNumber;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = text(bloodGroup);
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = text(height);
    }

    /**
     * The int overloads store the decimal text, so 170 becomes "170".
     */
    public void setHeight(int height) {
        this.height = String.valueOf(height);
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = text(weight);
    }

    public void setWeight(int weight) {
        this.weight = String.valueOf(weight);
    }

    public String getContact1Name() {
        return contact1Name;
    }

    public void setContact1Name(String contact1Name) {
        this.contact1Name = text(contact1Name);
    }

    public String getContact1No() {
        return contact1No;
    }

    public void setContact1No(String contact1No) {
        this.contact1No = text(contact1No);
    }

    public String getContact2Name() {
        return contact2Name;
    }

    public void setContact2Name(String contact2Name) {
        this.contact2Name = text(contact2Name);
    }

    public String getContact2No() {
        return contact2No;
    }

    public void setContact2No(String contact2No) {
        this.contact2No = text(contact2No);
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = text(provider);
    }

    public String getPolicyNumber() {
        return policyNumber;
    }

    public void setPolicyNo(String policyNumber) {
        this.policyNumber = text(policyNumber);
    }

    public String getPolicyImageUrl() {
        return policyImageUrl;
    }

    public String getInsurancePolicyUrl() {
        return policyImageUrl;
    }

    public void setPolicyImage(String path) {
        // Only the editable URL changes; getPolicyImageUrl and hasInsurance keep using the loaded
        // URL until the next load.
        this.currentPolicyUrl = text(path);
    }

    public String getCurrentPolicyUrl() {
        return currentPolicyUrl;
    }

    public void setCurrentPolicyUrl(String currentPolicyUrl) {
        this.currentPolicyUrl = text(currentPolicyUrl);
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = text(uploadTime);
    }

    public boolean hasInsurance() {
        // Judged on the loaded URL and the policy number, so a policy image chosen since load does
        // not count here on its own.
        return !policyImageUrl.isEmpty() || !policyNumber.isEmpty();
    }

    public boolean hasInsurancePolicy() {
        // Judged on currentPolicyUrl, so it reflects edits made since load.
        return !currentPolicyUrl.isEmpty();
    }
}
