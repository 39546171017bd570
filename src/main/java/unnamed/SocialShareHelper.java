package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares what a web page asks to share through a "shareviasocial" link: the link's "text"
 * parameter (or the link itself) goes to the share sheet.
 */
public class SocialShareHelper {
    public final Context context;

    public SocialShareHelper(Context context) {
        this.context = context;
    }

    public void share(String url) {
        Uri uri = Uri.parse(url);
        String text = uri.isOpaque() ? null : uri.getQueryParameter("text");
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text != null && !text.isEmpty() ? text : url);
        Intent chooser = Intent.createChooser(send, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
