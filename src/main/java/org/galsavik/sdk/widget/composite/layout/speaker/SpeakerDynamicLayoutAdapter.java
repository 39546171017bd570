/*
 * Keeps the tiles of a SpeakerDynamicLayout in step with the config and gallery-user streams of a
 * CompositeAdapter. Each combined emission stores the full user list and calls update. update
 * picks at most four users with dropMiddle, the first user plus a window chosen by shiftPosition,
 * and passes the old and new selections to refreshLayout. refreshLayout diffs the two selections,
 * adds or removes GalleryTileView children, reorders the children and then calls the layout's
 * update. scrollPlus and scrollMinus move the window one step at a time, while swap reorders users
 * and tiles in place.
 */
package org.galsavik.sdk.widget.composite.layout.speaker;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.conference.view.widget.composite.views.GalleryTileView;
import org.galsavik.sdk.widget.composite.CompositeAdapter;
import org.galsavik.sdk.widget.composite.CompositeConfig;
import org.galsavik.sdk.widget.composite.SwapCallback;
import org.galsavik.sdk.widget.composite.model.User;

import kotlin.collections.CollectionsKt;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.Observables;

public final class SpeakerDynamicLayoutAdapter implements SwapCallback {
    private boolean hasSharing;
    private final CompositeAdapter adapter;
    private final SpeakerDynamicLayout dynamicLayout;
    /**
     * Maps a user id to that user's tile; entries are added when tiles are created and removed
     * with removed users.
     */
    private final HashMap<String, View> usersViewsMap;
    /**
     * Users currently shown; previousUsers holds the selection before the latest change and is
     * used only for diffing.
     */
    private List<? extends User> users;
    private List<? extends User> allUsers;
    private List<? extends User> previousUsers;
    private CompositeConfig config;
    private final CompositeDisposable disposable;
    /**
     * Offset of the scrolled window; 0 shows the first four users.
     */
    private AtomicInteger shiftPosition;
    /**
     * Tiles in users order, which is the list handed to the layout's update.
     */
    private final ArrayList<View> allUsersViews;

    // Keeps the first user and appends the window of users selected by the current shift position, up to four in total.
    private final List<User> dropMiddle() {
        int position = shiftPosition.get();
        // With zero or one user, the shift is reset and the list is returned as is.
        if (allUsers.size() <= 1) {
            shiftPosition.set(0);
            return (List<User>) allUsers;
        } else if (allUsers.size() > 1 && allUsers.size() < position + 1) {
            return CollectionsKt.take(allUsers, 1);
        } else {
            // E.g. 6 users at shift 2: take 7 keeps all 6, the result is user 0 plus drop 3 (users
            // 3, 4 and 5), giving 0, 3, 4, 5.
            List<? extends User> subList = CollectionsKt.take(allUsers, position + 1 + 1 + 3);
            List<User> resultList = new ArrayList<>();
            resultList.addAll(CollectionsKt.take(subList, 1));
            resultList.addAll(CollectionsKt.drop(subList, position + 1));
            return CollectionsKt.take(resultList, 4);
        }
    }

    private final void refreshLayout() {
        Log.d("SpeakerDynamicLayoutAdapter", "refreshLayout");
        ArrayList<User> removedUsers = new ArrayList<>();
        // Users are matched with equals through contains, while tiles are looked up by id.
        for (User user : previousUsers) {
            if (!users.contains(user)) {
                removedUsers.add(user);
            }
        }
        for(User it : removedUsers) {
            View view = usersViewsMap.get(it.getId());
            dynamicLayout.removeView(view);
            usersViewsMap.remove(it.getId());
        }
        ArrayList<User> addedUsers = new ArrayList<>();
        for (User user : users) {
            if (!previousUsers.contains(user)) {
                addedUsers.add(user);
            }
        }
        for (User item : addedUsers) {
            int position = users.indexOf(item);
            Context context = dynamicLayout.getContext();
            GalleryTileView childUser = new GalleryTileView(context, null);
            childUser.setId(View.generateViewId());
            childUser.setAllowShare(true);
            childUser.setAllowLoudest(true);
            childUser.setTileUser(item);
            childUser.setAdapter(adapter);
            // Each new tile is inserted at its user's index.
            dynamicLayout.addView(childUser, position);
            usersViewsMap.put(item.getId(), childUser);
        }
        // Moves any tile that is not at its user's index to that index, so child order follows
        // users.
        for (User it : users) {
            int index = users.indexOf(it);
            View view = usersViewsMap.get(it.getId());
            int idIsSame = dynamicLayout.getChildAt(index).getId();
            if (!(view != null && idIsSame == view.getId())) {
                dynamicLayout.removeView(view);
                dynamicLayout.addView(view, index);
            }
        }
        // The first user with a valid share moves to child 0 if not already first; allUsersViews
        // below still follows users order.
        for (User item : users) {
            int position = users.indexOf(item);
            if (item.getShare().getValid() && position != 0) {
                View view = usersViewsMap.get(item.getId());
                dynamicLayout.removeView(view);
                dynamicLayout.addView(view, 0);
                break;
            }
        }
        allUsersViews.clear();
        for (User user : users) {
            View userView = usersViewsMap.get(user.getId());
            if (userView == null) {
                continue;
            }
            allUsersViews.add(userView);
        }
        // hasSharing uses hasSharing(), which is a separate check from getShare().getValid()
        // above.
        boolean anyHasSharing = false;
        for (User user : users) {
            if (user.hasSharing()) {
                anyHasSharing = true;
                break;
            }
        }
        hasSharing = anyHasSharing;
        dynamicLayout.update(users.size(), adapter.isTablet(), adapter.isPortrait(), allUsersViews);
    }

