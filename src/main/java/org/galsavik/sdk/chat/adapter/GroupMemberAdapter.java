/*
 * Shows a group's members in a RecyclerView list, binding each row through ItemGroupMemberBinding
 * to a name, a contact line, a photo or initials, an admin label and a more button. Submitted
 * lists are diffed by user id for identity and by equality for contents. setGroupOwnerId stores
 * the owner's user id and rebinds every row so the admin label follows it. Each row's more button
 * calls the current onItemClick handler with the contact at that row; setOnItemClick replaces that
 * handler.
 */
package org.galsavik.sdk.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.ConversationType;
import org.galsavik.sdk.chat.common.utilities.ContactsUtility;
import org.galsavik.sdk.common.Utilities.ExtenstionKt;
import org.galsavik.sdk.common.Utilities.HelperUtility;
import org.galsavik.sdk.contacts.LocalSyncContacts;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemGroupMemberBinding;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class GroupMemberAdapter extends ListAdapter<LocalSyncContacts, RecyclerView.ViewHolder> {

    @NotNull
    private Function1<? super LocalSyncContacts, Unit> onItemClick = GroupMemberAdapter$onItemClick$1.INSTANCE;
    @Nullable
    private String ownerId;

    public GroupMemberAdapter() {
        super(new GroupMembersDiffCallback());
    }

    public int getItemCount() {
        // Counts the submitted list directly, the same list that getItem reads.
        return this.getCurrentList().size();
    }

    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves in the list.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @NotNull
    public final Function1<LocalSyncContacts, Unit> getOnItemClick() {
        // Narrows the stored handler type for callers; passing any LocalSyncContacts to it matches
        // the stored wildcard type.
        return (Function1<LocalSyncContacts, Unit>) this.onItemClick;
    }

    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LocalSyncContacts item = getItem(position);
        // A holder that is not an ItemViewHolder leaves binding null, and the whole bind is
        // skipped.
        ItemViewHolder viewHolder = (holder instanceof ItemViewHolder) ? (ItemViewHolder) holder : null;
        ItemGroupMemberBinding binding = viewHolder == null ? null : viewHolder.getBinding();
        if (binding != null) {
            // The more button is only offered for one-to-one chat users
            if (StringsKt.startsWith(item.getUserId(), ConversationType.ONE_TO_ONE_CHAT, false)) {
                // The check is case-sensitive: an id such as "u-42" shows the button, while "g-42"
                // or "U-42" hides it.
                ImageButton buttonMore = binding.buttonMore;
                Intrinsics.checkNotNullExpressionValue(buttonMore, "buttonMore");
                ExtenstionKt.visible(buttonMore);
            } else {
                ImageButton buttonMore = binding.buttonMore;
                Intrinsics.checkNotNullExpressionValue(buttonMore, "buttonMore");
                ExtenstionKt.gone(buttonMore);
            }
            TextView textName = binding.textName;
            Context context = binding.getRoot().getContext();
            String phoneNo = item.getPhoneNo();
            // The empty string stands in for a missing phone only in the existence check below;
            // the name lookup reads getPhoneNo again.
            if (phoneNo == null) {
                phoneNo = "";
            }
            // When the phone matches a device contact, that contact's name is shown; otherwise the
            // name comes from the member's first and last name.
            textName.setText(ContactsUtility.contactExists(context, phoneNo)
                    ? ContactsUtility.getContactName(binding.getRoot().getContext(), item.getPhoneNo())
                    : HelperUtility.getFullNameOfLocalSyncContact(item.getName(), item.getLname(), binding.getRoot().getContext()));
            // Email is preferred. The phone is shown only when there is no email and the phone is
            // not empty; with neither, the text is cleared.
            if (TextUtils.isEmpty(item.getEmailid())) {
                CharSequence contactPhone = item.getPhoneNo();
                if (contactPhone != null && contactPhone.length() != 0) {
                    binding.textContact.setText(item.getPhoneNo());
                } else {
                    binding.textContact.setText("");
                }
            } else {
                binding.textContact.setText(item.getEmailid());
            }

            // With image metadata, the photo is loaded from baseurl followed by path (base "b/"
            // and path "p.jpg" give "b/p.jpg"), and loadPhoto also gets the initials view, the
            // full name and the picture's modified time.
            if (item.getImageMeta()!=null) {
                TextView textInitials = binding.textUserInitials;
                Intrinsics.checkNotNullExpressionValue(textInitials, "textUserInitials");
                ExtenstionKt.gone(textInitials);
                ShapeableImageView imageUserProfile = binding.imageUserProfile;
                Intrinsics.checkNotNullExpressionValue(imageUserProfile, "imageUserProfile");
                ExtenstionKt.visible(imageUserProfile);
                ShapeableImageView imageProfile = binding.imageUserProfile;
                Intrinsics.checkNotNullExpressionValue(imageProfile, "imageUserProfile");
                String profileoriginal = item.getImageMeta().getBaseurl()+item.getImageMeta().getPath();
                TextView textInitials2 = binding.textUserInitials;
                Intrinsics.checkNotNullExpressionValue(textInitials2, "textUserInitials");
                String fullNameOfLocalSyncContact = HelperUtility.getFullNameOfLocalSyncContact(item.getName(), item.getLname(), binding.getRoot().getContext());
                ExtenstionKt.loadPhoto(imageProfile, profileoriginal, textInitials2, fullNameOfLocalSyncContact, item.getImageMeta().getProfilePicModifiedTime());
            } else {
                // Without image metadata the photo view is hidden and the initials of the full
                // name are shown instead.
                TextView textInitials = binding.textUserInitials;
                Intrinsics.checkNotNullExpressionValue(textInitials, "textUserInitials");
                ExtenstionKt.visible(textInitials);
                ShapeableImageView imageUserProfile = binding.imageUserProfile;
                Intrinsics.checkNotNullExpressionValue(imageUserProfile, "imageUserProfile");
                ExtenstionKt.gone(imageUserProfile);
                TextView initialsView = binding.textUserInitials;
                HelperUtility utility = HelperUtility.INSTANCE;
                initialsView.setText(utility.contactNameInitials(HelperUtility.getFullNameOfLocalSyncContact(item.getName(), item.getLname(), binding.getRoot().getContext()), binding.getRoot().getContext()));
            }

            // areEqual accepts a null ownerId, so before setGroupOwnerId no member with a non-null
            // user id is marked admin.
            if (Intrinsics.areEqual(this.ownerId, item.getUserId())) {
                TextView textAdmin = binding.textAdmin;
                Intrinsics.checkNotNullExpressionValue(textAdmin, "textAdmin");
                ExtenstionKt.visible(textAdmin);
            } else {
                TextView textAdmin = binding.textAdmin;
                Intrinsics.checkNotNullExpressionValue(textAdmin, "textAdmin");
                ExtenstionKt.gone(textAdmin);
            }
        }

    }

    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to parent, because RecyclerView attaches the row view itself.
        ItemGroupMemberBinding binding = ItemGroupMemberBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return new ItemViewHolder(binding);
    }

    public final void setGroupOwnerId(@NotNull String ownerId) {
        Intrinsics.checkNotNullParameter(ownerId, "ownerId");
        this.ownerId = ownerId;
        // Every row is rebound because the owner is not part of the diffed items, so the diff
        // would not detect the admin label changing.
        this.notifyDataSetChanged();
    }

    public final void setOnItemClick(@NotNull Function1<? super LocalSyncContacts, Unit> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        // No rebind is needed: holders look up the handler at click time.
        this.onItemClick = value;
    }


    /**
     * Same item means same user id; same contents uses LocalSyncContacts equality, so any changed
     * field rebinds that row.
     */
    public static final class GroupMembersDiffCallback extends DiffUtil.ItemCallback<LocalSyncContacts> {
        @Override
        public boolean areItemsTheSame(@NotNull LocalSyncContacts oldItem, @NotNull LocalSyncContacts newItem) {
            return Intrinsics.areEqual(oldItem.getUserId(), newItem.getUserId());
        }

        @Override
        public boolean areContentsTheSame(@NotNull LocalSyncContacts oldItem, @NotNull LocalSyncContacts newItem) {
            return Intrinsics.areEqual(oldItem, newItem);
        }


    }


    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final ItemGroupMemberBinding binding;

        public ItemViewHolder(@NotNull ItemGroupMemberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
           binding.buttonMore.setOnClickListener(v -> {
               // The layout position is read when clicked, so the contact matches the row as it is
               // currently laid out.
               getOnItemClick().invoke(getCurrentList().get(this.getLayoutPosition()));
           });
        }

         @NotNull
         public final ItemGroupMemberBinding getBinding() {
            return this.binding;
         }
    }

}
