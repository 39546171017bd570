/*
 * Horizontal row made of a "With : " label followed by a scrolling strip of user items. addUser
 * adds an item view to the strip and the user to the users list, keeping both in the same order.
 * When an item reports a delete, its view and its user are removed and the callback is told.
 * initViews must run before addUser or onDelete, because it creates the list and the strip; the
 * constructor calls it first.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.data.dto.UserDto;
import com.hh.healthhub.new_activity.views.UbuntuItalicTextView;
import com.hh.healthhub.new_activity.views.UserViewItem;

import java.util.ArrayList;
import java.util.List;

public class UserSelectionView extends LinearLayout implements DeleteListener {

    public final UserRemovalListener callback;
    public List<UserDto> users;
    public LinearLayout userContainer;

    public UserSelectionView(Context context, UserRemovalListener callback) {
        super(context);
        this.callback = callback;
        initViews();
    }

    @Override
    public void onDelete(View viewGroup) {
        userContainer.removeView(viewGroup);
        // The cast holds because addUser only registers this listener on UserViewItem views.
        UserDto userDto = ((UserViewItem) viewGroup).getUser();
        // List.remove drops only the first equal entry, so a user added twice needs two deletes to
        // be removed fully.
        users.remove(userDto);
        // The callback runs only after the view and the list entry are both gone.
        callback.onUserRemoved(userDto);

    }

    public void addUser(UserDto userDto) {
        UserViewItem userView;
        userView = new UserViewItem(getContext(), userDto);
        LayoutUtils2.setMarginsDp(userView, 4, 0, 4, 0);
        userView.setDeleteListener(this);
        LayoutUtils2.addChildView(userContainer, userView, -999, 45, 0);
        users.add(userDto);
    }

    public final void initViews() {
        setGravity(Gravity.CENTER_VERTICAL);
        users = new ArrayList<>();
        ViewUtils.setPaddingDp(this, 0, 0, 0, 0);
        TextView tv = new UbuntuItalicTextView(getContext());
        tv.setText("With : ");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setTextColor(getResources().getColor(R.color.with_text_color));
        ViewUtils.setPaddingDp(tv, 5, 0, 0, 0);
        LayoutUtils2.addChildView(this, tv, -999, -999, 0);
        HorizontalScrollView userScrollView = ScrollViewFactory.create(getContext());
        // userContainer is created only when the factory returns a scroll view; without one, the
        // label is the only child.
        if (userScrollView != null) {
            userScrollView.setHorizontalScrollBarEnabled(false);
            userScrollView.setHorizontalFadingEdgeEnabled(false);
            userContainer = new LinearLayout(getContext());
            userContainer.setGravity(Gravity.CENTER_VERTICAL);
            userScrollView.addView(userContainer);
            LayoutUtils2.addChildView(this, userScrollView, 0, -999, 1);
        }
    }
}
