/*
 * Loads a branch's opening hours and pushes them to an attached view. The calls depend on order:
 * attachView and setLocation must come first, because fetchData and formatOpeningHours read the
 * view without a null check and fetchData does nothing without a location. fetchData runs the
 * repository call on an IO thread and delivers the result on the main thread to onSuccess or
 * onError. detach drops the view and disposes every subscription added so far.
 */
package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.hh.healthhub.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class OpeningHoursPresenter implements OpeningHoursContract {

    public final OpeningHoursRepository repository;
    public final CompositeDisposable disposables;
    public PharmacyDetailView view;
    public ServiceInfo location;

    @Inject
    public OpeningHoursPresenter(OpeningHoursRepository repository, CompositeDisposable disposables) {
        this.repository = repository;
        this.disposables = disposables;
    }

    /**
     * Skipped when no view is attached, as after detach.
     */
    private void onSuccess(ServiceListItem openingHoursListItem) throws Exception {
        if (view != null) {
            view.showDetails(openingHoursListItem);
            view.hideProgress();
        }
    }

    /**
     * Always hides progress and shows the empty state, then picks the message. An ApiException
     * shows its own text, a NetworkException shows a connectivity notice, and anything else shows
     * a generic service error.
     */
    private void onError(Throwable throwable) throws Exception {
        if (view != null) {
            view.hideProgress();
            view.showEmptyState();
            if (throwable instanceof ApiException) {
                String errorMsg = ((ApiException) throwable).getErrorMessage();
                view.showMessage(errorMsg);
            } else if (throwable instanceof NetworkException) {
                view.showConnectivityError();
            } else {
                view.showServiceError();
            }
        }
    }

    @Override
    public Spannable formatOpeningHours(ServiceListItem openingHoursListItem) {
        String isOpenStr;
        int isOpenStrLen;
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Cyan is used only for status 1 (open); closed and unknown statuses use the normal text
        // colour.
        int open24HrsColor = view.getContext().getResources().getColor(openingHoursListItem.getOpenStatus() == 1
                ? R.color.cyan
                : R.color.noramal_text_color);
        // Status 1 reads as open, 2 as closed, and any other value as the "na" string resource.
        if (openingHoursListItem.getOpenStatus() == 1) {
            isOpenStr = LocalizedStrings.getInstance().getString("OPEN_NOW");
        } else if (openingHoursListItem.getOpenStatus() == 2) {
            isOpenStr = LocalizedStrings.getInstance().getString("CLOSED_NOW");
        } else {
            isOpenStr = view.getContext().getString(R.string.na);
        }
        text.append(isOpenStr);
        // Recorded before the suffix is appended, so colour and bold cover only the status word.
        // For an 8-character status on an all-day branch, the text is the status followed by " |
        // 24 hrs", and both spans cover characters 0 to 8.
        isOpenStrLen = isOpenStr.length();

        if (openingHoursListItem.isOpenAllDay()) {
            text.append(" | 24 hrs");
        }

        SpannableString spannableString = new SpannableString(text.toString());
        spannableString.setSpan(new ForegroundColorSpan(open24HrsColor), 0, isOpenStrLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, isOpenStrLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    @Override
    public void detach() {
        this.view = null;
        // Once disposed, a CompositeDisposable disposes anything added to it later, so
        // subscriptions from later fetches end at once.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    @Override
    public void attachView(PharmacyDetailView view) {
        this.view = view;
    }

    @Override
    public int findTodayIndex(List<String> daysList) {
        // Integer.MIN_VALUE signals no match, and it is also returned for a null or empty list.
        int todaysIndex = Integer.MIN_VALUE;
        if (daysList != null && daysList.size() != 0) {

            // Today's weekday name in the default locale, lowercased, so the list entries must use
            // the same language. The first entry containing it wins; on a Monday, "monday" matches
            // "Monday 9 AM - 5 PM" at index 0.
            String todays = new SimpleDateFormat("EEEE").format(new Date()).toLowerCase();
            for (int i = 0; i < daysList.size(); i++) {
                if (daysList.get(i).toLowerCase().contains(todays)) {
                    todaysIndex = i;
                    break;
                }
            }

        }
        return todaysIndex;
    }

    @Override
    public void fetchData(String branchId, City2 branchCity) {
        // When offline the error is shown, and neither a request nor the progress indicator
        // starts.
        if (!view.isConnected()) {
            view.showConnectivityError();
            return;
        }
        // Without a location nothing is requested and no message is shown.
        if (location != null && disposables != null) {
            view.showProgress();

            // Added to disposables so that detach can cancel a request still in flight.
            disposables.add(
                    repository.fetchOpeningHours(location, branchId, branchCity)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onSuccess, this::onError));
        }
    }

    @Override
    public ServiceInfo getLocation() {
        return location;
    }

    @Override
    public void setLocation(ServiceInfo location) {
        this.location = location;
    }
}
