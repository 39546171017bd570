/*
 * Fills a store reached through AccountRepository with two parallel sets of country entries, but
 * only when that store reports no attributes. seedCountriesIfEmpty checks the count first. It then
 * builds the alphabetical list and the list with India first, passes each one to saveCountries,
 * and finally empties both local lists with clearCountries. Each builder returns a new mutable
 * list of 244 entries. The two lists carry the same names, calling codes and two-letter codes;
 * they differ only in the type constant and in where India sits. The class holds no fields and
 * keeps nothing between calls.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and there are no fields, so each call works only on the lists it builds
 * or is given and on the repository returned for the context passed in.
 */
public class CountrySeeder {


    /**
     * Looks up the repository for the context and hands the whole list to saveAttributes in a
     * single call. If the repository comes back null, or the list is null or empty, the method
     * does nothing and reports nothing, so callers need no checks of their own. How saveAttributes
     * treats entries already in the store is decided inside that method, not here. The method is
     * public, so lists other than the two built below can be saved through it.
     */
    public static void saveCountries(Context con_text, ArrayList<Attribute> atr_list){
        // The repository is fetched again on every call rather than passed in. One seeding run
        // therefore calls getInstance three times: once in seedCountriesIfEmpty and once in each
        // of the two saveCountries calls.
        AccountRepository acc_rep = AccountRepository.getInstance(con_text);
        // The null check on atr_list comes before isEmpty, and && short-circuits, so a null list
        // is skipped without throwing a NullPointerException. A null repository is skipped the
        // same way before saveAttributes could be called on it.
        if (acc_rep != null && atr_list != null && !atr_list.isEmpty()) {
            acc_rep.saveAttributes(atr_list);
        }
    }

    /**
     * Seeds both country lists, but only when countAttributes reports nothing stored. If the
     * repository is null, or the count is above zero, the method returns without building
     * anything. Once the saves have left the store non-empty, later calls fall through the check
     * and do nothing, so the method can be called on every start. No type is passed to
     * countAttributes, so whatever that method counts decides whether seeding happens.
     */
    public static void seedCountriesIfEmpty(Context con_text) {
        AccountRepository acc_rep = AccountRepository.getInstance(con_text);
        // The test is <= 0 rather than == 0, so a negative count returned by countAttributes is
        // also treated as empty and triggers seeding. The null check comes first so that
        // countAttributes is never called on a null repository.
        if (acc_rep != null && acc_rep.countAttributes() <= 0) {
            // The alphabetical list is built and saved before the India-first list. Both are fresh
            // lists owned only by this method, so nothing else can change them between building
            // and saving.
            ArrayList<Attribute> atr_list = buildCountryList();
            saveCountries(con_text, atr_list);
            // The second save passes another 244 entries, so a full run hands 488 attributes to
            // saveAttributes across two calls. Each country therefore appears twice, once under
            // each type constant.
            ArrayList<Attribute> atr_list_two = buildCountryListIndiaFirst();
            saveCountries(con_text, atr_list_two);
            // Both lists are cleared only after both saves have returned, so each save sees its
            // full list. The clears act on the lists built here and do not touch what the
            // repository has already been given through the saves.
            clearCountries(atr_list);
            clearCountries(atr_list_two);
        }
    }

