/*
 * Data binding for a dialog layout made of a root LinearLayout and three text views. It binds no
 * variables, so executeBindings only clears the dirty flag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.core.ui.UbuntuMediumTextView;

public class SureDialogBinding extends SureDialogBindingBase
{
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	public static final SparseIntArray sViewsWithIds;
	public long mDirtyFlags;
	public final LinearLayout rootLayout;

	public SureDialogBinding(final DataBindingComponent dataBindingComponent, final View view)
	{
		// mapBindings fills 4 slots: slot 0 holds the root, and slots 1 to 3 hold the views listed
		// in sViewsWithIds.
		this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
	}

	public SureDialogBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array)
	{
		// Array slots 2, 3 and 1 map to cancelTV, confirmIV and sure_text, passed in that order to
		// the base constructor.
		super(dataBindingComponent, view, 0, (UbuntuMediumTextView) array[2], (UbuntuMediumTextView) array[3], (UbuntuMediumTextView) array[1]);
		this.mDirtyFlags = -1L;
		(this.rootLayout = (LinearLayout) array[0]).setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	@Override
	public void executeBindings()
	{
		synchronized (this)
		{
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			return this.mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Bit 1 is the only dirty flag; requestRebind then schedules executeBindings to clear
			// it.
			this.mDirtyFlags = 1L;
		}
		this.requestRebind();
	}

	static
	{
		(sViewsWithIds = new SparseIntArray()).put(ViewIds3.sure_text, 1);
		SureDialogBinding.sViewsWithIds.put(ViewIds3.cancelTV, 2);
		SureDialogBinding.sViewsWithIds.put(ViewIds3.confirmIV, 3);
	}
}
