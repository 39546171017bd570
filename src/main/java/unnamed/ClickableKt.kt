/*
 * Java-callable form of Compose's clickable modifier ($default helper with a Role parameter), for
 * the decompiled composables of org.galsavik.telemedicine.
 */
@file:JvmName("ClickableKt")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

@JvmName("clickableDefault")
fun clickableDefault(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, mask: Int, marker: Any?): Modifier =
    modifier.clickable(mask and 1 != 0 || enabled, onClickLabel, role, onClick)
