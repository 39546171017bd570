/*
 * Converts a MessageComponent to and from a string, handing each direction to
 * ResponseParsingUtility, so the stored text is whatever that utility produces.
 */
package org.galsavik.sdk.chat.converters;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.model.MessageComponent;
import org.galsavik.sdk.chat.utility.ResponseParsingUtility;

public final class MessageComponentConverter implements Serializable {

    @Nullable
    public final MessageComponent toMessageComponent(@Nullable String value) {
        // Null maps to null in both directions instead of reaching the parser.
        return value == null ? null : ResponseParsingUtility.parseMessageComponent(value);
    }

    @Nullable
    public final String fromMessageComponent(@Nullable MessageComponent value) {
        return value == null ? null : ResponseParsingUtility.parseMessageComponentToString(value);
    }
}
