/*
 * Gives 1233 names to fixed int values and does nothing else: no methods, no shared mutable state,
 * no call order. Most fields are set inline to compile-time constants, so the compiler copies
 * those numbers into any class that reads them. Fourteen fields are declared without a value and
 * get one in the static block at the end. Those are read from this class at run time, and the
 * first such read initializes the class. Declaration order follows the field names sorted as
 * strings, and the values rise strictly in that same order, with gaps between some runs.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed, and with no constructor declared Java supplies an
 * implicit public no-argument one; an instance would carry no fields of its own, because every
 * member is static. Every field is both static and final, so no code anywhere can change a value
 * after class initialization. This holds for the inline constants and for the fourteen fields
 * filled in the static block.
 */
public final class ColorResources5 {
    /**
     * The block from here to accent_material_light is one unbroken run: 27 names take 2131099650
     * through 2131099676, each one more than the name above. Worked check: abc_tint_switch_track
     * is the 25th entry, so 2131099650 + 24 = 2131099674, which is the value it holds. Inserting
     * or removing a name inside this run would break the one-step spacing for every later entry,
     * since the numbers follow the sorted order.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099650;
    public static final int abc_background_cache_hint_selector_material_light = 2131099651;
    public static final int abc_btn_colored_borderless_text_material = 2131099652;
    public static final int abc_btn_colored_text_material = 2131099653;
    public static final int abc_color_highlight_material = 2131099654;
    /**
     * A name that is a prefix of another sorts first, so abc_decor_view_status_guard takes
     * 2131099655 and its _light sibling takes the next number, 2131099656. The same prefix rule
     * decides the order of every base name and its suffixed forms in this class.
     */
    public static final int abc_decor_view_status_guard = 2131099655;
    public static final int abc_decor_view_status_guard_light = 2131099656;
    /**
     * The dark/light pairs in this run always list _dark first, because 'd' sorts before 'l'. So
     * the _light value of each pair is the _dark value plus one: abc_hint_foreground_material_dark
     * is 2131099657 and abc_hint_foreground_material_light is 2131099658.
     */
    public static final int abc_hint_foreground_material_dark = 2131099657;
    public static final int abc_hint_foreground_material_light = 2131099658;
    public static final int abc_primary_text_disable_only_material_dark = 2131099659;
    public static final int abc_primary_text_disable_only_material_light = 2131099660;
    public static final int abc_primary_text_material_dark = 2131099661;
    public static final int abc_primary_text_material_light = 2131099662;
    /**
     * abc_search_url_text is the bare name, so it takes the lowest number of its family,
     * 2131099663. The three suffixed names follow in string order, normal, pressed, selected, as
     * 2131099664, 2131099665 and 2131099666, which happens to match alphabetical order of the
     * suffixes as well.
     */
    public static final int abc_search_url_text = 2131099663;
    public static final int abc_search_url_text_normal = 2131099664;
    public static final int abc_search_url_text_pressed = 2131099665;
    public static final int abc_search_url_text_selected = 2131099666;
    public static final int abc_secondary_text_material_dark = 2131099667;
    public static final int abc_secondary_text_material_light = 2131099668;
    /**
     * Six abc_tint_ names run in string order, btn_checkable, default, edittext, seek_thumb,
     * spinner, switch_track, and take 2131099669 through 2131099674. Their order comes from the
     * letters b, d, e, s; the second word decides between seek_thumb, spinner and switch_track.
     */
    public static final int abc_tint_btn_checkable = 2131099669;
    public static final int abc_tint_default = 2131099670;
    public static final int abc_tint_edittext = 2131099671;
    public static final int abc_tint_seek_thumb = 2131099672;
    public static final int abc_tint_spinner = 2131099673;
    public static final int abc_tint_switch_track = 2131099674;
    /**
     * The two accent_ values, 2131099675 and 2131099676, close the contiguous run that began at
     * the first abc_ entry. The value on the line after them jumps to 2131099697, so arithmetic
     * from a neighbour's value stops holding here.
     */
    public static final int accent_material_dark = 2131099675;
    public static final int accent_material_light = 2131099676;
    /**
     * A gap opens here: 2131099676 is followed by 2131099697, leaving twenty numbers unused
     * between them. The two androidx_core_ names are themselves consecutive, 2131099697 and
     * 2131099698. Because these are compile-time constants, a class that reads them keeps the old
     * number until it is recompiled against a changed value.
     */
    public static final int androidx_core_ripple_material_light = 2131099697;
    public static final int androidx_core_secondary_text_default_material_light = 2131099698;
    /**
     * background_floating_ takes 2131099711 and 2131099712, then background_material_ starts at
     * 2131099714, skipping 2131099713. Within each pair _dark is one below _light, but the step
     * from one pair to the next is two rather than one. Each value has to be read, not computed
     * from its neighbour.
     */
    public static final int background_floating_material_dark = 2131099711;
    public static final int background_floating_material_light = 2131099712;
    public static final int background_material_dark = 2131099714;
    public static final int background_material_light = 2131099715;
    /**
     * This is the first of the fourteen fields declared without an initializer; Java requires it
     * to be assigned exactly once, and that assignment is in the static block, where it gets
     * 2131099718. That number lies between background_material_light (2131099715) and black
     * (2131099737), so ascending order is kept across both ways of setting values. Because the
     * field is not a constant variable, readers fetch it at run time, the read initializes this
     * class, and it cannot serve as a switch case label.
     */
    public static final int background_state;
    /**
     * black holds 2131099737, nineteen above background_state's 2131099718. The bright_foreground_
     * run that follows starts at 2131099761, another gap of 23. Names that sort next to each other
     * are not always numbered next to each other.
     */
    public static final int black = 2131099737;
    /**
     * Six bright_foreground_ values form three dark/light pairs in the order disabled, inverse,
     * plain, and run 2131099761 through 2131099766. The plain pair comes last because
     * bright_foreground_material sorts after bright_foreground_inverse ('m' after 'i'), even
     * though it is the shortest name of the three.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099761;
    public static final int bright_foreground_disabled_material_light = 2131099762;
    public static final int bright_foreground_inverse_material_dark = 2131099763;
    public static final int bright_foreground_inverse_material_light = 2131099764;
    public static final int bright_foreground_material_dark = 2131099765;
    public static final int bright_foreground_material_light = 2131099766;
    /**
     * button_material_ takes 2131099779 and 2131099780. The next value is cardview_dark_background
     * at 2131099784, so three numbers are left unused between the two families.
     */
    public static final int button_material_dark = 2131099779;
    public static final int button_material_light = 2131099780;
    /**
     * The cardview_ names do not form one run. dark_background 2131099784 and light_background
     * 2131099785 are adjacent, then 2131099786 is skipped, and shadow_end_color and
     * shadow_start_color take 2131099787 and 2131099788. "end" sorts before "start", so the end
     * colour has the lower number.
     */
    public static final int cardview_dark_background = 2131099784;
    public static final int cardview_light_background = 2131099785;
    public static final int cardview_shadow_end_color = 2131099787;
    public static final int cardview_shadow_start_color = 2131099788;
    /**
     * The color_palette_ fields, from here to the last violet entry, form the largest regular
     * structure in the class. Twelve hue blocks of 84 names each take 2131099889 through
     * 2131100896 with no gaps. Each hue block holds six variants of 14 names, in the order bold,
     * dark, light, midnight_bold, midnight_dark, midnight_light. Any entry is therefore 2131099889
     * + 84 × hue + 14 × variant + slot. Worked check: crimson_midnight_bold_grey_60 is hue 0,
     * variant 3, slot 11, giving 2131099889 + 42 + 11 = 2131099942.
     */
    public static final int color_palette_crimson_bold_20 = 2131099889;
    public static final int color_palette_crimson_bold_30 = 2131099890;
    public static final int color_palette_crimson_bold_40 = 2131099891;
    /**
     * The 14 slots inside a variant run 20, 30, 40, 50, 60, 70, 80 (slots 0–6), background (7),
     * grey_100, grey_20, grey_40, grey_60, grey_80 (8–12), inverse (13). Here crimson_bold_50 is
     * slot 3: 2131099889 + 3 = 2131099892.
     */
    public static final int color_palette_crimson_bold_50 = 2131099892;
    public static final int color_palette_crimson_bold_60 = 2131099893;
    public static final int color_palette_crimson_bold_70 = 2131099894;
    public static final int color_palette_crimson_bold_80 = 2131099895;
    /**
     * background sorts after 80 because letters come after digits, which places it at slot 7:
     * crimson_bold_background = 2131099889 + 7 = 2131099896. The numbered steps 20 to 80 always
     * precede the named slots in every variant for that reason.
     */
    public static final int color_palette_crimson_bold_background = 2131099896;
    /**
     * The grey_ steps sort as strings, not as numbers, so grey_100 comes before grey_20 ('1' <
     * '2'). That is why crimson_bold_grey_100 holds 2131099897 while crimson_bold_grey_20 holds
     * the larger 2131099898. Code that relies on a grey step's value rising with its number would
     * be wrong for grey_100.
     */
    public static final int color_palette_crimson_bold_grey_100 = 2131099897;
    public static final int color_palette_crimson_bold_grey_20 = 2131099898;
    public static final int color_palette_crimson_bold_grey_40 = 2131099899;
    public static final int color_palette_crimson_bold_grey_60 = 2131099900;
    public static final int color_palette_crimson_bold_grey_80 = 2131099901;
    /**
     * inverse is always the last of the 14 slots, so crimson_bold_inverse = 2131099889 + 13 =
     * 2131099902. The next line opens the dark variant exactly one number higher.
     */
    public static final int color_palette_crimson_bold_inverse = 2131099902;
    /**
     * The dark variant is variant 1, so every entry here is its bold counterpart plus 14.
     * crimson_dark_20 is 2131099889 + 14 = 2131099903, and crimson_dark_inverse is 2131099902 + 14
     * = 2131099916.
     */
    public static final int color_palette_crimson_dark_20 = 2131099903;
    public static final int color_palette_crimson_dark_30 = 2131099904;
    public static final int color_palette_crimson_dark_40 = 2131099905;
    public static final int color_palette_crimson_dark_50 = 2131099906;
    public static final int color_palette_crimson_dark_60 = 2131099907;
    public static final int color_palette_crimson_dark_70 = 2131099908;
    public static final int color_palette_crimson_dark_80 = 2131099909;
    public static final int color_palette_crimson_dark_background = 2131099910;
    public static final int color_palette_crimson_dark_grey_100 = 2131099911;
    public static final int color_palette_crimson_dark_grey_20 = 2131099912;
    public static final int color_palette_crimson_dark_grey_40 = 2131099913;
    public static final int color_palette_crimson_dark_grey_60 = 2131099914;
    public static final int color_palette_crimson_dark_grey_80 = 2131099915;
    public static final int color_palette_crimson_dark_inverse = 2131099916;
    /**
     * The light variant is variant 2, offset 28 from the start of the hue. crimson_light_20 =
     * 2131099889 + 28 = 2131099917. The entry on the line above, crimson_dark_inverse
     * (2131099916), is one lower, so there is no gap between variants.
     */
    public static final int color_palette_crimson_light_20 = 2131099917;
    public static final int color_palette_crimson_light_30 = 2131099918;
    public static final int color_palette_crimson_light_40 = 2131099919;
    public static final int color_palette_crimson_light_50 = 2131099920;
    public static final int color_palette_crimson_light_60 = 2131099921;
    public static final int color_palette_crimson_light_70 = 2131099922;
    public static final int color_palette_crimson_light_80 = 2131099923;
    public static final int color_palette_crimson_light_background = 2131099924;
    public static final int color_palette_crimson_light_grey_100 = 2131099925;
    public static final int color_palette_crimson_light_grey_20 = 2131099926;
    public static final int color_palette_crimson_light_grey_40 = 2131099927;
    public static final int color_palette_crimson_light_grey_60 = 2131099928;
    public static final int color_palette_crimson_light_grey_80 = 2131099929;
    public static final int color_palette_crimson_light_inverse = 2131099930;
    /**
     * The three midnight_ variants sort after the plain ones because "midnight" follows "light"
     * ('m' > 'l'). They keep the same inner order: midnight_bold is variant 3, offset 42.
     * crimson_midnight_bold_20 = 2131099889 + 42 = 2131099931.
     */
    public static final int color_palette_crimson_midnight_bold_20 = 2131099931;
    public static final int color_palette_crimson_midnight_bold_30 = 2131099932;
    public static final int color_palette_crimson_midnight_bold_40 = 2131099933;
    public static final int color_palette_crimson_midnight_bold_50 = 2131099934;
    public static final int color_palette_crimson_midnight_bold_60 = 2131099935;
    public static final int color_palette_crimson_midnight_bold_70 = 2131099936;
    public static final int color_palette_crimson_midnight_bold_80 = 2131099937;
    public static final int color_palette_crimson_midnight_bold_background = 2131099938;
    public static final int color_palette_crimson_midnight_bold_grey_100 = 2131099939;
    public static final int color_palette_crimson_midnight_bold_grey_20 = 2131099940;
    public static final int color_palette_crimson_midnight_bold_grey_40 = 2131099941;
    public static final int color_palette_crimson_midnight_bold_grey_60 = 2131099942;
    public static final int color_palette_crimson_midnight_bold_grey_80 = 2131099943;
    public static final int color_palette_crimson_midnight_bold_inverse = 2131099944;
    /**
     * midnight_dark is variant 4, offset 56 from the hue start: crimson_midnight_dark_20 =
     * 2131099889 + 56 = 2131099945. Slot 7 here, crimson_midnight_dark_background, is 2131099945 +
     * 7 = 2131099952.
     */
    public static final int color_palette_crimson_midnight_dark_20 = 2131099945;
    public static final int color_palette_crimson_midnight_dark_30 = 2131099946;
    public static final int color_palette_crimson_midnight_dark_40 = 2131099947;
    public static final int color_palette_crimson_midnight_dark_50 = 2131099948;
    public static final int color_palette_crimson_midnight_dark_60 = 2131099949;
    public static final int color_palette_crimson_midnight_dark_70 = 2131099950;
    public static final int color_palette_crimson_midnight_dark_80 = 2131099951;
    public static final int color_palette_crimson_midnight_dark_background = 2131099952;
    public static final int color_palette_crimson_midnight_dark_grey_100 = 2131099953;
    public static final int color_palette_crimson_midnight_dark_grey_20 = 2131099954;
    public static final int color_palette_crimson_midnight_dark_grey_40 = 2131099955;
    public static final int color_palette_crimson_midnight_dark_grey_60 = 2131099956;
    public static final int color_palette_crimson_midnight_dark_grey_80 = 2131099957;
    public static final int color_palette_crimson_midnight_dark_inverse = 2131099958;
    /**
     * midnight_light is variant 5, the last in each hue, offset 70: crimson_midnight_light_20 =
     * 2131099889 + 70 = 2131099959. The crimson block ends at its inverse, 2131099959 + 13 =
     * 2131099972, one below the first green entry.
     */
    public static final int color_palette_crimson_midnight_light_20 = 2131099959;
    public static final int color_palette_crimson_midnight_light_30 = 2131099960;
    public static final int color_palette_crimson_midnight_light_40 = 2131099961;
    public static final int color_palette_crimson_midnight_light_50 = 2131099962;
    public static final int color_palette_crimson_midnight_light_60 = 2131099963;
    public static final int color_palette_crimson_midnight_light_70 = 2131099964;
    public static final int color_palette_crimson_midnight_light_80 = 2131099965;
    public static final int color_palette_crimson_midnight_light_background = 2131099966;
    public static final int color_palette_crimson_midnight_light_grey_100 = 2131099967;
    public static final int color_palette_crimson_midnight_light_grey_20 = 2131099968;
    public static final int color_palette_crimson_midnight_light_grey_40 = 2131099969;
    public static final int color_palette_crimson_midnight_light_grey_60 = 2131099970;
    public static final int color_palette_crimson_midnight_light_grey_80 = 2131099971;
    public static final int color_palette_crimson_midnight_light_inverse = 2131099972;
    /**
     * green is hue 1, so its block starts 84 above crimson's: 2131099889 + 84 = 2131099973. Every
     * green entry equals the crimson entry with the same variant and slot plus 84. For example,
     * green_bold_80 is 2131099895 + 84 = 2131099979.
     */
    public static final int color_palette_green_bold_20 = 2131099973;
    public static final int color_palette_green_bold_30 = 2131099974;
    public static final int color_palette_green_bold_40 = 2131099975;
    public static final int color_palette_green_bold_50 = 2131099976;
    public static final int color_palette_green_bold_60 = 2131099977;
    public static final int color_palette_green_bold_70 = 2131099978;
    public static final int color_palette_green_bold_80 = 2131099979;
    public static final int color_palette_green_bold_background = 2131099980;
    public static final int color_palette_green_bold_grey_100 = 2131099981;
    public static final int color_palette_green_bold_grey_20 = 2131099982;
    public static final int color_palette_green_bold_grey_40 = 2131099983;
    public static final int color_palette_green_bold_grey_60 = 2131099984;
    public static final int color_palette_green_bold_grey_80 = 2131099985;
    public static final int color_palette_green_bold_inverse = 2131099986;
    public static final int color_palette_green_dark_20 = 2131099987;
    public static final int color_palette_green_dark_30 = 2131099988;
    public static final int color_palette_green_dark_40 = 2131099989;
    public static final int color_palette_green_dark_50 = 2131099990;
    public static final int color_palette_green_dark_60 = 2131099991;
    public static final int color_palette_green_dark_70 = 2131099992;
    public static final int color_palette_green_dark_80 = 2131099993;
    public static final int color_palette_green_dark_background = 2131099994;
    public static final int color_palette_green_dark_grey_100 = 2131099995;
    public static final int color_palette_green_dark_grey_20 = 2131099996;
    public static final int color_palette_green_dark_grey_40 = 2131099997;
    public static final int color_palette_green_dark_grey_60 = 2131099998;
    public static final int color_palette_green_dark_grey_80 = 2131099999;
    public static final int color_palette_green_dark_inverse = 2131100000;
    /**
     * Worked check inside green: green_light_30 is variant 2, slot 1, so 2131099973 + 28 + 1 =
     * 2131100002. The green_dark_inverse value just above it, 2131100000, comes from the same
     * formula with variant 1 and slot 13: 2131099973 + 14 + 13.
     */
    public static final int color_palette_green_light_20 = 2131100001;
    public static final int color_palette_green_light_30 = 2131100002;
    public static final int color_palette_green_light_40 = 2131100003;
    public static final int color_palette_green_light_50 = 2131100004;
    public static final int color_palette_green_light_60 = 2131100005;
    public static final int color_palette_green_light_70 = 2131100006;
    public static final int color_palette_green_light_80 = 2131100007;
    public static final int color_palette_green_light_background = 2131100008;
    public static final int color_palette_green_light_grey_100 = 2131100009;
    public static final int color_palette_green_light_grey_20 = 2131100010;
    public static final int color_palette_green_light_grey_40 = 2131100011;
    public static final int color_palette_green_light_grey_60 = 2131100012;
    public static final int color_palette_green_light_grey_80 = 2131100013;
    public static final int color_palette_green_light_inverse = 2131100014;
    public static final int color_palette_green_midnight_bold_20 = 2131100015;
    public static final int color_palette_green_midnight_bold_30 = 2131100016;
    public static final int color_palette_green_midnight_bold_40 = 2131100017;
    public static final int color_palette_green_midnight_bold_50 = 2131100018;
    public static final int color_palette_green_midnight_bold_60 = 2131100019;
    public static final int color_palette_green_midnight_bold_70 = 2131100020;
    public static final int color_palette_green_midnight_bold_80 = 2131100021;
    public static final int color_palette_green_midnight_bold_background = 2131100022;
    public static final int color_palette_green_midnight_bold_grey_100 = 2131100023;
    public static final int color_palette_green_midnight_bold_grey_20 = 2131100024;
    public static final int color_palette_green_midnight_bold_grey_40 = 2131100025;
    public static final int color_palette_green_midnight_bold_grey_60 = 2131100026;
    public static final int color_palette_green_midnight_bold_grey_80 = 2131100027;
    public static final int color_palette_green_midnight_bold_inverse = 2131100028;
    public static final int color_palette_green_midnight_dark_20 = 2131100029;
    public static final int color_palette_green_midnight_dark_30 = 2131100030;
    public static final int color_palette_green_midnight_dark_40 = 2131100031;
    public static final int color_palette_green_midnight_dark_50 = 2131100032;
    public static final int color_palette_green_midnight_dark_60 = 2131100033;
    public static final int color_palette_green_midnight_dark_70 = 2131100034;
    public static final int color_palette_green_midnight_dark_80 = 2131100035;
    public static final int color_palette_green_midnight_dark_background = 2131100036;
    public static final int color_palette_green_midnight_dark_grey_100 = 2131100037;
    public static final int color_palette_green_midnight_dark_grey_20 = 2131100038;
    public static final int color_palette_green_midnight_dark_grey_40 = 2131100039;
    /**
     * Worked check in green's midnight_dark variant: grey_60 is slot 11 and variant 4, so
     * 2131099973 + 56 + 11 = 2131100040. A full-formula reading gives the same: 2131099889 + 84 ×
     * 1 + 14 × 4 + 11.
     */
    public static final int color_palette_green_midnight_dark_grey_60 = 2131100040;
    public static final int color_palette_green_midnight_dark_grey_80 = 2131100041;
    public static final int color_palette_green_midnight_dark_inverse = 2131100042;
    public static final int color_palette_green_midnight_light_20 = 2131100043;
    public static final int color_palette_green_midnight_light_30 = 2131100044;
    public static final int color_palette_green_midnight_light_40 = 2131100045;
    public static final int color_palette_green_midnight_light_50 = 2131100046;
    public static final int color_palette_green_midnight_light_60 = 2131100047;
    public static final int color_palette_green_midnight_light_70 = 2131100048;
    public static final int color_palette_green_midnight_light_80 = 2131100049;
    public static final int color_palette_green_midnight_light_background = 2131100050;
    public static final int color_palette_green_midnight_light_grey_100 = 2131100051;
    public static final int color_palette_green_midnight_light_grey_20 = 2131100052;
    public static final int color_palette_green_midnight_light_grey_40 = 2131100053;
    public static final int color_palette_green_midnight_light_grey_60 = 2131100054;
    public static final int color_palette_green_midnight_light_grey_80 = 2131100055;
    public static final int color_palette_green_midnight_light_inverse = 2131100056;
    /**
     * marigold is hue 2, starting at 2131099889 + 168 = 2131100057. The hue names are ordered by
     * plain string comparison, as everything else here is: crimson, green, marigold, mint, then
     * the later hues.
     */
    public static final int color_palette_marigold_bold_20 = 2131100057;
    public static final int color_palette_marigold_bold_30 = 2131100058;
    public static final int color_palette_marigold_bold_40 = 2131100059;
    public static final int color_palette_marigold_bold_50 = 2131100060;
    public static final int color_palette_marigold_bold_60 = 2131100061;
    public static final int color_palette_marigold_bold_70 = 2131100062;
    public static final int color_palette_marigold_bold_80 = 2131100063;
    public static final int color_palette_marigold_bold_background = 2131100064;
    public static final int color_palette_marigold_bold_grey_100 = 2131100065;
    public static final int color_palette_marigold_bold_grey_20 = 2131100066;
    public static final int color_palette_marigold_bold_grey_40 = 2131100067;
    public static final int color_palette_marigold_bold_grey_60 = 2131100068;
    public static final int color_palette_marigold_bold_grey_80 = 2131100069;
    public static final int color_palette_marigold_bold_inverse = 2131100070;
    public static final int color_palette_marigold_dark_20 = 2131100071;
    public static final int color_palette_marigold_dark_30 = 2131100072;
    public static final int color_palette_marigold_dark_40 = 2131100073;
    public static final int color_palette_marigold_dark_50 = 2131100074;
    public static final int color_palette_marigold_dark_60 = 2131100075;
    public static final int color_palette_marigold_dark_70 = 2131100076;
    public static final int color_palette_marigold_dark_80 = 2131100077;
    public static final int color_palette_marigold_dark_background = 2131100078;
    public static final int color_palette_marigold_dark_grey_100 = 2131100079;
    public static final int color_palette_marigold_dark_grey_20 = 2131100080;
    public static final int color_palette_marigold_dark_grey_40 = 2131100081;
    public static final int color_palette_marigold_dark_grey_60 = 2131100082;
    public static final int color_palette_marigold_dark_grey_80 = 2131100083;
    public static final int color_palette_marigold_dark_inverse = 2131100084;
    public static final int color_palette_marigold_light_20 = 2131100085;
    public static final int color_palette_marigold_light_30 = 2131100086;
    public static final int color_palette_marigold_light_40 = 2131100087;
    /**
     * Worked check: marigold_light_50 is variant 2, slot 3, so 2131100057 + 28 + 3 = 2131100088.
     * Any marigold value minus 2131100057 gives 14 × variant + slot; here 31 = 14 × 2 + 3.
     */
    public static final int color_palette_marigold_light_50 = 2131100088;
    public static final int color_palette_marigold_light_60 = 2131100089;
    public static final int color_palette_marigold_light_70 = 2131100090;
    public static final int color_palette_marigold_light_80 = 2131100091;
    public static final int color_palette_marigold_light_background = 2131100092;
    public static final int color_palette_marigold_light_grey_100 = 2131100093;
    public static final int color_palette_marigold_light_grey_20 = 2131100094;
    public static final int color_palette_marigold_light_grey_40 = 2131100095;
    public static final int color_palette_marigold_light_grey_60 = 2131100096;
    public static final int color_palette_marigold_light_grey_80 = 2131100097;
    public static final int color_palette_marigold_light_inverse = 2131100098;
    public static final int color_palette_marigold_midnight_bold_20 = 2131100099;
    public static final int color_palette_marigold_midnight_bold_30 = 2131100100;
    public static final int color_palette_marigold_midnight_bold_40 = 2131100101;
    public static final int color_palette_marigold_midnight_bold_50 = 2131100102;
    public static final int color_palette_marigold_midnight_bold_60 = 2131100103;
    public static final int color_palette_marigold_midnight_bold_70 = 2131100104;
    public static final int color_palette_marigold_midnight_bold_80 = 2131100105;
    public static final int color_palette_marigold_midnight_bold_background = 2131100106;
    public static final int color_palette_marigold_midnight_bold_grey_100 = 2131100107;
    public static final int color_palette_marigold_midnight_bold_grey_20 = 2131100108;
    public static final int color_palette_marigold_midnight_bold_grey_40 = 2131100109;
    public static final int color_palette_marigold_midnight_bold_grey_60 = 2131100110;
    public static final int color_palette_marigold_midnight_bold_grey_80 = 2131100111;
    public static final int color_palette_marigold_midnight_bold_inverse = 2131100112;
    public static final int color_palette_marigold_midnight_dark_20 = 2131100113;
    public static final int color_palette_marigold_midnight_dark_30 = 2131100114;
    public static final int color_palette_marigold_midnight_dark_40 = 2131100115;
    public static final int color_palette_marigold_midnight_dark_50 = 2131100116;
    public static final int color_palette_marigold_midnight_dark_60 = 2131100117;
    public static final int color_palette_marigold_midnight_dark_70 = 2131100118;
    public static final int color_palette_marigold_midnight_dark_80 = 2131100119;
    public static final int color_palette_marigold_midnight_dark_background = 2131100120;
    public static final int color_palette_marigold_midnight_dark_grey_100 = 2131100121;
    public static final int color_palette_marigold_midnight_dark_grey_20 = 2131100122;
    public static final int color_palette_marigold_midnight_dark_grey_40 = 2131100123;
    public static final int color_palette_marigold_midnight_dark_grey_60 = 2131100124;
    public static final int color_palette_marigold_midnight_dark_grey_80 = 2131100125;
    public static final int color_palette_marigold_midnight_dark_inverse = 2131100126;
    public static final int color_palette_marigold_midnight_light_20 = 2131100127;
    public static final int color_palette_marigold_midnight_light_30 = 2131100128;
    public static final int color_palette_marigold_midnight_light_40 = 2131100129;
    public static final int color_palette_marigold_midnight_light_50 = 2131100130;
    public static final int color_palette_marigold_midnight_light_60 = 2131100131;
    public static final int color_palette_marigold_midnight_light_70 = 2131100132;
    public static final int color_palette_marigold_midnight_light_80 = 2131100133;
    public static final int color_palette_marigold_midnight_light_background = 2131100134;
    public static final int color_palette_marigold_midnight_light_grey_100 = 2131100135;
    public static final int color_palette_marigold_midnight_light_grey_20 = 2131100136;
    public static final int color_palette_marigold_midnight_light_grey_40 = 2131100137;
    public static final int color_palette_marigold_midnight_light_grey_60 = 2131100138;
    public static final int color_palette_marigold_midnight_light_grey_80 = 2131100139;
    public static final int color_palette_marigold_midnight_light_inverse = 2131100140;
    /**
     * mint is hue 3 and starts at 2131099889 + 252 = 2131100141. It sorts after marigold because
     * "mi" follows "ma". The last marigold entry, marigold_midnight_light_inverse, is 2131100140,
     * keeping the palette contiguous.
     */
    public static final int color_palette_mint_bold_20 = 2131100141;
    public static final int color_palette_mint_bold_30 = 2131100142;
    public static final int color_palette_mint_bold_40 = 2131100143;
    public static final int color_palette_mint_bold_50 = 2131100144;
    public static final int color_palette_mint_bold_60 = 2131100145;
    public static final int color_palette_mint_bold_70 = 2131100146;
    public static final int color_palette_mint_bold_80 = 2131100147;
    /**
     * mint_bold_background is slot 7 of variant 0: 2131100141 + 7 = 2131100148. The background
     * slot is therefore always seven above the 20 slot of the same variant.
     */
    public static final int color_palette_mint_bold_background = 2131100148;
    public static final int color_palette_mint_bold_grey_100 = 2131100149;
    public static final int color_palette_mint_bold_grey_20 = 2131100150;
    public static final int color_palette_mint_bold_grey_40 = 2131100151;
    public static final int color_palette_mint_bold_grey_60 = 2131100152;
    public static final int color_palette_mint_bold_grey_80 = 2131100153;
    public static final int color_palette_mint_bold_inverse = 2131100154;
    public static final int color_palette_mint_dark_20 = 2131100155;
    public static final int color_palette_mint_dark_30 = 2131100156;
    public static final int color_palette_mint_dark_40 = 2131100157;
    public static final int color_palette_mint_dark_50 = 2131100158;
    public static final int color_palette_mint_dark_60 = 2131100159;
    public static final int color_palette_mint_dark_70 = 2131100160;
    public static final int color_palette_mint_dark_80 = 2131100161;
    public static final int color_palette_mint_dark_background = 2131100162;
    public static final int color_palette_mint_dark_grey_100 = 2131100163;
    public static final int color_palette_mint_dark_grey_20 = 2131100164;
    public static final int color_palette_mint_dark_grey_40 = 2131100165;
    public static final int color_palette_mint_dark_grey_60 = 2131100166;
    public static final int color_palette_mint_dark_grey_80 = 2131100167;
    public static final int color_palette_mint_dark_inverse = 2131100168;
    public static final int color_palette_mint_light_20 = 2131100169;
    public static final int color_palette_mint_light_30 = 2131100170;
    public static final int color_palette_mint_light_40 = 2131100171;
    public static final int color_palette_mint_light_50 = 2131100172;
    public static final int color_palette_mint_light_60 = 2131100173;
    public static final int color_palette_mint_light_70 = 2131100174;
    public static final int color_palette_mint_light_80 = 2131100175;
    public static final int color_palette_mint_light_background = 2131100176;
    public static final int color_palette_mint_light_grey_100 = 2131100177;
    public static final int color_palette_mint_light_grey_20 = 2131100178;
    public static final int color_palette_mint_light_grey_40 = 2131100179;
    public static final int color_palette_mint_light_grey_60 = 2131100180;
    public static final int color_palette_mint_light_grey_80 = 2131100181;
    public static final int color_palette_mint_light_inverse = 2131100182;
    /**
     * The midnight_bold variant of mint opens at 2131100141 + 42 = 2131100183, and
     * mint_midnight_bold_inverse closes it at 2131100183 + 13 = 2131100196.
     */
    public static final int color_palette_mint_midnight_bold_20 = 2131100183;
    public static final int color_palette_mint_midnight_bold_30 = 2131100184;
    public static final int color_palette_mint_midnight_bold_40 = 2131100185;
    public static final int color_palette_mint_midnight_bold_50 = 2131100186;
    public static final int color_palette_mint_midnight_bold_60 = 2131100187;
    public static final int color_palette_mint_midnight_bold_70 = 2131100188;
    public static final int color_palette_mint_midnight_bold_80 = 2131100189;
    public static final int color_palette_mint_midnight_bold_background = 2131100190;
    public static final int color_palette_mint_midnight_bold_grey_100 = 2131100191;
    public static final int color_palette_mint_midnight_bold_grey_20 = 2131100192;
    public static final int color_palette_mint_midnight_bold_grey_40 = 2131100193;
    public static final int color_palette_mint_midnight_bold_grey_60 = 2131100194;
    public static final int color_palette_mint_midnight_bold_grey_80 = 2131100195;
    public static final int color_palette_mint_midnight_bold_inverse = 2131100196;
    public static final int color_palette_mint_midnight_dark_20 = 2131100197;
    public static final int color_palette_mint_midnight_dark_30 = 2131100198;
    public static final int color_palette_mint_midnight_dark_40 = 2131100199;
    public static final int color_palette_mint_midnight_dark_50 = 2131100200;
    public static final int color_palette_mint_midnight_dark_60 = 2131100201;
    public static final int color_palette_mint_midnight_dark_70 = 2131100202;
    public static final int color_palette_mint_midnight_dark_80 = 2131100203;
    public static final int color_palette_mint_midnight_dark_background = 2131100204;
    public static final int color_palette_mint_midnight_dark_grey_100 = 2131100205;
    public static final int color_palette_mint_midnight_dark_grey_20 = 2131100206;
    public static final int color_palette_mint_midnight_dark_grey_40 = 2131100207;
    public static final int color_palette_mint_midnight_dark_grey_60 = 2131100208;
    public static final int color_palette_mint_midnight_dark_grey_80 = 2131100209;
    public static final int color_palette_mint_midnight_dark_inverse = 2131100210;
    public static final int color_palette_mint_midnight_light_20 = 2131100211;
    public static final int color_palette_mint_midnight_light_30 = 2131100212;
    public static final int color_palette_mint_midnight_light_40 = 2131100213;
    public static final int color_palette_mint_midnight_light_50 = 2131100214;
    public static final int color_palette_mint_midnight_light_60 = 2131100215;
    public static final int color_palette_mint_midnight_light_70 = 2131100216;
    public static final int color_palette_mint_midnight_light_80 = 2131100217;
    public static final int color_palette_mint_midnight_light_background = 2131100218;
    public static final int color_palette_mint_midnight_light_grey_100 = 2131100219;
    public static final int color_palette_mint_midnight_light_grey_20 = 2131100220;
    public static final int color_palette_mint_midnight_light_grey_40 = 2131100221;
    public static final int color_palette_mint_midnight_light_grey_60 = 2131100222;
    public static final int color_palette_mint_midnight_light_grey_80 = 2131100223;
    public static final int color_palette_mint_midnight_light_inverse = 2131100224;
    /**
     * The hue block starting here is hue 4: 2131099889 + 336 = 2131100225. Reversing the formula,
     * (2131100225 − 2131099889) / 84 = 4 with remainder 0, which marks this as the first entry of
     * its hue.
     */
    public static final int color_palette_navi_bold_20 = 2131100225;
    public static final int color_palette_navi_bold_30 = 2131100226;
    public static final int color_palette_navi_bold_40 = 2131100227;
    public static final int color_palette_navi_bold_50 = 2131100228;
    public static final int color_palette_navi_bold_60 = 2131100229;
    public static final int color_palette_navi_bold_70 = 2131100230;
    public static final int color_palette_navi_bold_80 = 2131100231;
    public static final int color_palette_navi_bold_background = 2131100232;
    public static final int color_palette_navi_bold_grey_100 = 2131100233;
    public static final int color_palette_navi_bold_grey_20 = 2131100234;
    public static final int color_palette_navi_bold_grey_40 = 2131100235;
    public static final int color_palette_navi_bold_grey_60 = 2131100236;
    public static final int color_palette_navi_bold_grey_80 = 2131100237;
    public static final int color_palette_navi_bold_inverse = 2131100238;
    public static final int color_palette_navi_dark_20 = 2131100239;
    public static final int color_palette_navi_dark_30 = 2131100240;
    public static final int color_palette_navi_dark_40 = 2131100241;
    public static final int color_palette_navi_dark_50 = 2131100242;
    public static final int color_palette_navi_dark_60 = 2131100243;
    public static final int color_palette_navi_dark_70 = 2131100244;
    public static final int color_palette_navi_dark_80 = 2131100245;
    public static final int color_palette_navi_dark_background = 2131100246;
    public static final int color_palette_navi_dark_grey_100 = 2131100247;
    public static final int color_palette_navi_dark_grey_20 = 2131100248;
    public static final int color_palette_navi_dark_grey_40 = 2131100249;
    public static final int color_palette_navi_dark_grey_60 = 2131100250;
    public static final int color_palette_navi_dark_grey_80 = 2131100251;
    public static final int color_palette_navi_dark_inverse = 2131100252;
    public static final int color_palette_navi_light_20 = 2131100253;
    public static final int color_palette_navi_light_30 = 2131100254;
    public static final int color_palette_navi_light_40 = 2131100255;
    public static final int color_palette_navi_light_50 = 2131100256;
    public static final int color_palette_navi_light_60 = 2131100257;
    public static final int color_palette_navi_light_70 = 2131100258;
    public static final int color_palette_navi_light_80 = 2131100259;
    public static final int color_palette_navi_light_background = 2131100260;
    public static final int color_palette_navi_light_grey_100 = 2131100261;
    public static final int color_palette_navi_light_grey_20 = 2131100262;
    public static final int color_palette_navi_light_grey_40 = 2131100263;
    public static final int color_palette_navi_light_grey_60 = 2131100264;
    public static final int color_palette_navi_light_grey_80 = 2131100265;
    public static final int color_palette_navi_light_inverse = 2131100266;
    public static final int color_palette_navi_midnight_bold_20 = 2131100267;
    public static final int color_palette_navi_midnight_bold_30 = 2131100268;
    public static final int color_palette_navi_midnight_bold_40 = 2131100269;
    public static final int color_palette_navi_midnight_bold_50 = 2131100270;
    public static final int color_palette_navi_midnight_bold_60 = 2131100271;
    public static final int color_palette_navi_midnight_bold_70 = 2131100272;
    public static final int color_palette_navi_midnight_bold_80 = 2131100273;
    public static final int color_palette_navi_midnight_bold_background = 2131100274;
    public static final int color_palette_navi_midnight_bold_grey_100 = 2131100275;
    public static final int color_palette_navi_midnight_bold_grey_20 = 2131100276;
    public static final int color_palette_navi_midnight_bold_grey_40 = 2131100277;
    public static final int color_palette_navi_midnight_bold_grey_60 = 2131100278;
    public static final int color_palette_navi_midnight_bold_grey_80 = 2131100279;
    public static final int color_palette_navi_midnight_bold_inverse = 2131100280;
    public static final int color_palette_navi_midnight_dark_20 = 2131100281;
    public static final int color_palette_navi_midnight_dark_30 = 2131100282;
    public static final int color_palette_navi_midnight_dark_40 = 2131100283;
    public static final int color_palette_navi_midnight_dark_50 = 2131100284;
    public static final int color_palette_navi_midnight_dark_60 = 2131100285;
    public static final int color_palette_navi_midnight_dark_70 = 2131100286;
    public static final int color_palette_navi_midnight_dark_80 = 2131100287;
    public static final int color_palette_navi_midnight_dark_background = 2131100288;
    public static final int color_palette_navi_midnight_dark_grey_100 = 2131100289;
    public static final int color_palette_navi_midnight_dark_grey_20 = 2131100290;
    public static final int color_palette_navi_midnight_dark_grey_40 = 2131100291;
    public static final int color_palette_navi_midnight_dark_grey_60 = 2131100292;
    public static final int color_palette_navi_midnight_dark_grey_80 = 2131100293;
    public static final int color_palette_navi_midnight_dark_inverse = 2131100294;
    public static final int color_palette_navi_midnight_light_20 = 2131100295;
    public static final int color_palette_navi_midnight_light_30 = 2131100296;
    public static final int color_palette_navi_midnight_light_40 = 2131100297;
    public static final int color_palette_navi_midnight_light_50 = 2131100298;
    public static final int color_palette_navi_midnight_light_60 = 2131100299;
    public static final int color_palette_navi_midnight_light_70 = 2131100300;
    public static final int color_palette_navi_midnight_light_80 = 2131100301;
    public static final int color_palette_navi_midnight_light_background = 2131100302;
    public static final int color_palette_navi_midnight_light_grey_100 = 2131100303;
    public static final int color_palette_navi_midnight_light_grey_20 = 2131100304;
    public static final int color_palette_navi_midnight_light_grey_40 = 2131100305;
    public static final int color_palette_navi_midnight_light_grey_60 = 2131100306;
    public static final int color_palette_navi_midnight_light_grey_80 = 2131100307;
    /**
     * Worked check at the end of this hue: midnight_light inverse is variant 5, slot 13, so
     * 2131100225 + 70 + 13 = 2131100308. That value is also 84 × 5 − 1 = 419 above the start of
     * the palette, the last number of hue 4.
     */
    public static final int color_palette_navi_midnight_light_inverse = 2131100308;
    /**
     * orange is hue 5 and starts at 2131099889 + 420 = 2131100309. Its variants start at
     * 2131100309, 2131100323, 2131100337, 2131100351, 2131100365 and 2131100379, fourteen apart.
     */
    public static final int color_palette_orange_bold_20 = 2131100309;
    public static final int color_palette_orange_bold_30 = 2131100310;
    public static final int color_palette_orange_bold_40 = 2131100311;
    public static final int color_palette_orange_bold_50 = 2131100312;
    public static final int color_palette_orange_bold_60 = 2131100313;
    public static final int color_palette_orange_bold_70 = 2131100314;
    public static final int color_palette_orange_bold_80 = 2131100315;
    public static final int color_palette_orange_bold_background = 2131100316;
    public static final int color_palette_orange_bold_grey_100 = 2131100317;
    public static final int color_palette_orange_bold_grey_20 = 2131100318;
    public static final int color_palette_orange_bold_grey_40 = 2131100319;
    public static final int color_palette_orange_bold_grey_60 = 2131100320;
    public static final int color_palette_orange_bold_grey_80 = 2131100321;
    public static final int color_palette_orange_bold_inverse = 2131100322;
    public static final int color_palette_orange_dark_20 = 2131100323;
    public static final int color_palette_orange_dark_30 = 2131100324;
    public static final int color_palette_orange_dark_40 = 2131100325;
    public static final int color_palette_orange_dark_50 = 2131100326;
    public static final int color_palette_orange_dark_60 = 2131100327;
    public static final int color_palette_orange_dark_70 = 2131100328;
    public static final int color_palette_orange_dark_80 = 2131100329;
    public static final int color_palette_orange_dark_background = 2131100330;
    public static final int color_palette_orange_dark_grey_100 = 2131100331;
    public static final int color_palette_orange_dark_grey_20 = 2131100332;
    public static final int color_palette_orange_dark_grey_40 = 2131100333;
    public static final int color_palette_orange_dark_grey_60 = 2131100334;
    /**
     * Worked check: orange_dark_grey_80 is variant 1, slot 12, so 2131100309 + 14 + 12 =
     * 2131100335. The grey_80 slot always sits just before inverse.
     */
    public static final int color_palette_orange_dark_grey_80 = 2131100335;
    public static final int color_palette_orange_dark_inverse = 2131100336;
    public static final int color_palette_orange_light_20 = 2131100337;
    public static final int color_palette_orange_light_30 = 2131100338;
    public static final int color_palette_orange_light_40 = 2131100339;
    public static final int color_palette_orange_light_50 = 2131100340;
    public static final int color_palette_orange_light_60 = 2131100341;
    public static final int color_palette_orange_light_70 = 2131100342;
    public static final int color_palette_orange_light_80 = 2131100343;
    public static final int color_palette_orange_light_background = 2131100344;
    public static final int color_palette_orange_light_grey_100 = 2131100345;
    public static final int color_palette_orange_light_grey_20 = 2131100346;
    public static final int color_palette_orange_light_grey_40 = 2131100347;
    public static final int color_palette_orange_light_grey_60 = 2131100348;
    public static final int color_palette_orange_light_grey_80 = 2131100349;
    public static final int color_palette_orange_light_inverse = 2131100350;
    public static final int color_palette_orange_midnight_bold_20 = 2131100351;
    public static final int color_palette_orange_midnight_bold_30 = 2131100352;
    public static final int color_palette_orange_midnight_bold_40 = 2131100353;
    public static final int color_palette_orange_midnight_bold_50 = 2131100354;
    public static final int color_palette_orange_midnight_bold_60 = 2131100355;
    public static final int color_palette_orange_midnight_bold_70 = 2131100356;
    public static final int color_palette_orange_midnight_bold_80 = 2131100357;
    public static final int color_palette_orange_midnight_bold_background = 2131100358;
    public static final int color_palette_orange_midnight_bold_grey_100 = 2131100359;
    public static final int color_palette_orange_midnight_bold_grey_20 = 2131100360;
    public static final int color_palette_orange_midnight_bold_grey_40 = 2131100361;
    public static final int color_palette_orange_midnight_bold_grey_60 = 2131100362;
    public static final int color_palette_orange_midnight_bold_grey_80 = 2131100363;
    public static final int color_palette_orange_midnight_bold_inverse = 2131100364;
    public static final int color_palette_orange_midnight_dark_20 = 2131100365;
    public static final int color_palette_orange_midnight_dark_30 = 2131100366;
    public static final int color_palette_orange_midnight_dark_40 = 2131100367;
    public static final int color_palette_orange_midnight_dark_50 = 2131100368;
    public static final int color_palette_orange_midnight_dark_60 = 2131100369;
    public static final int color_palette_orange_midnight_dark_70 = 2131100370;
    public static final int color_palette_orange_midnight_dark_80 = 2131100371;
    public static final int color_palette_orange_midnight_dark_background = 2131100372;
    public static final int color_palette_orange_midnight_dark_grey_100 = 2131100373;
    public static final int color_palette_orange_midnight_dark_grey_20 = 2131100374;
    public static final int color_palette_orange_midnight_dark_grey_40 = 2131100375;
    public static final int color_palette_orange_midnight_dark_grey_60 = 2131100376;
    public static final int color_palette_orange_midnight_dark_grey_80 = 2131100377;
    public static final int color_palette_orange_midnight_dark_inverse = 2131100378;
    public static final int color_palette_orange_midnight_light_20 = 2131100379;
    public static final int color_palette_orange_midnight_light_30 = 2131100380;
    public static final int color_palette_orange_midnight_light_40 = 2131100381;
    public static final int color_palette_orange_midnight_light_50 = 2131100382;
    public static final int color_palette_orange_midnight_light_60 = 2131100383;
    public static final int color_palette_orange_midnight_light_70 = 2131100384;
    public static final int color_palette_orange_midnight_light_80 = 2131100385;
    public static final int color_palette_orange_midnight_light_background = 2131100386;
    public static final int color_palette_orange_midnight_light_grey_100 = 2131100387;
    public static final int color_palette_orange_midnight_light_grey_20 = 2131100388;
    public static final int color_palette_orange_midnight_light_grey_40 = 2131100389;
    public static final int color_palette_orange_midnight_light_grey_60 = 2131100390;
    public static final int color_palette_orange_midnight_light_grey_80 = 2131100391;
    public static final int color_palette_orange_midnight_light_inverse = 2131100392;
    /**
     * pink is hue 6, starting at 2131099889 + 504 = 2131100393. The pink block covers 2131100393
     * through 2131100476, 84 values.
     */
    public static final int color_palette_pink_bold_20 = 2131100393;
    public static final int color_palette_pink_bold_30 = 2131100394;
    public static final int color_palette_pink_bold_40 = 2131100395;
    public static final int color_palette_pink_bold_50 = 2131100396;
    public static final int color_palette_pink_bold_60 = 2131100397;
    public static final int color_palette_pink_bold_70 = 2131100398;
    public static final int color_palette_pink_bold_80 = 2131100399;
    public static final int color_palette_pink_bold_background = 2131100400;
    public static final int color_palette_pink_bold_grey_100 = 2131100401;
    public static final int color_palette_pink_bold_grey_20 = 2131100402;
    public static final int color_palette_pink_bold_grey_40 = 2131100403;
    public static final int color_palette_pink_bold_grey_60 = 2131100404;
    public static final int color_palette_pink_bold_grey_80 = 2131100405;
    public static final int color_palette_pink_bold_inverse = 2131100406;
    public static final int color_palette_pink_dark_20 = 2131100407;
    public static final int color_palette_pink_dark_30 = 2131100408;
    public static final int color_palette_pink_dark_40 = 2131100409;
    public static final int color_palette_pink_dark_50 = 2131100410;
    public static final int color_palette_pink_dark_60 = 2131100411;
    public static final int color_palette_pink_dark_70 = 2131100412;
    public static final int color_palette_pink_dark_80 = 2131100413;
    public static final int color_palette_pink_dark_background = 2131100414;
    public static final int color_palette_pink_dark_grey_100 = 2131100415;
    public static final int color_palette_pink_dark_grey_20 = 2131100416;
    public static final int color_palette_pink_dark_grey_40 = 2131100417;
    public static final int color_palette_pink_dark_grey_60 = 2131100418;
    public static final int color_palette_pink_dark_grey_80 = 2131100419;
    public static final int color_palette_pink_dark_inverse = 2131100420;
    public static final int color_palette_pink_light_20 = 2131100421;
    public static final int color_palette_pink_light_30 = 2131100422;
    public static final int color_palette_pink_light_40 = 2131100423;
    public static final int color_palette_pink_light_50 = 2131100424;
    public static final int color_palette_pink_light_60 = 2131100425;
    public static final int color_palette_pink_light_70 = 2131100426;
    public static final int color_palette_pink_light_80 = 2131100427;
    public static final int color_palette_pink_light_background = 2131100428;
    public static final int color_palette_pink_light_grey_100 = 2131100429;
    public static final int color_palette_pink_light_grey_20 = 2131100430;
    public static final int color_palette_pink_light_grey_40 = 2131100431;
    public static final int color_palette_pink_light_grey_60 = 2131100432;
    public static final int color_palette_pink_light_grey_80 = 2131100433;
    public static final int color_palette_pink_light_inverse = 2131100434;
    public static final int color_palette_pink_midnight_bold_20 = 2131100435;
    public static final int color_palette_pink_midnight_bold_30 = 2131100436;
    public static final int color_palette_pink_midnight_bold_40 = 2131100437;
    public static final int color_palette_pink_midnight_bold_50 = 2131100438;
    public static final int color_palette_pink_midnight_bold_60 = 2131100439;
    public static final int color_palette_pink_midnight_bold_70 = 2131100440;
    public static final int color_palette_pink_midnight_bold_80 = 2131100441;
    public static final int color_palette_pink_midnight_bold_background = 2131100442;
    /**
     * Worked check: pink_midnight_bold_grey_100 is variant 3, slot 8, so 2131100393 + 42 + 8 =
     * 2131100443. Slot 8 is the lowest grey slot because of the string ordering of 100 before 20.
     */
    public static final int color_palette_pink_midnight_bold_grey_100 = 2131100443;
    public static final int color_palette_pink_midnight_bold_grey_20 = 2131100444;
    public static final int color_palette_pink_midnight_bold_grey_40 = 2131100445;
    public static final int color_palette_pink_midnight_bold_grey_60 = 2131100446;
    public static final int color_palette_pink_midnight_bold_grey_80 = 2131100447;
    public static final int color_palette_pink_midnight_bold_inverse = 2131100448;
    public static final int color_palette_pink_midnight_dark_20 = 2131100449;
    public static final int color_palette_pink_midnight_dark_30 = 2131100450;
    public static final int color_palette_pink_midnight_dark_40 = 2131100451;
    public static final int color_palette_pink_midnight_dark_50 = 2131100452;
    public static final int color_palette_pink_midnight_dark_60 = 2131100453;
    public static final int color_palette_pink_midnight_dark_70 = 2131100454;
    public static final int color_palette_pink_midnight_dark_80 = 2131100455;
    public static final int color_palette_pink_midnight_dark_background = 2131100456;
    public static final int color_palette_pink_midnight_dark_grey_100 = 2131100457;
    public static final int color_palette_pink_midnight_dark_grey_20 = 2131100458;
    public static final int color_palette_pink_midnight_dark_grey_40 = 2131100459;
    public static final int color_palette_pink_midnight_dark_grey_60 = 2131100460;
    public static final int color_palette_pink_midnight_dark_grey_80 = 2131100461;
    public static final int color_palette_pink_midnight_dark_inverse = 2131100462;
    public static final int color_palette_pink_midnight_light_20 = 2131100463;
    public static final int color_palette_pink_midnight_light_30 = 2131100464;
    public static final int color_palette_pink_midnight_light_40 = 2131100465;
    public static final int color_palette_pink_midnight_light_50 = 2131100466;
    public static final int color_palette_pink_midnight_light_60 = 2131100467;
    public static final int color_palette_pink_midnight_light_70 = 2131100468;
    public static final int color_palette_pink_midnight_light_80 = 2131100469;
    public static final int color_palette_pink_midnight_light_background = 2131100470;
    public static final int color_palette_pink_midnight_light_grey_100 = 2131100471;
    public static final int color_palette_pink_midnight_light_grey_20 = 2131100472;
    public static final int color_palette_pink_midnight_light_grey_40 = 2131100473;
    public static final int color_palette_pink_midnight_light_grey_60 = 2131100474;
    public static final int color_palette_pink_midnight_light_grey_80 = 2131100475;
    public static final int color_palette_pink_midnight_light_inverse = 2131100476;
    /**
     * purple is hue 7 at 2131099889 + 588 = 2131100477. It sorts after pink because 'u' follows
     * 'i' in the second letter.
     */
    public static final int color_palette_purple_bold_20 = 2131100477;
    public static final int color_palette_purple_bold_30 = 2131100478;
    public static final int color_palette_purple_bold_40 = 2131100479;
    public static final int color_palette_purple_bold_50 = 2131100480;
    public static final int color_palette_purple_bold_60 = 2131100481;
    public static final int color_palette_purple_bold_70 = 2131100482;
    public static final int color_palette_purple_bold_80 = 2131100483;
    public static final int color_palette_purple_bold_background = 2131100484;
    public static final int color_palette_purple_bold_grey_100 = 2131100485;
    public static final int color_palette_purple_bold_grey_20 = 2131100486;
    public static final int color_palette_purple_bold_grey_40 = 2131100487;
    public static final int color_palette_purple_bold_grey_60 = 2131100488;
    public static final int color_palette_purple_bold_grey_80 = 2131100489;
    public static final int color_palette_purple_bold_inverse = 2131100490;
    public static final int color_palette_purple_dark_20 = 2131100491;
    public static final int color_palette_purple_dark_30 = 2131100492;
    public static final int color_palette_purple_dark_40 = 2131100493;
    public static final int color_palette_purple_dark_50 = 2131100494;
    public static final int color_palette_purple_dark_60 = 2131100495;
    public static final int color_palette_purple_dark_70 = 2131100496;
    public static final int color_palette_purple_dark_80 = 2131100497;
    public static final int color_palette_purple_dark_background = 2131100498;
    public static final int color_palette_purple_dark_grey_100 = 2131100499;
    public static final int color_palette_purple_dark_grey_20 = 2131100500;
    public static final int color_palette_purple_dark_grey_40 = 2131100501;
    public static final int color_palette_purple_dark_grey_60 = 2131100502;
    public static final int color_palette_purple_dark_grey_80 = 2131100503;
    public static final int color_palette_purple_dark_inverse = 2131100504;
    public static final int color_palette_purple_light_20 = 2131100505;
    public static final int color_palette_purple_light_30 = 2131100506;
    public static final int color_palette_purple_light_40 = 2131100507;
    public static final int color_palette_purple_light_50 = 2131100508;
    public static final int color_palette_purple_light_60 = 2131100509;
    public static final int color_palette_purple_light_70 = 2131100510;
    public static final int color_palette_purple_light_80 = 2131100511;
    public static final int color_palette_purple_light_background = 2131100512;
    public static final int color_palette_purple_light_grey_100 = 2131100513;
    /**
     * Worked check: purple_light_grey_20 is variant 2, slot 9, so 2131100477 + 28 + 9 =
     * 2131100514. It is one above purple_light_grey_100 at 2131100513, which again shows the
     * grey_100-first order.
     */
    public static final int color_palette_purple_light_grey_20 = 2131100514;
    public static final int color_palette_purple_light_grey_40 = 2131100515;
    public static final int color_palette_purple_light_grey_60 = 2131100516;
    public static final int color_palette_purple_light_grey_80 = 2131100517;
    public static final int color_palette_purple_light_inverse = 2131100518;
    public static final int color_palette_purple_midnight_bold_20 = 2131100519;
    public static final int color_palette_purple_midnight_bold_30 = 2131100520;
    public static final int color_palette_purple_midnight_bold_40 = 2131100521;
    public static final int color_palette_purple_midnight_bold_50 = 2131100522;
    public static final int color_palette_purple_midnight_bold_60 = 2131100523;
    public static final int color_palette_purple_midnight_bold_70 = 2131100524;
    public static final int color_palette_purple_midnight_bold_80 = 2131100525;
    public static final int color_palette_purple_midnight_bold_background = 2131100526;
    public static final int color_palette_purple_midnight_bold_grey_100 = 2131100527;
    public static final int color_palette_purple_midnight_bold_grey_20 = 2131100528;
    public static final int color_palette_purple_midnight_bold_grey_40 = 2131100529;
    public static final int color_palette_purple_midnight_bold_grey_60 = 2131100530;
    public static final int color_palette_purple_midnight_bold_grey_80 = 2131100531;
    public static final int color_palette_purple_midnight_bold_inverse = 2131100532;
    public static final int color_palette_purple_midnight_dark_20 = 2131100533;
    public static final int color_palette_purple_midnight_dark_30 = 2131100534;
    public static final int color_palette_purple_midnight_dark_40 = 2131100535;
    public static final int color_palette_purple_midnight_dark_50 = 2131100536;
    public static final int color_palette_purple_midnight_dark_60 = 2131100537;
    public static final int color_palette_purple_midnight_dark_70 = 2131100538;
    public static final int color_palette_purple_midnight_dark_80 = 2131100539;
    public static final int color_palette_purple_midnight_dark_background = 2131100540;
    public static final int color_palette_purple_midnight_dark_grey_100 = 2131100541;
    public static final int color_palette_purple_midnight_dark_grey_20 = 2131100542;
    public static final int color_palette_purple_midnight_dark_grey_40 = 2131100543;
    public static final int color_palette_purple_midnight_dark_grey_60 = 2131100544;
    public static final int color_palette_purple_midnight_dark_grey_80 = 2131100545;
    public static final int color_palette_purple_midnight_dark_inverse = 2131100546;
    public static final int color_palette_purple_midnight_light_20 = 2131100547;
    public static final int color_palette_purple_midnight_light_30 = 2131100548;
    public static final int color_palette_purple_midnight_light_40 = 2131100549;
    public static final int color_palette_purple_midnight_light_50 = 2131100550;
    public static final int color_palette_purple_midnight_light_60 = 2131100551;
    public static final int color_palette_purple_midnight_light_70 = 2131100552;
    public static final int color_palette_purple_midnight_light_80 = 2131100553;
    public static final int color_palette_purple_midnight_light_background = 2131100554;
    public static final int color_palette_purple_midnight_light_grey_100 = 2131100555;
    public static final int color_palette_purple_midnight_light_grey_20 = 2131100556;
    public static final int color_palette_purple_midnight_light_grey_40 = 2131100557;
    public static final int color_palette_purple_midnight_light_grey_60 = 2131100558;
    public static final int color_palette_purple_midnight_light_grey_80 = 2131100559;
    public static final int color_palette_purple_midnight_light_inverse = 2131100560;
    /**
     * red is hue 8, starting at 2131099889 + 672 = 2131100561. The offset 672 is 8 × 84. The first
     * value of every hue is a multiple of 84 above 2131099889.
     */
    public static final int color_palette_red_bold_20 = 2131100561;
    public static final int color_palette_red_bold_30 = 2131100562;
    public static final int color_palette_red_bold_40 = 2131100563;
    public static final int color_palette_red_bold_50 = 2131100564;
    public static final int color_palette_red_bold_60 = 2131100565;
    public static final int color_palette_red_bold_70 = 2131100566;
    public static final int color_palette_red_bold_80 = 2131100567;
    public static final int color_palette_red_bold_background = 2131100568;
    public static final int color_palette_red_bold_grey_100 = 2131100569;
    public static final int color_palette_red_bold_grey_20 = 2131100570;
    public static final int color_palette_red_bold_grey_40 = 2131100571;
    public static final int color_palette_red_bold_grey_60 = 2131100572;
    public static final int color_palette_red_bold_grey_80 = 2131100573;
    public static final int color_palette_red_bold_inverse = 2131100574;
    public static final int color_palette_red_dark_20 = 2131100575;
    public static final int color_palette_red_dark_30 = 2131100576;
    public static final int color_palette_red_dark_40 = 2131100577;
    public static final int color_palette_red_dark_50 = 2131100578;
    public static final int color_palette_red_dark_60 = 2131100579;
    public static final int color_palette_red_dark_70 = 2131100580;
    public static final int color_palette_red_dark_80 = 2131100581;
    public static final int color_palette_red_dark_background = 2131100582;
    public static final int color_palette_red_dark_grey_100 = 2131100583;
    public static final int color_palette_red_dark_grey_20 = 2131100584;
    public static final int color_palette_red_dark_grey_40 = 2131100585;
    public static final int color_palette_red_dark_grey_60 = 2131100586;
    public static final int color_palette_red_dark_grey_80 = 2131100587;
    public static final int color_palette_red_dark_inverse = 2131100588;
    public static final int color_palette_red_light_20 = 2131100589;
    public static final int color_palette_red_light_30 = 2131100590;
    public static final int color_palette_red_light_40 = 2131100591;
    public static final int color_palette_red_light_50 = 2131100592;
    public static final int color_palette_red_light_60 = 2131100593;
    public static final int color_palette_red_light_70 = 2131100594;
    public static final int color_palette_red_light_80 = 2131100595;
    public static final int color_palette_red_light_background = 2131100596;
    public static final int color_palette_red_light_grey_100 = 2131100597;
    public static final int color_palette_red_light_grey_20 = 2131100598;
    public static final int color_palette_red_light_grey_40 = 2131100599;
    public static final int color_palette_red_light_grey_60 = 2131100600;
    public static final int color_palette_red_light_grey_80 = 2131100601;
    public static final int color_palette_red_light_inverse = 2131100602;
    public static final int color_palette_red_midnight_bold_20 = 2131100603;
    public static final int color_palette_red_midnight_bold_30 = 2131100604;
    public static final int color_palette_red_midnight_bold_40 = 2131100605;
    public static final int color_palette_red_midnight_bold_50 = 2131100606;
    public static final int color_palette_red_midnight_bold_60 = 2131100607;
    public static final int color_palette_red_midnight_bold_70 = 2131100608;
    public static final int color_palette_red_midnight_bold_80 = 2131100609;
    public static final int color_palette_red_midnight_bold_background = 2131100610;
    public static final int color_palette_red_midnight_bold_grey_100 = 2131100611;
    public static final int color_palette_red_midnight_bold_grey_20 = 2131100612;
    public static final int color_palette_red_midnight_bold_grey_40 = 2131100613;
    public static final int color_palette_red_midnight_bold_grey_60 = 2131100614;
    public static final int color_palette_red_midnight_bold_grey_80 = 2131100615;
    public static final int color_palette_red_midnight_bold_inverse = 2131100616;
    public static final int color_palette_red_midnight_dark_20 = 2131100617;
    public static final int color_palette_red_midnight_dark_30 = 2131100618;
    public static final int color_palette_red_midnight_dark_40 = 2131100619;
    public static final int color_palette_red_midnight_dark_50 = 2131100620;
    public static final int color_palette_red_midnight_dark_60 = 2131100621;
    /**
     * Worked check: red_midnight_dark_70 is variant 4, slot 5, so 2131100561 + 56 + 5 =
     * 2131100622. Within each variant the 20–80 steps are consecutive, so this is 2131100617
     * (midnight_dark_20) + 5.
     */
    public static final int color_palette_red_midnight_dark_70 = 2131100622;
    public static final int color_palette_red_midnight_dark_80 = 2131100623;
    public static final int color_palette_red_midnight_dark_background = 2131100624;
    public static final int color_palette_red_midnight_dark_grey_100 = 2131100625;
    public static final int color_palette_red_midnight_dark_grey_20 = 2131100626;
    public static final int color_palette_red_midnight_dark_grey_40 = 2131100627;
    public static final int color_palette_red_midnight_dark_grey_60 = 2131100628;
    public static final int color_palette_red_midnight_dark_grey_80 = 2131100629;
    public static final int color_palette_red_midnight_dark_inverse = 2131100630;
    public static final int color_palette_red_midnight_light_20 = 2131100631;
    public static final int color_palette_red_midnight_light_30 = 2131100632;
    public static final int color_palette_red_midnight_light_40 = 2131100633;
    public static final int color_palette_red_midnight_light_50 = 2131100634;
    public static final int color_palette_red_midnight_light_60 = 2131100635;
    public static final int color_palette_red_midnight_light_70 = 2131100636;
    public static final int color_palette_red_midnight_light_80 = 2131100637;
    public static final int color_palette_red_midnight_light_background = 2131100638;
    public static final int color_palette_red_midnight_light_grey_100 = 2131100639;
    public static final int color_palette_red_midnight_light_grey_20 = 2131100640;
    public static final int color_palette_red_midnight_light_grey_40 = 2131100641;
    public static final int color_palette_red_midnight_light_grey_60 = 2131100642;
    public static final int color_palette_red_midnight_light_grey_80 = 2131100643;
    public static final int color_palette_red_midnight_light_inverse = 2131100644;
    /**
     * The hue block starting here is hue 9: 2131099889 + 756 = 2131100645. It sits between red and
     * sky in string order, so it fits the same 84-entry layout as every other hue.
     */
    public static final int color_palette_reliance_bold_20 = 2131100645;
    public static final int color_palette_reliance_bold_30 = 2131100646;
    public static final int color_palette_reliance_bold_40 = 2131100647;
    public static final int color_palette_reliance_bold_50 = 2131100648;
    public static final int color_palette_reliance_bold_60 = 2131100649;
    public static final int color_palette_reliance_bold_70 = 2131100650;
    public static final int color_palette_reliance_bold_80 = 2131100651;
    public static final int color_palette_reliance_bold_background = 2131100652;
    public static final int color_palette_reliance_bold_grey_100 = 2131100653;
    public static final int color_palette_reliance_bold_grey_20 = 2131100654;
    /**
     * Worked check in this hue: bold grey_40 is variant 0, slot 10, so 2131100645 + 10 =
     * 2131100655.
     */
    public static final int color_palette_reliance_bold_grey_40 = 2131100655;
    public static final int color_palette_reliance_bold_grey_60 = 2131100656;
    public static final int color_palette_reliance_bold_grey_80 = 2131100657;
    public static final int color_palette_reliance_bold_inverse = 2131100658;
    public static final int color_palette_reliance_dark_20 = 2131100659;
    public static final int color_palette_reliance_dark_30 = 2131100660;
    public static final int color_palette_reliance_dark_40 = 2131100661;
    public static final int color_palette_reliance_dark_50 = 2131100662;
    public static final int color_palette_reliance_dark_60 = 2131100663;
    public static final int color_palette_reliance_dark_70 = 2131100664;
    public static final int color_palette_reliance_dark_80 = 2131100665;
    public static final int color_palette_reliance_dark_background = 2131100666;
    public static final int color_palette_reliance_dark_grey_100 = 2131100667;
    public static final int color_palette_reliance_dark_grey_20 = 2131100668;
    public static final int color_palette_reliance_dark_grey_40 = 2131100669;
    public static final int color_palette_reliance_dark_grey_60 = 2131100670;
    public static final int color_palette_reliance_dark_grey_80 = 2131100671;
    public static final int color_palette_reliance_dark_inverse = 2131100672;
    public static final int color_palette_reliance_light_20 = 2131100673;
    public static final int color_palette_reliance_light_30 = 2131100674;
    public static final int color_palette_reliance_light_40 = 2131100675;
    public static final int color_palette_reliance_light_50 = 2131100676;
    public static final int color_palette_reliance_light_60 = 2131100677;
    public static final int color_palette_reliance_light_70 = 2131100678;
    public static final int color_palette_reliance_light_80 = 2131100679;
    public static final int color_palette_reliance_light_background = 2131100680;
    public static final int color_palette_reliance_light_grey_100 = 2131100681;
    public static final int color_palette_reliance_light_grey_20 = 2131100682;
    public static final int color_palette_reliance_light_grey_40 = 2131100683;
    public static final int color_palette_reliance_light_grey_60 = 2131100684;
    public static final int color_palette_reliance_light_grey_80 = 2131100685;
    public static final int color_palette_reliance_light_inverse = 2131100686;
    public static final int color_palette_reliance_midnight_bold_20 = 2131100687;
    public static final int color_palette_reliance_midnight_bold_30 = 2131100688;
    public static final int color_palette_reliance_midnight_bold_40 = 2131100689;
    public static final int color_palette_reliance_midnight_bold_50 = 2131100690;
    public static final int color_palette_reliance_midnight_bold_60 = 2131100691;
    public static final int color_palette_reliance_midnight_bold_70 = 2131100692;
    public static final int color_palette_reliance_midnight_bold_80 = 2131100693;
    public static final int color_palette_reliance_midnight_bold_background = 2131100694;
    public static final int color_palette_reliance_midnight_bold_grey_100 = 2131100695;
    public static final int color_palette_reliance_midnight_bold_grey_20 = 2131100696;
    public static final int color_palette_reliance_midnight_bold_grey_40 = 2131100697;
    public static final int color_palette_reliance_midnight_bold_grey_60 = 2131100698;
    public static final int color_palette_reliance_midnight_bold_grey_80 = 2131100699;
    public static final int color_palette_reliance_midnight_bold_inverse = 2131100700;
    public static final int color_palette_reliance_midnight_dark_20 = 2131100701;
    public static final int color_palette_reliance_midnight_dark_30 = 2131100702;
    public static final int color_palette_reliance_midnight_dark_40 = 2131100703;
    public static final int color_palette_reliance_midnight_dark_50 = 2131100704;
    public static final int color_palette_reliance_midnight_dark_60 = 2131100705;
    public static final int color_palette_reliance_midnight_dark_70 = 2131100706;
    public static final int color_palette_reliance_midnight_dark_80 = 2131100707;
    public static final int color_palette_reliance_midnight_dark_background = 2131100708;
    public static final int color_palette_reliance_midnight_dark_grey_100 = 2131100709;
    public static final int color_palette_reliance_midnight_dark_grey_20 = 2131100710;
    public static final int color_palette_reliance_midnight_dark_grey_40 = 2131100711;
    public static final int color_palette_reliance_midnight_dark_grey_60 = 2131100712;
    public static final int color_palette_reliance_midnight_dark_grey_80 = 2131100713;
    public static final int color_palette_reliance_midnight_dark_inverse = 2131100714;
    public static final int color_palette_reliance_midnight_light_20 = 2131100715;
    public static final int color_palette_reliance_midnight_light_30 = 2131100716;
    public static final int color_palette_reliance_midnight_light_40 = 2131100717;
    public static final int color_palette_reliance_midnight_light_50 = 2131100718;
    public static final int color_palette_reliance_midnight_light_60 = 2131100719;
    public static final int color_palette_reliance_midnight_light_70 = 2131100720;
    public static final int color_palette_reliance_midnight_light_80 = 2131100721;
    public static final int color_palette_reliance_midnight_light_background = 2131100722;
    public static final int color_palette_reliance_midnight_light_grey_100 = 2131100723;
    public static final int color_palette_reliance_midnight_light_grey_20 = 2131100724;
    public static final int color_palette_reliance_midnight_light_grey_40 = 2131100725;
    public static final int color_palette_reliance_midnight_light_grey_60 = 2131100726;
    public static final int color_palette_reliance_midnight_light_grey_80 = 2131100727;
    public static final int color_palette_reliance_midnight_light_inverse = 2131100728;
    /**
     * sky is hue 10 and starts at 2131099889 + 840 = 2131100729. The entry on the line above, the
     * last of hue 9, is 2131100728.
     */
    public static final int color_palette_sky_bold_20 = 2131100729;
    public static final int color_palette_sky_bold_30 = 2131100730;
    public static final int color_palette_sky_bold_40 = 2131100731;
    public static final int color_palette_sky_bold_50 = 2131100732;
    public static final int color_palette_sky_bold_60 = 2131100733;
    public static final int color_palette_sky_bold_70 = 2131100734;
    public static final int color_palette_sky_bold_80 = 2131100735;
    public static final int color_palette_sky_bold_background = 2131100736;
    public static final int color_palette_sky_bold_grey_100 = 2131100737;
    public static final int color_palette_sky_bold_grey_20 = 2131100738;
    public static final int color_palette_sky_bold_grey_40 = 2131100739;
    public static final int color_palette_sky_bold_grey_60 = 2131100740;
    public static final int color_palette_sky_bold_grey_80 = 2131100741;
    public static final int color_palette_sky_bold_inverse = 2131100742;
    public static final int color_palette_sky_dark_20 = 2131100743;
    public static final int color_palette_sky_dark_30 = 2131100744;
    public static final int color_palette_sky_dark_40 = 2131100745;
    public static final int color_palette_sky_dark_50 = 2131100746;
    public static final int color_palette_sky_dark_60 = 2131100747;
    public static final int color_palette_sky_dark_70 = 2131100748;
    public static final int color_palette_sky_dark_80 = 2131100749;
    /**
     * Worked check: sky_dark_background is variant 1, slot 7, so 2131100729 + 14 + 7 = 2131100750.
     */
    public static final int color_palette_sky_dark_background = 2131100750;
    public static final int color_palette_sky_dark_grey_100 = 2131100751;
    public static final int color_palette_sky_dark_grey_20 = 2131100752;
    public static final int color_palette_sky_dark_grey_40 = 2131100753;
    public static final int color_palette_sky_dark_grey_60 = 2131100754;
    public static final int color_palette_sky_dark_grey_80 = 2131100755;
    public static final int color_palette_sky_dark_inverse = 2131100756;
    public static final int color_palette_sky_light_20 = 2131100757;
    public static final int color_palette_sky_light_30 = 2131100758;
    public static final int color_palette_sky_light_40 = 2131100759;
    public static final int color_palette_sky_light_50 = 2131100760;
    public static final int color_palette_sky_light_60 = 2131100761;
    public static final int color_palette_sky_light_70 = 2131100762;
    public static final int color_palette_sky_light_80 = 2131100763;
    public static final int color_palette_sky_light_background = 2131100764;
    public static final int color_palette_sky_light_grey_100 = 2131100765;
    public static final int color_palette_sky_light_grey_20 = 2131100766;
    public static final int color_palette_sky_light_grey_40 = 2131100767;
    public static final int color_palette_sky_light_grey_60 = 2131100768;
    public static final int color_palette_sky_light_grey_80 = 2131100769;
    public static final int color_palette_sky_light_inverse = 2131100770;
    public static final int color_palette_sky_midnight_bold_20 = 2131100771;
    public static final int color_palette_sky_midnight_bold_30 = 2131100772;
    public static final int color_palette_sky_midnight_bold_40 = 2131100773;
    public static final int color_palette_sky_midnight_bold_50 = 2131100774;
    public static final int color_palette_sky_midnight_bold_60 = 2131100775;
    public static final int color_palette_sky_midnight_bold_70 = 2131100776;
    public static final int color_palette_sky_midnight_bold_80 = 2131100777;
    public static final int color_palette_sky_midnight_bold_background = 2131100778;
    public static final int color_palette_sky_midnight_bold_grey_100 = 2131100779;
    public static final int color_palette_sky_midnight_bold_grey_20 = 2131100780;
    public static final int color_palette_sky_midnight_bold_grey_40 = 2131100781;
    public static final int color_palette_sky_midnight_bold_grey_60 = 2131100782;
    public static final int color_palette_sky_midnight_bold_grey_80 = 2131100783;
    public static final int color_palette_sky_midnight_bold_inverse = 2131100784;
    public static final int color_palette_sky_midnight_dark_20 = 2131100785;
    public static final int color_palette_sky_midnight_dark_30 = 2131100786;
    public static final int color_palette_sky_midnight_dark_40 = 2131100787;
    public static final int color_palette_sky_midnight_dark_50 = 2131100788;
    public static final int color_palette_sky_midnight_dark_60 = 2131100789;
    public static final int color_palette_sky_midnight_dark_70 = 2131100790;
    public static final int color_palette_sky_midnight_dark_80 = 2131100791;
    public static final int color_palette_sky_midnight_dark_background = 2131100792;
    public static final int color_palette_sky_midnight_dark_grey_100 = 2131100793;
    public static final int color_palette_sky_midnight_dark_grey_20 = 2131100794;
    public static final int color_palette_sky_midnight_dark_grey_40 = 2131100795;
    public static final int color_palette_sky_midnight_dark_grey_60 = 2131100796;
    public static final int color_palette_sky_midnight_dark_grey_80 = 2131100797;
    public static final int color_palette_sky_midnight_dark_inverse = 2131100798;
    public static final int color_palette_sky_midnight_light_20 = 2131100799;
    public static final int color_palette_sky_midnight_light_30 = 2131100800;
    public static final int color_palette_sky_midnight_light_40 = 2131100801;
    public static final int color_palette_sky_midnight_light_50 = 2131100802;
    public static final int color_palette_sky_midnight_light_60 = 2131100803;
    public static final int color_palette_sky_midnight_light_70 = 2131100804;
    public static final int color_palette_sky_midnight_light_80 = 2131100805;
    public static final int color_palette_sky_midnight_light_background = 2131100806;
    public static final int color_palette_sky_midnight_light_grey_100 = 2131100807;
    public static final int color_palette_sky_midnight_light_grey_20 = 2131100808;
    public static final int color_palette_sky_midnight_light_grey_40 = 2131100809;
    public static final int color_palette_sky_midnight_light_grey_60 = 2131100810;
    public static final int color_palette_sky_midnight_light_grey_80 = 2131100811;
    public static final int color_palette_sky_midnight_light_inverse = 2131100812;
    /**
     * violet is hue 11, the last palette hue, starting at 2131099889 + 924 = 2131100813. Its 84
     * entries end at 2131100896, the largest palette value.
     */
    public static final int color_palette_violet_bold_20 = 2131100813;
    public static final int color_palette_violet_bold_30 = 2131100814;
    public static final int color_palette_violet_bold_40 = 2131100815;
    public static final int color_palette_violet_bold_50 = 2131100816;
    public static final int color_palette_violet_bold_60 = 2131100817;
    public static final int color_palette_violet_bold_70 = 2131100818;
    public static final int color_palette_violet_bold_80 = 2131100819;
    public static final int color_palette_violet_bold_background = 2131100820;
    public static final int color_palette_violet_bold_grey_100 = 2131100821;
    public static final int color_palette_violet_bold_grey_20 = 2131100822;
    public static final int color_palette_violet_bold_grey_40 = 2131100823;
    public static final int color_palette_violet_bold_grey_60 = 2131100824;
    public static final int color_palette_violet_bold_grey_80 = 2131100825;
    public static final int color_palette_violet_bold_inverse = 2131100826;
    public static final int color_palette_violet_dark_20 = 2131100827;
    public static final int color_palette_violet_dark_30 = 2131100828;
    public static final int color_palette_violet_dark_40 = 2131100829;
    public static final int color_palette_violet_dark_50 = 2131100830;
    public static final int color_palette_violet_dark_60 = 2131100831;
    public static final int color_palette_violet_dark_70 = 2131100832;
    public static final int color_palette_violet_dark_80 = 2131100833;
    public static final int color_palette_violet_dark_background = 2131100834;
    public static final int color_palette_violet_dark_grey_100 = 2131100835;
    public static final int color_palette_violet_dark_grey_20 = 2131100836;
    public static final int color_palette_violet_dark_grey_40 = 2131100837;
    public static final int color_palette_violet_dark_grey_60 = 2131100838;
    public static final int color_palette_violet_dark_grey_80 = 2131100839;
    public static final int color_palette_violet_dark_inverse = 2131100840;
    public static final int color_palette_violet_light_20 = 2131100841;
    public static final int color_palette_violet_light_30 = 2131100842;
    public static final int color_palette_violet_light_40 = 2131100843;
    public static final int color_palette_violet_light_50 = 2131100844;
    public static final int color_palette_violet_light_60 = 2131100845;
    public static final int color_palette_violet_light_70 = 2131100846;
    public static final int color_palette_violet_light_80 = 2131100847;
    public static final int color_palette_violet_light_background = 2131100848;
    public static final int color_palette_violet_light_grey_100 = 2131100849;
    public static final int color_palette_violet_light_grey_20 = 2131100850;
    public static final int color_palette_violet_light_grey_40 = 2131100851;
    public static final int color_palette_violet_light_grey_60 = 2131100852;
    public static final int color_palette_violet_light_grey_80 = 2131100853;
    public static final int color_palette_violet_light_inverse = 2131100854;
    public static final int color_palette_violet_midnight_bold_20 = 2131100855;
    public static final int color_palette_violet_midnight_bold_30 = 2131100856;
    public static final int color_palette_violet_midnight_bold_40 = 2131100857;
    public static final int color_palette_violet_midnight_bold_50 = 2131100858;
    public static final int color_palette_violet_midnight_bold_60 = 2131100859;
    public static final int color_palette_violet_midnight_bold_70 = 2131100860;
    public static final int color_palette_violet_midnight_bold_80 = 2131100861;
    public static final int color_palette_violet_midnight_bold_background = 2131100862;
    public static final int color_palette_violet_midnight_bold_grey_100 = 2131100863;
    public static final int color_palette_violet_midnight_bold_grey_20 = 2131100864;
    public static final int color_palette_violet_midnight_bold_grey_40 = 2131100865;
    public static final int color_palette_violet_midnight_bold_grey_60 = 2131100866;
    public static final int color_palette_violet_midnight_bold_grey_80 = 2131100867;
    public static final int color_palette_violet_midnight_bold_inverse = 2131100868;
    public static final int color_palette_violet_midnight_dark_20 = 2131100869;
    public static final int color_palette_violet_midnight_dark_30 = 2131100870;
    public static final int color_palette_violet_midnight_dark_40 = 2131100871;
    public static final int color_palette_violet_midnight_dark_50 = 2131100872;
    public static final int color_palette_violet_midnight_dark_60 = 2131100873;
    public static final int color_palette_violet_midnight_dark_70 = 2131100874;
    public static final int color_palette_violet_midnight_dark_80 = 2131100875;
    public static final int color_palette_violet_midnight_dark_background = 2131100876;
    public static final int color_palette_violet_midnight_dark_grey_100 = 2131100877;
    public static final int color_palette_violet_midnight_dark_grey_20 = 2131100878;
    public static final int color_palette_violet_midnight_dark_grey_40 = 2131100879;
    public static final int color_palette_violet_midnight_dark_grey_60 = 2131100880;
    public static final int color_palette_violet_midnight_dark_grey_80 = 2131100881;
    public static final int color_palette_violet_midnight_dark_inverse = 2131100882;
    public static final int color_palette_violet_midnight_light_20 = 2131100883;
    public static final int color_palette_violet_midnight_light_30 = 2131100884;
    public static final int color_palette_violet_midnight_light_40 = 2131100885;
    public static final int color_palette_violet_midnight_light_50 = 2131100886;
    /**
     * Worked check: violet_midnight_light_60 is variant 5, slot 4, so 2131100813 + 70 + 4 =
     * 2131100887.
     */
    public static final int color_palette_violet_midnight_light_60 = 2131100887;
    public static final int color_palette_violet_midnight_light_70 = 2131100888;
    public static final int color_palette_violet_midnight_light_80 = 2131100889;
    public static final int color_palette_violet_midnight_light_background = 2131100890;
    public static final int color_palette_violet_midnight_light_grey_100 = 2131100891;
    public static final int color_palette_violet_midnight_light_grey_20 = 2131100892;
    public static final int color_palette_violet_midnight_light_grey_40 = 2131100893;
    public static final int color_palette_violet_midnight_light_grey_60 = 2131100894;
    public static final int color_palette_violet_midnight_light_grey_80 = 2131100895;
    /**
     * This closes the palette at 2131100896 = 2131099889 + 1007, which is 12 hues × 84 − 1. So
     * exactly 1008 palette names fill that range with no duplicates or gaps.
     */
    public static final int color_palette_violet_midnight_light_inverse = 2131100896;
    /**
     * These three contained_ fields are set in the static block to 2131100927, 2131100928 and
     * 2131100929. That leaves thirty numbers unused after the last palette value, 2131100896.
     * Being blank finals, they are fetched at run time rather than copied into callers, unlike
     * their neighbours set inline.
     */
    public static final int contained_destructive_selector;
    public static final int contained_positive_selector;
    public static final int contained_text_color_selector;
    /**
     * dark_gray gets 2131100945 in the static block, while light_gray further down is a
     * compile-time constant (2131101126). A caller that reads dark_gray picks up a changed value
     * without being recompiled. A caller that reads light_gray keeps whatever number was copied
     * into it when it was compiled.
     */
    public static final int dark_gray;
    /**
     * debug_green and debug_pink are consecutive, 2131100951 and 2131100952. They sit above
     * dark_gray's static-block value of 2131100945, so the ascending order holds across both kinds
     * of field.
     */
    public static final int debug_green = 2131100951;
    public static final int debug_pink = 2131100952;
    /**
     * default_primary_color gets 2131100957 in the static block. That is one below
     * default_sparkle_color's inline 2131100958 and five above debug_pink's 2131100952, so the
     * string order default_primary < default_sparkle matches the numeric order.
     */
    public static final int default_primary_color;
    public static final int default_sparkle_color = 2131100958;
    /**
     * default_text_color_selector gets 2131100960 from the static block, one above
     * default_sparkle_color (2131100958) plus a skipped 2131100959. It is one below
     * design_bottom_navigation_shadow_color at 2131100961.
     */
    public static final int default_text_color_selector;
    /**
     * A contiguous run of 38 design_ names starts here and takes 2131100961 through 2131100998,
     * one number per line down to design_snackbar_background_color.
     */
    public static final int design_bottom_navigation_shadow_color = 2131100961;
    public static final int design_box_stroke_color = 2131100962;
    /**
     * The thirteen design_dark_default_color_ names (2131100963–2131100975) and the thirteen
     * design_default_color_ names (2131100976–2131100988) use the same suffixes in the same order.
     * So each design_default_color_X equals design_dark_default_color_X + 13. For on_primary:
     * 2131100967 + 13 = 2131100980.
     */
    public static final int design_dark_default_color_background = 2131100963;
    public static final int design_dark_default_color_error = 2131100964;
    public static final int design_dark_default_color_on_background = 2131100965;
    public static final int design_dark_default_color_on_error = 2131100966;
    public static final int design_dark_default_color_on_primary = 2131100967;
    public static final int design_dark_default_color_on_secondary = 2131100968;
    public static final int design_dark_default_color_on_surface = 2131100969;
    public static final int design_dark_default_color_primary = 2131100970;
    /**
     * primary, primary_dark and primary_variant sort by the prefix rule: the bare name comes
     * first, and _dark precedes _variant. That gives 2131100970, 2131100971 and 2131100972 in the
     * dark set; the same three slots recur as 2131100983 to 2131100985 in the default set.
     */
    public static final int design_dark_default_color_primary_dark = 2131100971;
    public static final int design_dark_default_color_primary_variant = 2131100972;
    public static final int design_dark_default_color_secondary = 2131100973;
    public static final int design_dark_default_color_secondary_variant = 2131100974;
    public static final int design_dark_default_color_surface = 2131100975;
    public static final int design_default_color_background = 2131100976;
    public static final int design_default_color_error = 2131100977;
    public static final int design_default_color_on_background = 2131100978;
    public static final int design_default_color_on_error = 2131100979;
    public static final int design_default_color_on_primary = 2131100980;
    public static final int design_default_color_on_secondary = 2131100981;
    public static final int design_default_color_on_surface = 2131100982;
    public static final int design_default_color_primary = 2131100983;
    public static final int design_default_color_primary_dark = 2131100984;
    public static final int design_default_color_primary_variant = 2131100985;
    public static final int design_default_color_secondary = 2131100986;
    public static final int design_default_color_secondary_variant = 2131100987;
    public static final int design_default_color_surface = 2131100988;
    public static final int design_error = 2131100989;
    /**
     * The seven design_fab_ names take 2131100990 through 2131100996. shadow_ sorts before stroke_
     * ('h' < 't'), and end_ before top_ within the strokes.
     */
    public static final int design_fab_shadow_end_color = 2131100990;
    public static final int design_fab_shadow_mid_color = 2131100991;
    public static final int design_fab_shadow_start_color = 2131100992;
    public static final int design_fab_stroke_end_inner_color = 2131100993;
    public static final int design_fab_stroke_end_outer_color = 2131100994;
    public static final int design_fab_stroke_top_inner_color = 2131100995;
    public static final int design_fab_stroke_top_outer_color = 2131100996;
    public static final int design_icon_tint = 2131100997;
    public static final int design_snackbar_background_color = 2131100998;
    /**
     * After design_snackbar_background_color (2131100998), nine numbers are skipped before
     * dim_foreground_ starts at 2131101008. Its four names form two dark/light pairs, disabled
     * then plain, ending at 2131101011.
     */
    public static final int dim_foreground_disabled_material_dark = 2131101008;
    public static final int dim_foreground_disabled_material_light = 2131101009;
    public static final int dim_foreground_material_dark = 2131101010;
    public static final int dim_foreground_material_light = 2131101011;
    /**
     * error_color_material_ (2131101036, 2131101037) and foreground_material_ (2131101050,
     * 2131101051) are dark/light pairs. Each has _light one above _dark, with twelve unused
     * numbers between the pairs.
     */
    public static final int error_color_material_dark = 2131101036;
    public static final int error_color_material_light = 2131101037;
    public static final int foreground_material_dark = 2131101050;
    public static final int foreground_material_light = 2131101051;
    /**
     * header_text_color_selector gets 2131101086 from the static block. That is 35 above
     * foreground_material_light (2131101051) and four below highlighted_text_material_dark
     * (2131101090), keeping the sorted order.
     */
    public static final int header_text_color_selector;
    public static final int highlighted_text_material_dark = 2131101090;
    public static final int highlighted_text_material_light = 2131101091;
    /**
     * light_gray is an inline constant, 2131101126. The next value, material_blue_grey_800, is
     * 2131101483, leaving 356 numbers unused between them.
     */
    public static final int light_gray = 2131101126;
    /**
     * material_blue_grey_ 800, 900 and 950 take 2131101483, 2131101484 and 2131101485.
     * material_cursor_color (2131101486) follows because "c" sorts after "b", and the two
     * deep_teal_ names then take 2131101487 and 2131101488.
     */
    public static final int material_blue_grey_800 = 2131101483;
    public static final int material_blue_grey_900 = 2131101484;
    public static final int material_blue_grey_950 = 2131101485;
    public static final int material_cursor_color = 2131101486;
    public static final int material_deep_teal_200 = 2131101487;
    public static final int material_deep_teal_500 = 2131101488;
    /**
     * The material_grey_ steps sort as strings: 100, 300, 50, 600, 800, 850, 900. So
     * material_grey_50 (2131101557) has a higher value than material_grey_300 (2131101556), and
     * the values track the numeric step only from 600 onward.
     */
    public static final int material_grey_100 = 2131101555;
    public static final int material_grey_300 = 2131101556;
    public static final int material_grey_50 = 2131101557;
    public static final int material_grey_600 = 2131101558;
    public static final int material_grey_800 = 2131101559;
    public static final int material_grey_850 = 2131101560;
    public static final int material_grey_900 = 2131101561;
    /**
     * Nine material_on_ names cover background, primary and surface, each with disabled,
     * emphasis_high_type and emphasis_medium, in that order (2131101566–2131101574).
     * material_on_surface_stroke follows at 2131101575 because "stroke" sorts after "emphasis".
     */
    public static final int material_on_background_disabled = 2131101566;
    public static final int material_on_background_emphasis_high_type = 2131101567;
    public static final int material_on_background_emphasis_medium = 2131101568;
    public static final int material_on_primary_disabled = 2131101569;
    public static final int material_on_primary_emphasis_high_type = 2131101570;
    public static final int material_on_primary_emphasis_medium = 2131101571;
    public static final int material_on_surface_disabled = 2131101572;
    public static final int material_on_surface_emphasis_high_type = 2131101573;
    public static final int material_on_surface_emphasis_medium = 2131101574;
    public static final int material_on_surface_stroke = 2131101575;
    /**
     * The six material_slider_ names (2131101602–2131101607) and five material_timepicker_ names
     * (2131101608–2131101612) form one unbroken run of eleven. The active_ entries precede
     * inactive_ ones because 'a' < 'i'.
     */
    public static final int material_slider_active_tick_marks_color = 2131101602;
    public static final int material_slider_active_track_color = 2131101603;
    public static final int material_slider_halo_color = 2131101604;
    public static final int material_slider_inactive_tick_marks_color = 2131101605;
    public static final int material_slider_inactive_track_color = 2131101606;
    public static final int material_slider_thumb_color = 2131101607;
    public static final int material_timepicker_button_background = 2131101608;
    public static final int material_timepicker_button_stroke = 2131101609;
    public static final int material_timepicker_clock_text_color = 2131101610;
    public static final int material_timepicker_clockface = 2131101611;
    public static final int material_timepicker_modebutton_tint = 2131101612;
    /**
     * The mtrl_ names from here to mtrl_scrim_color form a run of 40 consecutive values,
     * 2131101620 through 2131101659. Worked check: mtrl_error is the 20th entry, so 2131101620 +
     * 19 = 2131101639.
     */
    public static final int mtrl_btn_bg_color_selector = 2131101620;
    public static final int mtrl_btn_ripple_color = 2131101621;
    public static final int mtrl_btn_stroke_color_selector = 2131101622;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131101623;
    public static final int mtrl_btn_text_btn_ripple_color = 2131101624;
    public static final int mtrl_btn_text_color_disabled = 2131101625;
    public static final int mtrl_btn_text_color_selector = 2131101626;
    public static final int mtrl_btn_transparent_bg_color = 2131101627;
    /**
     * mtrl_calendar_ and mtrl_card_view_ names sort by "cal" before "car" ('l' < 'r'). That gives
     * the two calendar names 2131101628 and 2131101629, and the two card view names 2131101630 and
     * 2131101631.
     */
    public static final int mtrl_calendar_item_stroke_color = 2131101628;
    public static final int mtrl_calendar_selected_range = 2131101629;
    public static final int mtrl_card_view_foreground = 2131101630;
    public static final int mtrl_card_view_ripple = 2131101631;
    public static final int mtrl_chip_background_color = 2131101632;
    public static final int mtrl_chip_close_icon_tint = 2131101633;
    public static final int mtrl_chip_surface_color = 2131101634;
    public static final int mtrl_chip_text_color = 2131101635;
    public static final int mtrl_choice_chip_background_color = 2131101636;
    public static final int mtrl_choice_chip_ripple_color = 2131101637;
    public static final int mtrl_choice_chip_text_color = 2131101638;
    public static final int mtrl_error = 2131101639;
    public static final int mtrl_fab_bg_color_selector = 2131101640;
    public static final int mtrl_fab_icon_text_color_selector = 2131101641;
    public static final int mtrl_fab_ripple_color = 2131101642;
    public static final int mtrl_filled_background_color = 2131101643;
    public static final int mtrl_filled_icon_tint = 2131101644;
    public static final int mtrl_filled_stroke_color = 2131101645;
    public static final int mtrl_indicator_text_color = 2131101646;
    /**
     * The navigation_bar_ names precede navigation_item_ names because 'b' < 'i'. Within the bar,
     * colored_ entries precede plain ones, so colored_item_tint (2131101647) is below item_tint
     * (2131101649).
     */
    public static final int mtrl_navigation_bar_colored_item_tint = 2131101647;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131101648;
    public static final int mtrl_navigation_bar_item_tint = 2131101649;
    public static final int mtrl_navigation_bar_ripple_color = 2131101650;
    public static final int mtrl_navigation_item_background_color = 2131101651;
    public static final int mtrl_navigation_item_icon_tint = 2131101652;
    public static final int mtrl_navigation_item_text_color = 2131101653;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131101654;
    public static final int mtrl_on_surface_ripple_color = 2131101655;
    public static final int mtrl_outlined_icon_tint = 2131101656;
    public static final int mtrl_outlined_stroke_color = 2131101657;
    public static final int mtrl_popupmenu_overlay_color = 2131101658;
    public static final int mtrl_scrim_color = 2131101659;
    /**
     * After mtrl_scrim_color (2131101659), four numbers are skipped, and a second run of eleven
     * starts here: 2131101664 through 2131101674, from mtrl_tabs_colored_ripple_color to
     * mtrl_textinput_hovered_box_stroke_color.
     */
    public static final int mtrl_tabs_colored_ripple_color = 2131101664;
    public static final int mtrl_tabs_icon_color_selector = 2131101665;
    /**
     * mtrl_tabs_icon_color_selector_colored takes 2131101666, one above its base name, 2131101665,
     * because a name always sorts after its own prefix.
     */
    public static final int mtrl_tabs_icon_color_selector_colored = 2131101666;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131101667;
    public static final int mtrl_tabs_ripple_color = 2131101668;
    public static final int mtrl_text_btn_text_color_selector = 2131101669;
    public static final int mtrl_textinput_default_box_stroke_color = 2131101670;
    public static final int mtrl_textinput_disabled_color = 2131101671;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131101672;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131101673;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131101674;
    /**
     * notification_action_color_filter (2131101691) and notification_icon_bg_color (2131101694)
     * are not consecutive. Two numbers between them are unused, so neither can be derived from the
     * other.
     */
    public static final int notification_action_color_filter = 2131101691;
    public static final int notification_icon_bg_color = 2131101694;
    /**
     * The three outlined_ fields are set in the static block to 2131101707, 2131101708 and
     * 2131101709. Their suffixes sort destructive, positive, text_color, the same order used for
     * the contained_ and tertiary_ trios.
     */
    public static final int outlined_destructive_selector;
    public static final int outlined_positive_selector;
    public static final int outlined_text_color_selector;
    /**
     * Eight primary_ names form four dark/light pairs, 2131101751 through 2131101758:
     * primary_dark_material, primary_material, primary_text_default and primary_text_disabled.
     * primary_dark_ comes first because "dark" sorts before "material".
     */
    public static final int primary_dark_material_dark = 2131101751;
    public static final int primary_dark_material_light = 2131101752;
    public static final int primary_material_dark = 2131101753;
    public static final int primary_material_light = 2131101754;
    public static final int primary_text_default_material_dark = 2131101755;
    public static final int primary_text_default_material_light = 2131101756;
    public static final int primary_text_disabled_material_dark = 2131101757;
    public static final int primary_text_disabled_material_light = 2131101758;
    /**
     * ripple_material_dark jumps to 2131102143, 385 above primary_text_disabled_material_light
     * (2131101758). With both sides inline constants, the gap is fixed here and nowhere else.
     */
    public static final int ripple_material_dark = 2131102143;
    public static final int ripple_material_light = 2131102144;
    /**
     * secondary_text_default_ and secondary_text_disabled_ take 2131102150 through 2131102153.
     * "default" sorts before "disabled" because 'e' < 'i'.
     */
    public static final int secondary_text_default_material_dark = 2131102150;
    public static final int secondary_text_default_material_light = 2131102151;
    public static final int secondary_text_disabled_material_dark = 2131102152;
    public static final int secondary_text_disabled_material_light = 2131102153;
    /**
     * surface_blur_bg (2131102188) and surface_blur_soft (2131102189) are consecutive; "bg" sorts
     * before "soft".
     */
    public static final int surface_blur_bg = 2131102188;
    public static final int surface_blur_soft = 2131102189;
    /**
     * Six switch_thumb_ names form three dark/light pairs, disabled, plain and normal, at
     * 2131102193 through 2131102198. switch_thumb_material precedes switch_thumb_normal because
     * 'm' < 'n'.
     */
    public static final int switch_thumb_disabled_material_dark = 2131102193;
    public static final int switch_thumb_disabled_material_light = 2131102194;
    public static final int switch_thumb_material_dark = 2131102195;
    public static final int switch_thumb_material_light = 2131102196;
    public static final int switch_thumb_normal_material_dark = 2131102197;
    public static final int switch_thumb_normal_material_light = 2131102198;
    /**
     * The tertiary_ trio gets 2131102215, 2131102216 and 2131102217 in the static block, sixteen
     * above switch_thumb_normal_material_light. As blank finals they cannot appear as switch case
     * labels, while inline neighbours such as text_color_selector can.
     */
    public static final int tertiary_destructive_selector;
    public static final int tertiary_positive_selector;
    public static final int tertiary_text_color_selector;
    /**
     * text_color_selector is an inline constant (2131102239), unlike the tertiary_ selectors just
     * above it. Callers get this number copied in at compile time, while reads of the tertiary_
     * fields go through this class at run time.
     */
    public static final int text_color_selector = 2131102239;
    /**
     * tooltip_background_dark and tooltip_background_light are consecutive, 2131102259 and
     * 2131102260, twenty above text_color_selector.
     */
    public static final int tooltip_background_dark = 2131102259;
    public static final int tooltip_background_light = 2131102260;
    /**
     * white holds the largest value in the class, 2131102299. That is still 16381348 below
     * Integer.MAX_VALUE (2147483647); an int literal beyond that limit would not compile. The full
     * span from 2131099650 covers 2650 numbers, of which 1233 are used by these fields.
     */
    public static final int white = 2131102299;

