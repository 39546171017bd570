/*
 * Declares requests for the user's profile and for the user's id.
 */
package unnamed;

public interface UserSource {
    ApiRequest<UserProfile> fetchProfile(boolean pushProfile);
    ApiRequest<String> getId();
}
