/*
 * Data binding of the medicine intro layout, holding its pager, page indicator, back icon and
 * Proceed and Skip buttons as final fields. inflate and bind go through DataBindingUtil and return
 * the layout's binding as this type.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;
import com.hh.healthhub.new_activity.views.WalkThroughCirclePageIndicator;

/**
 * Binding of activity_track_my_medicine_introduction: the intro pages with their indicator, the
 * back icon, Skip and Proceed.
 */
public abstract class WalkThroughBindingBase extends ViewDataBinding {
    @NonNull
    public final WalkThroughCirclePageIndicator indicator;
    @NonNull
    public final ViewPager landingPager;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final UbuntuMediumTextView proceedButton;
    @NonNull
    public final UbuntuMediumTextView skipButton;

    protected WalkThroughBindingBase(Object component, View root, int localFieldCount, WalkThroughCirclePageIndicator indicator,
                                     ViewPager landingPager, ImageView backButton, UbuntuMediumTextView proceedButton,
                                     UbuntuMediumTextView skipButton) {
        super(component, root, localFieldCount);
        this.indicator = indicator;
        this.landingPager = landingPager;
        this.backButton = backButton;
        this.proceedButton = proceedButton;
        this.skipButton = skipButton;
    }

    @NonNull
    public static WalkThroughBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the inflated root is not added to root, which then only supplies
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.activity_track_my_medicine_introduction, root, attachToRoot);
    }

    public static WalkThroughBindingBase bind(@NonNull View view) {
        // Binds an already inflated view of this layout with the default binding component and
        // casts the result to this type.
        return (WalkThroughBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_track_my_medicine_introduction);
    }
}
