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
   public final String getMarkDownMessage(@NotNull String $this$markdown, @NotNull List<MARKDOWN> selectedMarkdownList) {
      Intrinsics.checkNotNullParameter($this$markdown, "<this>");
      Intrinsics.checkNotNullParameter(selectedMarkdownList, "selectedMarkdownList");
      if ($this$markdown.length() == 0) {
         return $this$markdown;
      }

      StringBuilder markDownMessage = new StringBuilder();
      for (String lines : StringsKt.lines($this$markdown)) {
         // Whitespace-only lines are kept without trimming or markers.
         if (StringsKt.isBlank(lines)) {
            markDownMessage.append(lines);
            Intrinsics.checkNotNullExpressionValue(markDownMessage, "append(value)");
            markDownMessage.append('\n');
            Intrinsics.checkNotNullExpressionValue(markDownMessage, "append('\\n')");
         } else {
            String value = StringsKt.trim(lines).toString();
            // Strikethrough wraps first and bold last. With all three selected, "hi" becomes
            // "***~~hi~~***".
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
               value = lines;
            }

            markDownMessage.append(value);
            Intrinsics.checkNotNullExpressionValue(markDownMessage, "append(value)");
            markDownMessage.append('\n');
            Intrinsics.checkNotNullExpressionValue(markDownMessage, "append('\\n')");
         }
      }

      String result = markDownMessage.toString();
      Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
      return result;
   }
}
