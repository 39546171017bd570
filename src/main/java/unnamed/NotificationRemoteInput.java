/*
 * Turns remote input descriptions into platform RemoteInput objects, and offers thin per-API-level
 * wrappers over RemoteInput's intent helpers. buildRemoteInput sets the result key, label,
 * choices, free-form flag and extras on a builder. It then adds allowed data types only on API 26
 * and up, and the edit-choices mode only on API 29 and up, the levels where those builder calls
 * exist. The Api26 and Api29 helpers keep each newer call in its own class, and the array form
 * maps each element through the single form.
 */
package unnamed;

import android.app.RemoteInput;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.util.Map;
import java.util.Set;

/**
 * Describes a remote input and builds the matching platform {@link RemoteInput}.
 */
public final class NotificationRemoteInput {

    /**
     * Return the extras added to the built remote input.
     */
    public Bundle getExtras() {
        throw null;
    }

    /**
     * Return the result key the built remote input is created with.
     */
    public String getResultKey() {
        throw null;
    }

    /**
     * Return the label that prompts the user for input.
     */
    public CharSequence getLabel() {
        throw null;
    }

    /**
     * Return possible values for this input.
     */
    public CharSequence[] getChoices() {
        throw null;
    }

    /**
     * Return whether an input from a user can allow additional input beyond choices.
     */
    public boolean getAllowFreeFormInput() {
        throw null;
    }

    /**
     * Return the data types that are allowed as input.
     */
    public Set<String> getAllowedDataTypes2() {
        throw null;
    }

    /**
     * Return the mode for editing a choice before sending it.
     */
    public int getEditChoicesBeforeSending2() {
        throw null;
    }

    public static RemoteInput[] toRemoteInputs(NotificationRemoteInput[] inputs) {
        // A null array gives null, not an empty array; elements are converted in order, so output
        // index i matches input index i.
        if (inputs == null) {
            return null;
        } else {
            RemoteInput[] remoteInputs = new RemoteInput[inputs.length];
            for (int i = 0; i < inputs.length; i++) {
                remoteInputs[i] = toRemoteInput(inputs[i]);
            }
            return remoteInputs;
        }
    }

    public static RemoteInput toRemoteInput(NotificationRemoteInput input) {
        // Every call goes through Api20Helper; no version check is made at this level.
        return Api20Helper.buildRemoteInput(input);
    }

    public static class Api20Helper {
        public static RemoteInput buildRemoteInput(NotificationRemoteInput input) {
            final RemoteInput.Builder builder =
                    new RemoteInput.Builder(input.getResultKey())
                            .setLabel(input.getLabel())
                            .setChoices(input.getChoices())
                            .setAllowFreeFormInput(input.getAllowFreeFormInput())
                            .addExtras(input.getExtras());
            if (Build.VERSION.SDK_INT >= 26) {
                Set<String> allowedDataTypes = input.getAllowedDataTypes2();
                // A null set adds no types; each type in the set is allowed one at a time.
                if (allowedDataTypes != null) {
                    for (String type : allowedDataTypes) {
                        Api26Helper.setAllowDataType(builder, type, true);
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= 29) {
                Api29Helper.setEditChoicesBeforeSending(builder, input.getEditChoicesBeforeSending2());
            }
            return builder.build();
        }

        /**
         * The Object argument must be a RemoteInput array, or the cast throws ClassCastException.
         */
        public static void addResultsToIntent(Object remoteInputs, Intent intent, Bundle results) {
            RemoteInput.addResultsToIntent((RemoteInput[]) remoteInputs, intent, results);
        }

        public static Bundle getResultsFromIntent(Intent intent) {
            return RemoteInput.getResultsFromIntent(intent);
        }
    }

    public static class Api26Helper {
        public static void addDataResultToIntent(NotificationRemoteInput input, Intent intent,
                Map<String, Uri> results) {
            // Builds a fresh RemoteInput from the description before attaching the data results to
            // the intent.
            RemoteInput.addDataResultToIntent(toRemoteInput(input), intent, results);
        }

        /**
         * The argument must be a platform RemoteInput, or the cast throws ClassCastException.
         */
        public static Set<String> getAllowedDataTypesOf(Object remoteInput) {
            return ((RemoteInput) remoteInput).getAllowedDataTypes();
        }

        public static RemoteInput.Builder setAllowDataType(RemoteInput.Builder builder, String mimeType, boolean doAllow) {
            return builder.setAllowDataType(mimeType, doAllow);
        }

        public static Map<String, Uri> getDataResultsFromIntent(Intent intent, String key) {
            return RemoteInput.getDataResultsFromIntent(intent, key);
        }
    }

    public static class Api29Helper {
        public static RemoteInput.Builder setEditChoicesBeforeSending(RemoteInput.Builder builder, int editChoicesBeforeSending) {
            return builder.setEditChoicesBeforeSending(editChoicesBeforeSending);
        }

        /**
         * The argument must be a platform RemoteInput; the mode is read straight from it.
         */
        public static int getEditChoicesBeforeSending3(Object remoteInput) {
            return ((RemoteInput) remoteInput).getEditChoicesBeforeSending();
        }
    }
}
