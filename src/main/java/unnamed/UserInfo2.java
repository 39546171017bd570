package unnamed;

import java.io.Serializable;

/** A user whose records appear in the user's health data (the user or someone who shared with them). */
public class UserInfo2 implements Serializable {
    private int userId;
    private String name;
    private String profileImage;

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /** Same as getUserId. */
    public int getId() {
        return userId;
    }

    public void setId(int id) {
        this.userId = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The name shown for the user ("" when unknown). */
    public String getDisplayName() {
        return name == null ? "" : name;
    }
}
