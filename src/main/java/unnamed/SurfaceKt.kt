/*
 * Java-callable forms of Material composables whose parameters are Compose value classes (Color,
 * Dp, FabPosition), so that their JVM names are mangled, for the decompiled composables of
 * org.galsavik.telemedicine. Each keeps the parameter list and defaults that the callers were
 * compiled against (they pass the Compose compiler's $changed and $default bits for these
 * positions) and calls the Material member.
 */
@file:JvmName("SurfaceKt")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.FabPosition
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Java callers call this as Surface. It forwards to Material's Surface with the same arguments. By
 * default the content colour follows the fill colour through contentColorFor, so the surface
 * colour gets its matching on-surface colour, and there is no elevation.
 */
@Composable
@JvmName("Surface")
fun Surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(color),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit
) = androidx.compose.material.Surface(modifier, shape, color, contentColor, border, elevation, content)

/**
 * Material 3 surface. Tonal and shadow elevation are two separate values and both default to 0.dp.
 * The colours come from the Material 3 colorScheme rather than from Material's colors.
 */
@Composable
@JvmName("SurfaceM3")
fun SurfaceM3(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = androidx.compose.material3.MaterialTheme.colorScheme.surface,
    contentColor: Color = androidx.compose.material3.contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit
) = androidx.compose.material3.Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)

/**
 * Matches Surface except that the default shape is the theme's medium shape and the default
 * elevation is 1.dp, so a card has a slight shadow unless the caller passes 0.dp.
 */
@Composable
@JvmName("Card")
fun Card(
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = 1.dp,
    content: @Composable () -> Unit
) = androidx.compose.material.Card(modifier, shape, backgroundColor, contentColor, border, elevation, content)

/**
 * None of its parameters is a value class, so its JVM name is plain without a JvmName. Its content
 * runs in a ColumnScope, so children stack vertically.
 */
@Composable
fun CardM3(
    modifier: Modifier = Modifier,
    shape: Shape = CardDefaults.shape,
    colors: CardColors = CardDefaults.cardColors(),
    elevation: CardElevation = CardDefaults.cardElevation(),
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) = androidx.compose.material3.Card(modifier, shape, colors, elevation, border, content)

/**
 * Material button with Material's own defaults. Its content runs in a RowScope, so an icon and a
 * label sit side by side. A null interactionSource leaves Material to make its own.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) = androidx.compose.material.Button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content)

/**
 * Differs from Button only in its defaults: no elevation, the outlined border and the outlined
 * colours.
 */
@Composable
fun OutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource? = null,
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = ButtonDefaults.outlinedBorder,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit
) = androidx.compose.material.OutlinedButton(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content)

/**
 * The Material 3 button takes its arguments in a different order from Button, with shape and
 * colors before elevation and interactionSource after contentPadding. This wrapper keeps that
 * order so every argument lands on the parameter of the same name.
 */
@Composable
fun ButtonM3(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = androidx.compose.material3.ButtonDefaults.shape,
    colors: androidx.compose.material3.ButtonColors = androidx.compose.material3.ButtonDefaults.buttonColors(),
    elevation: androidx.compose.material3.ButtonElevation? = androidx.compose.material3.ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = androidx.compose.material3.ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource? = null,
    content: @Composable RowScope.() -> Unit
) = androidx.compose.material3.Button(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, interactionSource, content)

/**
 * If only a background colour is passed, the content colour is derived from it. Disabled buttons
 * use onSurface at 12% alpha for the background and 38% for the content.
 */
@Composable
@JvmName("buttonColors")
fun buttonColors(
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    disabledBackgroundColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    disabledContentColor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.38f)
): ButtonColors = ButtonDefaults.buttonColors(backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor)

/**
 * Each default is Color.Unspecified and is passed on unchanged, so a colour the caller leaves out
 * reaches Material 3 as Unspecified rather than as a theme colour chosen here.
 */
@Composable
@JvmName("buttonColorsM3")
fun buttonColorsM3(
    containerColor: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    disabledContainerColor: Color = Color.Unspecified,
    disabledContentColor: Color = Color.Unspecified
): androidx.compose.material3.ButtonColors =
    androidx.compose.material3.ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

/** A painter of an image file (a user's virtual background), decoded once per path. */
@Composable
fun rememberFilePainter(file: java.io.File): Painter = androidx.compose.runtime.remember(file.path) {
    // decodeFile returns null when the file is absent or cannot be decoded. A 1×1 ARGB bitmap then
    // takes its place, so a painter is always returned. Because the result is remembered by path,
    // a file rewritten at the same path is not decoded again.
    androidx.compose.ui.graphics.painter.BitmapPainter(
        (android.graphics.BitmapFactory.decodeFile(file.path) ?: android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)).asImageBitmap()
    )
}

