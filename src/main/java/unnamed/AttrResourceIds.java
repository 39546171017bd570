/*
 * Defines one public static final int per name, with no methods and no state beyond these fixed
 * numbers. Every value has 0x7f04 as its high sixteen bits. The low sixteen bits rise in
 * declaration order, from Bottom at 0x0000 to yearTodayStyle at 0x066d. Declaration order follows
 * the ASCII order of the field names. Most fields carry their value inline as a constant
 * expression. A subset are blank finals whose values are stored by the static initializer at the
 * end of the class, so those are read at run time rather than copied into callers by the compiler.
 */
package unnamed;

/**
 * The class is final and holds only static fields, so nothing inherits from it and every value is
 * read as AttrResourceIds.name. Declaration order and numeric order agree: each field's low half
 * is larger than the one before it. Because the sort is by ASCII code, uppercase-initial names
 * (Bottom through Top) come before every lowercase name. An underscore (0x5f) sorts after
 * uppercase letters but before lowercase ones.
 */
public final class AttrResourceIds {
  /**
   * This is the lowest value here: 0x7f040000 is 2130968576 in decimal, and every other field adds
   * its low half to this base. The top byte 0x7f is below 0x80, so every value is a positive int.
   * Signed comparison and sorting therefore order the ids the same way as their hex form.
   */
  public static final int Bottom=0x7f040000;

  /**
   * 0x7f040001 is 2130968577. This field differs from the lowercase prefix field further down only
   * by case. Java names are case-sensitive, so they are separate constants with separate values:
   * 0x0001 here and 0x047e there. Choosing the wrong one by case compiles fine but yields a
   * different id.
   */
  public static final int Prefix=0x7f040001;

  /**
   * The low half jumps from 0x0001 to 0x0004 here, so ids are not consecutive and a field's value
   * cannot be derived by counting from its neighbour. 0x7f040004 is 2130968580 in decimal.
   */
  public static final int SizeRadiusLarge=0x7f040004;

  public static final int SizeRadiusMedium=0x7f040005;

  /**
   * The SizeRadius ids run 0x0004 to 0x0009 in spelling order: Large, Medium, Pill, Small, Xl,
   * Xxl. Comparing two of these ids therefore tells nothing beyond how their names sort.
   */
  public static final int SizeRadiusPill=0x7f040006;

  public static final int SizeRadiusSmall=0x7f040007;

  public static final int SizeRadiusXl=0x7f040008;

  public static final int SizeRadiusXxl=0x7f040009;

  /**
   * 0x7f04000a is 2130968586. The SizeSpacing ids from 0x000a to 0x0013 are consecutive and in
   * spelling order. That places Base before Huge, L, M and Massive, and places Xs (0x0011) between
   * Xl (0x0010) and Xxl (0x0012).
   */
  public static final int SizeSpacingBase=0x7f04000a;

  public static final int SizeSpacingHuge=0x7f04000b;

  public static final int SizeSpacingL=0x7f04000c;

  public static final int SizeSpacingM=0x7f04000d;

  public static final int SizeSpacingMassive=0x7f04000e;

  public static final int SizeSpacingS=0x7f04000f;

  public static final int SizeSpacingXl=0x7f040010;

  public static final int SizeSpacingXs=0x7f040011;

  public static final int SizeSpacingXxl=0x7f040012;

  public static final int SizeSpacingXxs=0x7f040013;

  /**
   * 0x7f040014 (2130968596) directly follows SizeSpacingXxs at 0x0013 because 'u' sorts after 'i'.
   * Like Prefix, this field has a lowercase twin, suffix at 0x0554, which is a distinct constant
   * with a distinct value.
   */
  public static final int Suffix=0x7f040014;

  /**
   * 0x0015 opens the uppercase Text group, which ends at TextOverline, 0x002d. Each body size
   * takes three consecutive ids: plain, then Bold, then Link. The plain name comes first because
   * it is a prefix of the other two, and Bold precedes Link because 'B' sorts before 'L'. For
   * TextBodyL that gives 0x0015, 0x0016 and 0x0017.
   */
  public static final int TextBodyL=0x7f040015;

  public static final int TextBodyLBold=0x7f040016;

  public static final int TextBodyLLink=0x7f040017;

  public static final int TextBodyM=0x7f040018;

  public static final int TextBodyMBold=0x7f040019;

  public static final int TextBodyMLink=0x7f04001a;

  public static final int TextBodyS=0x7f04001b;

  public static final int TextBodySBold=0x7f04001c;

  public static final int TextBodySLink=0x7f04001d;

  /**
   * Xs follows S because names compare character by character and 'S' (0x53) sorts before 'X'
   * (0x58). That puts TextBodyXs at 0x001e, which is 2130968606 in decimal. Its Bold and Link
   * variants follow at 0x001f and 0x0020.
   */
  public static final int TextBodyXs=0x7f04001e;

  public static final int TextBodyXsBold=0x7f04001f;

  public static final int TextBodyXsLink=0x7f040020;

  public static final int TextBodyXxs=0x7f040021;

  public static final int TextBodyXxsBold=0x7f040022;

  public static final int TextBodyXxsLink=0x7f040023;

  /**
   * 0x0024 comes after every TextBody id because the 'u' in Button sorts after the 'o' in Body.
   * Position within the Text group depends only on spelling, not on any grouping by kind.
   */
  public static final int TextButton=0x7f040024;

  public static final int TextCode=0x7f040025;

  /**
   * TextHeadingL through TextHeadingXxs occupy 0x0026 to 0x002b. As with the body sizes, L, M and
   * S come before Xl, Xs and Xxs, so the ids do not rise with the size word in the name.
   */
  public static final int TextHeadingL=0x7f040026;

  public static final int TextHeadingM=0x7f040027;

  public static final int TextHeadingS=0x7f040028;

  public static final int TextHeadingXl=0x7f040029;

  public static final int TextHeadingXs=0x7f04002a;

  public static final int TextHeadingXxs=0x7f04002b;

  public static final int TextListTitle=0x7f04002c;

  public static final int TextOverline=0x7f04002d;

  /**
   * 0x7f04002e (2130968622) is the last uppercase-initial name. The next value, 0x0030 for
   * actionBarDivider, starts the lowercase names, and 0x002f is not held by any field in this
   * class.
   */
  public static final int Top=0x7f04002e;

  /**
   * 0x7f040030 is 2130968624. From here on every name starts in lowercase. The actionBar,
   * actionMode and other action prefixes together span 0x0030 to 0x0053 in spelling order.
   */
  public static final int actionBarDivider=0x7f040030;

  public static final int actionBarItemBackground=0x7f040031;

  public static final int actionBarPopupTheme=0x7f040032;

  public static final int actionBarSize=0x7f040033;

  public static final int actionBarSplitStyle=0x7f040034;

  public static final int actionBarStyle=0x7f040035;

  public static final int actionBarTabBarStyle=0x7f040036;

  public static final int actionBarTabStyle=0x7f040037;

  public static final int actionBarTabTextStyle=0x7f040038;

  public static final int actionBarTheme=0x7f040039;

  public static final int actionBarWidgetTheme=0x7f04003a;

  public static final int actionButtonStyle=0x7f04003b;

  public static final int actionDropDownStyle=0x7f04003c;

  public static final int actionLayout=0x7f04003d;

  public static final int actionMenuTextAppearance=0x7f04003e;

  public static final int actionMenuTextColor=0x7f04003f;

  public static final int actionModeBackground=0x7f040040;

  public static final int actionModeCloseButtonStyle=0x7f040041;

  public static final int actionModeCloseContentDescription=0x7f040042;

  public static final int actionModeCloseDrawable=0x7f040043;

  public static final int actionModeCopyDrawable=0x7f040044;

  public static final int actionModeCutDrawable=0x7f040045;

  public static final int actionModeFindDrawable=0x7f040046;

  public static final int actionModePasteDrawable=0x7f040047;

  public static final int actionModePopupWindowStyle=0x7f040048;

  public static final int actionModeSelectAllDrawable=0x7f040049;

  public static final int actionModeShareDrawable=0x7f04004a;

  public static final int actionModeSplitBackground=0x7f04004b;

  public static final int actionModeStyle=0x7f04004c;

  public static final int actionModeTheme=0x7f04004d;

  public static final int actionModeWebSearchDrawable=0x7f04004e;

  public static final int actionOverflowButtonStyle=0x7f04004f;

  public static final int actionOverflowMenuStyle=0x7f040050;

  public static final int actionProviderClass=0x7f040051;

  public static final int actionTextColorAlpha=0x7f040052;

  public static final int actionViewClass=0x7f040053;

  public static final int activeIndex=0x7f040054;

  public static final int activityChooserViewStyle=0x7f040056;

  public static final int alertDialogButtonGroupStyle=0x7f040058;

  public static final int alertDialogCenterButtons=0x7f040059;

  public static final int alertDialogStyle=0x7f04005a;

  public static final int alertDialogTheme=0x7f04005b;

  public static final int allowStacking=0x7f04005d;

  /**
   * A single-word name sits wherever its spelling places it. alpha is 0x005e, after allowStacking
   * (0x005d) and before alphabeticModifiers (0x005f), because a name that is a prefix of another
   * sorts first.
   */
  public static final int alpha=0x7f04005e;

  public static final int alphabeticModifiers=0x7f04005f;

  public static final int altSrc=0x7f040060;

  public static final int animationMode=0x7f040067;

  public static final int appBarLayoutStyle=0x7f040069;

  public static final int applyMotionScene=0x7f04006a;

  public static final int arcMode=0x7f04006b;

  public static final int arrowHeadLength=0x7f04006e;

  public static final int arrowShaftLength=0x7f04006f;

  public static final int attributeName=0x7f040070;

  public static final int autoCompleteTextViewStyle=0x7f040072;

