/*
 * Turns meeting lookups into a join action. Short-URL decode results drive the loader callback and
 * then either hand the caller's JoinMeetingDetails to launchJoinMeeting, show an error toast, or
 * fill a Bundle with room and user data when this device's id is listed. For scheduled meetings,
 * onMeetingDetailsFetched picks a URL, extracts the hash and extension from it with fallbacks to
 * the meeting's own id and pin, validates them, and passes a new JoinMeetingDetails to
 * getRoomDetails. joinMeetingWithPermission stores the MeetingDetails that onMeetingDetailsFetched
 * later reads for the host id, so without that call ownership is compared against a null host id.
 */
package org.galsavik.sdk.chat.util;

import android.content.Context;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.chat.common.PrefHelper;
import org.galsavik.sdk.common.Utilities.ExtenstionKt;
import org.galsavik.sdk.common.Utilities.HelperUtility;
import org.galsavik.sdk.common.Utilities.PermissionUtil;
import org.galsavik.sdk.common.customview.CustomView;
import org.galsavik.sdk.libraries.Logger;
import org.galsavik.sdk.meeting.JoinMeetingDetails;
import org.galsavik.sdk.network.NetworkError;
import org.galsavik.sdk.network.Result;
import org.galsavik.sdk.schedule.model.DecodeShortRoomDetails;
import org.galsavik.sdk.schedule.model.DecodeShortUrlResponse;
import org.galsavik.sdk.schedule.model.HostInfo;
import org.galsavik.sdk.schedule.model.MeetingDetails;
import org.galsavik.sdk.schedule.model.MeetingQueryParams;
import org.galsavik.sdk.util.NotificationHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleOwner;
import kotlin.text.StringsKt;
import unnamed.StringResources;
import kotlin.Unit;

public final class JoinMeetingCallBack{

    private final Context context;
    private final LifecycleOwner lifecycleOwner;
    private final PrefHelper prefHelper;
    /**
     * Receives true when a decode request is loading, and false once it succeeds or fails.
     */
    private final Function1<Boolean, Unit> showLoader;
    private final Function1<JoinMeetingDetails, Unit> launchJoinMeeting;
    /**
     * Written only by joinMeetingWithPermission and read only for its host id in
     * onMeetingDetailsFetched; it may be null.
     */
    private MeetingDetails mCurrentMeetingDetails;

