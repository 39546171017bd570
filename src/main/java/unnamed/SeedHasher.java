/*
 * Supplies a singleton CipherParams whose key is rebuilt on each getKey call. Four text parts are
 * joined into a seed, and the seed's String.hashCode becomes a four-byte array. Some parts read
 * month names through DateFormatSymbols with the default locale, so the seed depends on the locale
 * data present at runtime.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.text.DateFormatSymbols;
import java.util.Locale;

public class SeedHasher extends CipherParams {

    public static final SeedHasher INSTANCE = new SeedHasher();

    public static CipherParams getInstance(){
        return INSTANCE;
    }

    @Override
    public byte[] getKey() {
        String seed = buildSeed();
        ByteBuffer buffer = ByteBuffer.allocate(4);
        // ByteBuffer writes big-endian, so the hash's high byte comes first.
        buffer.putInt(seed.hashCode());
        return buffer.array();
    }

    public final String buildSeed(){
        return getHubName() + getMonthCountToken() + getLastMonthAbbrev() + getNumericSuffix();
    }

    public final String getMonthCountToken(){
        String[] months = new DateFormatSymbols().getMonths();
        String[] quarterlyMonths = new String[3];
        System.arraycopy(months, 0, quarterlyMonths, 0, quarterlyMonths.length);
        // Only the array lengths matter here; the copied month names are never read.
        return String.valueOf(months.length * 2 + quarterlyMonths.length + 1);
    }

    public final String getLastMonthAbbrev(){
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(new Locale("en"));
        String[] months = dateFormatSymbols.getMonths();
        String lastMonth = months[months.length - 1];
        return lastMonth.substring(0, 3); //Return abbreviation of the month
    }

    public final String getHubName(){
        // placeholder seed characters
        int[] hubCodes = new int[] {112, 108, 97, 99, 101, 104, 111, 108, 100};
        String hubName = "";
        for(int hubChar : hubCodes){
            hubName += (char)hubChar;
        }
        return hubName;
    }

    public final String getNumericSuffix(){
        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols();
        int virtualMultiplier = dateFormatSymbols.getMonths().length - 2;
        String prime = "";
        // Counts the divisors of each i and stops at the first i with exactly two, the smallest
        // prime; its digits become the prime string.
        for(int i = 1; i <= 100; i++){
            int factorCount = 0;
            for(int j = i; j >= 1; j--){
                if(i % j == 0){
                    factorCount = factorCount + 1;
                }
            }
            if(factorCount == 2){
                prime += i;
                break;
            }
        }
        // The suffix is two products of that prime written one after the other, with factors taken
        // from the length of the month array.
        return String.valueOf(Integer.parseInt(prime) * virtualMultiplier) + (Integer.parseInt(prime) * (virtualMultiplier - 3));
    }
}
