/*
 * Converts a ChatSystemComponent to and from a string, handing each direction to
 * ResponseParsingUtility.
 */
package org.galsavik.sdk.chat.converters;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.model.ChatSystemComponent;
import org.galsavik.sdk.chat.utility.ResponseParsingUtility;

public final class ChatSystemComponentConverter implements Serializable {

    @Nullable
    public final ChatSystemComponent toMessageComponent(@Nullable String value) {
        // A null string maps to null instead of reaching the parser, and fromMessageComponent does
        // the same for a null component.
        return value == null ? null : ResponseParsingUtility.parseSystemComponent(value);
    }

    @Nullable
    public final String fromMessageComponent(@Nullable ChatSystemComponent value) {
        return value == null ? null : ResponseParsingUtility.parseSystemComponentToString(value);
    }
}
