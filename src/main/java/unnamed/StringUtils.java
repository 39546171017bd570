package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.List;

public class StringUtils {
    /**
     * Decrypts with UserSession.authKey. On a GeneralSecurityException the error is logged and ""
     * is returned, so callers see a failure as empty plaintext.
     */
    public static String decrypt(String encrypted) {
        try {
            return HashUtils.decrypt(UserSession.authKey, encrypted);
        } catch (GeneralSecurityException e) {
            Logger3.error(e);
            return "";
        }
    }

    /**
     * Returns a new array holding array1's elements followed by array2's; neither input is
     * modified.
     */
    public static String[] concatArrays(String[] array1, String[] array2) {
        // Determine the combined length of both arrays
        int length1 = array1.length;
        int length2 = array2.length;
        String[] mergedArray = new String[length1 + length2];

        // Copy elements of the first array into the combined array
        System.arraycopy(array1, 0, mergedArray, 0, length1);

        // Copy elements of the second array into the combined array
        System.arraycopy(array2, 0, mergedArray, length1, length2);

        return mergedArray;

    }


    /**
     * Returns the text before the first single space, e.g. "ab cd" gives "ab". Empty, null or
     * "null" input gives "", and so does a leading space, since " ab" splits to an empty first
     * token.
     */
    public static String firstWord(String str) {
        str = (StringUtils.hasText(str)) ? (
                // With a space, the text has several words separated by spaces
                (str.contains(" ")) ?
                        // Checks whether the first space-separated token has text
                        (StringUtils.hasText(str.split(" ")[0])
                                // If it does, use the first split token
                                ? str.split(" ")[0]
                                // Else, returns empty
                                : "")
                        // Else, the text is a single word
                        : str) : "";
        return str;
    }

    public static boolean hasText(String str) {
        return !StringUtils.isEmptyOrNull(str);
    }

    /**
     * A null element throws, while a null target simply matches nothing.
     */
    public static boolean containsIgnoreCase(String[] array, String target) {
        for (String s : array) {
            if (s.equalsIgnoreCase(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * With useNo, 0 gives "No items"; without it, 0 gives " items" with a leading space. Any count
     * other than 1, including negatives, takes the plural.
     */
    public static String formatCount(int count, String singular, String plural, boolean useNo) {
        String str = "";
        if (useNo) {
            // If count is 0, use "No", otherwise use the numeric value
            str = ((count == 0) ? "No" : (str + Integer.valueOf(count))) + " " +
                    // If count is not 1, use the plural form
                    ((count != 1) ? plural : singular);
        } else {
            // If count is 0, leave the number out, otherwise use the numeric value
            str = ((count != 0) ? (str + Integer.valueOf(count)) : str) + " " +
                    // If count is not 1, use the plural form
                    ((count != 1) ? plural : singular);
        }
        return str;
    }

    /**
     * The plural is label plus "s", e.g. (2, "job") gives "2 jobs" and (0, "job") gives "No jobs".
     */
    public static String pluralize(int count, String label) {
        return formatCountWith(count, label, label + "s");
    }

    public static String formatCountWith(int count, String singular, String plural) {
        return
                // If count is 0, use "No", otherwise use the numeric value
                ((count == 0) ? "No" : ("" + count)) + " " +
                        // If count is not 1, use the plural form
                        ((count != 1) ? plural : singular);
    }

    /**
     * Whitespace-only text is not empty here, but the word "null" in any case, even padded, counts
     * as empty.
     */
    public static boolean isEmptyOrNull(String str) {
        return str == null || str.length() == 0 || str.trim().equalsIgnoreCase("null");
    }

    /** True for null or zero-length text. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * Like isEmptyOrNull, but whitespace-only text also counts as blank.
     */
    public static boolean isBlankOrNull(String str) {
        return str == null || (str.trim().length() == 0) || (str.trim().equalsIgnoreCase("null"));
    }

    public static boolean hasNonBlankText(String str) {
        return !StringUtils.isBlankOrNull(str);
    }

    /**
     * Collapses whitespace runs to one space and uppercases each word's first character, leaving
     * the rest as is. Words equal to "null" fail hasText and are dropped, so "a null b" becomes "A
     * B".
     */
    public static String capitalizeWords(String sentence) {
        if (isEmptyOrNull(sentence)) return "";
        // Replace multiple spaces with a single space and then split the sentence into words
        sentence = sentence.replaceAll("\\s+", " ");
        String[] words = sentence.split("\\s");  // Split by whitespace

        // Loop through each word and capitalize the first letter
        StringBuilder capitalizedSentence = new StringBuilder();
        for (String word : words) {
            if (hasText(word)) {
                char firstChar = Character.toUpperCase(word.charAt(0)); // Capitalize first character
                capitalizedSentence.append(firstChar) .append( word.substring(1)) .append(" ");
            }
        }
        return capitalizedSentence.toString().trim();
    }

    public static String toTitleCase(String input) {
        // Empty or "null" input, including null, comes back unchanged.
        if (isEmptyOrNull(input)) return input;

        char[] chars = input.toCharArray();
        boolean newWord = true;
        // Only a space or '/' starts a new word, and every later character of a word is
        // lowercased, e.g. "HELLO/wORLD" becomes "Hello/World".
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == ' '  || chars[i] == '/') {
                newWord = true;
            } else if (newWord) {
                chars[i] = Character.toUpperCase(chars[i]);
                newWord = false;
            } else {
                chars[i] = Character.toLowerCase(chars[i]);
            }
        }
        return new String(chars);
    }

    /**
     * Appends the separator after every element, then strips it from both ends, e.g. [a, b] with
     * "," gives "a,b".
     */
    public static String join(List inputList, String separator) {
        String result = "";
        for (Iterator iter = inputList.iterator(); iter.hasNext();)
            result = result + iter.next().toString() + separator;
        return stripAffixes(result, separator);
    }

    /**
     * Strips repeated occurrences at each end, so ",,a,," with "," gives "a".
     */
    public static String stripAffixes(String string, String affix) {
        if (affix.isEmpty()) return string;
        // Removes trailing occurrences of the affix
        while (string.endsWith(affix))
            string = string.substring(0, string.length() - affix.length());
        // Removes leading occurrences of the affix
        while (string.startsWith(affix))
            string = string.substring(affix.length());
        return string;
    }

    /**
     * Strings up to maxLength come back unchanged; longer ones keep their first maxLength - 2
     * characters followed by "...".
     */
    public static String truncate(String str, int maxLength) {
        return (str.length() <= maxLength) ? str : str.substring(0, maxLength - 2) + "...";
    }
}
