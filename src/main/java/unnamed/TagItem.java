package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A corporate tag of the user, with the contact details the corporate listed for them (name,
 * email, phone); the vaccination centre listing and the expression-of-interest form send the tags.
 */
public class TagItem {
    @SerializedName("tag")
    private String tag;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;

    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
