/*
 * A view binding for a status row. It holds the row's root view and thirteen child views, found
 * once by id. bind looks up each child in a fixed order, and each one must exist and be of the
 * declared type. The first id that can't be found stops the lookup chain and causes a
 * NullPointerException naming that id's resource, and no binding is created. The root itself is
 * never looked up. It is cast to RelativeLayout, so bind accepts only a RelativeLayout root. All
 * fields are final and set only in the constructor, so a binding keeps pointing at the same views
 * for its whole life. This matters when rows are reused: a caller should bind once per inflated
 * view and then update these fields' contents, rather than look views up again.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.core.ui.CircleImageView;
import com.hh.healthhub.core.ui.UbuntuBoldTextView;
import com.hh.healthhub.core.ui.UbuntuRegularTextView;

public final class StatusItemBinding {
    /**
     * Each child field holds the view exactly as bind found it inside the root.
     */
    public final RecyclerView attentionNeededOnRv;
    public final UbuntuRegularTextView doingWellOnText;
    public final FrameLayout flUserImage;
    public final ImageView icAttentionNeededOn;
    public final ImageView icDoingWellOn;
    public final CircleImageView imageViewAvatar;
    public final RelativeLayout llUserInfo;
    public final RelativeLayout rlAttentionNeededOn;
    public final RelativeLayout rlDoingWellOn;
    public final RelativeLayout rlUserName;
    /**
     * The view passed to bind, cast rather than looked up.
     */
    public final RelativeLayout rootView;
    public final UbuntuBoldTextView tvAttentionNeeded;
    public final UbuntuBoldTextView tvDoingWellOn;
    public final UbuntuBoldTextView userNameTv;

    /**
     * Takes the root first, then the thirteen children in the order bind finds them. There are no
     * null checks here, so direct callers must pass real views.
     */
    public StatusItemBinding(RelativeLayout rootView, RecyclerView attentionNeededOnRv, UbuntuRegularTextView doingWellOnText, FrameLayout flUserImage, ImageView icAttentionNeededOn, ImageView icDoingWellOn, CircleImageView imageViewAvatar, RelativeLayout llUserInfo, RelativeLayout rlAttentionNeededOn, RelativeLayout rlDoingWellOn, RelativeLayout rlUserName, UbuntuBoldTextView tvAttentionNeeded, UbuntuBoldTextView tvDoingWellOn, UbuntuBoldTextView userNameTv) {
        this.rootView = rootView;
        this.attentionNeededOnRv = attentionNeededOnRv;
        this.doingWellOnText = doingWellOnText;
        this.flUserImage = flUserImage;
        this.icAttentionNeededOn = icAttentionNeededOn;
        this.icDoingWellOn = icDoingWellOn;
        this.imageViewAvatar = imageViewAvatar;
        this.llUserInfo = llUserInfo;
        this.rlAttentionNeededOn = rlAttentionNeededOn;
        this.rlDoingWellOn = rlDoingWellOn;
        this.rlUserName = rlUserName;
        this.tvAttentionNeeded = tvAttentionNeeded;
        this.tvDoingWellOn = tvDoingWellOn;
        this.userNameTv = userNameTv;
    }

    public static StatusItemBinding bind(View rootView) {
        // i always holds the id currently being looked up, so when a lookup fails, the error below
        // names that exact id.
        int i = ViewIds.attention_needed_on_rv;
        // A view that has this id but a different type throws ClassCastException here, not the
        // missing-view error.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            i = ViewIds.doing_well_on_text;
            UbuntuRegularTextView ubuntuRegularTextView = (UbuntuRegularTextView) ViewBindings.findChildViewById(rootView, i);
            if (ubuntuRegularTextView != null) {
                i = ViewIds.fl_userImage;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (frameLayout != null) {
                    i = ViewIds.ic_attention_needed_on;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imageView != null) {
                        i = ViewIds.ic_doing_well_on;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                        if (imageView2 != null) {
                            // The avatar is looked up as the library's CircleImageView type, not
                            // as a plain ImageView.
                            i = ViewIds.imageViewAvatar;
                            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, i);
                            if (circleImageView != null) {
                                i = ViewIds.ll_userInfo;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                if (relativeLayout != null) {
                                    i = ViewIds.rl_attention_needed_on;
                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (relativeLayout2 != null) {
                                        i = ViewIds.rl_doing_well_on;
                                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (relativeLayout3 != null) {
                                            i = ViewIds.rl_userName;
                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (relativeLayout4 != null) {
                                                // The last three lookups are the bold text views:
                                                // the two section headings and the user name.
                                                i = ViewIds.tv_attention_needed;
                                                UbuntuBoldTextView ubuntuBoldTextView = (UbuntuBoldTextView) ViewBindings.findChildViewById(rootView, i);
                                                if (ubuntuBoldTextView != null) {
                                                    i = ViewIds.tv_doing_well_on;
                                                    UbuntuBoldTextView ubuntuBoldTextView2 = (UbuntuBoldTextView) ViewBindings.findChildViewById(rootView, i);
                                                    if (ubuntuBoldTextView2 != null) {
                                                        i = ViewIds.userName_tv;
                                                        UbuntuBoldTextView ubuntuBoldTextView3 = (UbuntuBoldTextView) ViewBindings.findChildViewById(rootView, i);
                                                        if (ubuntuBoldTextView3 != null) {
                                                            // Reached only once every child is found. The root
                                                            // is cast last, so a non-RelativeLayout root throws
                                                            // ClassCastException only after all thirteen lookups
                                                            // have succeeded.
                                                            return new StatusItemBinding((RelativeLayout) rootView, recyclerView, ubuntuRegularTextView, frameLayout, imageView, imageView2, circleImageView, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, ubuntuBoldTextView, ubuntuBoldTextView2, ubuntuBoldTextView3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from the first failed lookup. For example, if ic_doing_well_on is missing,
        // i still holds that id, the message names its resource, and the lookups after it never
        // run.
        String missingId = rootView.getResources().getResourceName(i);
        // Reports the layout mismatch as a NullPointerException whose message includes the
        // resource name of the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
