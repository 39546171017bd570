/*
 * Static helpers for text input. They cover regex checks on strings, a check that a date lies in
 * the future, character filters that strip reserved file name characters and emoji, and routines
 * that attach key listeners, input filters, text watchers and error display to an EditText.
 * setSafeTextFilters sends typed text through filterFileNameCharacters, and openLink goes through
 * showError. resetFilters, setMaxLength and setSafeTextFilters replace every filter already on a
 * field. disableEmojiInput appends to the existing filters, so calling it after those keeps both.
 */
package unnamed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputUtils {

    /**
     * Empty input returns false before any regex work. A null input throws on isEmpty. Otherwise
     * the whole string must match, since matches is used rather than find. Example: regex "\\d+"
     * with "12a" returns true.
     */
    public static boolean doesNotMatch(String regex, String input) {
        if (input.isEmpty()) return false;
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return !matcher.matches();
    }
    /**
     * Uses find, so either pattern may match any substring. The result is true only when
     * patternString occurs somewhere and excludePatternString occurs nowhere. Example: pattern "a"
     * with exclude "b" gives true for "cat" and false for "cab". Both patterns are compiled again
     * on every call.
     */
    public static boolean matchesAndNotExcluded(String patternString, String excludePatternString, String valueToMatch) {
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(valueToMatch);
        if (matcher.find()) {
            Pattern excludePattern = Pattern.compile(excludePatternString);
            Matcher excludeMatcher = excludePattern.matcher(valueToMatch);
            return !excludeMatcher.find();
        }
        return false;
    }

    /**
     * Returns an empty string whenever right is empty, whatever left holds. For example, "Age: "
     * with "" gives "", and "Age: " with "5" gives "Age: 5".
     */
    public static String concatIfNotEmpty(String left, String right) {
        if (right.isEmpty()) return "";
        return left + right;
    }

    /**
     * Null or empty input returns false. Otherwise the string is read as dd/MM/yyyy with an
     * English locale and compared with the current instant. A new SimpleDateFormat is built on
     * each call.
     */
    public static boolean isFutureDate(String strDate) {
        if (StringUtils.isEmptyOrNull(strDate)) return false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        return DateUtils3.toDate(HealthDateFormatter.parseStrict(dateFormat, strDate)).after(new Date());
    }

    // drops reserved file name characters as well as surrogates and other symbols such as emoji
    public static CharSequence filterFileNameCharacters(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Always returns a new builder holding the kept characters of source[start, end), even
        // when nothing was dropped. Under the InputFilter contract, any non-null return replaces
        // the typed text. A null source returns null, which leaves the input unchanged.
        if (source != null) {
            StringBuilder stringBuilder = new StringBuilder();
            while (start < end) {
                // Character.getType is checked on each UTF-16 char separately, so both halves of a
                // surrogate pair are dropped.
                if (!"~*/?<>:\\\"|$".contains(String.valueOf(source.charAt(start)))) {
                    if (!(Character.getType(source.charAt(start)) == Character.SURROGATE ||
                            Character.getType(source.charAt(start)) == Character.OTHER_SYMBOL)) {
                        stringBuilder.append(source.charAt(start));
                    }
                }
                start++;
            }
            return stringBuilder;
        }
        return null;
    }

    public static void setAcceptedCharsAndInputType(EditText editText,
                                                    final String acceptedChars,
                                                    final int inputType) {
        // With null or empty acceptedChars the method returns early and the field's current key
        // listener stays in place.
        if ((StringUtils.isEmptyOrNull(acceptedChars))) return;
        editText.setKeyListener(new NumberKeyListener() {
            @Override
            public int getInputType() {
                // The caller's codes 100 to 105 each map to a fixed input-type value; any other
                // code returns 1.
                switch (inputType) {
                    case 100:
                        return 598160;
                    case 101:
                        return 524321;
                    case 102:
                        return 737280;
                    case 103:
                        return 8193;
                    case 104:
                        return 147457;
                    case 105:
                        return 16385;
                    default:
                        return 1;
                }
            }

            @Override
            public char[] getAcceptedChars() {
                // Builds a fresh array from the captured string on every call, so only these
                // characters are accepted as typed keys.
                return acceptedChars.toCharArray();
            }
        });
    }

    /** Drops every input filter of the field (length limits included), before new ones are set. */
    public static void resetFilters(EditText editText) {
        editText.setFilters(new InputFilter[0]);
    }

    public static void setMaxLength(EditText editText, int maxLength) {
        // Replaces all existing filters, including any character filter, with a single length
        // limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }


    public static boolean isEmpty(EditText editText) {
        // A null field counts as empty. Text made only of whitespace also counts as empty, because
        // it is trimmed first.
        return editText == null || editText.getText().toString().trim().length() == 0;
    }

    public static void clearWhitespaceOnEdit(EditText editText) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a field whose whole text is a single space is cleared. The setText call
                // triggers afterTextChanged again, which then sees empty text and does nothing.
                if (editable.toString().equalsIgnoreCase(" ")) {
                    editText.setText("");
                }
            }
        });
    }
    public static String normalizeGender(String gender) {
        // "Other" and "O", in any letter case, map to the localized text for the key "Other".
        // Every other value is returned unchanged, and a null gender throws.
        return (gender.equalsIgnoreCase("Other") || gender.equalsIgnoreCase("O")) ? LocalizedText.forKey("Other").getText() : gender;
    }

    /** Drops emoji (surrogate pairs and other symbols) typed or pasted into the field, keeping its other filters. */
    public static void disableEmojiInput(EditText editText) {
        if (editText == null) {
            return;
        }
        // Returns null when no character was dropped, which keeps the source as typed; otherwise
        // it returns the shortened text. Example: "hi" followed by an emoji stored as two
        // surrogate chars has end - start 4 and kept length 2, so "hi" is returned.
        InputFilter noEmoji = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        };
        // The filter is appended to a copy of the current array, so length or character filters
        // already set keep working.
        InputFilter[] filters = editText.getFilters();
        InputFilter[] all = java.util.Arrays.copyOf(filters, filters.length + 1);
        all[filters.length] = noEmoji;
        editText.setFilters(all);
    }

    /** Shows the message as the field's error and focuses it. */
    public static void showError(EditText editText, String message) {
        if (editText != null) {
            editText.setError(message);
            editText.requestFocus();
        }
    }

    public static void setSafeTextFilters(EditText editText) {
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> filterFileNameCharacters(source, start, end, dest, dstart, dend);
        if (editText != null) {
            // Replaces any earlier filters. File name filtering runs first, and a 40-character
            // limit then applies to its result.
            editText.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(40)});
            editText.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
    }

    public static void openLink(EditText view, final String URL) {
        // Passes URL to showError, so the field shows it as its error and takes focus. Any
        // exception is logged rather than thrown.
        try {showError(view, URL);} catch (Exception e) {Logger3.logException(e);}
    }
    /**
     * True only for exactly six characters that Integer.parseInt accepts. A sign counts toward the
     * six, so "-12345" passes, while "12a456" is logged and returns false.
     */
    public static boolean isSixDigitNumber(final String input) {
        if (!StringUtils.isEmptyOrNull(input)) {
            try {
                if (input.length() == 6) {
                    Integer.parseInt(input);
                    return true;
                }
            } catch (Exception e) {
                Logger3.log(e.getMessage());
            }
        }

        return false;
    }

    /**
     * Returns true when second exceeds amount: isGreater(5, 7) is true and isGreater(7, 5) is
     * false.
     */
    public static boolean isGreater(double amount, double second) {
        return second > amount;
    }

    public static boolean isGreaterThanInt(int amount, double second) {
        return second > amount;
    }

    /**
     * True when interval is larger than daysSpent.
     */
    public static boolean isGreaterInt(int daysSpent, int interval) {
        return interval > daysSpent;
    }

    /**
     * True when y is below x, so isLess(5, 3) is true.
     */
    public static boolean isLess(double x, double y) {
        return y < x;
    }

    /**
     * Accepts 1.0 up to but not including 24.0. So 0 and 24 are rejected, and 23.5 passes.
     */
    public static boolean isValidHour(double hourOfDay) {
        return 1.0 <= hourOfDay && hourOfDay < 24.0;
    }
}
