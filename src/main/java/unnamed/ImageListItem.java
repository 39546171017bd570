package unnamed;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;

import java.io.File;

/**
 * A list row model for a Record2 that stores display text, image URLs and flags, and reports its
 * type as "RBO". bindItem fills self records directly. Other records are filled only when their
 * document is assigned, and they carry the association account's accept status. populate collects
 * the text from ItemFieldResolver, the flags and provider name from AccountRepository, and the
 * image URL from BitmapSaver. resolveImageUrl later swaps the stored URL for a local copy or the
 * fallback.
 */
public class ImageListItem implements ListItem {

    public Record2 item;
    public String label;
    public String description;
    public String detail;
    public String imageUrl;
    public String fallbackUrl;
    /**
     * Holds the document provider name set in populate, which getSharedBy returns.
     */
    public String serverImageUrl;
    public int placeholderRes;
    /**
     * Holds the record id from populate rather than a list index.
     */
    public int position;
    public boolean flagged;
    public boolean highlighted;

    /**
     * Overwrites imageUrl, so later calls and getImageUrl return the resolved value. Other schemes
     * and null are returned unchanged.
     */
    public String resolveImageUrl() {
        // An "http" URL is replaced by BitmapSaver's local URL only when that URL has text.
        if (imageUrl != null && imageUrl.startsWith("http")) {
            String localUrl = BitmapSaver.getLocalImageUrl(imageUrl, item);
            imageUrl = StringUtils.hasText(localUrl) ? localUrl : imageUrl;
        } else if (imageUrl != null && imageUrl.startsWith("file")) {
            File file = BitmapSaver.getLocalImageFile(item);
            // A "file" URL whose local file is missing or gone is replaced by the fallback URL.
            if (file == null || !file.exists()) {
                AppLogger.log("returning server image url");
                imageUrl = getFallbackUrl();
            }

        }
        return imageUrl;
    }





    @Override
    public String getType() {
        return "RBO";
    }

    public void bindItem(Record2 item) {
        // Self records pass -1 statuses, which leads populate to the plain detail.
        if (item.isSelfRecord()) {
            populate(item, -1, -1);
        } else {
            // A record whose document is unassigned is not populated, so its fields keep their
            // defaults.
            if (!AccountRepository.getInstance(HealthHubApplication.getAppContext()).isDocumentUnassigned(item)) {
                int version = item.getId().intValue();
                // The record id selects the association account whose accept status goes into the
                // invited detail.
                Integer acceptStatus = AccountRepository.getInstance(HealthHubApplication.getAppContext()).getAssociationAccount(version).getAcceptStatus();
                populate(item, 3, acceptStatus);
            }
        }
    }

    public void populate(Record2 item,
                          int assocUserStatus,
                          int acceptedUserStatus) {

        String imageUrl;
        setItem(item);
        // position holds the record's id (the list's selection key).
        setPosition(item.getId().intValue());

        setDescription(ItemFieldResolver.resolveDescription(item));

        // Status 2 or 3 picks the invited detail; bindItem passes 3 for records that are not the
        // user's own.
        if(assocUserStatus ==2 || assocUserStatus == 3){
            setDetail(ItemFieldResolver.resolveInvitedDetail(item, assocUserStatus, acceptedUserStatus));
        } else {
            setDetail(ItemFieldResolver.resolveDetail(item));
        }


        setLabel(ItemFieldResolver.resolveLabel(item));
        // Source type 4 uses the record's own image path. Other records start from the first
        // partner label, and a non-empty cached local URL replaces it.
        if (item.getSourceType() == 4) {
            imageUrl = item.getImagePath();
        } else {
            imageUrl = AccountRepository.getCurrentInstance().getFirstPartnerLabel(item);
            String localUrl = BitmapSaver.getCachedImageUrl(imageUrl,item);
            if (!StringUtils.isEmptyOrNull(localUrl)) {
                imageUrl = localUrl;
            }
        }
        setImageUrl(imageUrl);

        // Flag and highlight come from the current AccountRepository instance, not the one from
        // getInstance.
        boolean isFlagged=AccountRepository.getCurrentInstance().isDocumentFlagged(item);

        setFlagged(isFlagged);
        setHighlighted(AccountRepository.getCurrentInstance().isContactShared(item));

        setPlaceholderRes(R.drawable.others_empty);

        setServerImageUrl(AccountRepository.getInstance(HealthHubApplication.getAppContext()).getDocumentProviderName(item));
    }


    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    /** The row's record (the adapter's name for getItem). */
    public Record2 getRecord() {
        return item;
    }

    /**
     * Reads the id from the record each time, while getPosition returns the copy made in populate.
     */
    public int getRecordId() {
        return item.getId().intValue();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Record2 getItem() {
        return item;
    }

    public void setItem(Record2 item) {
        this.item = item;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    public String getDetail() {
        return detail;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getServerImageUrl() {
        return serverImageUrl;
    }

    public void setServerImageUrl(String serverImageUrl) {
        this.serverImageUrl = serverImageUrl;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    /** Whether the record was never opened (its view status is not yet 2, viewed). */
    public boolean isUnread() {
        // A null record or a null status counts as read.
        Integer viewStatus = item == null ? null : item.getViewStatusId();
        // Status 1 gives true, while 2 gives false.
        return viewStatus != null && viewStatus != 2;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    /** Who the record is by (the row's description). */
    public String getCreatedBy() {
        return description;
    }

    /** The row's date text (its detail). */
    public String getUpdatedDate() {
        return detail;
    }

    /** The partner that shared the record; null when none did. */
    public String getSharedBy() {
        return serverImageUrl;
    }
}