    public JoinMeetingCallBack(@NotNull Context context,
                               @NotNull LifecycleOwner lifecycleOwner,
                               @NotNull PrefHelper prefHelper,
                               @NotNull Function1<? super Boolean, Unit> showLoader,
                               @NotNull Function1<? super JoinMeetingDetails, Unit> launchJoinMeeting) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(prefHelper, "prefHelper");
        Intrinsics.checkNotNullParameter(showLoader, "showLoader");
        Intrinsics.checkNotNullParameter(launchJoinMeeting, "launchJoinMeeting");
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.prefHelper = prefHelper;
        // The wildcard function types are cast to the exact types stored in the fields; these
        // callbacks are only invoked with a Boolean or a JoinMeetingDetails.
        this.showLoader = (Function1<Boolean, Unit>)showLoader;
        this.launchJoinMeeting = (Function1<JoinMeetingDetails, Unit>)launchJoinMeeting;
    }

    // Bit 8 of the mask selects the default loader callback, bit 0x10 the default join callback
    public JoinMeetingCallBack(Context context,
                               LifecycleOwner lifecycleOwner,
                               PrefHelper prefHelper,
                               Function1 showLoader,
                               Function1 launchJoinMeeting,
                               int mask,
                               DefaultConstructorMarker marker) {
        // Other mask bits are ignored here; with mask 24, both default singletons replace the
        // callbacks that were passed in.
        this(context, lifecycleOwner, prefHelper,
                (mask & 8) != 0 ? JoinMeetingCallBack$1.INSTANCE : showLoader,
                (mask & 0x10) != 0 ? JoinMeetingCallBack$2.INSTANCE : launchJoinMeeting);
    }

    /**
     * Maps each state of the decode result to UI: Loading shows the loader, Success hides it and
     * checks the decoded data, and Failure hides it and handles the error. Any other Result
     * subtype changes nothing.
     */
    private void getMeetingResult(Result<DecodeShortUrlResponse> result,
                                  JoinMeetingDetails joinMeetingDetails) {
        if (result instanceof Result.Loading) {
            showLoader.invoke(true);
        }else if (result instanceof Result.Success) {
            showLoader.invoke(false);
            DecodeShortUrlResponse data =
                    ((Result.Success<? extends DecodeShortUrlResponse>) result).getData();
            // A success without data hides the loader and does nothing else.
            if (data != null) {
                checkForJoinMeeting(data, joinMeetingDetails);
            }
        } else if (result instanceof Result.Failure) {
            showLoader.invoke(false);
            NetworkError networkError = ((Result.Failure) result).getNetworkError();
            // Code 464 launches the join with the caller's details. Other failures show their
            // message as a toast only when it is non-empty, and otherwise end silently.
            if (networkError.getErrorCode() == 464) {
                launchJoinMeeting.invoke(joinMeetingDetails);
            } else if (!networkError.getErrorMessage().isEmpty()) {
                CustomView.INSTANCE.ShowToast(context, networkError.getErrorMessage());
            }
        }
    }

    private void checkForJoinMeeting(DecodeShortUrlResponse decodeShortUrlResponse,
                                     JoinMeetingDetails joinMeetingDetails) {
        int index = -1;
        if (decodeShortUrlResponse.getDeviceIds() != null) {
            // indexOf gives -1 when this device is absent and 0 when it is first in the list. Any
            // match, at any position, takes the bundle path. A null list or no match at all
            // launches the join directly.
            index = CollectionsKt.indexOf(decodeShortUrlResponse.getDeviceIds(), prefHelper.getDeviceId());
        }
        // The notification for the decoded meeting id is cancelled before either branch, whether
        // or not this device matched.
        NotificationHelper.INSTANCE.cancelNotification(context, decodeShortUrlResponse.getMeetingId());
        if (index >= 0) {
            // On a match, the join data goes into a fresh Bundle and launchJoinMeeting is not
            // invoked.
            Bundle bundle = new Bundle();
            addDataToBundle(bundle, decodeShortUrlResponse, joinMeetingDetails);
        } else {
            launchJoinMeeting.invoke(joinMeetingDetails);
        }
    }

    public final void getRoomDetails(@NotNull JoinMeetingDetails joinMeetingDetails) {
        // Only rejects a null argument; no other work happens in this method.
        Intrinsics.checkNotNullParameter(joinMeetingDetails, "joinMeetingDetails");
    }

    /**
     * Copies user, room and join data into the bundle under fixed keys. The hash key is written
     * only when room details exist, and its value is taken from the query parameters of the room
     * URL.
     */
    private void addDataToBundle(Bundle bundle,
                                 DecodeShortUrlResponse decodeShortUrlResponse,
                                 JoinMeetingDetails joinMeetingDetails) {
        bundle.putString("userId", decodeShortUrlResponse.getUserId());
        bundle.putString("baseUrl", "");
        if (decodeShortUrlResponse.getDecodeShortRoomDetails() != null) {
            HelperUtility helperUtility = HelperUtility.INSTANCE;
            DecodeShortRoomDetails decodeShortRoomDetails = decodeShortUrlResponse.getDecodeShortRoomDetails();
            // The getter is called a second time above, so non-null is asserted again on the value
            // actually used.
            Intrinsics.checkNotNull(decodeShortRoomDetails);
            MeetingQueryParams meetingQueryParams =
                    helperUtility.extractMeetingQueryParams(decodeShortRoomDetails.getRoomUrl());
            bundle.putString("hash", meetingQueryParams.hash);
        }
        bundle.putString("pin", joinMeetingDetails.getPin());
        bundle.putString("extension", joinMeetingDetails.getExtension());
        bundle.putBoolean("isWaitToJoinHost", false);
        Boolean isWaitingRoom = decodeShortUrlResponse.isWaitingRoom();
        // A null waiting-room flag is stored as false.
        bundle.putBoolean("isWaitingRoom", isWaitingRoom != null ? isWaitingRoom.booleanValue() : false);
        bundle.putBoolean("isFromJoinMeeting", true);
        bundle.putString("topic", decodeShortUrlResponse.getTopic());
        // userName, guestUserName and mGroupName all receive the same full name, built from the
        // stored first and last name.
        bundle.putString("userName",
                HelperUtility.getFullNameOfLocalSyncContact(prefHelper.getName(), prefHelper.getLastName(), context)
        );
        bundle.putString("guestUserName",
                HelperUtility.getFullNameOfLocalSyncContact(prefHelper.getName(), prefHelper.getLastName(), context)
        );
        bundle.putString("mGroupName",
                HelperUtility.getFullNameOfLocalSyncContact(prefHelper.getName(), prefHelper.getLastName(), context)
        );

        bundle.putParcelable("legacyConnect", decodeShortUrlResponse.getLegacyConnect());
    }

    /**
     * Prefers meetingUrl and falls back to url when meetingUrl is null or empty. For example, an
     * empty meetingUrl returns url, and the result is still null or empty if url is.
     */
    private String fetchMeetingUrl(MeetingDetails meetingDetails) {
        String url;
        CharSequence meetingUrl = meetingDetails.getMeetingUrl();
        if (meetingUrl == null || meetingUrl.length() == 0) {
            url = meetingDetails.getUrl();
        } else {
            url = meetingDetails.getMeetingUrl();
        }
        return url;
    }

    private void onMeetingDetailsFetched(MeetingDetails meetingDetails) {
        // The notification is cancelled first, so it goes even when a later check aborts the join.
        NotificationHelper.INSTANCE.cancelNotification(context, meetingDetails.getLorlaniaId());
        String fetchMeetingUrl = fetchMeetingUrl(meetingDetails);

        // Without a usable URL, a toast is shown and nothing further happens.
        if (fetchMeetingUrl == null || fetchMeetingUrl.length() == 0) {
            CustomView.INSTANCE.ShowToast(context, context.getString(StringResources.error_meeting_url_not_found));
            return;
        }

        String pin = meetingDetails.getPin();
        HelperUtility helperUtility = HelperUtility.INSTANCE;
        MeetingQueryParams meetingQueryParams = helperUtility.extractMeetingQueryParams(fetchMeetingUrl);
        // The URL's hash becomes the legacy hash, and its meetingId becomes the extension.
        String legacyHash = meetingQueryParams.hash;
        String extension = meetingQueryParams.meetingId;

        // If both hash and extension are empty, fall back to the meeting id
        if ((legacyHash == null || legacyHash.length() == 0)
                && (extension == null || extension.length() == 0)) {
            extension = meetingDetails.getLorlaniaId();
        }

        // Checked again after the fallback: if the meeting id is also empty, only an error is
        // logged and the user sees no toast.
        if ((legacyHash == null || legacyHash.length() == 0)
                && (extension == null || extension.length() == 0)) {
            Logger.error("MeetingsFragment", "Could not start meeting as both hash and extension are empty");
            return;
        }

        // Shows a validation toast when neither the extension nor the meeting id, or neither the
        // pin nor the meeting's pin, passes isValidAndNotEmpty.
        if (!ExtenstionKt.isValidAndNotEmpty(extension) && !ExtenstionKt.isValidAndNotEmpty(meetingDetails.getLorlaniaId()) ||
                !ExtenstionKt.isValidAndNotEmpty(pin) && !ExtenstionKt.isValidAndNotEmpty(meetingDetails.getPin())) {
            CustomView.INSTANCE.ShowToast(context, context.getString(StringResources.meeting_url_validation));
            return;
        }
        // The remaining nulls are replaced so that JoinMeetingDetails gets non-null strings: the
        // hash becomes empty, and pin and extension first fall back to the meeting's own values.
        if (legacyHash == null) {
            legacyHash = "";
        }

        if(pin == null){
            pin = meetingDetails.getPin();
            if(pin == null){
                pin = "";
            }
        }

        if (extension == null) {
            extension = meetingDetails.getLorlaniaId();
            if(extension == null){
                extension = "";
            }
        }

        // Unboxed below with booleanValue, so a null here would throw.
        Boolean isLoggedIn = prefHelper.isLoggedIn();
        String ownerId = prefHelper.getOwnerId();
        HostInfo hostInfo = null;
        // hostInfo comes from the details stored by joinMeetingWithPermission, not from the
        // meetingDetails argument.
        if(mCurrentMeetingDetails!=null)
            hostInfo = mCurrentMeetingDetails.getHostInfo();
        String _id = null;
        if(hostInfo!=null)
            _id = hostInfo.get_id();
        // Case-insensitive comparison: an owner id "ABC" and a host id "abc" count as owner, and
        // two null values also compare equal.
        boolean isOwner = StringsKt.equals(ownerId, _id, true);
        // The mask selects which trailing parameters take their default values
        JoinMeetingDetails joinMeetingDetails = new JoinMeetingDetails(
                "",
                "",
                legacyHash,
                pin,
                extension,
                isLoggedIn.booleanValue(),
                null,
                false,
                false,
               helperUtility.getJoinMeetingPageUserName(prefHelper,prefHelper.getName()+" "+prefHelper.getLastName()),
                prefHelper.getOwnerId(),
                fetchMeetingUrl,
                false,
                isOwner,
                false,
                null,null,null,null);
        // The built details go to getRoomDetails rather than straight to launchJoinMeeting.
        getRoomDetails(joinMeetingDetails);
    }

    /**
     * An empty id shows a short toast and leaves the stored details unchanged. Otherwise it stores
     * meetingDetails, which may be null, cancels the notification for that id and runs the
     * permission check for corporate users.
     */
    public final void joinMeetingWithPermission(@NotNull String meetingId,@Nullable MeetingDetails meetingDetails) {
        Intrinsics.checkNotNullParameter(meetingId, "meetingId");

        if (meetingId.length() == 0) {
            CustomView.INSTANCE.ShowShortToast(
                    context,
                    context.getString(StringResources.oops_could_not_join_meeting));
        } else {
            mCurrentMeetingDetails = meetingDetails;
            NotificationHelper.INSTANCE.cancelNotification(context, meetingId);
            PermissionUtil.checkPermissionForCorporateUsers(context);
        }
    }
}
