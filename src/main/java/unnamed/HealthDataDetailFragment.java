/*
 * Shows a ViewPager of pages built by DicomPagerAdapter for a HealthDataDetailRecordPageActivity
 * host. The lifecycle sets up its state in order: onAttach stores the host, onCreateView inflates
 * the layout and finds the pager, and onActivityCreated builds the adapter from the host's
 * shared-users list, its current page and the file_type argument. Page changes are written back to
 * the host as its current page and an "n of total" label. A listener given through setListener is
 * handed to the adapter and cleared in onDestroy.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.HealthDataDetailRecordPageActivity;

/**
 * fragment to hold slide view
 */
public class HealthDataDetailFragment extends Fragment {

    public ViewPager pager;
    public DicomPagerAdapter adapter;
    public HealthDataDetailRecordPageActivity activity;
    public DicomPageListener listener;

    public final int getFileType() {
        // Returns -1 when the fragment has no arguments or the file_type key is missing.
        Bundle arguments =  getArguments();
        if (arguments == null) {
            return -1;
       } else
            {
             return    arguments.getInt("file_type", -1);
                }

    }



    public void showErrorFrame(int errorType) {
         // Pages are found by a tag equal to the boxed errorType; if no page has that tag, nothing
         // changes. The pager must already exist, so this needs onCreateView to have run.
         View child   = pager.findViewWithTag(errorType);
         if(child!=null){
             child.findViewById(R.id.error_frame_layout).setVisibility(View.VISIBLE);
         }


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the activity field from onAttach, which is set only when the host is a
        // HealthDataDetailRecordPageActivity.
        adapter = new DicomPagerAdapter( activity, activity.getRecordSharedUsers(), activity.getCurrentPage(),getFileType());
        // The listener is read once here, so setListener must be called before this point to reach
        // the adapter.
        adapter.setListener(listener);
        pager.setAdapter(adapter);
        pager.setCurrentItem(activity.getCurrentPage());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                activity.setCurrentPage(position);
                // Because of left-to-right evaluation, position + 1 is added as integers before
                // the text: position 0 with 5 shared users gives "1 of 5".
                activity.setPageCountText(position + 1 + " of " + activity.getRecordSharedUsers().size());
            }
        });

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check uses getActivity() but the cast uses the parameter; after super.onAttach, both
        // refer to the same host.
        if (getActivity() instanceof HealthDataDetailRecordPageActivity)
            this.activity = (HealthDataDetailRecordPageActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_health_data_detail_page, container, false);
        pager = (ViewPager) view.findViewById(R.id.pager);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the listener reference when the fragment is destroyed.
        this.listener = null;
    }

    public void setListener(DicomPageListener listener) {
        this.listener = listener;
    }
}