  public static final int autoSizeMaxTextSize=0x7f040074;

  public static final int autoSizeMinTextSize=0x7f040075;

  public static final int autoSizePresetSizes=0x7f040076;

  public static final int autoSizeStepGranularity=0x7f040077;

  public static final int autoSizeTextType=0x7f040078;

  public static final int autoTransition=0x7f040079;

  public static final int avatarKind=0x7f04007a;

  public static final int avatarSize=0x7f04007b;

  /**
   * 0x007c. The background names that extend this one run from 0x007d to backgroundTintMode at
   * 0x0086 with no gaps, following the same prefix-first pattern as alpha.
   */
  public static final int background=0x7f04007c;

  public static final int backgroundColor=0x7f04007d;

  public static final int backgroundInsetBottom=0x7f04007e;

  public static final int backgroundInsetEnd=0x7f04007f;

  public static final int backgroundInsetStart=0x7f040080;

  public static final int backgroundInsetTop=0x7f040081;

  public static final int backgroundOverlayColorAlpha=0x7f040082;

  public static final int backgroundSplit=0x7f040083;

  public static final int backgroundStacked=0x7f040084;

  public static final int backgroundTint=0x7f040085;

  public static final int backgroundTintMode=0x7f040086;

  public static final int badgeGravity=0x7f040087;

  public static final int badgeKind=0x7f040088;

  public static final int badgeStyle=0x7f04008a;

  public static final int badgeTextColor=0x7f04008b;

  public static final int barLength=0x7f04008e;

  public static final int barrierAllowsGoneWidgets=0x7f04008f;

  public static final int barrierDirection=0x7f040090;

  public static final int barrierMargin=0x7f040091;

  /**
   * Underscore names such as behavior_autoHide follow plain character order, with '_' falling
   * between uppercase and lowercase letters. The behavior_ ids run from 0x0092 to 0x009d. No field
   * here holds 0x009c, which falls between behavior_saveFlags and behavior_skipCollapsed.
   */
  public static final int behavior_autoHide=0x7f040092;

  public static final int behavior_autoShrink=0x7f040093;

  public static final int behavior_draggable=0x7f040094;

  public static final int behavior_expandedOffset=0x7f040095;

  public static final int behavior_fitToContents=0x7f040096;

  public static final int behavior_halfExpandedRatio=0x7f040097;

  public static final int behavior_hideable=0x7f040098;

  public static final int behavior_overlapTop=0x7f040099;

  public static final int behavior_peekHeight=0x7f04009a;

  public static final int behavior_saveFlags=0x7f04009b;

  public static final int behavior_skipCollapsed=0x7f04009d;

  /**
   * 0x00a1 precedes borderlessButtonStyle at 0x00a5 because 'W' (0x57) sorts before 'l' (0x6c). An
   * uppercase letter inside a name pulls it ahead of every lowercase continuation of the same
   * prefix.
   */
  public static final int borderWidth=0x7f0400a1;

  public static final int borderlessButtonStyle=0x7f0400a5;

  public static final int bottomAppBarStyle=0x7f0400a6;

  public static final int bottomNavigationStyle=0x7f0400a8;

  public static final int bottomSheetDialogTheme=0x7f0400aa;

  public static final int bottomSheetStyle=0x7f0400ac;

  public static final int boxBackgroundColor=0x7f0400b2;

  public static final int boxBackgroundMode=0x7f0400b3;

  public static final int boxCollapsedPaddingTop=0x7f0400b4;

  public static final int boxCornerRadiusBottomEnd=0x7f0400b5;

  public static final int boxCornerRadiusBottomStart=0x7f0400b6;

  public static final int boxCornerRadiusTopEnd=0x7f0400b7;

  public static final int boxCornerRadiusTopStart=0x7f0400b8;

  public static final int boxStrokeColor=0x7f0400b9;

  public static final int boxStrokeErrorColor=0x7f0400ba;

  public static final int boxStrokeWidth=0x7f0400bb;

  public static final int boxStrokeWidthFocused=0x7f0400bc;

  public static final int brightness=0x7f0400bd;

  public static final int buttonBarButtonStyle=0x7f0400be;

  public static final int buttonBarNegativeButtonStyle=0x7f0400bf;

  public static final int buttonBarNeutralButtonStyle=0x7f0400c0;

  public static final int buttonBarPositiveButtonStyle=0x7f0400c1;

  public static final int buttonBarStyle=0x7f0400c2;

  public static final int buttonCompat=0x7f0400c3;

  public static final int buttonGravity=0x7f0400c4;

  public static final int buttonIconDimen=0x7f0400c6;

  public static final int buttonKind=0x7f0400c9;

  public static final int buttonOrientation=0x7f0400ca;

  public static final int buttonPanelSideLayout=0x7f0400cb;

  public static final int buttonState=0x7f0400cd;

  public static final int buttonStyle=0x7f0400ce;

  public static final int buttonStyleSmall=0x7f0400d1;

  public static final int buttonTint=0x7f0400d5;

  public static final int buttonTintMode=0x7f0400d6;

  /**
   * caption (0x00e1) and the three captionBlock fields (0x00e2 to 0x00e4) form one of several
   * parallel triples. helperBlock (0x02cd to 0x02cf) and titleBlock (0x05f5 to 0x05f7) follow the
   * same Helper, Text, Value order, which is simply alphabetical.
   */
  public static final int caption=0x7f0400e1;

  public static final int captionBlockHelper=0x7f0400e2;

  public static final int captionBlockText=0x7f0400e3;

  public static final int captionBlockValue=0x7f0400e4;

  public static final int cardBackgroundColor=0x7f0400e5;

  public static final int cardCornerRadius=0x7f0400e6;

  public static final int cardElevation=0x7f0400e7;

  public static final int cardForegroundColor=0x7f0400e8;

  public static final int cardMaxElevation=0x7f0400e9;

  public static final int cardPreventCornerOverlap=0x7f0400ea;

  public static final int cardUseCompatPadding=0x7f0400eb;

  public static final int cardViewStyle=0x7f0400ec;

  public static final int chainUseRtl=0x7f0400f9;

  public static final int checkboxStyle=0x7f0400fd;

  public static final int checkedButton=0x7f0400fe;

  public static final int checkedChip=0x7f0400ff;

  public static final int checkedIcon=0x7f040100;

  public static final int checkedIconEnabled=0x7f040101;

  public static final int checkedIconMargin=0x7f040103;

  public static final int checkedIconSize=0x7f040104;

  public static final int checkedIconTint=0x7f040105;

  public static final int checkedIconVisible=0x7f040106;

  public static final int checkedTextViewStyle=0x7f040108;

  public static final int children=0x7f040109;

  public static final int chipBackgroundColor=0x7f04010a;

  public static final int chipCornerRadius=0x7f04010b;

  public static final int chipEndPadding=0x7f04010c;

  public static final int chipGroupStyle=0x7f04010d;

  public static final int chipIcon=0x7f04010e;

  public static final int chipIconEnabled=0x7f04010f;

  public static final int chipIconSize=0x7f040110;

  public static final int chipIconTint=0x7f040111;

  public static final int chipIconVisible=0x7f040112;

  public static final int chipMinHeight=0x7f040113;

  public static final int chipMinTouchTargetSize=0x7f040114;

  public static final int chipSpacing=0x7f040115;

  public static final int chipSpacingHorizontal=0x7f040116;

  public static final int chipSpacingVertical=0x7f040117;

  public static final int chipStandaloneStyle=0x7f040118;

  public static final int chipStartPadding=0x7f040119;

  public static final int chipStrokeColor=0x7f04011a;

  public static final int chipStrokeWidth=0x7f04011b;

  public static final int chipStyle=0x7f04011c;

  public static final int chipSurfaceColor=0x7f04011d;

  public static final int circleRadius=0x7f040120;

  public static final int circularProgressIndicatorStyle=0x7f040122;

  /**
   * 0x0128 follows circularProgressIndicatorStyle at 0x0122. The order is decided at the third
   * letter, where 'v' sorts after 'r', before any underscore is reached.
   */
  public static final int civ_border_color=0x7f040128;

  public static final int civ_border_overlay=0x7f040129;

  public static final int civ_border_width=0x7f04012a;

  public static final int civ_circle_background_color=0x7f04012b;

  public static final int clickAction=0x7f04012d;

  public static final int clockFaceBackgroundColor=0x7f04012e;

  public static final int clockHandColor=0x7f04012f;

  public static final int clockIcon=0x7f040130;

  public static final int clockNumberTextColor=0x7f040131;

  public static final int closeEnabled=0x7f040132;

  public static final int closeIcon=0x7f040133;

  public static final int closeIconEnabled=0x7f040134;

  public static final int closeIconEndPadding=0x7f040135;

  public static final int closeIconSize=0x7f040136;

  public static final int closeIconStartPadding=0x7f040137;

  public static final int closeIconTint=0x7f040138;

  public static final int closeIconVisible=0x7f040139;

  public static final int closeItemLayout=0x7f04013a;

  public static final int codePinLength=0x7f04013e;

  public static final int codePinText=0x7f04013f;

  public static final int collapseContentDescription=0x7f040140;

  public static final int collapseIcon=0x7f040141;

  public static final int collapsedSize=0x7f040142;

  public static final int collapsedTitleGravity=0x7f040143;

  public static final int collapsedTitleTextAppearance=0x7f040144;

  public static final int collapsingToolbarLayoutStyle=0x7f04014a;

  /**
   * 0x014b is the bare name. Every field whose name starts with color follows it, beginning with
   * colorAccent at 0x014c, because a prefix sorts ahead of its extensions.
   */
  public static final int color=0x7f04014b;

  public static final int colorAccent=0x7f04014c;

  public static final int colorBackgroundFloating=0x7f04014d;

