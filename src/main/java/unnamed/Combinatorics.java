package unnamed;

public final class Combinatorics{
    /**
     * Returns n choose k, the number of ways to choose k items from n items,
     * disregarding order.
     *
     * @param n the number of items
     * @param k the number of items to choose
     * @return nCr
     */
    public static int combinations(int n, int k){
        // After this swap, larger is the bigger of n-k and k, so the loop multiplies only the
        // fewest factors. For example, combinations(5,2) multiplies 5 and 4 and divides by 1 and
        // 2, giving 10.
        int larger = n - k;
        if(larger <= k) {
            int smaller = larger;
            larger = k;
            k = smaller;
        }
        int result, divisor;
        result = 1;
        divisor = 1;
        for(; n > larger; n--){
            // Dividing after each multiply stays exact, because j consecutive integers are
            // divisible by j!. Large inputs can still overflow int.
            result *= n;
            if (divisor <= k) {
                result /= divisor;
                divisor++;
            }
        }
        for(; divisor <= k; divisor++) {
            result /= divisor;
        }
        return result;
    }

    /**
     * Sums, for every position but the last and every width below the width at
     * that position, the combinations of the remaining total, minus those in
     * which a remaining part would exceed {@code value}.
     */
    public static int countCompositions(int[] parts, int value, boolean allowOverflow){
        int sum = 0;
        for(int a : parts) {
            sum += a;
        }
        int n = parts.length;
        int result = 0;
        int y, dividend, quotient, divisor, subtotal;
        // After the inner loop y equals parts[i], or 1 if the part is below 1. Subtracting y
        // leaves sum as the total of the remaining parts.
        for(int x, mask = 0, i = 0; i < n - 1; sum -= y, i++){
            x = parts[i];
            mask |= 1 << i;
            // Bit i of mask is set only for y=1. A position whose part is 1 or less keeps its bit
            // for good, which blocks the overflow subtraction.
            for(y = 1; y < x; y++, mask &= ~(1 << i)){
                dividend = sum - y;
                divisor = n - i - 2;
                subtotal = combinations(dividend - 1, divisor);
                if(allowOverflow && mask == 0 && dividend - (n - i - 1) >= (n - i - 1)) {
                    subtotal -= combinations(dividend - (n - i), divisor);
                }
                if (n - i - 1 > 1) {
                    quotient = 0;
                    for(int partialSum = dividend - divisor; partialSum > value; partialSum--){
                        quotient += combinations(dividend - partialSum - 1, n - i - 3);
                    }
                    subtotal -= quotient * (n - i - 1);
                } else if (dividend > value) {
                    subtotal--;
                }
                result += subtotal;
            }
        }
        return result;
    }

}
