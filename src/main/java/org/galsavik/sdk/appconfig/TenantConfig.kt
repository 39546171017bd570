/*
 * Holds one tenant's feature switches as immutable value objects, one nested class per screen or
 * area, each built with its defaults when no values are given. The companion only returns freshly
 * built default instances and keeps no state. Because these are data classes, two configurations
 * with the same values compare equal, and copy() can change single flags.
 */
package org.galsavik.sdk.appconfig

data class TenantConfig(
        val contacts: Contacts = Contacts(),
        val myProfile: MyProfile = MyProfile(),
        val onBoarding: OnBoarding = OnBoarding(),
        val signUp: SignUp = SignUp(),
        val signIn: SingIn = SingIn(),
        val forgetPassword: ForgetPassword = ForgetPassword(),
        val favourites: Favourites = Favourites(),
        val meeting: Meeting = Meeting(),
        val setting: Setting = Setting(),
        val liveStream: LiveStream = LiveStream(),
        val privacySettings: PrivacySettings = PrivacySettings(),
        val isSciVC: Boolean=false
) {
    companion object{
        /**
         * Each call builds a new all-defaults instance, so callers never share one object. The
         * property below has a getter that is also named getTenantConfig on the JVM. It is renamed
         * to tenantConfigValue so the two signatures don't clash.
         */
        @JvmStatic
        fun getTenantConfig(): TenantConfig{
            return TenantConfig()
        }

        /** The same defaults, as the Kotlin callers read them. */
        @get:JvmName("tenantConfigValue")
        val tenantConfig: TenantConfig
            get() = getTenantConfig()
    }
    /** Guests may not open the chat's files unless the tenant allows it. */
    data class PrivacySettings(
            val guestAccessFiles: Boolean? = false
    )

    data class Contacts(
            val enabled: Boolean = true
    )

    data class SignUp(
            val enabled: Boolean = true
    )

    data class OnBoarding(
            val joinMeetingEnable: Boolean = true,
            val settingEnable: Boolean = true,
            val isJioCloudEnable: Boolean = false
    )

    data class ForgetPassword(
            val enabled: Boolean = true
    )

    /**
     * With these defaults, username sign-in is off and every other sign-in path is on.
     */
    data class SingIn(
			 val enabled: Boolean = true,
			 val includeSocialLogIn:Boolean = true,
            val includeEmailSignIn:Boolean = true,
            val includeUserNameSignIn:Boolean = false,
            val includeMobileNumberSingIn:Boolean = true

    )

    data class MyProfile(
            val enabledDepartment: Boolean = true,
            val enabledJobTitle: Boolean = true,
            val enabledLocation: Boolean = true,
            val isOTTEnabled: Boolean = true
    )

    data class Favourites(
            val enabled: Boolean = true
    )
    data class GlobalSearch(
            val enabled: Boolean = true
    )

    data class Meeting(
            val isRestrictedMeetingEnabled : Boolean =true,
            val isAllowGuestUser : Boolean = true,
            val isItemNumberAllowed: Boolean =false
    )

    data class LiveStream(
            val enabled: Boolean = true,
            val isSettingEnabled: Boolean = true
    )


    /**
     * Has exactly three constants, and their order fixes each constant's ordinal.
     */
    enum class StreamSource {
        FACEBOOK,
        YOU_TUBE,
        WEBSITE
    }

    data class Setting(
            val canShowNameParticipant: Boolean = true,
            val canShowAutoCopyLink: Boolean = true,
            val canShowMyConnectedTime: Boolean = true,
            val canShowFitToScreen: Boolean = true,
            val canShowActiveSpeakerMode: Boolean = true,
            val canShowNewMeetingLayout: Boolean = true,
            val canShowSafeDrivingMode: Boolean = true,
            val canShowVideoResolution: Boolean = true,
            val canShowWhatsNew: Boolean = true,
            val maxUploadFileSize: Int = 5 * 1024 * 1024
    )
}