  public static final int colorBlack=0x7f04014e;

  public static final int colorButtonNormal=0x7f04014f;

  public static final int colorControlActivated=0x7f040152;

  public static final int colorControlHighlight=0x7f040153;

  public static final int colorControlNormal=0x7f040154;

  /**
   * 0x0155 is 2130968917. The next field with an inline value is colorFeedbackWarning20 at 0x015d.
   * The eight feedback fields around it get their numbers from the static block instead.
   */
  public static final int colorError=0x7f040155;

  /**
   * This is a blank final: the static initializer sets it to 0x7f040157. Unlike a field with an
   * inline constant, it is not a compile-time constant, so other classes read it at run time
   * instead of copying the number. It cannot serve as a switch case label or an annotation value.
   * Reading it from outside requires this class to be initialized, so the first such read runs the
   * static block.
   */
  public static final int colorFeedbackError20;

  public static final int colorFeedbackError50;

  public static final int colorFeedbackError80;

  /**
   * Also assigned in the static block, to 0x7f04015a (2130968922). The Error, Success and Warning
   * feedback names end in 20, 50 and 80. Those suffixes compare as text, but because they have
   * equal length the text order matches numeric order.
   */
  public static final int colorFeedbackSuccess20;

  public static final int colorFeedbackSuccess50;

  public static final int colorFeedbackSuccess80;

  /**
   * This is the only feedback field with an inline value: 0x7f04015d, or 2130968925. As a constant
   * expression it is copied into every class that uses it. A change here therefore reaches
   * already-compiled callers only when they are rebuilt. Its siblings Warning50 and Warning80 are
   * read at run time and pick up a change without a rebuild.
   */
  public static final int colorFeedbackWarning20=0x7f04015d;

  public static final int colorFeedbackWarning50;

  public static final int colorFeedbackWarning80;

  /**
   * Inline values resume at 0x0160, one past the 0x015f that the static block gives
   * colorFeedbackWarning80. The block's numbers interleave with the inline ones without
   * overlapping any of them.
   */
  public static final int colorOnBackground=0x7f040160;

  public static final int colorOnError=0x7f040163;

  public static final int colorOnPrimary=0x7f040165;

  public static final int colorOnPrimarySurface=0x7f040167;

  public static final int colorOnSecondary=0x7f040168;

  public static final int colorOnSurface=0x7f04016a;

  /**
   * 0x0171 (2130968945) is the bare name. colorPrimary20 through colorPrimary60 follow at 0x0172
   * to 0x0176 and are set in the static block. colorPrimary70 and colorPrimary80 carry inline
   * values at 0x0177 and 0x0178.
   */
  public static final int colorPrimary=0x7f040171;

  /**
   * This is a blank final whose value, 0x7f040172, is stored by the static block. Java's
   * definite-assignment rules require that block to assign it exactly once, so deleting or
   * repeating that assignment fails to compile.
   */
  public static final int colorPrimary20;

  public static final int colorPrimary30;

  public static final int colorPrimary40;

  public static final int colorPrimary50;

  public static final int colorPrimary60;

  /**
   * An inline constant, 0x7f040177. Although it sits among static-block siblings, it is a
   * compile-time constant and may appear as a switch case label where colorPrimary60 cannot.
   */
  public static final int colorPrimary70=0x7f040177;

  public static final int colorPrimary80=0x7f040178;

  /**
   * Its static-block value is 0x7f040179. It follows colorPrimary80 because '8' (0x38) sorts
   * before 'B' (0x42), so digit-suffixed names come ahead of letter-suffixed ones.
   */
  public static final int colorPrimaryBackground;

  /**
   * Inline 0x017b. The value 0x017a, between this field and colorPrimaryBackground, is not held by
   * any field here.
   */
  public static final int colorPrimaryDark=0x7f04017b;

  /**
   * Its static-block value is 0x7f04017c. Grey100 precedes Grey20 because the names compare as
   * text and '1' sorts before '2', regardless of the number's size. The grey ids therefore run
   * 100, 20, 40, 60, 80 across 0x017c to 0x0180.
   */
  public static final int colorPrimaryGrey100;

  public static final int colorPrimaryGrey20;

  public static final int colorPrimaryGrey40;

  public static final int colorPrimaryGrey60;

  public static final int colorPrimaryGrey80;

  public static final int colorPrimaryInverse;

  public static final int colorPrimarySurface=0x7f040182;

  public static final int colorPrimaryVariant=0x7f040183;

  /**
   * 0x0185 is the bare name. The secondary family uses the same 20-to-80, Background, Grey,
   * Inverse and Variant naming as the primary one. Only colorSecondary50 is left to the static
   * block, so nearly every member of this family is a compile-time constant.
   */
  public static final int colorSecondary=0x7f040185;

  public static final int colorSecondary20=0x7f040186;

  public static final int colorSecondary30=0x7f040187;

  public static final int colorSecondary40=0x7f040188;

  /**
   * This is the single static-block member of the secondary family: 0x7f040189, which is 393 above
   * the base, or 2130968969. A switch over secondary ids can list 20, 30, 40, 60, 70 and 80 as
   * case labels. This field needs an ordinary comparison instead.
   */
  public static final int colorSecondary50;

  public static final int colorSecondary60=0x7f04018a;

  public static final int colorSecondary70=0x7f04018b;

  public static final int colorSecondary80=0x7f04018c;

  public static final int colorSecondaryBackground=0x7f04018d;

  public static final int colorSecondaryGrey100=0x7f04018f;

  public static final int colorSecondaryGrey20=0x7f040190;

  public static final int colorSecondaryGrey40=0x7f040191;

  public static final int colorSecondaryGrey60=0x7f040192;

  public static final int colorSecondaryGrey80=0x7f040193;

  public static final int colorSecondaryInverse=0x7f040194;

  public static final int colorSecondaryVariant=0x7f040195;

  /**
   * Its static-block value is 0x7f040196. In the sparkle family, 20, 60 and 80 are set in the
   * block, while 30, 40, 50 and 70 are inline. The two kinds of field therefore alternate within
   * one run of consecutive ids, 0x0196 to 0x019c.
   */
  public static final int colorSparkle20;

  public static final int colorSparkle30=0x7f040197;

  public static final int colorSparkle40=0x7f040198;

  public static final int colorSparkle50=0x7f040199;

  public static final int colorSparkle60;

  public static final int colorSparkle70=0x7f04019b;

  public static final int colorSparkle80;

  public static final int colorSparkleBackground=0x7f04019d;

  public static final int colorSparkleGrey100=0x7f04019e;

  public static final int colorSparkleGrey20=0x7f04019f;

  public static final int colorSparkleGrey40=0x7f0401a0;

  public static final int colorSparkleGrey60=0x7f0401a1;

  public static final int colorSparkleGrey80=0x7f0401a2;

  public static final int colorSparkleInverse=0x7f0401a3;

  public static final int colorSurface=0x7f0401a4;

  public static final int colorSwitchThumbNormal=0x7f0401a7;

  /**
   * This is the last blank final, set to 0x7f0401aa (2130969002) in the static block. It follows
   * colorSwitchThumbNormal at 0x01a7 and precedes commitIcon at 0x01ab, which keeps the ascending
   * sequence intact.
   */
  public static final int colorWhite;

  public static final int commitIcon=0x7f0401ab;

  /**
   * The fields from here to constraints show the full character order in one place. constraintSet
   * (0x01ae) comes first, then constraintSetEnd and constraintSetStart with uppercase 'E' and 'S'.
   * Next is constraint_referenced_ids with '_' at 0x01b1, and last is constraints with lowercase
   * 's' at 0x01b3.
   */
  public static final int constraintSet=0x7f0401ae;

  public static final int constraintSetEnd=0x7f0401af;

  public static final int constraintSetStart=0x7f0401b0;

  public static final int constraint_referenced_ids=0x7f0401b1;

  public static final int constraints=0x7f0401b3;

  public static final int content=0x7f0401b4;

  public static final int contentBlockSize=0x7f0401b5;

  public static final int contentDescription=0x7f0401b6;

  public static final int contentInsetEnd=0x7f0401b7;

  public static final int contentInsetEndWithActions=0x7f0401b8;

  public static final int contentInsetLeft=0x7f0401b9;

  public static final int contentInsetRight=0x7f0401ba;

  public static final int contentInsetStart=0x7f0401bb;

  public static final int contentInsetStartWithNavigation=0x7f0401bc;

  public static final int contentPadding=0x7f0401bd;

  public static final int contentPaddingBottom=0x7f0401be;

  public static final int contentPaddingEnd=0x7f0401bf;

  public static final int contentPaddingLeft=0x7f0401c0;

  public static final int contentPaddingRight=0x7f0401c1;

  public static final int contentPaddingStart=0x7f0401c2;

  public static final int contentPaddingTop=0x7f0401c3;

  public static final int contentScrim=0x7f0401c4;

  public static final int contrast=0x7f0401c5;

  public static final int controlBackground=0x7f0401c6;

  public static final int coordinatorLayoutStyle=0x7f0401c7;

  public static final int cornerFamily=0x7f0401c9;

  public static final int cornerFamilyBottomLeft=0x7f0401ca;

  public static final int cornerFamilyBottomRight=0x7f0401cb;

  public static final int cornerFamilyTopLeft=0x7f0401cc;

  public static final int cornerFamilyTopRight=0x7f0401cd;

  public static final int cornerRadius=0x7f0401ce;

  public static final int cornerSize=0x7f0401cf;

  public static final int cornerSizeBottomLeft=0x7f0401d0;

  public static final int cornerSizeBottomRight=0x7f0401d1;

  public static final int cornerSizeTopLeft=0x7f0401d2;

  public static final int cornerSizeTopRight=0x7f0401d3;

  public static final int counterEnabled=0x7f0401d4;