/** The chat box's colours: its text and background, and the indicator line (the rest keep their defaults). */
@Composable
@JvmName("textFieldColors")
fun textFieldColors(textColor: Color, backgroundColor: Color, indicatorColor: Color): androidx.compose.material.TextFieldColors =
    androidx.compose.material.TextFieldDefaults.textFieldColors(
        textColor = textColor, backgroundColor = backgroundColor,
        focusedIndicatorColor = indicatorColor, unfocusedIndicatorColor = indicatorColor
    )

/**
 * Only these four colours are passed. Any other TopAppBarColors entry keeps Material 3's default.
 */
@Composable
@JvmName("topAppBarColors")
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun topAppBarColors(containerColor: Color, navigationIconContentColor: Color, titleContentColor: Color, actionIconContentColor: Color): androidx.compose.material3.TopAppBarColors =
    androidx.compose.material3.TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor, navigationIconContentColor = navigationIconContentColor,
        titleContentColor = titleContentColor, actionIconContentColor = actionIconContentColor
    )

/**
 * The five elevations go to ButtonDefaults.elevation by position, in this order. For example, a
 * button rests at 2.dp, rises to 8.dp when pressed and has no shadow when disabled.
 */
@Composable
@JvmName("buttonElevation")
fun buttonElevation(
    defaultElevation: Dp = 2.dp,
    pressedElevation: Dp = 8.dp,
    disabledElevation: Dp = 0.dp,
    hoveredElevation: Dp = 4.dp,
    focusedElevation: Dp = 4.dp
): ButtonElevation = ButtonDefaults.elevation(defaultElevation, pressedElevation, disabledElevation, hoveredElevation, focusedElevation)

/**
 * Draws a Material 3 HorizontalDivider. Here thickness comes before color, the reverse of Divider
 * below, which matters for positional callers.
 */
@Composable
@JvmName("DividerM3")
fun DividerM3(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = androidx.compose.material3.DividerDefaults.color
) = androidx.compose.material3.HorizontalDivider(modifier, thickness, color)

/**
 * startIndent leaves that much empty space before the line begins. The default colour is onSurface
 * at 12% alpha.
 */
@Composable
@JvmName("Divider")
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp
) = androidx.compose.material.Divider(modifier, color, thickness, startIndent)

/**
 * By default the tint is the surrounding LocalContentColor, so an icon inside a button or surface
 * takes that container's content colour.
 */
@Composable
@JvmName("Icon")
fun Icon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current
) = androidx.compose.material.Icon(painter, contentDescription, modifier, tint)

/**
 * Material 3 scaffold. The content lambda receives PaddingValues for the space the bars and window
 * insets take up, and content that ignores them can sit under the top or bottom bar.
 */
@Composable
@JvmName("Scaffold")
fun Scaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    containerColor: Color = androidx.compose.material3.MaterialTheme.colorScheme.background,
    contentColor: Color = androidx.compose.material3.contentColorFor(containerColor),
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit
) = androidx.compose.material3.Scaffold(modifier, topBar, bottomBar, snackbarHost, floatingActionButton,
    floatingActionButtonPosition, containerColor, contentColor, contentWindowInsets, content)

/**
 * The arguments after actions are passed by name, so they reach the matching Material 3 parameters
 * even where the two lists differ in position.
 */
@Composable
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun TopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = androidx.compose.material3.TopAppBarDefaults.windowInsets,
    colors: androidx.compose.material3.TopAppBarColors = androidx.compose.material3.TopAppBarDefaults.topAppBarColors(),
    scrollBehavior: androidx.compose.material3.TopAppBarScrollBehavior? = null
) = androidx.compose.material3.TopAppBar(title, modifier, navigationIcon, actions, windowInsets = windowInsets, colors = colors, scrollBehavior = scrollBehavior)

/**
 * In the forwarded call the literal 1 after maxLines fills minLines, so the field is always at
 * least one line tall. The default shape is the theme's small shape with square bottom corners,
 * which fits the underline indicator.
 */
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: androidx.compose.ui.text.TextStyle = androidx.compose.material.LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: androidx.compose.ui.text.input.VisualTransformation = androidx.compose.ui.text.input.VisualTransformation.None,
    keyboardOptions: androidx.compose.foundation.text.KeyboardOptions = androidx.compose.foundation.text.KeyboardOptions.Default,
    keyboardActions: androidx.compose.foundation.text.KeyboardActions = androidx.compose.foundation.text.KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = MaterialTheme.shapes.small.copy(bottomEnd = androidx.compose.foundation.shape.ZeroCornerSize, bottomStart = androidx.compose.foundation.shape.ZeroCornerSize),
    colors: androidx.compose.material.TextFieldColors = androidx.compose.material.TextFieldDefaults.textFieldColors()
) = androidx.compose.material.TextField(value, onValueChange, modifier, enabled, readOnly, textStyle, label, placeholder, leadingIcon, trailingIcon,
    isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, 1, interactionSource, shape, colors)