    /**
     * Builds a new ArrayList of 244 country entries on each call. The entries are in ascending
     * order of the name compared character by character by code value, which is why names starting
     * with accented letters fall after their plain-letter neighbours. Each entry gets the display
     * name, the international calling code as an int, a two-letter region code, and
     * Attribute.TYPE_COUNTRY. The caller owns the returned list and may change it;
     * seedCountriesIfEmpty clears it after saving.
     */
    public static ArrayList<Attribute> buildCountryList() {
        ArrayList<Attribute> atr_list = new ArrayList<>();
        // The calling code is an int with no plus sign. It cannot hold leading zeros or a regional
        // area code, so any formatting such as adding "+" has to be done by whatever reads it
        // back.
        atr_list.add(new Attribute("Afghanistan", 93, "AF", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Albania", 355, "AL", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Algeria", 213, "DZ", Attribute.TYPE_COUNTRY));
        // Calling codes repeat across entries, so the code alone cannot identify a country. Code 1
        // is shared by 25 entries, from American Samoa through United States. Any lookup that must
        // yield one entry has to use the name or the two-letter code as well.
        atr_list.add(new Attribute("American Samoa", 1, "AS", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Andorra", 376, "AD", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Angola", 244, "AO", Attribute.TYPE_COUNTRY));
        // Territories under the shared code 1 are stored as plain 1 with no area digits. Anguilla,
        // Antigua and Barbuda, and Canada therefore all carry the same number and differ only in
        // name and two-letter code.
        atr_list.add(new Attribute("Anguilla", 1, "AI", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Antigua and Barbuda", 1, "AG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Argentina", 54, "AR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Armenia", 374, "AM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Aruba", 297, "AW", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Ascension Island", 247, "AC", Attribute.TYPE_COUNTRY));
        // Australia's 61 is also used by Christmas Island and Cocos (Keeling) Islands further
        // down. That gives three entries that cannot be told apart by calling code alone.
        atr_list.add(new Attribute("Australia", 61, "AU", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Austria", 43, "AT", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Azerbaijan", 994, "AZ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Bahamas", 1, "BS", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Bahrain", 973, "BH", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Bangladesh", 880, "BD", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Barbados", 1, "BB", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Belarus", 375, "BY", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Belgium", 32, "BE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Belize", 501, "BZ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Benin", 229, "BJ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Bermuda", 1, "BM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Bhutan", 975, "BT", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Bolivia", 591, "BO", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Bosnia and Herzegovina", 387, "BA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Botswana", 267, "BW", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Brazil", 55, "BR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("British Indian Ocean Territory", 246, "IO", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("British Virgin Islands", 1, "VG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Brunei", 673, "BN", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Bulgaria", 359, "BG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Burkina Faso", 226, "BF", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Burundi", 257, "BI", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Cambodia", 855, "KH", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Cameroon", 237, "CM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Canada", 1, "CA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Cape Verde", 238, "CV", Attribute.TYPE_COUNTRY));
        // Caribbean Netherlands shares 599 with Curaçao. Two entries with code 599 exist, so a
        // match on 599 alone is ambiguous.
        atr_list.add(new Attribute("Caribbean Netherlands", 599, "BQ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Cayman Islands", 1, "KY", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Central African Republic", 236, "CF", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Chad", 235, "TD", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Chile", 56, "CL", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("China", 86, "CN", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Christmas Island", 61, "CX", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Cocos (Keeling) Islands", 61, "CC", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Colombia", 57, "CO", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Comoros", 269, "KM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Congo (DRC)", 243, "CD", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Congo (Republic)", 242, "CG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Cook Islands", 682, "CK", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Costa Rica", 506, "CR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Croatia", 385, "HR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Cuba", 53, "CU", Attribute.TYPE_COUNTRY));
        // The cedilla in Curaçao sits after "Cura", so the plain letters still decide the order.
        // The entry lands before Cyprus because 'u' comes before 'y'.
        atr_list.add(new Attribute("Curaçao", 599, "CW", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Cyprus", 357, "CY", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Czech Republic", 420, "CZ", Attribute.TYPE_COUNTRY));
        // This entry follows Czech Republic rather than preceding Costa Rica because 'ô' has a
        // higher code than any ASCII letter. The name contains a typographic apostrophe (’), not
        // the ASCII one, so an exact match by name must use the same character. The accented names
        // in this file only come out right if the compiler reads the source with the encoding the
        // file is saved in.
        atr_list.add(new Attribute("Côte d’Ivoire", 225, "CI", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Denmark", 45, "DK", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Djibouti", 253, "DJ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Dominica", 1, "DM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Dominican Republic", 1, "DO", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Ecuador", 593, "EC", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Egypt", 20, "EG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("El Salvador", 503, "SV", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Equatorial Guinea", 240, "GQ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Eritrea", 291, "ER", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Estonia", 372, "EE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Ethiopia", 251, "ET", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Falkland Islands (Islas Malvinas)", 500, "FK", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Faroe Islands", 298, "FO", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Fiji", 679, "FJ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Finland", 358, "FI", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("France", 33, "FR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("French Guiana", 594, "GF", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("French Polynesia", 689, "PF", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Gabon", 241, "GA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Gambia", 220, "GM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Georgia", 995, "GE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Germany", 49, "DE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Ghana", 233, "GH", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Gibraltar", 350, "GI", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Greece", 30, "GR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Greenland", 299, "GL", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Grenada", 1, "GD", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Guadeloupe", 590, "GP", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Guam", 1, "GU", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Guatemala", 502, "GT", Attribute.TYPE_COUNTRY));
        // Guernsey, Isle of Man, Jersey and United Kingdom all carry 44. That is four entries that
        // only the name or the two-letter code tells apart.
        atr_list.add(new Attribute("Guernsey", 44, "GG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Guinea", 224, "GN", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Guinea-Bissau", 245, "GW", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Guyana", 592, "GY", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Haiti", 509, "HT", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Honduras", 504, "HN", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Hong Kong", 852, "HK", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Hungary", 36, "HU", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Iceland", 354, "IS", Attribute.TYPE_COUNTRY));
        // In this list India sits at its alphabetical place between Iceland and Indonesia. It
        // carries code 91 and region "IN", the same values the India-first list puts at its head.
        atr_list.add(new Attribute("India", 91, "IN", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Indonesia", 62, "ID", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Iran", 98, "IR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Iraq", 964, "IQ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Ireland", 353, "IE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Isle of Man", 44, "IM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Israel", 972, "IL", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Italy", 39, "IT", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Jamaica", 1, "JM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Japan", 81, "JP", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Jersey", 44, "JE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Jordan", 962, "JO", Attribute.TYPE_COUNTRY));
        // Kazakhstan and Russia both carry 7, so that single digit matches two entries.
        atr_list.add(new Attribute("Kazakhstan", 7, "KZ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Kenya", 254, "KE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Kiribati", 686, "KI", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Kuwait", 965, "KW", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Kyrgyzstan", 996, "KG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Laos", 856, "LA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Latvia", 371, "LV", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Lebanon", 961, "LB", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Lesotho", 266, "LS", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Liberia", 231, "LR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Libya", 218, "LY", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Liechtenstein", 423, "LI", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Lithuania", 370, "LT", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Luxembourg", 352, "LU", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Macau", 853, "MO", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Macedonia (FYROM)", 389, "MK", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Madagascar", 261, "MG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Malawi", 265, "MW", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Malaysia", 60, "MY", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Maldives", 960, "MV", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Mali", 223, "ML", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Malta", 356, "MT", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Marshall Islands", 692, "MH", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Martinique", 596, "MQ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Mauritania", 222, "MR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Mauritius", 230, "MU", Attribute.TYPE_COUNTRY));
        // Mayotte shares 262 with Réunion. Both entries must be kept if a lookup by code is
        // expected to find either.
        atr_list.add(new Attribute("Mayotte", 262, "YT", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Mexico", 52, "MX", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Micronesia", 691, "FM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Moldova", 373, "MD", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Monaco", 377, "MC", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Mongolia", 976, "MN", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Montenegro", 382, "ME", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Montserrat", 1, "MS", Attribute.TYPE_COUNTRY));
        // Morocco shares 212 with Western Sahara near the end of the list.
        atr_list.add(new Attribute("Morocco", 212, "MA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Mozambique", 258, "MZ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Myanmar (Burma)", 95, "MM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Namibia", 264, "NA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Nauru", 674, "NR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Nepal", 977, "NP", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Netherlands", 31, "NL", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("New Caledonia", 687, "NC", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("New Zealand", 64, "NZ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Nicaragua", 505, "NI", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Niger", 227, "NE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Nigeria", 234, "NG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Niue", 683, "NU", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Norfolk Island", 672, "NF", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("North Korea", 850, "KP", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Northern Mariana Islands", 1, "MP", Attribute.TYPE_COUNTRY));
        // Norway's 47 is repeated for Svalbard and Jan Mayen. Finland's 358 is likewise repeated
        // for Åland Islands at the end.
        atr_list.add(new Attribute("Norway", 47, "NO", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Oman", 968, "OM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Pakistan", 92, "PK", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Palau", 680, "PW", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Palestine", 970, "PS", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Panama", 507, "PA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Papua New Guinea", 675, "PG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Paraguay", 595, "PY", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Peru", 51, "PE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Philippines", 63, "PH", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Poland", 48, "PL", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Portugal", 351, "PT", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Puerto Rico", 1, "PR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Qatar", 974, "QA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Romania", 40, "RO", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Russia", 7, "RU", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Rwanda", 250, "RW", Attribute.TYPE_COUNTRY));
        // Réunion comes after Rwanda because 'é' has a higher code than 'w'. Ordering depends on
        // raw character codes, not on a locale-aware comparison.
        atr_list.add(new Attribute("Réunion", 262, "RE", Attribute.TYPE_COUNTRY));
        // Saint Barthélemy, Guadeloupe and Saint Martin all carry 590. That makes three entries
        // under one calling code.
        atr_list.add(new Attribute("Saint Barthélemy", 590, "BL", Attribute.TYPE_COUNTRY));
        // Saint Helena and Tristan da Cunha both carry 290.
        atr_list.add(new Attribute("Saint Helena", 290, "SH", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Saint Kitts and Nevis", 1, "KN", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Saint Lucia", 1, "LC", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Saint Martin", 590, "MF", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Saint Pierre and Miquelon", 508, "PM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Samoa", 685, "WS", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("San Marino", 378, "SM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Saudi Arabia", 966, "SA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Senegal", 221, "SN", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Serbia", 381, "RS", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Seychelles", 248, "SC", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Sierra Leone", 232, "SL", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Singapore", 65, "SG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Sint Maarten", 1, "SX", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Slovakia", 421, "SK", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Slovenia", 386, "SI", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Solomon Islands", 677, "SB", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Somalia", 252, "SO", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("South Africa", 27, "ZA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("South Korea", 82, "KR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("South Sudan", 211, "SS", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Spain", 34, "ES", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Sri Lanka", 94, "LK", Attribute.TYPE_COUNTRY));
        // "St." sorts after "Sri Lanka" and before "Sudan" because 't' falls between 'r' and 'u'.
        // An edit that renames this entry to start with "Saint" would move it earlier and break
        // the current ordering.
        atr_list.add(new Attribute("St. Vincent & Grenadines", 1, "VC", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Sudan", 249, "SD", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Suriname", 597, "SR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Svalbard and Jan Mayen", 47, "SJ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Swaziland", 268, "SZ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Sweden", 46, "SE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Switzerland", 41, "CH", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Syria", 963, "SY", Attribute.TYPE_COUNTRY));
        // São Tomé and Príncipe follows Syria because 'ã' has a higher code than 'y'. This is the
        // same code-value ordering rule seen with Côte d’Ivoire and Réunion.
        atr_list.add(new Attribute("São Tomé and Príncipe", 239, "ST", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Taiwan", 886, "TW", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Tajikistan", 992, "TJ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Tanzania", 255, "TZ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Thailand", 66, "TH", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Timor-Leste", 670, "TL", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Togo", 228, "TG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Tokelau", 690, "TK", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Tonga", 676, "TO", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Trinidad and Tobago", 1, "TT", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Tristan da Cunha", 290, "TA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Tunisia", 216, "TN", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Turkey", 90, "TR", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Turkmenistan", 993, "TM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Turks and Caicos Islands", 1, "TC", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Tuvalu", 688, "TV", Attribute.TYPE_COUNTRY));
        // U.S. Virgin Islands comes before Uganda because the full stop has a lower character code
        // than any letter.
        atr_list.add(new Attribute("U.S. Virgin Islands", 1, "VI", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Uganda", 256, "UG", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Ukraine", 380, "UA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("United Arab Emirates", 971, "AE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("United Kingdom", 44, "GB", Attribute.TYPE_COUNTRY));
        // United States is one of the 25 entries with code 1. It is told apart from Canada and the
        // Caribbean territories only by its name and by "US".
        atr_list.add(new Attribute("United States", 1, "US", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Uruguay", 598, "UY", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Uzbekistan", 998, "UZ", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Vanuatu", 678, "VU", Attribute.TYPE_COUNTRY));
        // Vatican City repeats Italy's 39. It appears near the end only because its name starts
        // with 'V'.
        atr_list.add(new Attribute("Vatican City", 39, "VA", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Venezuela", 58, "VE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Vietnam", 84, "VN", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Wallis and Futuna", 681, "WF", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Western Sahara", 212, "EH", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Yemen", 967, "YE", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Zambia", 260, "ZM", Attribute.TYPE_COUNTRY));
        atr_list.add(new Attribute("Zimbabwe", 263, "ZW", Attribute.TYPE_COUNTRY));
        // Åland Islands is last because 'Å' has a higher code than 'Z', not because of any
        // grouping. It carries Finland's 358.
        atr_list.add(new Attribute("Åland Islands", 358, "AX", Attribute.TYPE_COUNTRY));
        // The returned list is new on each call, so changes a caller makes to it never affect
        // later calls.
        return atr_list;
    }

    /**
     * Builds the same 244 entries as buildCountryList, with two differences. India is moved to
     * position zero and removed from its alphabetical slot, and every entry is tagged
     * Attribute.TYPE_COUNTRY_INDIA_FIRST. The type argument is the only value that separates these
     * entries from their twins in the first list. The two lists are written out separately, so
     * adding, removing or correcting a country means editing both methods.
     */
    public static ArrayList<Attribute> buildCountryListIndiaFirst() {
        ArrayList<Attribute> atr_list = new ArrayList<>();
        // India appears here at index 0 and nowhere else in this list. Code that takes the first
        // element as the default country gets India with 91 and "IN".
        atr_list.add(new Attribute("India", 91, "IN", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // From here on the order matches buildCountryList exactly, starting at Afghanistan. An
        // entry's index in this list is therefore one more than in the first list up to Iceland,
        // and the same from Indonesia onward.
        atr_list.add(new Attribute("Afghanistan", 93, "AF", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Albania", 355, "AL", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Algeria", 213, "DZ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // The shared-code rules of the first list hold here unchanged. For example, American Samoa
        // is again one of 25 entries with code 1.
        atr_list.add(new Attribute("American Samoa", 1, "AS", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Andorra", 376, "AD", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Angola", 244, "AO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Anguilla", 1, "AI", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Antigua and Barbuda", 1, "AG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Argentina", 54, "AR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Armenia", 374, "AM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Aruba", 297, "AW", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Ascension Island", 247, "AC", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Australia", 61, "AU", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Austria", 43, "AT", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Azerbaijan", 994, "AZ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Bahamas", 1, "BS", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Bahrain", 973, "BH", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Bangladesh", 880, "BD", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Barbados", 1, "BB", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Belarus", 375, "BY", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Belgium", 32, "BE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Belize", 501, "BZ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Benin", 229, "BJ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Bermuda", 1, "BM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Bhutan", 975, "BT", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Bolivia", 591, "BO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Bosnia and Herzegovina", 387, "BA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Botswana", 267, "BW", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Brazil", 55, "BR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // British Indian Ocean Territory keeps 246 here too. Every non-India entry must carry the
        // same three values as its counterpart, so a code corrected in one list has to be
        // corrected in the other.
        atr_list.add(new Attribute("British Indian Ocean Territory", 246, "IO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("British Virgin Islands", 1, "VG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Brunei", 673, "BN", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Bulgaria", 359, "BG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Burkina Faso", 226, "BF", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Burundi", 257, "BI", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Cambodia", 855, "KH", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Cameroon", 237, "CM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Canada", 1, "CA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Cape Verde", 238, "CV", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Caribbean Netherlands", 599, "BQ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Cayman Islands", 1, "KY", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Central African Republic", 236, "CF", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Chad", 235, "TD", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Chile", 56, "CL", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("China", 86, "CN", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Christmas Island", 61, "CX", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Cocos (Keeling) Islands", 61, "CC", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Colombia", 57, "CO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Comoros", 269, "KM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Congo (DRC)", 243, "CD", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Congo (Republic)", 242, "CG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Cook Islands", 682, "CK", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Costa Rica", 506, "CR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Croatia", 385, "HR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Cuba", 53, "CU", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Curaçao", 599, "CW", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Cyprus", 357, "CY", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Czech Republic", 420, "CZ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // The typographic apostrophe in Côte d’Ivoire is repeated here. A name match across the
        // two lists only works while both use the same character.
        atr_list.add(new Attribute("Côte d’Ivoire", 225, "CI", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Denmark", 45, "DK", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Djibouti", 253, "DJ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Dominica", 1, "DM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Dominican Republic", 1, "DO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Ecuador", 593, "EC", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Egypt", 20, "EG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("El Salvador", 503, "SV", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Equatorial Guinea", 240, "GQ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Eritrea", 291, "ER", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Estonia", 372, "EE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Ethiopia", 251, "ET", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Falkland Islands (Islas Malvinas)", 500, "FK", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Faroe Islands", 298, "FO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Fiji", 679, "FJ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Finland", 358, "FI", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("France", 33, "FR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("French Guiana", 594, "GF", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("French Polynesia", 689, "PF", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Gabon", 241, "GA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Gambia", 220, "GM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Georgia", 995, "GE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Germany", 49, "DE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Ghana", 233, "GH", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Gibraltar", 350, "GI", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Greece", 30, "GR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Greenland", 299, "GL", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Grenada", 1, "GD", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Guadeloupe", 590, "GP", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Guam", 1, "GU", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Guatemala", 502, "GT", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Guernsey", 44, "GG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Guinea", 224, "GN", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Guinea-Bissau", 245, "GW", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Guyana", 592, "GY", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Haiti", 509, "HT", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Honduras", 504, "HN", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Hong Kong", 852, "HK", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Hungary", 36, "HU", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // India is not repeated between Iceland and Indonesia. This keeps the count at 244: India
        // is moved to the front, not added.
        atr_list.add(new Attribute("Iceland", 354, "IS", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // Indonesia directly follows Iceland in this list. In the first list India sits between
        // them.
        atr_list.add(new Attribute("Indonesia", 62, "ID", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Iran", 98, "IR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Iraq", 964, "IQ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Ireland", 353, "IE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Isle of Man", 44, "IM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Israel", 972, "IL", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Italy", 39, "IT", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Jamaica", 1, "JM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Japan", 81, "JP", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Jersey", 44, "JE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Jordan", 962, "JO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // Kazakhstan and Russia share 7 in this list just as in the first one.
        atr_list.add(new Attribute("Kazakhstan", 7, "KZ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Kenya", 254, "KE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Kiribati", 686, "KI", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Kuwait", 965, "KW", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Kyrgyzstan", 996, "KG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Laos", 856, "LA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Latvia", 371, "LV", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Lebanon", 961, "LB", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Lesotho", 266, "LS", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Liberia", 231, "LR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Libya", 218, "LY", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Liechtenstein", 423, "LI", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Lithuania", 370, "LT", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Luxembourg", 352, "LU", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Macau", 853, "MO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Macedonia (FYROM)", 389, "MK", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Madagascar", 261, "MG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Malawi", 265, "MW", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Malaysia", 60, "MY", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Maldives", 960, "MV", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Mali", 223, "ML", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Malta", 356, "MT", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Marshall Islands", 692, "MH", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Martinique", 596, "MQ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Mauritania", 222, "MR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Mauritius", 230, "MU", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Mayotte", 262, "YT", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Mexico", 52, "MX", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Micronesia", 691, "FM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Moldova", 373, "MD", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Monaco", 377, "MC", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Mongolia", 976, "MN", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Montenegro", 382, "ME", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Montserrat", 1, "MS", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Morocco", 212, "MA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Mozambique", 258, "MZ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Myanmar (Burma)", 95, "MM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Namibia", 264, "NA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Nauru", 674, "NR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Nepal", 977, "NP", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Netherlands", 31, "NL", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("New Caledonia", 687, "NC", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("New Zealand", 64, "NZ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Nicaragua", 505, "NI", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Niger", 227, "NE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Nigeria", 234, "NG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Niue", 683, "NU", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Norfolk Island", 672, "NF", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("North Korea", 850, "KP", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Northern Mariana Islands", 1, "MP", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Norway", 47, "NO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Oman", 968, "OM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Pakistan", 92, "PK", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Palau", 680, "PW", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Palestine", 970, "PS", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Panama", 507, "PA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Papua New Guinea", 675, "PG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Paraguay", 595, "PY", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Peru", 51, "PE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Philippines", 63, "PH", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Poland", 48, "PL", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Portugal", 351, "PT", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Puerto Rico", 1, "PR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Qatar", 974, "QA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Romania", 40, "RO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Russia", 7, "RU", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Rwanda", 250, "RW", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // Réunion again follows Rwanda by character-code order. The tail of this list keeps the
        // same sequence as the first list down to Åland Islands.
        atr_list.add(new Attribute("Réunion", 262, "RE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Saint Barthélemy", 590, "BL", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Saint Helena", 290, "SH", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Saint Kitts and Nevis", 1, "KN", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Saint Lucia", 1, "LC", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Saint Martin", 590, "MF", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Saint Pierre and Miquelon", 508, "PM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Samoa", 685, "WS", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("San Marino", 378, "SM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Saudi Arabia", 966, "SA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Senegal", 221, "SN", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Serbia", 381, "RS", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Seychelles", 248, "SC", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Sierra Leone", 232, "SL", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Singapore", 65, "SG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Sint Maarten", 1, "SX", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Slovakia", 421, "SK", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Slovenia", 386, "SI", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Solomon Islands", 677, "SB", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Somalia", 252, "SO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("South Africa", 27, "ZA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("South Korea", 82, "KR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("South Sudan", 211, "SS", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Spain", 34, "ES", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Sri Lanka", 94, "LK", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("St. Vincent & Grenadines", 1, "VC", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Sudan", 249, "SD", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Suriname", 597, "SR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Svalbard and Jan Mayen", 47, "SJ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Swaziland", 268, "SZ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Sweden", 46, "SE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Switzerland", 41, "CH", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Syria", 963, "SY", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("São Tomé and Príncipe", 239, "ST", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Taiwan", 886, "TW", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Tajikistan", 992, "TJ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Tanzania", 255, "TZ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Thailand", 66, "TH", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Timor-Leste", 670, "TL", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Togo", 228, "TG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Tokelau", 690, "TK", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Tonga", 676, "TO", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Trinidad and Tobago", 1, "TT", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Tristan da Cunha", 290, "TA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Tunisia", 216, "TN", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Turkey", 90, "TR", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Turkmenistan", 993, "TM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Turks and Caicos Islands", 1, "TC", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Tuvalu", 688, "TV", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("U.S. Virgin Islands", 1, "VI", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Uganda", 256, "UG", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Ukraine", 380, "UA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("United Arab Emirates", 971, "AE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("United Kingdom", 44, "GB", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // United States keeps code 1 and "US" under the India-first type. Its index here equals
        // its index in the first list because India has only moved, not been added.
        atr_list.add(new Attribute("United States", 1, "US", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Uruguay", 598, "UY", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Uzbekistan", 998, "UZ", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Vanuatu", 678, "VU", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Vatican City", 39, "VA", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Venezuela", 58, "VE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Vietnam", 84, "VN", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Wallis and Futuna", 681, "WF", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Western Sahara", 212, "EH", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Yemen", 967, "YE", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Zambia", 260, "ZM", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        atr_list.add(new Attribute("Zimbabwe", 263, "ZW", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // Åland Islands closes this list too, so the last entries of both lists match.
        atr_list.add(new Attribute("Åland Islands", 358, "AX", Attribute.TYPE_COUNTRY_INDIA_FIRST));
        // Like buildCountryList, this returns a new list that the caller owns and may change.
        return atr_list;
    }

    /**
     * Empties the given list in place and does nothing when it is null. Because the list object
     * itself is changed, every other reference to that same list object sees it empty afterwards.
     */
    public static void clearCountries(List<Attribute> atr_list) {
        if (atr_list != null) {
            // clear removes all elements and leaves the list usable, so the same object can be
            // filled and saved again.
            atr_list.clear();
        }
    }
}