  public static final int counterMaxLength=0x7f0401d5;

  public static final int counterOverflowTextAppearance=0x7f0401d6;

  public static final int counterOverflowTextColor=0x7f0401d7;

  public static final int counterTextAppearance=0x7f0401d8;

  public static final int counterTextColor=0x7f0401d9;

  public static final int crossfade=0x7f0401db;

  public static final int currentState=0x7f0401dd;

  public static final int curveFit=0x7f0401de;

  public static final int customBoolean=0x7f0401df;

  public static final int customColorDrawableValue=0x7f0401e0;

  public static final int customColorValue=0x7f0401e1;

  public static final int customDimension=0x7f0401e2;

  public static final int customFloatValue=0x7f0401e3;

  public static final int customIntegerValue=0x7f0401e4;

  public static final int customNavigationLayout=0x7f0401e5;

  public static final int customPixelDimension=0x7f0401e6;

  public static final int customStringValue=0x7f0401e8;

  public static final int dayInvalidStyle=0x7f0401ec;

  public static final int daySelectedStyle=0x7f0401ed;

  public static final int dayStyle=0x7f0401ee;

  public static final int dayTodayStyle=0x7f0401ef;

  public static final int defaultDuration=0x7f0401f0;

  public static final int defaultQueryHint=0x7f0401f3;

  public static final int defaultSelectedPosition=0x7f0401f5;

  public static final int defaultSelectorSelectedPosition=0x7f0401f6;

  public static final int defaultState=0x7f0401f7;

  public static final int deltaPolarAngle=0x7f0401f8;

  public static final int deltaPolarRadius=0x7f0401f9;

  public static final int deriveConstraintsFrom=0x7f0401fa;

  public static final int description=0x7f0401fd;

  public static final int descriptionColor=0x7f0401fe;

  public static final int dialogCornerRadius=0x7f040201;

  public static final int dialogPreferredPadding=0x7f040202;

  public static final int dialogTheme=0x7f040203;

  public static final int displayOptions=0x7f040206;

  public static final int divider=0x7f040207;

  public static final int dividerAppearance=0x7f040208;

  public static final int dividerHorizontal=0x7f04020a;

  public static final int dividerPadding=0x7f04020d;

  public static final int dividerVertical=0x7f04020f;

  public static final int dragDirection=0x7f040210;

  public static final int dragScale=0x7f040211;

  public static final int dragThreshold=0x7f040212;

  public static final int drawPath=0x7f040214;

  public static final int drawableBottomCompat=0x7f040215;

  public static final int drawableEndCompat=0x7f040216;

  public static final int drawableLeftCompat=0x7f040217;

  public static final int drawableRightCompat=0x7f040218;

  public static final int drawableSize=0x7f040219;

  public static final int drawableStartCompat=0x7f04021a;

  public static final int drawableTint=0x7f04021b;

  public static final int drawableTintMode=0x7f04021c;

  public static final int drawableTopCompat=0x7f04021d;

  public static final int drawerArrowStyle=0x7f04021e;

  public static final int dropDownListViewStyle=0x7f040221;

  public static final int dropdownListPreferredItemHeight=0x7f040222;

  public static final int duration=0x7f040224;

  public static final int editTextBackground=0x7f040227;

  public static final int editTextColor=0x7f040228;

  public static final int editTextStyle=0x7f040229;

  public static final int elevation=0x7f040232;

  public static final int elevationOverlayColor=0x7f040234;

  public static final int elevationOverlayEnabled=0x7f040235;

  public static final int enableEdgeToEdge=0x7f040238;

  public static final int endIconCheckable=0x7f04023a;

  public static final int endIconContentDescription=0x7f04023b;

  public static final int endIconDrawable=0x7f04023c;

  public static final int endIconMode=0x7f04023e;

  public static final int endIconTint=0x7f040240;

  public static final int endIconTintMode=0x7f040241;

  public static final int enforceMaterialTheme=0x7f040242;

  public static final int enforceTextAppearance=0x7f040243;

  public static final int ensureMinTouchTargetSize=0x7f040244;

  public static final int errorContentDescription=0x7f040248;

  public static final int errorEnabled=0x7f040249;

  public static final int errorIconDrawable=0x7f04024a;

  public static final int errorIconTint=0x7f04024b;

  public static final int errorIconTintMode=0x7f04024c;

  public static final int errorTextAppearance=0x7f04024e;

  public static final int errorTextColor=0x7f04024f;

  public static final int expandActivityOverflowButtonDrawable=0x7f040251;

  public static final int expanded=0x7f040252;

  public static final int expandedHintEnabled=0x7f040253;

  public static final int expandedTitleGravity=0x7f040254;

  public static final int expandedTitleMargin=0x7f040255;

  public static final int expandedTitleMarginBottom=0x7f040256;

  public static final int expandedTitleMarginEnd=0x7f040257;

  public static final int expandedTitleMarginStart=0x7f040258;

  public static final int expandedTitleMarginTop=0x7f040259;

  public static final int expandedTitleTextAppearance=0x7f04025a;

  public static final int extendMotionSpec=0x7f04025c;

  public static final int extendedFloatingActionButtonStyle=0x7f040260;

  public static final int extraMultilineHeightEnabled=0x7f040263;

  public static final int fabAlignmentMode=0x7f040264;

  public static final int fabAnimationMode=0x7f040267;

  public static final int fabCradleMargin=0x7f040268;

  public static final int fabCradleRoundedCornerRadius=0x7f040269;

  public static final int fabCradleVerticalOffset=0x7f04026a;

  public static final int fabCustomSize=0x7f04026b;

  public static final int fabSize=0x7f04026c;

  public static final int fastScrollEnabled=0x7f04027d;

  public static final int fastScrollHorizontalThumbDrawable=0x7f04027e;

  public static final int fastScrollHorizontalTrackDrawable=0x7f04027f;

  public static final int fastScrollVerticalThumbDrawable=0x7f040280;

  public static final int fastScrollVerticalTrackDrawable=0x7f040281;

  public static final int fillContainer=0x7f040285;

  public static final int firstBaselineToTopHeight=0x7f040286;

  public static final int floatingActionButtonStyle=0x7f040294;

  public static final int flow_firstHorizontalBias=0x7f040297;

  public static final int flow_firstHorizontalStyle=0x7f040298;

  public static final int flow_firstVerticalBias=0x7f040299;

  public static final int flow_firstVerticalStyle=0x7f04029a;

  public static final int flow_horizontalAlign=0x7f04029b;

  public static final int flow_horizontalBias=0x7f04029c;

  public static final int flow_horizontalGap=0x7f04029d;

  public static final int flow_horizontalStyle=0x7f04029e;

  public static final int flow_lastHorizontalBias=0x7f04029f;

  public static final int flow_lastHorizontalStyle=0x7f0402a0;

  public static final int flow_lastVerticalBias=0x7f0402a1;

  public static final int flow_lastVerticalStyle=0x7f0402a2;

  public static final int flow_maxElementsWrap=0x7f0402a3;

  public static final int flow_padding=0x7f0402a4;

  public static final int flow_verticalAlign=0x7f0402a5;

  public static final int flow_verticalBias=0x7f0402a6;

  public static final int flow_verticalGap=0x7f0402a7;

  public static final int flow_verticalStyle=0x7f0402a8;

  public static final int flow_wrapMode=0x7f0402a9;

  /**
   * 0x02aa. font precedes fontFamily and the fontProvider fields (0x02ab to 0x02b2). fontStyle,
   * fontVariationSettings and fontWeight follow at 0x02b3 to 0x02b5, all consecutive.
   */
  public static final int font=0x7f0402aa;

  public static final int fontFamily=0x7f0402ab;

  public static final int fontProviderAuthority=0x7f0402ac;

  public static final int fontProviderCerts=0x7f0402ad;

  public static final int fontProviderFetchStrategy=0x7f0402ae;

  public static final int fontProviderFetchTimeout=0x7f0402af;

  public static final int fontProviderPackage=0x7f0402b0;

  public static final int fontProviderQuery=0x7f0402b1;

  public static final int fontProviderSystemFontFamily=0x7f0402b2;

  public static final int fontStyle=0x7f0402b3;

  public static final int fontVariationSettings=0x7f0402b4;

  public static final int fontWeight=0x7f0402b5;

  public static final int forceApplySystemWindowInsetTop=0x7f0402b6;

  public static final int foregroundInsidePadding=0x7f0402b8;

  public static final int framePosition=0x7f0402b9;

  public static final int gapBetweenBars=0x7f0402ba;

  public static final int gestureInsetBottomIgnored=0x7f0402bb;

  public static final int goIcon=0x7f0402bc;

  public static final int groupItemLabel=0x7f0402bf;

  public static final int groupItemSize=0x7f0402c0;

  public static final int haloColor=0x7f0402c2;

  public static final int haloRadius=0x7f0402c3;

  public static final int headerAvatarKind=0x7f0402c5;

  public static final int headerBurgerKind=0x7f0402c6;

  public static final int headerInitials=0x7f0402c7;

  public static final int headerLayout=0x7f0402c8;

  public static final int headerText=0x7f0402c9;

  public static final int headerType=0x7f0402ca;

  public static final int height=0x7f0402cc;

  public static final int helperBlockHelper=0x7f0402cd;

  public static final int helperBlockText=0x7f0402ce;

  public static final int helperBlockValue=0x7f0402cf;

  public static final int helperText=0x7f0402d0;

  public static final int helperTextEnabled=0x7f0402d1;

  public static final int helperTextTextAppearance=0x7f0402d2;

  public static final int helperTextTextColor=0x7f0402d3;

  public static final int hideAnimationBehavior=0x7f0402d4;

  public static final int hideMotionSpec=0x7f0402d5;

