/*
 * Converts java.util.Date to and from JSON strings. Reading tries each stored DateFormat in
 * insertion order and then an ISO parser. Writing always uses the first, US-locale format.
 */
package unnamed;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends JsonTypeAdapter<Date> {
    public static final JsonTypeAdapterFactory FACTORY =
            new JsonTypeAdapterFactory() {
                @Override
                public <T> JsonTypeAdapter<T> create(Gson gson, TypeDescriptor<T> type) {
                    // The raw type must equal Date exactly, so subclasses of Date get null here
                    // instead of this adapter.
                    return type.getRawType() == Date.class ? (JsonTypeAdapter<T>) new DateTypeAdapter() : null;
                }
            };

    public final List<DateFormat> dateFormats = new ArrayList<DateFormat>();

    public DateTypeAdapter() {
        // The US format comes first and is the only one used for writing. The default-locale
        // format is added only when the default locale differs, which avoids a duplicate attempt.
        dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US));
        if (!Locale.getDefault().equals(Locale.US)) {
            dateFormats.add(
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM));
        }
        if (RuntimeVersion.isModern()) {
            dateFormats.add(FallbackDateFormats.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM));
        }
    }

    /**
     * Synchronized because DateFormat instances keep mutable parsing state and are shared across
     * calls; write holds the same lock.
     */
    public synchronized Date parseDate(String value) {
        for (DateFormat dateFormat : dateFormats) {
            try {
                return dateFormat.parse(value);
            } catch (ParseException ignored) {
            }
        }
        // Reached only after every stored format throws. An ISO failure is rethrown as
        // JsonSyntaxError carrying the original text.
        try {
            return IsoDateParser.parse(value, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxError(value, e);
        }
    }

    @Override
    public Date read(JsonInput in) throws IOException {
        if (in.peek() == JsonTokenKind.NULL) {
            in.nextNull();
            return null;
        }
        return parseDate(in.nextString());
    }

    @Override
    public synchronized void write(JsonOutput out, Date date) throws IOException {
        if (date == null) {
            out.nullValue();
            return;
        }

        out.value(dateFormats.get(0).format(date));
    }
}