    static {
        // The static block runs once, during class initialization, before any of these fields can
        // be read. Each blank final must be assigned exactly once here, or the class will not
        // compile. No assignment reads another field, so reordering these lines does not change
        // any value.
        background_state = 2131099718;
        // The contained_ assignments take three consecutive numbers, 2131100927 to 2131100929.
        // That places them after violet_midnight_light_inverse (2131100896) and before dark_gray.
        contained_destructive_selector = 2131100927;
        contained_positive_selector = 2131100928;
        contained_text_color_selector = 2131100929;
        // dark_gray is assigned 2131100945, sixteen above contained_text_color_selector's
        // 2131100929. It is the only blank final in this block that is not part of a selector trio
        // or the background_state entry.
        dark_gray = 2131100945;
        // The two default_ assignments, 2131100957 and 2131100960, straddle the inline
        // default_sparkle_color (2131100958). The three default_ names therefore share one
        // ascending order, even though one is set inline and two are set here.
        default_primary_color = 2131100957;
        default_text_color_selector = 2131100960;
        // header_text_color_selector's 2131101086 falls between foreground_material_light
        // (2131101051) and highlighted_text_material_dark (2131101090), matching its sorted place
        // among the declarations.
        header_text_color_selector = 2131101086;
        // The outlined_ trio, 2131101707 to 2131101709, sits between notification_icon_bg_color
        // (2131101694) and primary_dark_material_dark (2131101751).
        outlined_destructive_selector = 2131101707;
        outlined_positive_selector = 2131101708;
        outlined_text_color_selector = 2131101709;
        // The tertiary_ trio, 2131102215 to 2131102217, is the last assignment group and lies
        // between switch_thumb_normal_material_light (2131102198) and text_color_selector
        // (2131102239).
        tertiary_destructive_selector = 2131102215;
        tertiary_positive_selector = 2131102216;
        tertiary_text_color_selector = 2131102217;
    }
}
