/*
 * Converts a list of Recipient objects to and from one string, handing each direction to
 * ResponseParsingUtility.
 */
package org.galsavik.sdk.chat.converters;

import java.io.Serializable;
import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.model.Recipient;
import org.galsavik.sdk.chat.utility.ResponseParsingUtility;

public final class RecipientConverter implements Serializable {

    @Nullable
    public final ArrayList<Recipient> toRecipientList(@Nullable String value) {
        // A null string or list yields null rather than an empty list, unlike the string-list
        // converter, so callers must handle null.
        return value == null ? null : ResponseParsingUtility.parseRecipientModel(value);
    }

    @Nullable
    public final String fromRecipientList(@Nullable ArrayList<Recipient> list) {
        return list == null ? null : ResponseParsingUtility.parseRecipientModelToString(list);
    }

}