  public static final int hideOnContentScroll=0x7f0402d7;

  public static final int hideOnScroll=0x7f0402d8;

  public static final int hint=0x7f0402da;

  public static final int hintAnimationEnabled=0x7f0402db;

  public static final int hintEnabled=0x7f0402dc;

  public static final int hintTextAppearance=0x7f0402dd;

  public static final int hintTextColor=0x7f0402de;

  public static final int homeAsUpIndicator=0x7f0402df;

  public static final int homeLayout=0x7f0402e0;

  public static final int horizontalOffset=0x7f0402e1;

  public static final int hoveredFocusedTranslationZ=0x7f0402e5;

  public static final int icon=0x7f0402e6;

  public static final int iconEnabled=0x7f0402e7;

  public static final int iconEndPadding=0x7f0402e8;

  public static final int iconGravity=0x7f0402e9;

  public static final int iconLeft=0x7f0402ea;

  public static final int iconPadding=0x7f0402eb;

  public static final int iconSize=0x7f0402ec;

  public static final int iconStartPadding=0x7f0402ed;

  public static final int iconTint=0x7f0402ee;

  public static final int iconTintMode=0x7f0402ef;

  public static final int iconifiedByDefault=0x7f0402f0;

  public static final int image=0x7f0402f3;

  public static final int imageButtonStyle=0x7f0402f6;

  public static final int indeterminateAnimationType=0x7f0402fc;

  public static final int indeterminateProgressStyle=0x7f0402fd;

  public static final int indicatorColor=0x7f0402fe;

  public static final int indicatorDirectionCircular=0x7f0402ff;

  public static final int indicatorDirectionLinear=0x7f040300;

  public static final int indicatorInset=0x7f040301;

  public static final int indicatorSize=0x7f040302;

  public static final int initialActivityCount=0x7f040304;

  public static final int initials=0x7f040305;

  public static final int insetForeground=0x7f040309;

  public static final int isIndeterminate=0x7f04030b;

  public static final int isLabelLeft=0x7f04030c;

  public static final int isLightTheme=0x7f04030d;

  public static final int isMaterialTheme=0x7f040310;

  /**
   * The item fields fill 0x0312 to 0x032d. items (0x032f) follows all of them, because the
   * plural's lowercase 's' sorts after every uppercase continuation of "item".
   */
  public static final int itemBackground=0x7f040312;

  public static final int itemCount=0x7f040313;

  public static final int itemFillColor=0x7f040314;

  public static final int itemHorizontalPadding=0x7f040315;

  public static final int itemHorizontalTranslationEnabled=0x7f040316;

  public static final int itemIconPadding=0x7f040317;

  public static final int itemIconSize=0x7f040318;

  public static final int itemIconTint=0x7f040319;

  public static final int itemMaxLines=0x7f04031a;

  public static final int itemPadding=0x7f04031c;

  public static final int itemRippleColor=0x7f04031f;

  public static final int itemShapeAppearance=0x7f040320;

  public static final int itemShapeAppearanceOverlay=0x7f040321;

  public static final int itemShapeFillColor=0x7f040322;

  public static final int itemShapeInsetBottom=0x7f040323;

  public static final int itemShapeInsetEnd=0x7f040324;

  public static final int itemShapeInsetStart=0x7f040325;

  public static final int itemShapeInsetTop=0x7f040326;

  public static final int itemSpacing=0x7f040327;

  public static final int itemStrokeColor=0x7f040328;

  public static final int itemStrokeWidth=0x7f040329;

  public static final int itemTextAppearance=0x7f04032a;

  public static final int itemTextAppearanceActive=0x7f04032b;

  public static final int itemTextAppearanceInactive=0x7f04032c;

  public static final int itemTextColor=0x7f04032d;

  public static final int items=0x7f04032f;

  public static final int jioCheckBoxStyle=0x7f040330;

  public static final int jioToggleButtonStyle=0x7f040331;

  public static final int keyPositionType=0x7f040332;

  public static final int keyboardIcon=0x7f040333;

  public static final int keylines=0x7f040334;

  public static final int label=0x7f040336;

  public static final int labelBehavior=0x7f040337;

  public static final int labelStyle=0x7f040338;

  public static final int labelVisibilityMode=0x7f040339;

  public static final int lastBaselineToBottomHeight=0x7f04033a;

  /**
   * 0x0341. layout, layoutDescription, layoutDuringTransition and layoutManager (0x0344) all sort
   * before layout_anchor (0x0346). The bare name comes first, and the uppercase continuations sort
   * ahead of the underscore.
   */
  public static final int layout=0x7f040341;

  public static final int layoutDescription=0x7f040342;

  public static final int layoutDuringTransition=0x7f040343;

  public static final int layoutManager=0x7f040344;

  public static final int layout_anchor=0x7f040346;

  public static final int layout_anchorGravity=0x7f040347;

  public static final int layout_behavior=0x7f040348;

  public static final int layout_collapseMode=0x7f04034a;

  public static final int layout_collapseParallaxMultiplier=0x7f04034b;

  public static final int layout_constrainedHeight=0x7f04034c;

  public static final int layout_constrainedWidth=0x7f04034d;

  /**
   * 0x034e, which is 846 above the base, or 2130969422. Within layout_constraint, the side word
   * decides order: Baseline, Bottom, Circle, DimensionRatio, End, Guide, Height, Horizontal, Left,
   * Right, Start, Tag, Top, Vertical, Width. Within a side, the creator name precedes the "to"
   * names because 'c' sorts before 't'. For example, Left uses 0x0366, 0x0367 and 0x0368.
   */
  public static final int layout_constraintBaseline_creator=0x7f04034e;

  public static final int layout_constraintBaseline_toBaselineOf=0x7f04034f;

  public static final int layout_constraintBottom_creator=0x7f040352;

  public static final int layout_constraintBottom_toBottomOf=0x7f040353;

  public static final int layout_constraintBottom_toTopOf=0x7f040354;

  /**
   * The bare Circle name (0x0355) precedes CircleAngle (0x0356) and CircleRadius (0x0357),
   * following the same prefix-first rule as everywhere else.
   */
  public static final int layout_constraintCircle=0x7f040355;

  public static final int layout_constraintCircleAngle=0x7f040356;

  public static final int layout_constraintCircleRadius=0x7f040357;

  public static final int layout_constraintDimensionRatio=0x7f040358;

  public static final int layout_constraintEnd_toEndOf=0x7f040359;

  public static final int layout_constraintEnd_toStartOf=0x7f04035a;

  public static final int layout_constraintGuide_begin=0x7f04035b;

  public static final int layout_constraintGuide_end=0x7f04035c;

  public static final int layout_constraintGuide_percent=0x7f04035d;

  public static final int layout_constraintHeight_default=0x7f04035f;

  public static final int layout_constraintHeight_max=0x7f040360;

  public static final int layout_constraintHeight_min=0x7f040361;

  public static final int layout_constraintHeight_percent=0x7f040362;

  public static final int layout_constraintHorizontal_bias=0x7f040363;

  public static final int layout_constraintHorizontal_chainStyle=0x7f040364;

  public static final int layout_constraintHorizontal_weight=0x7f040365;

  public static final int layout_constraintLeft_creator=0x7f040366;

  public static final int layout_constraintLeft_toLeftOf=0x7f040367;

  public static final int layout_constraintLeft_toRightOf=0x7f040368;

  public static final int layout_constraintRight_creator=0x7f040369;

  public static final int layout_constraintRight_toLeftOf=0x7f04036a;

  public static final int layout_constraintRight_toRightOf=0x7f04036b;

  public static final int layout_constraintStart_toEndOf=0x7f04036c;

  public static final int layout_constraintStart_toStartOf=0x7f04036d;

  public static final int layout_constraintTag=0x7f04036e;

  public static final int layout_constraintTop_creator=0x7f04036f;

  public static final int layout_constraintTop_toBottomOf=0x7f040370;

  public static final int layout_constraintTop_toTopOf=0x7f040371;

  public static final int layout_constraintVertical_bias=0x7f040372;

  public static final int layout_constraintVertical_chainStyle=0x7f040373;

  public static final int layout_constraintVertical_weight=0x7f040374;

  public static final int layout_constraintWidth_default=0x7f040376;

  public static final int layout_constraintWidth_max=0x7f040377;

  public static final int layout_constraintWidth_min=0x7f040378;

  public static final int layout_constraintWidth_percent=0x7f040379;

  public static final int layout_dodgeInsetEdges=0x7f04037a;

  /**
   * absoluteX (0x037b) and absoluteY (0x037c) are adjacent. The layout_editor names sort after
   * layout_dodgeInsetEdges and before the layout_goneMargin names because of their 'e'.
   */
  public static final int layout_editor_absoluteX=0x7f04037b;

  public static final int layout_editor_absoluteY=0x7f04037c;

  /**
   * The gone margins Bottom, End, Left, Right, Start and Top take 0x037e to 0x0383 consecutively,
   * in alphabetical order rather than any geometric order.
   */
  public static final int layout_goneMarginBottom=0x7f04037e;

  public static final int layout_goneMarginEnd=0x7f04037f;

  public static final int layout_goneMarginLeft=0x7f040380;

  public static final int layout_goneMarginRight=0x7f040381;

  public static final int layout_goneMarginStart=0x7f040382;

  public static final int layout_goneMarginTop=0x7f040383;

  public static final int layout_insetEdge=0x7f040385;

  public static final int layout_keyline=0x7f040386;

  public static final int layout_optimizationLevel=0x7f040388;

  public static final int layout_scrollFlags=0x7f04038a;

  public static final int layout_scrollInterpolator=0x7f04038b;

  public static final int liftOnScroll=0x7f04038e;

  public static final int liftOnScrollTargetViewId=0x7f040390;

  public static final int limitBoundsTo=0x7f040391;

