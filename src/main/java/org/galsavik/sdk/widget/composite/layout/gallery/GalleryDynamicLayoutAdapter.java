/*
 * Chooses which page of gallery users to show and keeps the tiles in the dynamic layout in step
 * with it. Each combined emission of config, users and tiles number from the composite adapter
 * replaces the user list and calls update, while scrollPlus and scrollMinus move the page index.
 * Both paths select a page with selectUsers, then refreshLayout diffs it against the previous
 * page, removing, creating and reordering tile views keyed by user id. It then hands the ordered
 * views to the layout; onDetached clears views and lists but keeps the subscription.
 */
package org.galsavik.sdk.widget.composite.layout.gallery;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.common.Utilities.Log;
import org.galsavik.sdk.conference.view.widget.composite.views.GalleryTileView;
import org.galsavik.sdk.widget.composite.CompositeAdapter;
import org.galsavik.sdk.widget.composite.CompositeConfig;
import org.galsavik.sdk.widget.composite.model.User;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.Observables;
import kotlin.collections.CollectionsKt;
import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

/**  * This adapter manages users that should be displayed in the dynamic layout according to tracking object.  */
public final class GalleryDynamicLayoutAdapter {
    private final CompositeAdapter adapter;
    private final GalleryDynamicLayout dynamicLayout;
    private final CompositeDisposable disposable;
    private CompositeConfig config;
    /**
     * Zero-based page index into allUsers chunked by galleryTilesNumber; selectUsers clamps it to
     * the last page or resets it to zero.
     */
    private AtomicInteger shiftPosition;
    private List<? extends User> users;
    /**
     * Page shown before the last selection, which refreshLayout diffs against.
     */
    private List<? extends User> previousUsers;
    private List<? extends User> allUsers;
    /**
     * Tile view for each shown user, keyed by user id.
     */
    private final HashMap<String, View> usersViewsMap;
    /**
     * Views of the shown users in display order, rebuilt on each refresh and passed to the layout.
     */
    private final ArrayList<View> allUsersViews;
    private int galleryTilesNumber;
    /**
     * Tiles number before the latest tracking update; a change sends selectUsers back to the first
     * page.
     */
    private int previousGalleryTilesNumber;

    public GalleryDynamicLayoutAdapter(@NotNull CompositeAdapter compositeAdapter, @NotNull GalleryDynamicLayout galleryDynamicLayout) {
        Intrinsics.checkNotNullParameter(compositeAdapter, "adapter");
        Intrinsics.checkNotNullParameter(galleryDynamicLayout, "dynamicLayout");
        this.adapter = compositeAdapter;
        this.dynamicLayout = galleryDynamicLayout;
        this.disposable = new CompositeDisposable();
        this.shiftPosition = new AtomicInteger(0);
        this.users = CollectionsKt.emptyList();
        this.previousUsers = CollectionsKt.emptyList();
        this.allUsers = CollectionsKt.emptyList();
        this.usersViewsMap = new HashMap();
        this.allUsersViews = new ArrayList();
        // Both start at 4, so a first emission with 4 tiles keeps the page index.
        this.galleryTilesNumber = 4;
        this.previousGalleryTilesNumber = 4;
        // combineLatest emits once all three streams have emitted, then on every later emission
        // from any of them; the subscription is held in disposable.
        this.disposable.add(Observables.INSTANCE.combineLatest(compositeAdapter.trackConfig(), compositeAdapter.trackGalleryUsers(), compositeAdapter.trackGalleryTilesNumber()).subscribe(triple -> onTrackingUpdate(triple)));
    }

    // Receives the tracked config, gallery users and tiles number.
    private final void onTrackingUpdate(Triple triple) {
        this.config = (CompositeConfig) triple.getFirst();
        this.allUsers = (List) triple.getSecond();
        // Saved before overwriting so selectUsers can tell whether the tiles number changed.
        this.previousGalleryTilesNumber = this.galleryTilesNumber;
        this.galleryTilesNumber = ((Number) triple.getThird()).intValue();
        update();
    }

    /**
     * Example: 10 users with 4 tiles chunk into pages of 4, 4 and 2. A shift of 5 is clamped to 2
     * and returns the last two users, but if the tiles number just changed the shift resets to 0
     * and the first four return. With no more users than tiles, all users are returned and the
     * shift resets.
     */
    private final List<User> selectUsers() {
        boolean keepShift = false;
        if (this.galleryTilesNumber < this.allUsers.size()) {
            List<List<User>> chunks = CollectionsKt.chunked(this.allUsers, this.galleryTilesNumber);
            if (chunks.isEmpty() || this.previousGalleryTilesNumber == this.galleryTilesNumber) {
                keepShift = true;
            }
            if (!keepShift) {
                this.shiftPosition.set(0);
                return CollectionsKt.first(chunks);
            } else if (this.shiftPosition.get() >= chunks.size()) {
                this.shiftPosition.set(chunks.size() - 1);
                return CollectionsKt.last(chunks);
            } else {
                return chunks.get(this.shiftPosition.get());
            }
        }
        this.shiftPosition.set(0);
        return (List<User>) this.allUsers;
    }

