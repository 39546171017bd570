/*
 * Renders one text label as a stateless composable lambda with a single shared instance: the
 * string resource text_chat_send, drawn in the chat edit-text color at 16sp medium weight. The
 * generic two-argument invoke unboxes its arguments and forwards them to the typed invoke, which
 * either emits the label or skips.
 */
package org.galsavik.telemedicine.templates.core.chat;

import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;

import unnamed.StringResources2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unnamed.TextKt;

final class ComposableSingletons$ChatSendEditTextKt$1 extends Lambda implements Function2 {
   public static final ComposableSingletons$ChatSendEditTextKt$1 INSTANCE;

   public ComposableSingletons$ChatSendEditTextKt$1() {
      super(2);
   }

   public final void invoke(@Nullable Composer $composer, int $changed) {
      // Emits only when the changed flags masked with 11 differ from 2, or when the composer
      // cannot skip; otherwise the whole group is skipped and the previous output stays.
      if ((($changed & 11) != 2 || !$composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            // Uses the same key that the singleton holder passes when it wraps this lambda.
            ComposerKt.traceEventStart(480758392, $changed, -1, "org.galsavik.telemedicine.templates.core.chat.ComposableSingletons$ChatSendEditTextKt.lambda-1.<anonymous> (ChatSendEditText.kt:123)");
         }

         TextKt.Text(StringResources_androidKt.stringResource(StringResources2.text_chat_send, $composer, 0), null, ColorKt.getChatEditText(), TextUnitKt.getSp(16), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 200064, 0, 65490);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         $composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new ComposableSingletons$ChatSendEditTextKt$1();
   }
}
