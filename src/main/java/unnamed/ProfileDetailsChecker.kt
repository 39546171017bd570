package unnamed

import android.content.Context

/** Whether the user's profile has what the health measurements need: name, date of birth, gender. */
class ProfileDetailsChecker {
    companion object {
        fun isProfileComplete(context: Context): Boolean {
            UserSession.loadSession(context)
            return UserSession.isProfileComplete()
        }
    }
}
