/*
 * Lists contacts that can be added as participants and tracks which ones the user picks. The host
 * feeds candidates through updateList, marks existing members with alreadyMemberList and registers
 * suggestions with addSuggestionList; contactArrayList is what the rows show, and anything in
 * alreadyParticipantList is kept out of it. Tapping a row moves the contact from the shown list
 * into selectedList, keyed by user id, and into alreadyParticipantList, then reports the whole map
 * through selectedAnyListChange. removeFromSelection undoes this for one id, putting the contact
 * back on screen only when it is found among the suggestions. Each change redraws all rows with
 * notifyDataSetChanged.
 */
package org.galsavik.meet.chat.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.common.utilities.ContactsUtility;
import org.galsavik.sdk.chat.model.ProfilePicMetaData;
import org.galsavik.sdk.common.Utilities.ExtenstionKt;
import org.galsavik.sdk.common.Utilities.HelperUtility;
import org.galsavik.sdk.common.customview.CustomView;
import org.galsavik.sdk.contacts.LocalSyncContacts;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.ItemAddParticipantBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringResources;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class AddParticipantAdapter extends RecyclerView.Adapter<AddParticipantAdapter.ItemVH> {
    
    /**
     * Holds the inflated row binding so onBindViewHolder can reach the row's views directly.
     */
    public static final class ItemVH extends RecyclerView.ViewHolder {
        
        
        @NotNull
        private final ItemAddParticipantBinding binding;
        
        public ItemVH(@org.jetbrains.annotations.NotNull ItemAddParticipantBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        
        @NotNull
        public final ItemAddParticipantBinding getBinding() {
            return binding;
        }
        
    }
    
    @NotNull
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "InviteParticipantAdapter";
    /**
     * Callback run after every successful pick. The default does nothing, so picks go unreported
     * until setSelectedAnyListChange replaces it, and it receives the live selectedList map
     * itself.
     */
    @NotNull
    private Function1<? super LinkedHashMap<String, LocalSyncContacts>, Unit>
        selectedAnyListChange = new Function1<LinkedHashMap<String, LocalSyncContacts>, Unit>() {
        public final Unit invoke(@org.jetbrains.annotations.NotNull
                                     LinkedHashMap<String, LocalSyncContacts> it) {
            return Unit.INSTANCE;
        }
    };
    /**
     * Selected contacts keyed by user id, kept in pick order by the LinkedHashMap; the key alone
     * decides whether a tap counts as a duplicate.
     */
    @NotNull
    private LinkedHashMap<String, LocalSyncContacts> selectedList = new LinkedHashMap();
    /**
     * Only read by removeFromSelection, to find a contact to put back on screen when its selection
     * is undone.
     */
    @NotNull
    private List<LocalSyncContacts> suggestedList = new ArrayList<>();
    /**
     * Backing list for the rows: its size is the item count and adapter positions index straight
     * into it.
     */
    @NotNull
    private List<LocalSyncContacts> contactArrayList = new ArrayList<>();
    // this list will be used to get list of old members already there in group
    @NotNull
    private List<LocalSyncContacts> alreadyParticipantList = new ArrayList<>();
    
    @NotNull
    public final Function1<LinkedHashMap<String, LocalSyncContacts>, Unit> getSelectedAnyListChange() {
        return (Function1<LinkedHashMap<String, LocalSyncContacts>, Unit>) (Function1) selectedAnyListChange;
    }
    
    public final void setSelectedAnyListChange(
            @org.jetbrains.annotations.NotNull
            Function1<? super LinkedHashMap<String, LocalSyncContacts>, Unit>
                    selectedAnyListChange) {
        this.selectedAnyListChange = selectedAnyListChange;
    }
    
    @org.jetbrains.annotations.NotNull
    public final LinkedHashMap<String, LocalSyncContacts> getSelectedList() {
        return selectedList;
    }
    
    /**
     * Stores the given map itself, so later picks and removals change the caller's map too.
     */
    public final void setSelectedList(@NotNull
                                              LinkedHashMap<String, LocalSyncContacts> selectedList) {
        this.selectedList = selectedList;
    }
    
    /**
     * Keeps the caller's list reference rather than copying its entries.
     */
    public final void addSuggestionList(@NotNull List<LocalSyncContacts>
                                                contactsList) {
        this.suggestedList = contactsList;
    }
    
    /**
     * Copies the entries into the existing list, so later changes to the argument do not affect
     * filtering. Rows are not refreshed here, and contacts already in the shown list are not
     * removed.
     */
    public final void alreadyMemberList(@NotNull List<LocalSyncContacts> contactsList) {
        alreadyParticipantList.clear();
        alreadyParticipantList.addAll(contactsList);
        
    }
    
    @SuppressLint("NotifyDataSetChanged")
    public final void clearList() {
        this.contactArrayList.clear();
        notifyDataSetChanged();
    }
    
    /**
     * Appends only when the contact is neither shown nor an existing participant, comparing
     * through List.contains and so through LocalSyncContacts.equals; it never refreshes the rows
     * itself.
     */
    private final void add(LocalSyncContacts contacts) {
        org.galsavik.sdk.libraries.Logger.debug("InviteParticipantAdapter", contacts.getName());
        if (!contactArrayList.contains(contacts)
                && !(alreadyParticipantList.contains(contacts))
        )
            contactArrayList.add(contacts);
    }
    
    /**
     * Appends new candidates in input order after those already shown, without clearing first. A
     * contact that appears twice in the input is added once, because the second pass finds it in
     * the shown list.
     */
    public final void updateList(@NotNull List<LocalSyncContacts>
                                         contactsList) {
        for (LocalSyncContacts model : contactsList) {
            if (!getContactArrayList().contains(model) && !alreadyParticipantList.contains(model)) {
                this.add(model);
            }
        }
        this.notifyDataSetChanged();
    }
    
    @NotNull
    public final List<LocalSyncContacts> getContactArrayList() {
        return contactArrayList;
    }
    
    /**
     * Replaces the backing list without notifying the RecyclerView, so the caller must refresh the
     * rows.
     */
    public final void setContactArrayList(@NotNull List<LocalSyncContacts>
                                                  contactArrayList) {
        this.contactArrayList = contactArrayList;
    }
    
    /**
     * Only the user id decides duplicates: a second contact object with the same id is refused
     * with a toast and nothing else changes. On success the callback runs first, then the contact
     * leaves the shown list and joins alreadyParticipantList, which keeps later updateList calls
     * from showing it again.
     */
    private final void selectContact(LocalSyncContacts contacts, Context context) {
        boolean added = false;
        if (!selectedList.containsKey(contacts.getUserId())) {
            added = true;
            selectedList.put(contacts.getUserId(), contacts);
        } else {
            CustomView customView = CustomView.INSTANCE;
            String alreadyAdded = context.getString(StringResources.already_added);
            String message =
                    String.format(alreadyAdded, Arrays.copyOf(new Object[0], 0));
            customView.ShowShortToast(context, message);
        }
        
        if (added) {
            selectedAnyListChange.invoke(selectedList);
            contactArrayList.remove(contacts);
            if (!alreadyParticipantList.contains(contacts)) alreadyParticipantList.add(contacts);
            this.notifyDataSetChanged();
        }
        
        
    }
    
    @SuppressLint("NotifyDataSetChanged")
    public void onBindViewHolder(@NotNull ItemVH holder, int position) {
        LocalSyncContacts userModel = (LocalSyncContacts)
                this.contactArrayList.get(position);
        ItemAddParticipantBinding binding = holder.getBinding();
        AddParticipantAdapter adapter = this;
        // The name comes from the device address book when the phone number is found there,
        // otherwise from the contact's first and last name.
        boolean contactExists = ContactsUtility.contactExists(holder.getBinding().getRoot().getContext(), userModel.getPhoneNo());
        String name =
                contactExists ?
                        ContactsUtility.getContactName(holder.getBinding().getRoot().getContext(),
                                userModel.getPhoneNo()) :
                        HelperUtility.getFullNameOfLocalSyncContact(userModel.getName(),
                                userModel.getLname(),
                                holder.getBinding().getRoot().getContext());
        binding.nameText.setText((CharSequence) name);
        TextView peopleText = binding.peopleText;
        HelperUtility helperUtility = HelperUtility.INSTANCE;
        // Initials are derived from the same display name that becomes the row title.
        peopleText.setText((CharSequence) helperUtility.contactNameInitials(name,
                binding.getRoot().getContext()));
        Context peopleContext = binding.peopleText.getContext();
        helperUtility.setTextInOval(peopleContext, binding.peopleText, binding.nameText.getText().toString());
        binding.contactInfoText.setText((CharSequence) adapter.getContactInfo(userModel));
        
        // Visibility is reset on every bind because rows are recycled: initials shown, photo
        // hidden, and only a row with image metadata starts a photo load.
        ExtenstionKt.visible(binding.peopleText);
        ShapeableImageView profileImage = binding.profileImage;
        ExtenstionKt.gone(profileImage);
        binding.nameText.setSelected(true);
        if (userModel.getImageMeta() != null) {
            String baseUrl =
                    userModel.getImageMeta() != null ?
                            userModel.getImageMeta().getBaseurl() : null;
            
            String path =
                    userModel.getImageMeta() != null ?
                            userModel.getImageMeta().getPath() : null;
            
            // Plain string concatenation with the user id last, e.g. base "img/", path "users/"
            // and id "42" give "img/users/42".
            String imagePath = baseUrl + path + userModel.getUserId();
            String displayName = binding.nameText.getText().toString();
            ProfilePicMetaData imageMeta = userModel.getImageMeta();
            Intrinsics.checkNotNull(imageMeta);
            ExtenstionKt.loadPhoto(profileImage, imagePath, binding.peopleText, displayName,
                    imageMeta.getProfilePicModifiedTime());
        }
        
        // The listener captures the contact bound at this moment, so a tap selects whatever
        // contact the row was last bound to.
        holder.itemView.setOnClickListener(v -> {
            adapter.selectContact(userModel, binding.getRoot().getContext());
        });
    }
    
    
    public int getItemCount() {
        return this.contactArrayList.size();
    }
    
    @NotNull
    public ItemVH onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemAddParticipantBinding binding = ItemAddParticipantBinding.inflate(layoutInflater, parent, false);
        return new ItemVH(binding);
    }
    
    @SuppressLint("NotifyDataSetChanged")
    public final void removeFromSelection(@NotNull String id) {
        selectedList.remove(id);
        Iterator<LocalSyncContacts> iterator = suggestedList.iterator();
        
        Object found;
        Object candidate;
        while (true) {
            if (iterator.hasNext()) {
                candidate = iterator.next();
                LocalSyncContacts suggested = (LocalSyncContacts) candidate;
                if (Intrinsics.areEqual(suggested.getUserId(), id)) {
                    found = candidate;
                    break;
                }
                continue;
            }
            
            found = null;
            break;
        }
        
        LocalSyncContacts suggestedContact = (LocalSyncContacts) found;
        // The same iterator and found variables are reused for the second search.
        iterator = alreadyParticipantList.iterator();
        
        while (true) {
            if (iterator.hasNext()) {
                candidate = iterator.next();
                LocalSyncContacts participant = (LocalSyncContacts) candidate;
                if (Intrinsics.areEqual(participant.getUserId(), id)) {
                    found = candidate;
                    break;
                }
                continue;
            }
            
            found = null;
            break;
        }
        
        LocalSyncContacts users = (LocalSyncContacts) found;
        
        // This removal must come before add below, because add skips any contact still in
        // alreadyParticipantList and the suggestion would stay hidden.
        if (users != null) {
            alreadyParticipantList.remove(users);
        }
        // A contact that was not among the suggestions is not put back on screen, even though its
        // selection and member entry are gone.
        if (suggestedContact != null) add(suggestedContact);
        
        notifyDataSetChanged();
    }
    
    /**
     * The email is used unless it is null, empty, or matched against "null" by StringsKt.equals.
     * Otherwise the phone number is used. The result is an empty string when both are missing.
     */
    private final String getContactInfo(LocalSyncContacts contacts) {
        String info = "";
        String value;
        CharSequence emailid = contacts.getEmailid();
        // The "null" check ignores case, so "NULL" or "Null" also falls back to the phone number.
        if (emailid != null && emailid.length() != 0 && !StringsKt.equals(contacts.getEmailid(), "null", true)) {
            value = contacts.getEmailid();
            if (value != null) {
                info = value;
            }
        } else {
            value = contacts.getPhoneNo();
            if (value != null) {
                info = value;
            }
        }
        
        return info;
    }
    
    /**
     * Empty holder with no members; the marker constructor simply delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }
        
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
    
    
}
