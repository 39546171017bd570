/*
 * Holds one follow-up report image with its attachment metadata, partner and account references,
 * status numbers and an optional list of PagesModel pages, and carries it across a Parcel. The
 * field-by-field constructor rejects null for every string argument through
 * Intrinsics.checkNotNullParameter. The mask constructor swaps chosen arguments for defaults
 * before delegating to it, which lets the no-argument constructor start from zeros, empty strings
 * and null pages. writeToParcel and ReportFollowUpImageCreator.createFromParcel must agree on
 * field order and on the presence flag and count written ahead of the pages. Setters let a parser
 * fill the object after construction.
 */
package com.hh.healthhub.myconsult.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReportFollowUpImageModel implements Parcelable {
    public int imageId;
    public int recordId;
    public int patientId;

    /**
     * imagePath through deletedAt are marked NotNull, and the constructors and the checked setters
     * keep them non-null; pages is the only reference field allowed to be null.
     */
    @NotNull
    public String imagePath;
    @NotNull
    public String createdAt;
    @NotNull
    public String updatedAt;
    @NotNull
    public String recordAttachmentFileName;
    @NotNull
    public String recordAttachmentContentType;
    @NotNull
    public String recordAttachmentFileSize;
    @NotNull
    public String recordAttachmentUpdatedAt;
    @NotNull
    public String referredByPartnerId;
    @NotNull
    public String processedByPartnerId;
    @NotNull
    public String title;
    @NotNull
    public String description;
    @NotNull
    public String originalFilePath;
    @NotNull
    public String thumbnailFilePath;
    @NotNull
    public String referenceIdToken;

    public int statusCode;
    public int rank;
    public int pageTotal;
    public int revision;

    @NotNull
    public String metadata;
    @NotNull
    public String associatedAccountReferenceId;
    @NotNull
    public String uploadedOn;
    @NotNull
    public String syncAccountId;
    @NotNull
    public String carePartnerId;
    @NotNull
    public String deletedAt;
    /**
     * Null and an empty list stay distinct across a Parcel: null writes a 0 flag, while an empty
     * list writes 1 and then size 0.
     */
    @Nullable
    public List<PagesModel> pages;

    public static final int MAX_PAGES = 8;

    /**
     * Android finds this static field by the name CREATOR when rebuilding instances, so it must
     * stay public, static and keep that name.
     */
    @NotNull
    public static final Parcelable.Creator<ReportFollowUpImageModel> CREATOR = new ReportFollowUpImageCreator();

    /**
     * Rebuilds a model by reading every value into a local in writeToParcel's order, then handing
     * them all to the checking constructor.
     */
    public static final class ReportFollowUpImageCreator implements Parcelable.Creator<ReportFollowUpImageModel> {
        @Override
        @NotNull
        public final ReportFollowUpImageModel createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int imageId = parcel.readInt();
            int recordId = parcel.readInt();
            int patientId = parcel.readInt();
            // Each model's writeToParcel writes its NotNull string fields, so for a parcel it
            // produced these reads are non-null and the constructor's checks pass.
            String imagePath = parcel.readString();
            String createdAt = parcel.readString();
            String updatedAt = parcel.readString();
            String recordAttachmentFileName = parcel.readString();
            String recordAttachmentContentType = parcel.readString();
            String recordAttachmentFileSize = parcel.readString();
            String recordAttachmentUpdatedAt = parcel.readString();
            String referredByPartnerId = parcel.readString();
            String processedByPartnerId = parcel.readString();
            String title = parcel.readString();
            String description = parcel.readString();
            String originalFilePath = parcel.readString();
            String thumbnailFilePath = parcel.readString();
            String referenceIdToken = parcel.readString();
            int statusCode = parcel.readInt();
            int rank = parcel.readInt();
            int pageTotal = parcel.readInt();
            int revision = parcel.readInt();
            String metadata = parcel.readString();
            String associatedAccountReferenceId = parcel.readString();
            String uploadedOn = parcel.readString();
            String syncAccountId = parcel.readString();
            String carePartnerId = parcel.readString();
            String deletedAt = parcel.readString();
            List<PagesModel> pages = null;
            // A nonzero flag means a list follows; a zero flag leaves pages null.
            if (parcel.readInt() != 0) {
                // The count sizes the list up front. Each page is then read by PagesModel.CREATOR,
                // which has to consume exactly what PagesModel.writeToParcel wrote so the next
                // page starts in the right place.
                int size = parcel.readInt();
                pages = new ArrayList<>(size);

                for(int i = 0; i != size; ++i) {
                    pages.add(PagesModel.CREATOR.createFromParcel(parcel));
                }
            }

            return new ReportFollowUpImageModel(imageId, recordId, patientId, imagePath, createdAt, updatedAt, recordAttachmentFileName, recordAttachmentContentType, recordAttachmentFileSize, recordAttachmentUpdatedAt, referredByPartnerId, processedByPartnerId, title, description, originalFilePath, thumbnailFilePath, referenceIdToken, statusCode, rank, pageTotal, revision, metadata, associatedAccountReferenceId, uploadedOn, syncAccountId, carePartnerId, deletedAt, pages);
        }

        @Override
        @NotNull
        public final ReportFollowUpImageModel[] newArray(int size) {
            return new ReportFollowUpImageModel[size];
        }
    }
    /**
     * Every string argument is checked for null before any field is assigned, and a null one makes
     * construction throw with that parameter's name. The ints and pages are stored unchecked, so
     * pages may be null.
     */
    public ReportFollowUpImageModel(int imageId, int recordId, int patientId,@NotNull String image_path,@NotNull String created_at,@NotNull String updated_at,@NotNull String record_attachment_file_name,@NotNull String record_attachment_content_type,@NotNull String record_attachment_file_size,@NotNull String record_attachment_updated_at,@NotNull String referred_by_partner_id,@NotNull String processed_by_partner_id,@NotNull String title,@NotNull String description,@NotNull String original_file_path,@NotNull String thumbnail_file_path,@NotNull String reference_id_token,int status_code,int rank,int page_total,int revision,@NotNull String metadata,@NotNull String associated_account_reference_id,@NotNull String uploaded_on,@NotNull String sync_account_id,@NotNull String care_partner_id,@NotNull String deleted_at,@Nullable List<PagesModel> pages) {
        Intrinsics.checkNotNullParameter(image_path, "image_path");
        Intrinsics.checkNotNullParameter(created_at, "created_at");
        Intrinsics.checkNotNullParameter(updated_at, "updated_at");
        Intrinsics.checkNotNullParameter(record_attachment_file_name, "record_attachment_file_name");
        Intrinsics.checkNotNullParameter(record_attachment_content_type, "record_attachment_content_type");
        Intrinsics.checkNotNullParameter(record_attachment_file_size, "record_attachment_file_size");
        Intrinsics.checkNotNullParameter(record_attachment_updated_at, "record_attachment_updated_at");
        Intrinsics.checkNotNullParameter(referred_by_partner_id, "referred_by_partner_id");
        Intrinsics.checkNotNullParameter(processed_by_partner_id, "processed_by_partner_id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(original_file_path, "original_file_path");
        Intrinsics.checkNotNullParameter(thumbnail_file_path, "thumbnail_file_path");
        Intrinsics.checkNotNullParameter(reference_id_token, "reference_id_token");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Intrinsics.checkNotNullParameter(associated_account_reference_id, "associated_account_reference_id");
        Intrinsics.checkNotNullParameter(uploaded_on, "uploaded_on");
        Intrinsics.checkNotNullParameter(sync_account_id, "sync_account_id");
        Intrinsics.checkNotNullParameter(care_partner_id, "care_partner_id");
        Intrinsics.checkNotNullParameter(deleted_at, "deleted_at");
        this.imageId = imageId;
        this.recordId = recordId;
        this.patientId = patientId;
        this.imagePath = image_path;
        this.createdAt = created_at;
        this.updatedAt = updated_at;
        this.recordAttachmentFileName = record_attachment_file_name;
        this.recordAttachmentContentType = record_attachment_content_type;
        this.recordAttachmentFileSize = record_attachment_file_size;
        this.recordAttachmentUpdatedAt = record_attachment_updated_at;
        this.referredByPartnerId = referred_by_partner_id;
        this.processedByPartnerId = processed_by_partner_id;
        this.title = title;
        this.description = description;
        this.originalFilePath = original_file_path;
        this.thumbnailFilePath = thumbnail_file_path;
        this.referenceIdToken = reference_id_token;
        this.statusCode = status_code;
        this.rank = rank;
        this.pageTotal = page_total;
        this.revision = revision;
        this.metadata = metadata;
        this.associatedAccountReferenceId = associated_account_reference_id;
        this.uploadedOn = uploaded_on;
        this.syncAccountId = sync_account_id;
        this.carePartnerId = care_partner_id;
        this.deletedAt = deleted_at;
        this.pages = pages;
    }
    // Each set bit in mask replaces the matching argument with its default value
    public ReportFollowUpImageModel(int imageId,int recordId, int patientId, String imagePath, String createdAt, String updatedAt, String recordAttachmentFileName, String recordAttachmentContentType,String recordAttachmentFileSize, String recordAttachmentUpdatedAt,String referredByPartnerId, String processedByPartnerId, String title, String description,String originalFilePath, String thumbnailFilePath, String referenceIdToken, int statusCode, int rank, int pageTotal, int revision, String metadata, String associatedAccountReferenceId, String uploadedOn, String syncAccountId, String carePartnerId, String deletedAt, List<PagesModel> pages,int mask, DefaultConstructorMarker marker){
        // Bit k stands for the (k+1)-th argument: 1 is imageId, 8 is imagePath, 134217728 (bit 27)
        // is pages. Ints default to 0, strings to "" and pages to null. For example, mask 9 = 1 +
        // 8 gives imageId 0 and imagePath "" and keeps the rest as passed. A null string whose bit
        // is clear still reaches the checking constructor and throws there.
        this((mask & 1) != 0 ? 0 : imageId, (mask & 2) != 0 ? 0 : recordId, (mask & 4) != 0 ? 0 : patientId, (mask & 8) != 0 ? "" : imagePath, (mask & 16) != 0 ? "" : createdAt, (mask & 32) != 0 ? "" : updatedAt, (mask & 64) != 0 ? "" : recordAttachmentFileName, (mask & 128) != 0 ? "" : recordAttachmentContentType, (mask & 256) != 0 ? "" : recordAttachmentFileSize, (mask & 512) != 0 ? "" : recordAttachmentUpdatedAt, (mask & 1024) != 0 ? "" : referredByPartnerId, (mask & 2048) != 0 ? "" : processedByPartnerId, (mask & 4096) != 0 ? "" : title, (mask & 8192) != 0 ? "" : description, (mask & 16384) != 0 ? "" : originalFilePath, (mask & 32768) != 0 ? "" : thumbnailFilePath, (mask & 65536) != 0 ? "" : referenceIdToken, (mask & 131072) != 0 ? 0 : statusCode, (mask & 262144) != 0 ? 0 : rank, (mask & 524288) != 0 ? 0 : pageTotal, (mask & 1048576) != 0 ? 0 : revision, (mask & 2097152) != 0 ? "" : metadata, (mask & 4194304) != 0 ? "" : associatedAccountReferenceId, (mask & 8388608) != 0 ? "" : uploadedOn, (mask & 16777216) != 0 ? "" : syncAccountId, (mask & 33554432) != 0 ? "" : carePartnerId, (mask & 67108864) != 0 ? "" : deletedAt, (mask & 134217728) != 0 ? null : pages);
    }
    public ReportFollowUpImageModel() {

        // 268435455 is 2^28 - 1, which sets all 28 mask bits. Every argument is therefore replaced
        // before the null checks run, so the nulls passed here never reach them, and the model
        // starts with 0 ints, empty strings and null pages.
        this(0, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, 268435455, null);
    }



    // Read from the service (HealthHubResponseParser.parseReportFollowUpImage); not parceled.
    public int categoryId;
    /**
     * createdBy starts empty instead of null because no constructor assigns it; categoryId,
     * fileType and associatedAccountId start at 0.
     */
    @NotNull
    public String createdBy = "";
    public int fileType;
    public int associatedAccountId;

    public final void setCategoryId(int var) {
        this.categoryId = var;
    }

    public final void setCreatedBy(@NotNull String var) {
        this.createdBy = var;
    }

    public final void setFileType(int var) {
        this.fileType = var;
    }

    public final void setAssociatedAccountId(int var) {
        this.associatedAccountId = var;
    }

    public final void setImageId(int var) {

        imageId = var;

    }

    public final void setRecordId(int var) {
        recordId = var;

    }

    public final void setCreatedAt(@NotNull String var) {
        // checkNotNullParameter throws when var is null, so a checked setter never stores null
        // into a NotNull field; "<set-?>" is only the name shown in that error.
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        createdAt = var;

    }

    public final void setUpdatedAt(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        updatedAt = var;
    }

    public final void setProcessedByPartnerId(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        processedByPartnerId = var;
    }

    public final void setReferredByPartnerId(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        referredByPartnerId = var;
    }

    public final void setRecordAttachmentUpdatedAt(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        recordAttachmentUpdatedAt = var;
    }

    public final void setRecordAttachmentFileSize(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        recordAttachmentFileSize = var;
    }

    public final void setRecordAttachmentFileName(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        recordAttachmentFileName = var;

    }

    public final void setRecordAttachmentContentType(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        recordAttachmentContentType = var;

    }

    public final void setPageTotal( int var) {
        // pageTotal is stored separately from pages, so changing one leaves the other as it was.
        pageTotal = var;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");

        // Order is three ints, fourteen strings, four ints, six strings, then the pages block,
        // exactly as createFromParcel reads them.
        out.writeInt(imageId);
        out.writeInt(recordId);
        out.writeInt(patientId);
        out.writeString(imagePath);
        out.writeString(createdAt);
        out.writeString(updatedAt);
        out.writeString(recordAttachmentFileName);
        out.writeString(recordAttachmentContentType);
        out.writeString(recordAttachmentFileSize);
        out.writeString(recordAttachmentUpdatedAt);
        out.writeString(referredByPartnerId);
        out.writeString(processedByPartnerId);
        out.writeString(title);
        out.writeString(description);
        out.writeString(originalFilePath);
        out.writeString(thumbnailFilePath);
        out.writeString(referenceIdToken);
        out.writeInt(statusCode);
        out.writeInt(rank);
        out.writeInt(pageTotal);
        out.writeInt(revision);
        out.writeString(metadata);
        out.writeString(associatedAccountReferenceId);
        out.writeString(uploadedOn);
        out.writeString(syncAccountId);
        out.writeString(carePartnerId);
        out.writeString(deletedAt);

        // Reading the field once into a local means the null check and the iteration work on the
        // same list.
        List<PagesModel> pageList = pages;
        if (pageList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The count goes ahead of the pages so the reader knows how many PagesModel records to
            // read back.
            int size = pageList.size();
            out.writeInt(size);
            Iterator<PagesModel> iterator = pageList.iterator();

            while(iterator.hasNext()) {
                PagesModel page = iterator.next();
                // Each page writes itself inline with no per-page marker or class name, which is
                // why the reader calls PagesModel.CREATOR directly.
                page.writeToParcel(out, flags);
            }
        }

    }

    public final void setStatusCode( int var)  {
        statusCode = var;
    }


    public final void setOriginalFilePath(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        originalFilePath = var;
    }


    public final void setMetadata(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        metadata = var;
    }

    public final void setImagePath(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        imagePath = var;
    }

    public final void setDescription(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        description = var;
    }

    public final void setDeletedAt(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        deletedAt = var;
    }

    public final void setCarePartnerId(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        carePartnerId = var;
    }





    public final void setRevision(int var) {
        revision = var;
    }

    public final void setUploadedOn(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        uploadedOn = var;
    }

    public final void setPatientId(int var) {
        patientId = var;

    }

    public final void setAssociatedAccountReferenceId(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        associatedAccountReferenceId = var;
    }


    public final void setTitle(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        title = var;
    }

    public final void setSyncAccountId(@NotNull String var) {
        Intrinsics.checkNotNullParameter(var, "<set-?>");
        syncAccountId = var;
    }

    public final void setPages(@Nullable List<PagesModel> var) {
        // Null is accepted here, matching the Nullable field; writeToParcel then writes only the 0
        // flag.
        pages = var;
    }

}
