package unnamed;

public class StringConstants2 {
        // Upload analytics keys, the search screen's exit-on-back extra and the steps panel event (hidden).
        public static final String CATEGORY_NAME = StringDecoder.decode("");
        public static final String CATEGORY_ID = StringDecoder.decode("");
        public static final String EXIT_ON_BACK_EXTRA = StringDecoder.decode("");
        public static final String decodedText129 = StringDecoder.decode("");
        public static final String constant00 = StringDecoder.decode("");
        public static final String constant01 = StringDecoder.decode("");
        public static final String constant02 = StringDecoder.decode("");
        public static final String constant03 = StringDecoder.decode("");
        public static final String constant04 = StringDecoder.decode("");
        public static final String constant05 = StringDecoder.decode("");
        public static final String constant06 = StringDecoder.decode("");
        public static final String constant07 = StringDecoder.decode("");
        public static final String constant08 = StringDecoder.decode("");
        public static final String constant09 = StringDecoder.decode("");
        public static final String constant10 = StringDecoder.decode("");
        public static final String constant11 = StringDecoder.decode("");
        public static final String constant12 = StringDecoder.decode("");
        public static final String constant13 = StringDecoder.decode("");
        public static final String constant14 = StringDecoder.decode("");
        public static final String constant15 = StringDecoder.decode("");
        public static final String constant16 = StringDecoder.decode("");
        public static final String constant17 = StringDecoder.decode("");
        public static final String constant18 = StringDecoder.decode("");
        public static final String constant19 = StringDecoder.decode("");
        public static final String constant20 = StringDecoder.decode("");
        public static final String constant21 = StringDecoder.decode("");
        public static final String constant22 = StringDecoder.decode("");
        public static final String constant23 = StringDecoder.decode("");
        public static final String constant24 = StringDecoder.decode("");
        public static final String constant25 = StringDecoder.decode("");
        public static final String constant26 = StringDecoder.decode("");
        public static final String constant27 = StringDecoder.decode("");

}
