/*
 * Turns chat input into Markdown line by line. Each non-blank line is wrapped in the markers
 * chosen in the selected list, and blank lines pass through unchanged. The single method lives on
 * a stateless singleton.
 */
package org.galsavik.telemedicine.templates.core.chat.chathelper;

import com.lorlania.core.main.models.MARKDOWN;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChatHelper {
   public static final int $stable = 0;
   @NotNull
   public static final String TAG = "ChatHelper";
   @NotNull
   public static final ChatHelper INSTANCE = new ChatHelper();

   private ChatHelper() {
   }

   @NotNull
   public final String getMarkDownMessage(@NotNull String text, @NotNull List<MARKDOWN> selectedMarkdownList) {
      Intrinsics.checkNotNullParameter(text, "<this>");
      Intrinsics.checkNotNullParameter(selectedMarkdownList, "selectedMarkdownList");
      // Empty input returns at once, so it does not gain the trailing newline that every other
      // result gets.
      if (text.length() == 0) {
         return text;
      }

      StringBuilder markDownMessage = new StringBuilder();
      for (String line : StringsKt.lines(text)) {
         if (StringsKt.isBlank(line)) {
            markDownMessage.append(line);
            Intrinsics.checkNotNullExpressionValue(markDownMessage, "append(value)");
            markDownMessage.append('\n');
            Intrinsics.checkNotNullExpressionValue(markDownMessage, "append('\\n')");
         } else {
            // Markers wrap the trimmed line in a fixed order, with strikethrough innermost and
            // bold outermost. For example, "hi" with ITALIC and BOLD becomes "***hi***", and with
            // all three it becomes "***~~hi~~***".
            String value = StringsKt.trim(line).toString();
            if (selectedMarkdownList.contains(MARKDOWN.STRIKETHROUGH)) {
               value = "~~" + value + "~~";
            }

            if (selectedMarkdownList.contains(MARKDOWN.ITALIC)) {
               value = "*" + value + "*";
            }

            if (selectedMarkdownList.contains(MARKDOWN.BOLD)) {
               value = "**" + value + "**";
            }

            if (selectedMarkdownList.contains(MARKDOWN.PLAIN)) {
               // PLAIN overrides every other marker and restores the untrimmed line, so "  hi "
               // with PLAIN and BOLD stays "  hi ".
               value = line;
            }

            markDownMessage.append(value);
            Intrinsics.checkNotNullExpressionValue(markDownMessage, "append(value)");
            // Every line, the last included, ends in a newline: "a\nb" with an empty list gives
            // "a\nb\n".
            markDownMessage.append('\n');
            Intrinsics.checkNotNullExpressionValue(markDownMessage, "append('\\n')");
         }
      }

      String result = markDownMessage.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
      return result;
   }
}