  public static final int lineHeight=0x7f040393;

  public static final int lineSpacing=0x7f040396;

  public static final int linearProgressIndicatorStyle=0x7f040397;

  public static final int link=0x7f040398;

  public static final int linkKind=0x7f040399;

  public static final int listChoiceBackgroundIndicator=0x7f04039a;

  public static final int listChoiceIndicatorMultipleAnimated=0x7f04039b;

  public static final int listChoiceIndicatorSingleAnimated=0x7f04039c;

  public static final int listDividerAlertDialog=0x7f04039d;

  public static final int listItemLayout=0x7f04039e;

  public static final int listLayout=0x7f04039f;

  public static final int listMenuViewStyle=0x7f0403a0;

  public static final int listPopupWindowStyle=0x7f0403a1;

  public static final int listPreferredItemHeight=0x7f0403a2;

  public static final int listPreferredItemHeightLarge=0x7f0403a3;

  public static final int listPreferredItemHeightSmall=0x7f0403a4;

  public static final int listPreferredItemPaddingEnd=0x7f0403a5;

  public static final int listPreferredItemPaddingLeft=0x7f0403a6;

  public static final int listPreferredItemPaddingRight=0x7f0403a7;

  public static final int listPreferredItemPaddingStart=0x7f0403a8;

  public static final int listSize=0x7f0403a9;

  public static final int loading=0x7f0403ab;

  public static final int locked=0x7f0403ac;

  public static final int logo=0x7f0403ad;

  public static final int logoDescription=0x7f0403af;

  public static final int logoKind=0x7f0403b0;

  public static final int logoTitle=0x7f0403b2;

  public static final int mask=0x7f0403bd;

  public static final int materialAlertDialogBodyTextStyle=0x7f0403be;

  public static final int materialAlertDialogTheme=0x7f0403c0;

  public static final int materialAlertDialogTitleIconStyle=0x7f0403c1;

  public static final int materialAlertDialogTitlePanelStyle=0x7f0403c2;

  public static final int materialAlertDialogTitleTextStyle=0x7f0403c3;

  public static final int materialButtonOutlinedStyle=0x7f0403c4;

  public static final int materialButtonStyle=0x7f0403c5;

  public static final int materialButtonToggleGroupStyle=0x7f0403c6;

  public static final int materialCalendarDay=0x7f0403c7;

  public static final int materialCalendarFullscreenTheme=0x7f0403c9;

  public static final int materialCalendarHeaderCancelButton=0x7f0403ca;

  public static final int materialCalendarHeaderConfirmButton=0x7f0403cb;

  public static final int materialCalendarHeaderDivider=0x7f0403cc;

  public static final int materialCalendarHeaderLayout=0x7f0403cd;

  public static final int materialCalendarHeaderSelection=0x7f0403ce;

  public static final int materialCalendarHeaderTitle=0x7f0403cf;

  public static final int materialCalendarHeaderToggleButton=0x7f0403d0;

  public static final int materialCalendarMonth=0x7f0403d1;

  public static final int materialCalendarMonthNavigationButton=0x7f0403d2;

  public static final int materialCalendarStyle=0x7f0403d3;

  public static final int materialCalendarTheme=0x7f0403d4;

  public static final int materialCalendarYearNavigationButton=0x7f0403d5;

  public static final int materialCardViewStyle=0x7f0403d9;

  public static final int materialCircleRadius=0x7f0403da;

  public static final int materialClockStyle=0x7f0403db;

  public static final int materialThemeOverlay=0x7f0403e7;

  public static final int materialTimePickerStyle=0x7f0403e8;

  public static final int materialTimePickerTheme=0x7f0403e9;

  public static final int maxAcceleration=0x7f0403eb;

  public static final int maxActionInlineWidth=0x7f0403ec;

  public static final int maxButtonHeight=0x7f0403ed;

  public static final int maxCharacterCount=0x7f0403ee;

  public static final int maxHeight=0x7f0403ef;

  public static final int maxImageSize=0x7f0403f0;

  public static final int maxLines=0x7f0403f1;

  public static final int maxVelocity=0x7f0403f2;

  public static final int maxWidth=0x7f0403f3;

  public static final int measureWithLargestChild=0x7f0403f4;

  public static final int menu=0x7f0403f5;

  public static final int menuGravity=0x7f0403f7;

  public static final int minHeight=0x7f0403fa;

  public static final int minHideDelay=0x7f0403fb;

  public static final int minSeparation=0x7f0403fc;

  public static final int minTouchTargetSize=0x7f0403fd;

  public static final int minWidth=0x7f0403fe;

  /**
   * The mock_ ids span 0x03ff to 0x0404 and cross the 0x0400 boundary. mock_label, the next field,
   * is 0x7f040400, which is 2130969600 in decimal.
   */
  public static final int mock_diagonalsColor=0x7f0403ff;

  public static final int mock_label=0x7f040400;

  public static final int mock_labelBackgroundColor=0x7f040401;

  public static final int mock_labelColor=0x7f040402;

  public static final int mock_showDiagonals=0x7f040403;

  public static final int mock_showLabel=0x7f040404;

  public static final int motionDebug=0x7f040405;

  /**
   * 0x040a. The duration ids are not evenly spaced: Long2 is 0x040b but Medium1 is 0x040e. The
   * distance between a name and its counterpart in another group therefore cannot be assumed.
   */
  public static final int motionDurationLong1=0x7f04040a;

  public static final int motionDurationLong2=0x7f04040b;

  public static final int motionDurationMedium1=0x7f04040e;

  public static final int motionDurationMedium2=0x7f04040f;

  public static final int motionDurationShort1=0x7f040412;

  public static final int motionDurationShort2=0x7f040413;

  public static final int motionEasingAccelerated=0x7f040416;

  public static final int motionEasingDecelerated=0x7f040417;

  public static final int motionEasingEmphasized=0x7f040418;

  public static final int motionEasingLinear=0x7f04041c;

  public static final int motionEasingStandard=0x7f04041e;

  public static final int motionInterpolator=0x7f04042a;

  public static final int motionPath=0x7f04042b;

  public static final int motionPathRotate=0x7f04042c;

  public static final int motionProgress=0x7f04042d;

  public static final int motionStagger=0x7f04042e;

  public static final int motionTarget=0x7f04042f;

  public static final int motion_postLayoutCollision=0x7f040430;

  public static final int motion_triggerOnCollision=0x7f040431;

  public static final int moveWhenScrollAtTop=0x7f040432;

  public static final int multiChoiceItemLayout=0x7f040433;

  public static final int navigationContentDescription=0x7f040435;

  public static final int navigationIcon=0x7f040438;

  public static final int navigationIconTint=0x7f040439;

  public static final int navigationMode=0x7f04043b;

  public static final int navigationRailStyle=0x7f04043c;

  public static final int navigationViewStyle=0x7f04043d;

  public static final int nestedScrollFlags=0x7f04043e;

  public static final int nestedScrollViewStyle=0x7f04043f;

  public static final int nestedScrollable=0x7f040440;

  public static final int number=0x7f040442;

  public static final int numericModifiers=0x7f040443;

  public static final int onCross=0x7f040444;

  public static final int onHide=0x7f040445;

  public static final int onNegativeCross=0x7f040446;

  public static final int onPositiveCross=0x7f040447;

  public static final int onShow=0x7f040448;

  public static final int onTouchUp=0x7f04044a;

  public static final int overlapAnchor=0x7f04044d;

  public static final int overlay=0x7f04044e;

  public static final int paddingBottomNoButtons=0x7f040452;

  public static final int paddingBottomSystemWindowInsets=0x7f040453;

  public static final int paddingEnd=0x7f040454;

  public static final int paddingLeftSystemWindowInsets=0x7f040455;

  public static final int paddingRightSystemWindowInsets=0x7f040456;

  public static final int paddingStart=0x7f040457;

  public static final int paddingTopNoTitle=0x7f040458;

  public static final int paddingTopSystemWindowInsets=0x7f040459;

  public static final int pageTitleKind=0x7f04045b;

  public static final int panelBackground=0x7f04045c;

  public static final int panelMenuListTheme=0x7f04045e;

  public static final int panelMenuListWidth=0x7f04045f;

  public static final int passwordToggleContentDescription=0x7f040461;

  public static final int passwordToggleDrawable=0x7f040462;

  public static final int passwordToggleEnabled=0x7f040463;

  public static final int passwordToggleTint=0x7f040464;

  public static final int passwordToggleTintMode=0x7f040465;

  public static final int pathMotionArc=0x7f040466;

  public static final int path_percent=0x7f040467;

  public static final int percentHeight=0x7f040468;

  public static final int percentWidth=0x7f040469;

  public static final int percentX=0x7f04046a;

  public static final int percentY=0x7f04046b;

  public static final int perpendicularPath_percent=0x7f04046c;

  public static final int pivotAnchor=0x7f04046e;

  public static final int placeHolder=0x7f04046f;

  public static final int placeholderText=0x7f040470;

  public static final int placeholderTextAppearance=0x7f040471;

  public static final int placeholderTextColor=0x7f040472;

  public static final int placeholder_emptyVisibility=0x7f040473;

  public static final int popupMenuBackground=0x7f04047a;

  public static final int popupMenuStyle=0x7f04047b;

  public static final int popupTheme=0x7f04047c;

  public static final int popupWindowStyle=0x7f04047d;

  /**
   * This is the lowercase twin of Prefix: 0x7f04047e, or 2130969726, which is 1149 higher than
   * Prefix's 2130968577.
   */
  public static final int prefix=0x7f04047e;

  public static final int prefixIcon=0x7f04047f;

  public static final int prefixText=0x7f040480;

  public static final int prefixTextAppearance=0x7f040481;

  public static final int prefixTextColor=0x7f040482;