    public final boolean canBeScrolledDown() {
        return this.shiftPosition.get() > 0;
    }

    /**
     * True when the last user is not on the shown page, so a later page exists; false when there
     * are no users.
     */
    public final boolean canBeScrolledUp() {
        User lastUser = CollectionsKt.lastOrNull(this.allUsers);
        return lastUser == null ? false : !this.users.contains(lastUser);
    }

    public final void onDetached() {
        Log.d("GalleryDynamicLayoutAdapter", "onDetached");
        this.dynamicLayout.removeAllViewsInLayout();
        this.usersViewsMap.clear();
        this.allUsers = CollectionsKt.emptyList();
        this.users = CollectionsKt.emptyList();
        this.previousUsers = CollectionsKt.emptyList();
        this.allUsersViews.clear();
    }

    public final void scrollMinus() {
        Log.d("GalleryDynamicLayoutAdapter", "scrollMinus");
        // Only moves back when a previous page exists.
        if (this.shiftPosition.get() > 0) {
            this.shiftPosition.decrementAndGet();
            this.previousUsers = this.users;
            this.users = selectUsers();
            refreshLayout();
        }
    }

    public final void scrollPlus() {
        Log.d("GalleryDynamicLayoutAdapter", "scrollPlus");
        // Incremented without a bound check; selectUsers clamps an index past the last page back
        // onto it.
        this.shiftPosition.incrementAndGet();
        this.previousUsers = this.users;
        this.users = selectUsers();
        refreshLayout();
    }

    private final void refreshLayout() {
        Log.d("GalleryDynamicLayoutAdapter", "refreshLayout");
        Iterable iterable = this.previousUsers;
        Collection removedUsers = new ArrayList();
        // Users on the previous page but not the current one lose their views, found by user id.
        for (Object user : iterable) {
            if (!this.users.contains((User) user)) {
                removedUsers.add(user);
            }
        }
        for (User user : (List<User>) removedUsers) {
            View view = this.usersViewsMap.get(user.getId());
            this.dynamicLayout.removeView(view);
            this.usersViewsMap.remove(user.getId());
        }
        Iterable currentUsers = this.users;
        Collection addedUsers = new ArrayList();
        for (Object user : currentUsers) {
            if (!this.previousUsers.contains((User) user)) {
                addedUsers.add(user);
            }
        }
        // Each new user gets a fresh tile inserted at its position in the page.
        for (User addedUser : (List<User>) addedUsers) {
            int indexOf = this.users.indexOf(addedUser);
            Context context = this.dynamicLayout.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "dynamicLayout.context");
            GalleryTileView galleryTileView = new GalleryTileView(context, null);
            // A generated id lets the reorder pass compare children by id.
            galleryTileView.setId(View.generateViewId());
            galleryTileView.setAllowShare(true);
            galleryTileView.setAllowLoudest(true);
            galleryTileView.setTileUser(addedUser);
            galleryTileView.setAdapter(this.adapter);
            this.dynamicLayout.addView(galleryTileView, indexOf);
            this.usersViewsMap.put(addedUser.getId(), galleryTileView);
        }
        // Move every view that is not at its user's position.
        for (User currentUser : this.users) {
            // Compares the child at the user's index with that user's view id, and removes and
            // re-adds the view at that index when they differ.
            int indexOf = this.users.indexOf(currentUser);
            View userView = this.usersViewsMap.get(currentUser.getId());
            int childId = this.dynamicLayout.getChildAt(indexOf).getId();
            boolean inPlace = userView != null && childId == userView.getId();
            if (!inPlace) {
                this.dynamicLayout.removeView(userView);
                this.dynamicLayout.addView(userView, indexOf);
            }
        }
        this.allUsersViews.clear();
        for (User shownUser : this.users) {
            View userView = this.usersViewsMap.get(shownUser.getId());
            if (userView != null) {
                this.allUsersViews.add(userView);
            }
        }
        // Passes the count, device flags from the composite adapter and the views in page order,
        // so the layout places them at once.
        this.dynamicLayout.update(this.users.size(), this.adapter.isTablet(), this.adapter.isPortrait(), this.allUsersViews);
    }

    public final void update() {
        // The old page is kept before selecting so refreshLayout can diff the two.
        this.previousUsers = this.users;
        this.users = selectUsers();
        Log.d("GalleryDynamicLayoutAdapter", "update from tracking");
        refreshLayout();
    }
}
