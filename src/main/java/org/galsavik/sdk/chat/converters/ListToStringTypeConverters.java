/*
 * Turns a list of strings into a JSON array string and back, using one Gson instance held by the
 * converter. Decoding takes its target type from the companion TypeToken subclass, because a plain
 * List class would lose its String element type at runtime.
 */
package org.galsavik.sdk.chat.converters;

import java.lang.reflect.Type;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.collections.CollectionsKt;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

public final class ListToStringTypeConverters {

    @NotNull
    private final Gson gson = new Gson();

    @NotNull
    public final Gson getGson() {
        return this.gson;
    }

    @NotNull
    public final String someObjectListToString(@Nullable List<String> someObjects) {
        String json = this.gson.toJson(someObjects);
        // Gson writes a null list as the text null, so this check passes for null input too.
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(someObjects)");
        return json;
    }

    @NotNull
    public final List<String> stringToSomeObjectList(@Nullable String data) {
        // Null data yields an empty list rather than null.
        if (data == null) {
            return CollectionsKt.emptyList();
        } else {
            Type listType = (new ListToStringTypeConverters$stringToSomeObjectList$listType$1()).getType();
            Object result = this.gson.fromJson(data, listType);
            // Throws if Gson returns null, as it does for empty text.
            Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(data, listType)");
            return (List) result;
        }
    }
}