  public static final int preserveIconSpacing=0x7f040483;

  public static final int pressedTranslationZ=0x7f040484;

  public static final int primaryCTA=0x7f040485;

  public static final int progressBarPadding=0x7f040487;

  public static final int progressBarStyle=0x7f040488;

  public static final int queryBackground=0x7f04048c;

  public static final int queryHint=0x7f04048d;

  public static final int queryPatterns=0x7f04048e;

  public static final int radioButtonStyle=0x7f04048f;

  public static final int rangeFillColor=0x7f040493;

  public static final int ratingBarStyle=0x7f040494;

  public static final int ratingBarStyleIndicator=0x7f040495;

  public static final int ratingBarStyleSmall=0x7f040496;

  public static final int recyclerViewStyle=0x7f0404a2;

  public static final int region_heightLessThan=0x7f0404a3;

  public static final int region_heightMoreThan=0x7f0404a4;

  public static final int region_widthLessThan=0x7f0404a5;

  public static final int region_widthMoreThan=0x7f0404a6;

  public static final int reverseLayout=0x7f0404a9;

  public static final int rippleColor=0x7f0404ab;

  public static final int round=0x7f0404b9;

  public static final int roundPercent=0x7f0404ba;

  public static final int saturation=0x7f0404bd;

  public static final int scrimAnimationDuration=0x7f0404c0;

  public static final int scrimBackground=0x7f0404c1;

  public static final int scrimVisibleHeightTrigger=0x7f0404c2;

  public static final int searchEnabled=0x7f0404d5;

  public static final int searchHeaderKind=0x7f0404d6;

  public static final int searchHint=0x7f0404d7;

  public static final int searchHintIcon=0x7f0404d8;

  public static final int searchIcon=0x7f0404d9;

  public static final int searchKind=0x7f0404da;

  public static final int searchState=0x7f0404dc;

  public static final int searchViewStyle=0x7f0404dd;

  public static final int secondaryCTA=0x7f0404de;

  public static final int seekBarStyle=0x7f0404df;

  public static final int selectableItemBackground=0x7f0404e0;

  public static final int selectableItemBackgroundBorderless=0x7f0404e1;

  public static final int selectionRequired=0x7f0404e4;

  public static final int selectorIconPlacing=0x7f0404e5;

  public static final int selectorKind=0x7f0404e6;

  public static final int selectorSize=0x7f0404e7;

  public static final int shapeAppearance=0x7f0404ec;

  public static final int shapeAppearanceLargeComponent=0x7f0404f2;

  public static final int shapeAppearanceMediumComponent=0x7f0404f3;

  public static final int shapeAppearanceOverlay=0x7f0404f4;

  public static final int shapeAppearanceSmallComponent=0x7f0404f5;

  public static final int shortcutMatchRequired=0x7f0404f7;

  public static final int showAnimationBehavior=0x7f0404f9;

  public static final int showAsAction=0x7f0404fa;

  public static final int showDelay=0x7f0404fc;

  public static final int showDividers=0x7f0404ff;

  public static final int showLabel=0x7f040502;

  public static final int showMotionSpec=0x7f040503;

  public static final int showPaths=0x7f040504;

  public static final int showText=0x7f040505;

  public static final int showTitle=0x7f040507;

  public static final int shrinkMotionSpec=0x7f040509;

  public static final int singleChoiceItemLayout=0x7f040510;

  public static final int singleLine=0x7f040511;

  public static final int singleSelection=0x7f040512;

  public static final int size=0x7f040513;

  public static final int sizePercent=0x7f040514;

  public static final int skeletonShape=0x7f040515;

  public static final int sliderStyle=0x7f040516;

  public static final int snackbarButtonStyle=0x7f040519;

  public static final int snackbarStyle=0x7f04051a;

  public static final int snackbarTextViewStyle=0x7f04051b;

  public static final int spacing=0x7f04051d;

  public static final int spanCount=0x7f04051e;

  public static final int spinBars=0x7f04051f;

  public static final int spinnerAppearance=0x7f040520;

  public static final int spinnerDropDownItemStyle=0x7f040521;

  public static final int spinnerLabel=0x7f040522;

  public static final int spinnerLabelPosition=0x7f040523;

  public static final int spinnerSize=0x7f040524;

  public static final int spinnerSpinning=0x7f040525;

  public static final int spinnerStyle=0x7f040526;

  public static final int splitTrack=0x7f040527;

  public static final int srcCompat=0x7f04052d;

  public static final int stackFromEnd=0x7f04052e;

  public static final int staggered=0x7f04052f;

  public static final int startIconCheckable=0x7f040531;

  public static final int startIconContentDescription=0x7f040532;

  public static final int startIconDrawable=0x7f040533;

  public static final int startIconTint=0x7f040536;

  public static final int startIconTintMode=0x7f040537;

  /**
   * 0x0538. stateText (0x0539) comes before state_above_anchor (0x053a) because 'T' sorts before
   * '_'. The state_ ids end at state_lifted (0x0541), and the statusBar names resume at 0x0543.
   */
  public static final int state=0x7f040538;

  public static final int stateText=0x7f040539;

  public static final int state_above_anchor=0x7f04053a;

  public static final int state_collapsed=0x7f04053b;

  public static final int state_collapsible=0x7f04053c;

  public static final int state_dragged=0x7f04053d;

  public static final int state_liftable=0x7f040540;

  public static final int state_lifted=0x7f040541;

  public static final int statusBarBackground=0x7f040543;

  public static final int statusBarForeground=0x7f040544;

  public static final int statusBarScrim=0x7f040545;

  public static final int stretchContainer=0x7f040546;

  public static final int strokeColor=0x7f040547;

  public static final int strokeWidth=0x7f040548;

  public static final int subMenuArrow=0x7f040549;

  public static final int submitBackground=0x7f04054e;

  public static final int subtitle=0x7f04054f;

  public static final int subtitleCentered=0x7f040550;

  public static final int subtitleTextAppearance=0x7f040551;

  public static final int subtitleTextColor=0x7f040552;

  public static final int subtitleTextStyle=0x7f040553;

  /**
   * This is the lowercase twin of Suffix: 0x7f040554, or 2130969940, which is 1344 above Suffix's
   * 0x7f040014.
   */
  public static final int suffix=0x7f040554;

  public static final int suffixIcon=0x7f040555;

  public static final int suffixText=0x7f040556;

  public static final int suffixTextAppearance=0x7f040557;

  public static final int suffixTextColor=0x7f040558;

  public static final int suggestionRowLayout=0x7f040559;

  public static final int supportText=0x7f04055a;

  public static final int switchMinWidth=0x7f04055d;

  public static final int switchPadding=0x7f04055e;

  public static final int switchStyle=0x7f04055f;

  public static final int switchTextAppearance=0x7f040560;

  /**
   * The tab ids run from 0x0561 to tabUnboundedRipple at 0x0581. The table names start at 0x0582,
   * because after the shared "tab" every uppercase letter sorts before lowercase 'l'.
   */
  public static final int tabAppearance=0x7f040561;

  public static final int tabBackground=0x7f040562;

  public static final int tabContentStart=0x7f040563;

  public static final int tabEnabled=0x7f040564;

  public static final int tabGravity=0x7f040565;

  public static final int tabIconTint=0x7f040566;

  public static final int tabIconTintMode=0x7f040567;

  public static final int tabIndicator=0x7f040568;

  public static final int tabIndicatorAnimationDuration=0x7f040569;

  public static final int tabIndicatorAnimationMode=0x7f04056a;

  public static final int tabIndicatorColor=0x7f04056b;

  public static final int tabIndicatorFullWidth=0x7f04056c;

  public static final int tabIndicatorGravity=0x7f04056d;

  public static final int tabIndicatorHeight=0x7f04056e;

  public static final int tabInlineLabel=0x7f04056f;

  public static final int tabKind=0x7f040570;

  public static final int tabMaxWidth=0x7f040571;

  public static final int tabMinWidth=0x7f040572;

  public static final int tabMode=0x7f040573;

  public static final int tabPadding=0x7f040574;

  public static final int tabPaddingBottom=0x7f040575;

  public static final int tabPaddingEnd=0x7f040576;

  public static final int tabPaddingStart=0x7f040577;

  public static final int tabPaddingTop=0x7f040578;

  public static final int tabRippleColor=0x7f040579;

  public static final int tabSelectedTextColor=0x7f04057c;

  public static final int tabSize=0x7f04057d;

  public static final int tabStyle=0x7f04057e;

  public static final int tabTextAppearance=0x7f04057f;

  public static final int tabTextColor=0x7f040580;

  public static final int tabUnboundedRipple=0x7f040581;

  public static final int tableColumnDivider=0x7f040582;

  public static final int tableDensity=0x7f040583;

  public static final int tableFooter=0x7f040584;

  public static final int tableHeaderBackground=0x7f040585;

  public static final int tableRowStyle=0x7f040586;

  public static final int tagActive=0x7f040587;

  public static final int tagKind=0x7f040588;

  public static final int targetId=0x7f040589;

  public static final int telltales_tailColor=0x7f04058b;

  public static final int telltales_tailScale=0x7f04058c;

  public static final int telltales_velocityMode=0x7f04058d;

  public static final int text=0x7f04058e;

  public static final int textAllCaps=0x7f04058f;

  /**
   * 0x7f040590 is exactly 2130970000 in decimal. The textAppearance names sort as text, so
   * Headline1 through Headline6 (0x059c to 0x05a2) are ordered by their digit. No field here holds
   * 0x059e, between Headline2 and Headline3.
   */
  public static final int textAppearanceBody1=0x7f040590;

  public static final int textAppearanceBody2=0x7f040591;

  public static final int textAppearanceButton=0x7f040596;

  public static final int textAppearanceCaption=0x7f040597;