    public final boolean canBeScrolled() {
        // More than four users means not all of them fit at once.
        return allUsers.size() > 4;
    }

    public final boolean canBeScrolledDown() {
        return shiftPosition.get() > 0;
    }

    public final boolean canBeScrolledUp() {
        // Same limit as scrollPlus: true while shift + 4 < size, so 6 users allow shifts 0 to 2.
        return shiftPosition.get() + 3 + 1 < allUsers.size();
    }

    public final void onConfigurationChanged() {
        // With no children and an empty previousUsers, refreshLayout treats every user as added
        // and creates fresh tiles, overwriting their map entries.
        dynamicLayout.removeAllViews();
        previousUsers = CollectionsKt.emptyList();
        refreshLayout();
    }

    public final void onDetached() {
        Log.d("SpeakerDynamicLayoutAdapter", "onDetached");
        // Removes the children without requesting a new layout; shiftPosition and the stream
        // subscription are left as they are.
        dynamicLayout.removeAllViewsInLayout();
        usersViewsMap.clear();
        allUsers = CollectionsKt.emptyList();
        users = CollectionsKt.emptyList();
        previousUsers = CollectionsKt.emptyList();
        allUsersViews.clear();
    }

    public final void scrollMinus() {
        Log.d("SpeakerDynamicLayoutAdapter", "scrollMinus");

        if (shiftPosition.get() <= 0) {
            return;
        }
        shiftPosition.decrementAndGet();
        // The old selection must be saved before it is recomputed so that refreshLayout can diff
        // the two.
        previousUsers = users;
        users = CollectionsKt.take(dropMiddle(), 4);
        refreshLayout();
    }

    public final void scrollPlus() {
        Log.d("SpeakerDynamicLayoutAdapter", "scrollPlus");

        // Allows a shift of up to allUsers.size() - 4. For example, 6 users can reach shift 2,
        // which shows users 0, 3, 4 and 5.
        if (shiftPosition.get() >= allUsers.size() - 1 - 3) {
            return;
        }
        shiftPosition.incrementAndGet();
        previousUsers = users;
        users = CollectionsKt.take(dropMiddle(), 4);
        refreshLayout();
    }

    /**
     * Exchanges two shown users in both lists and in allUsersViews; each keeps its map entry. Any
     * failed lookup makes it a no-op. Children and layout are not refreshed here.
     */
    @Override
    public void swap(@NotNull User user1, @NotNull User user2) {
        Log.d("SpeakerDynamicLayoutAdapter", "new user1 = " + user1.getName() + "   and user2 = " + user2.getName());
        int indexOfUserOne = users.indexOf(user1);
        int indexOfUserTwo = users.indexOf(user2);
        int absIndexOfUserOne = allUsers.indexOf(user1);
        int absIndexOfUserTwo = allUsers.indexOf(user2);
        View usersViewsMapUserOne = usersViewsMap.get(user1.getId());
        View usersViewsMapUserTwo = usersViewsMap.get(user2.getId());
        int indexOfViewOne = CollectionsKt.indexOf(allUsersViews, usersViewsMapUserOne);
        int indexOfViewTwo = CollectionsKt.indexOf(allUsersViews, usersViewsMapUserTwo);

        if (indexOfUserOne == -1 || indexOfUserTwo == -1 || absIndexOfUserOne == -1 || absIndexOfUserTwo == -1 ||
                usersViewsMapUserOne == null || usersViewsMapUserTwo == null || indexOfViewOne == -1 || indexOfViewTwo == -1) {
            return;
        }
        Collections.swap(this.users, indexOfUserOne, indexOfUserTwo);
        Collections.swap(this.allUsers, absIndexOfUserOne, absIndexOfUserTwo);
        // Each id keeps pointing at its own tile, so setTileUser is not needed on either tile.
        this.usersViewsMap.put(user1.getId(), usersViewsMapUserOne);
        this.usersViewsMap.put(user2.getId(), usersViewsMapUserTwo);
        Collections.swap(this.allUsersViews, indexOfViewOne, indexOfViewTwo);
    }

    public final void update() {
        // Runs on every combined emission and on nothing else here.
        previousUsers = users;
        users = dropMiddle();
        refreshLayout();
    }

    public SpeakerDynamicLayoutAdapter(@NotNull CompositeAdapter adapter, @NotNull SpeakerDynamicLayout dynamicLayout) {
        this.adapter = adapter;
        this.dynamicLayout = dynamicLayout;
        this.disposable = new CompositeDisposable();
        this.shiftPosition = new AtomicInteger(0);
        this.users = CollectionsKt.emptyList();
        this.previousUsers = CollectionsKt.emptyList();
        this.allUsers = CollectionsKt.emptyList();
        this.usersViewsMap = new HashMap<>();
        this.allUsersViews = new ArrayList<>();
        // Registers this adapter so the CompositeAdapter's swap requests reach swap.
        this.adapter.setSwapCallback(this);
        // combineLatest emits only after both streams have emitted once, then again on each
        // change; the subscription is held in disposable.
        this.disposable.add(Observables.INSTANCE.combineLatest(this.adapter.trackConfig(), this.adapter.trackGalleryUsers())
                .subscribe(pair -> {
                    SpeakerDynamicLayoutAdapter.this.config = (CompositeConfig) pair.getFirst();
                    SpeakerDynamicLayoutAdapter.this.allUsers = (List<? extends User>) pair.getSecond();
                    SpeakerDynamicLayoutAdapter.this.update();
                }));
    }
}
