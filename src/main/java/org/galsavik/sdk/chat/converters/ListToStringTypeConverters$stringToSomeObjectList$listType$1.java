/*
 * TypeToken subclass that captures List of String so Gson keeps the element type.
 */
package org.galsavik.sdk.chat.converters;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ListToStringTypeConverters$stringToSomeObjectList$listType$1 extends TypeToken<List<? extends String>> {
}