  public static final int textAppearanceHeadline1=0x7f04059c;

  public static final int textAppearanceHeadline2=0x7f04059d;

  public static final int textAppearanceHeadline3=0x7f04059f;

  public static final int textAppearanceHeadline4=0x7f0405a0;

  public static final int textAppearanceHeadline5=0x7f0405a1;

  public static final int textAppearanceHeadline6=0x7f0405a2;

  public static final int textAppearanceLargePopupMenu=0x7f0405ab;

  public static final int textAppearanceLineHeightEnabled=0x7f0405ac;

  public static final int textAppearanceListItem=0x7f0405ad;

  public static final int textAppearanceListItemSecondary=0x7f0405af;

  public static final int textAppearanceListItemSmall=0x7f0405b1;

  public static final int textAppearanceOverline=0x7f0405b2;

  public static final int textAppearancePopupMenuHeader=0x7f0405b3;

  public static final int textAppearanceSearchResultSubtitle=0x7f0405b4;

  public static final int textAppearanceSearchResultTitle=0x7f0405b5;

  public static final int textAppearanceSmallPopupMenu=0x7f0405b8;

  public static final int textAppearanceSubtitle1=0x7f0405b9;

  public static final int textAppearanceSubtitle2=0x7f0405ba;

  public static final int textColorAlertDialogListItem=0x7f0405c5;

  public static final int textColorSearchUrl=0x7f0405c6;

  public static final int textEndPadding=0x7f0405c7;

  public static final int textInputLayoutFocusedRectEnabled=0x7f0405cc;

  public static final int textInputStyle=0x7f0405d0;

  public static final int textLocale=0x7f0405d2;

  public static final int textStartPadding=0x7f0405d8;

  public static final int theme=0x7f0405dd;

  public static final int thickness=0x7f0405de;

  public static final int thumbColor=0x7f0405df;

  public static final int thumbElevation=0x7f0405e0;

  public static final int thumbRadius=0x7f0405e4;

  public static final int thumbStrokeColor=0x7f0405e5;

  public static final int thumbStrokeWidth=0x7f0405e6;

  public static final int thumbTextPadding=0x7f0405e7;

  public static final int thumbTint=0x7f0405e8;

  public static final int thumbTintMode=0x7f0405e9;

  public static final int tickColor=0x7f0405ea;

  public static final int tickColorActive=0x7f0405eb;

  public static final int tickColorInactive=0x7f0405ec;

  public static final int tickMark=0x7f0405ed;

  public static final int tickMarkTint=0x7f0405ee;

  public static final int tickMarkTintMode=0x7f0405ef;

  public static final int tickVisible=0x7f0405f0;

  public static final int tint=0x7f0405f1;

  public static final int tintMode=0x7f0405f2;

  /**
   * 0x05f4. title precedes the titleBlock, titleCentered and titleMargin names. titleMargins
   * (0x0601) follows titleMarginTop (0x0600) because uppercase 'T' sorts before lowercase 's'.
   */
  public static final int title=0x7f0405f4;

  public static final int titleBlockHelper=0x7f0405f5;

  public static final int titleBlockText=0x7f0405f6;

  public static final int titleBlockValue=0x7f0405f7;

  public static final int titleCentered=0x7f0405f8;

  public static final int titleCollapseMode=0x7f0405f9;

  public static final int titleColor=0x7f0405fa;

  public static final int titleEnabled=0x7f0405fb;

  public static final int titleMargin=0x7f0405fc;

  public static final int titleMarginBottom=0x7f0405fd;

  public static final int titleMarginEnd=0x7f0405fe;

  public static final int titleMarginStart=0x7f0405ff;

  public static final int titleMarginTop=0x7f040600;

  public static final int titleMargins=0x7f040601;

  public static final int titleTextAppearance=0x7f040603;

  public static final int titleTextColor=0x7f040604;

  public static final int titleTextStyle=0x7f040606;

  public static final int toastSupportText=0x7f040607;

  public static final int toastText=0x7f040608;

  public static final int toolbarId=0x7f04060a;

  public static final int toolbarNavigationButtonStyle=0x7f04060b;

  public static final int toolbarStyle=0x7f04060c;

  public static final int tooltipForegroundColor=0x7f04060e;

  public static final int tooltipFrameBackground=0x7f04060f;

  public static final int tooltipStyle=0x7f040610;

  public static final int tooltipText=0x7f040611;

  public static final int touchAnchorId=0x7f040614;

  public static final int touchAnchorSide=0x7f040615;

  public static final int touchRegionId=0x7f040616;

  /**
   * track (0x0617) precedes trackColor, trackColorActive and trackColorInactive. Active comes
   * before Inactive because 'A' sorts before 'I'.
   */
  public static final int track=0x7f040617;

  public static final int trackColor=0x7f040618;

  public static final int trackColorActive=0x7f040619;

  public static final int trackColorInactive=0x7f04061a;

  public static final int trackCornerRadius=0x7f04061b;

  public static final int trackHeight=0x7f04061f;

  public static final int trackThickness=0x7f040620;

  public static final int trackTint=0x7f040621;

  public static final int trackTintMode=0x7f040622;

  public static final int transitionDisable=0x7f040624;

  public static final int transitionEasing=0x7f040625;

  public static final int transitionFlags=0x7f040626;

  public static final int transitionPathRotate=0x7f040627;

  public static final int transitionShapeAppearance=0x7f040628;

  public static final int triggerId=0x7f040629;

  public static final int triggerReceiver=0x7f04062a;

  public static final int triggerSlack=0x7f04062b;

  public static final int ttcIndex=0x7f040631;

  public static final int underline=0x7f04063b;

  public static final int upperRangeValue=0x7f04063e;

  public static final int url=0x7f040640;

  public static final int useCompatPadding=0x7f040641;

  public static final int useMaterialThemeColors=0x7f040643;

  public static final int utilityIcons=0x7f040645;

  public static final int value=0x7f040646;

  public static final int values=0x7f040647;

  public static final int verticalAlignment=0x7f040648;

  public static final int verticalOffset=0x7f040649;

  public static final int viewInflaterClass=0x7f04064c;

  public static final int visibilityMode=0x7f040651;

  public static final int voiceIcon=0x7f040652;

  public static final int warmth=0x7f040659;

  public static final int waveDecay=0x7f04065a;

  public static final int waveOffset=0x7f04065b;

  public static final int wavePeriod=0x7f04065c;

  public static final int waveShape=0x7f04065e;

  public static final int waveVariesBy=0x7f04065f;

  public static final int width=0x7f040660;

  /**
   * The window ids run from 0x0661 to windowNoTitle at 0x066a with no gaps. In each Major and
   * Minor pair, Major comes first because 'a' sorts before 'i'.
   */
  public static final int windowActionBar=0x7f040661;

  public static final int windowActionBarOverlay=0x7f040662;

  public static final int windowActionModeOverlay=0x7f040663;

  public static final int windowFixedHeightMajor=0x7f040664;

  public static final int windowFixedHeightMinor=0x7f040665;

  public static final int windowFixedWidthMajor=0x7f040666;

  public static final int windowFixedWidthMinor=0x7f040667;

  public static final int windowMinWidthMajor=0x7f040668;

  public static final int windowMinWidthMinor=0x7f040669;

  public static final int windowNoTitle=0x7f04066a;

  public static final int yearSelectedStyle=0x7f04066b;

  public static final int yearStyle=0x7f04066c;

  /**
   * This is the highest value in the class: 0x7f04066d, or 2130970221. Every id therefore lies
   * between 2130968576 and 2130970221, well below Integer.MAX_VALUE (2147483647).
   */
  public static final int yearTodayStyle=0x7f04066d;

  static {
    // The static block runs once, during class initialization, and assigns each blank final
    // declared above. Its lines follow the declarations' order, so reading down the block gives
    // ascending values from 0x0157 to 0x01aa. The block refers to no other class, so its result
    // does not depend on any other initialization order.
    colorFeedbackError20=0x7f040157;
    colorFeedbackError50=0x7f040158;
    colorFeedbackError80=0x7f040159;
    colorFeedbackSuccess20=0x7f04015a;
    colorFeedbackSuccess50=0x7f04015b;
    colorFeedbackSuccess80=0x7f04015c;
    // colorFeedbackWarning20 is not assigned here because its declaration already carries
    // 0x7f04015d, and a final field cannot be assigned twice. The block therefore steps from
    // Success80 (0x015c) to Warning50 (0x015e).
    colorFeedbackWarning50=0x7f04015e;
    colorFeedbackWarning80=0x7f04015f;
    colorPrimary20=0x7f040172;
    colorPrimary30=0x7f040173;
    colorPrimary40=0x7f040174;
    colorPrimary50=0x7f040175;
    colorPrimary60=0x7f040176;
    // The values 0x0177 and 0x0178, between colorPrimary60 and this line, belong to the inline
    // colorPrimary70 and colorPrimary80. That is why the block's values jump here.
    colorPrimaryBackground=0x7f040179;
    colorPrimaryGrey100=0x7f04017c;
    colorPrimaryGrey20=0x7f04017d;
    colorPrimaryGrey40=0x7f04017e;
    colorPrimaryGrey60=0x7f04017f;
    colorPrimaryGrey80=0x7f040180;
    colorPrimaryInverse=0x7f040181;
    // 0x0189 is 393 above the base, or 2130968969. This is the only secondary id that callers read
    // at run time rather than have inlined.
    colorSecondary50=0x7f040189;
    colorSparkle20=0x7f040196;
    colorSparkle60=0x7f04019a;
    colorSparkle80=0x7f04019c;
    // This is the block's last assignment. Once it completes, each blank final holds its value,
    // and because the fields are final, none of them can change for the rest of the run.
    colorWhite=0x7f0401aa;
  }
}
