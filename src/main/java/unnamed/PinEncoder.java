/*
 * Static helpers for the PIN lock. They derive lockout length and messages from the wrong-attempt
 * count in UserSession, decide whether the PIN screen must be shown after idle time or a forced
 * flag, keep timestamps in preferences, and launch VerifyPinActivity. The lockout tiers appear
 * both in getLockoutDuration and in formatLockoutMessage, so changing one tier means changing
 * both. Timing uses System.currentTimeMillis, so wall-clock changes affect the idle and lockout
 * checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hh.healthhub.new_activity.activities.VerifyPinActivity;

import java.security.GeneralSecurityException;
import java.util.Locale;

public class PinEncoder {

  /**
   * The attempt count fills the first localized format and the remaining time fills the second.
   * The time widens with the tier: seconds only at 3 or 5 attempts, mm:ss for 6 to 9, and hh:mm:ss
   * from 10 on. Counts outside these tiers, such as 4, give an empty string.
   */
  public static String formatLockoutMessage(long remaining) {
    int attempts = UserSession.deviceMpinAttemptCount;
    String errorMsg = TextUtils2.sanitize(LocalizedStrings.getInstance().getString("FAILED_INCORRECTLY_TYPED_PIN"));
    String tryAgainText = TextUtils2.sanitize(LocalizedStrings.getInstance().getString("TRY_AGAIN_IN_SEC"));

    if (attempts == 3) {
      return String.format(errorMsg, UserSession.deviceMpinAttemptCount) +
          String.format(tryAgainText, formatRemaining(remaining, 100));
    } else if (attempts == 5) {
      return String.format(errorMsg, UserSession.deviceMpinAttemptCount) +
          String.format(tryAgainText, formatRemaining(remaining, 100));
    } else if (attempts > 5 && attempts < 10) {
      return String.format(errorMsg, UserSession.deviceMpinAttemptCount) +
          String.format(tryAgainText, formatRemaining(remaining, 101));
    } else if (attempts >= 10) {
      return String.format(errorMsg, UserSession.deviceMpinAttemptCount) +
          String.format(tryAgainText, formatRemaining(remaining, 102));
    }
    return "";
  }

  /**
   * The key-bound hash (HMAC-SHA256 under the auth key) that PINs are compared under: the stored
   * PIN and an entered one both pass through it. Returns null if hashing throws; the exception is
   * only logged. The key used depends on whether the user is switched for vaccination.
   */
  public static String decryptPref(String Key) {
    // Stays null when hashing throws, so callers must handle a null result before comparing.
    String stringToReturn = null;
    try {
      if (UserSession.isUserSwitchedForVaccination) {
        stringToReturn = HashUtils.computeHash(UserSession.primaryUserAuthKey,
                Key);
      }
      else {
        stringToReturn = HashUtils.computeHash(UserSession.authKey, Key);
      }
    } catch (GeneralSecurityException ex) {
      Logger3.logException(ex);
    }
    return stringToReturn;
  }

  public static String formatRemaining(long remaining, int caseType) {
    // Splits milliseconds into clock fields, each wrapped to its range. For example, 125000 ms
    // gives sec 5, mins 2 and hrs 0, so case 101 yields 02:05 while case 100 yields only 05.
    int sec = (int) (remaining / 1000) % 60;
    int mins = (int) ((remaining / (1000 * 60)) % 60);
    // Hours wrap at 24, so the 24-hour lockout of 86400000 ms prints as 00:00:00.
    int hrs = (int) ((remaining / (1000 * 60 * 60)) % 24);
    // An unknown caseType leaves this empty string as the result.
    String remainingValue = "";
    switch (caseType) {
      case 100:
        remainingValue = String.format(Locale.ENGLISH, "%02d", sec);
        break;
      case 101:
        remainingValue = String.format(Locale.ENGLISH, "%02d:%02d", mins, sec);
        break;
      case 102:
        remainingValue = String.format(Locale.ENGLISH, "%02d:%02d:%02d",
                hrs, mins, sec);
        break;
    }

    return remainingValue;
  }

  public static boolean isPinForceRequired(Context context) {
    Logger3.log("force pin state :::: isPinVerifyRequire" + AppPrefs.getBooleanFromContext(context, "isPinVerifyRequire", false));
    // The stored force flag counts only for the primary or secondary PIN session types. Any other
    // session type returns false whatever the flag holds.
    if (SessionTypeHelper.getSessionType() == SessionTypeHelper.PRIMARY_PIN_TYPE.intValue() || SessionTypeHelper.getSessionType() == SessionTypeHelper.SECONDARY_PIN_TYPE.intValue()) {
      return AppPrefs.getBooleanFromContext(context, "isPinVerifyRequire", false);
    }
    return false;
  }

  public static boolean isPinRequired(Context context) {
    // With no recorded activity time the stored default is -1, so elapsed is about the current
    // epoch time and exceeds any ordinary idle limit.
    long elapsed = System.currentTimeMillis() - getLastActivityTime(context);
    long idleValue = UserSession.getMpinIdleValue(context);
    // A negative elapsed value, meaning the recorded time lies in the future, also requires the
    // PIN, as do three or more wrong attempts or the force flag.
    boolean pinRequired = elapsed > idleValue ||
            elapsed < 0 || hasExceededAttempts() || isPinForceRequired(context);
    // An idle value of -1 turns the PIN check off entirely, overriding every condition above.
    if (UserSession.getMpinIdleValue(context) == -1) {
      pinRequired = false;
    }
    Logger3.log("Pin Status ---  : " + elapsed + " " + pinRequired);
    return pinRequired;
  }

  public static boolean isLockedOut() {
    // True only from the third wrong attempt on, and only for counts that have a lockout tier. At
    // 4 attempts the duration is 0, so this returns false.
    return UserSession.deviceMpinAttemptCount >= 3
        && getLockoutDuration() != 0;
  }

  public static void startLockout(Context context) {
    // The end time written here is what getRemainingLockoutMillis reads back to decide when the
    // lockout lifts.
    long lockoutDuration = getLockoutDuration();
    UserSession.setMpinAttemptStartTime(context, System.currentTimeMillis());
    UserSession.setMpinAttemptEndTime(context,
        System.currentTimeMillis() + lockoutDuration);
  }

  public static boolean hasExceededAttempts() {
    // Unlike isLockedOut, this ignores the tier table, so a count of 4 still counts as exceeded.
    return UserSession.deviceMpinAttemptCount >= 3;
  }

  public static void setPinVerifyRequired(Context context,
      boolean isPinVerifyRequire) {
    // Persists the flag that isPinForceRequired reads. It stays set until this is called again
    // with false.
    Logger3.log("force pin state :::: setIsPinVerifyRequire");
    AppPrefs.putBooleanInContext(context, "isPinVerifyRequire",
        isPinVerifyRequire);
  }

  public static void launchVerifyPin(Intent subsequentActivityIntent,
      Context context) {
    Intent intent;
    // A caller's intent is reused, keeping its extras, but its target is changed to
    // VerifyPinActivity.
    if (subsequentActivityIntent == null) {
      intent = new Intent(context, VerifyPinActivity.class);
    } else {
      intent = subsequentActivityIntent;
      intent.setClass(context, VerifyPinActivity.class);
    }
    // Reordering brings an existing VerifyPinActivity
    // forward instead of stacking a new one.
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    context.startActivity(intent);
  }

  public static void launchVerifyPinNewTask(Intent subsequentActivityIntent,
                                            Context context) {
    Intent intent;
    // Only a freshly built intent gets FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context
    // start it. A caller's intent keeps its own flags and also gets reorder-to-front.
    if (subsequentActivityIntent == null) {
      intent = new Intent(context, VerifyPinActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    } else {
      intent = subsequentActivityIntent;
      intent.setClass(context, VerifyPinActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    }
    context.startActivity(intent);
  }

  public static void launchVerifyPinForResult(Context context,
                                              int activityRequestID) {
    Intent intent;
    // The context must be an Activity because it is cast for startActivityForResult, and the
    // result comes back under activityRequestID.
    intent = new Intent(context, VerifyPinActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    ((Activity) context).startActivityForResult(intent, activityRequestID);
  }

  public static long getLastActivityTime(Context context) {
    // Stored encrypted under userLastActivityTime; returns -1 when it was never set.
    return AppPrefs.getEncryptedLong(context,
        "userLastActivityTime", -1);
  }

  public static void setLastActivityTime(Context context, long lastActivityTime) {
    AppPrefs.saveEncryptedLong(context,
        "userLastActivityTime", lastActivityTime);
  }

  public static long getRemainingLockoutMillis(Context context) {
    long mpinAttemptEndTime = UserSession.getMpinAttemptEndTime(context);
    long remainingLockoutMillis = mpinAttemptEndTime -
        System.currentTimeMillis();
    // Clamps to zero once the end time has passed, so callers never see a negative countdown.
    if (remainingLockoutMillis <= 0)
      return 0;
    return remainingLockoutMillis;
  }

  /**
   * Tiers by wrong-attempt count: 3 gives 30 s, 5 gives 60 s, 6 to 9 give 5 min, and 10 or more
   * give 24 h. A count of 4, or below 3, gives 0, meaning no lockout.
   */
  public static long getLockoutDuration() {
    int attempts = UserSession.deviceMpinAttemptCount;
    if (attempts == 3)
      return 30000L;
    if (attempts == 5)
      return 60000L;
    if (attempts > 5 && attempts < 10)
      return 300000L;
    if (attempts >= 10)
      return 86400000L;

    return 0;
  }

  public static void setLastWrongAttempt(Context context, int attempt) {
    // Saved encrypted under LAST_WRONG_ATTEMPT; nothing in this class reads it back.
    AppPrefs.saveEncryptedInt(context, "LAST_WRONG_ATTEMPT", attempt);
  }
}
