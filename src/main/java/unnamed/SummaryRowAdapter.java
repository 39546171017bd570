/*
 * Shows lab summary rows in a RecyclerView. The adapter holds the list it was given, and
 * replaceRows refills that same list in place. Each holder is created by the factory from a
 * data-binding layout. bind sets the view model, the click handler, and a local icon looked up by
 * entity key, which a remote icon URL and a title color from DiagnosticConfig can override.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SummaryRowAdapter extends RecyclerView.Adapter<SummaryRowAdapter.SummaryViewHolder>
{
	@NotNull
	public final OnRowClickListener clickListener;
	@NotNull
	public final List<SummaryItem> rows;

	public SummaryRowAdapter(@NotNull final List<SummaryItem> listRowData, @NotNull final OnRowClickListener clickListener)
	{
		super();
		Intrinsics.checkNotNullParameter(listRowData, "listRowData");
		Intrinsics.checkNotNullParameter(clickListener, "clickListener");
		this.rows = listRowData;
		this.clickListener = clickListener;
	}

	public final void replaceRows(@NotNull final List<SummaryItem> list)
	{
		Intrinsics.checkNotNullParameter(list, "list");
		this.rows.clear();
		this.rows.addAll(list);
		// Redraws every row, since no finer change information is kept.
		this.notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NotNull final SummaryViewHolder holder, final int position)
	{
		Intrinsics.checkNotNullParameter(holder, "holder");
		holder.bind(this.rows.get(position), this.clickListener);
	}

	@Override
	@NotNull
	public SummaryViewHolder onCreateViewHolder(@NotNull final ViewGroup parent, final int viewType)
	{
		Intrinsics.checkNotNullParameter(parent, "parent");
		// viewType is ignored because all rows use the one layout.
		return SummaryViewHolder.factory.create(parent);
	}

	@Override
	public int getItemCount()
	{
		return this.rows.size();
	}

	public interface OnRowClickListener
	{
		void onRowClick(@NotNull final SummaryItem rowData);
	}

	public static final class SummaryViewHolder extends RecyclerView.ViewHolder
	{
		@NotNull
		public final StatsItemBinding binding;
		@NotNull
		public static final ViewHolderFactory factory = new ViewHolderFactory(null);
		@NotNull
		public final Context mContext;
		/**
		 * Captured right after inflation, before any bind changes the color, so it holds the
		 * layout's own colors for rows without a configured color.
		 */
		public final ColorStateList defaultTitleColors;

		public SummaryViewHolder(@NotNull final StatsItemBinding binding, @NotNull final Context mContext) {
			super(binding.getRoot());
			Intrinsics.checkNotNullParameter(binding, "binding");
			Intrinsics.checkNotNullParameter(mContext, "mContext");
			this.binding = binding;
			this.mContext = mContext;
			this.defaultTitleColors = binding.titleText.getTextColors();
		}

		public final void bind(@NotNull final SummaryItem rowViewData, @NotNull final OnRowClickListener listener) {
			Intrinsics.checkNotNullParameter(rowViewData, "rowViewData");
			Intrinsics.checkNotNullParameter(listener, "listener");
			this.binding.setViewModel(rowViewData);
			Logger.INSTANCE.log("SummaryViewHolder", "binding.data.lastReadDateTime: " + rowViewData.getLastUpdated() + " " + rowViewData.getValue());
			final String rowKey = rowViewData.getEntityKey();
			// The bundled icon is set first, so rows without an icon URL still show one, and a
			// recycled row never keeps the previous row's image.
			this.binding.closeImage.setImageDrawable(this.getIconDrawable(this.mContext, rowKey));
			final DiagnosticConfig instance = DiagnosticConfig.INSTANCE;
			final String iconUrl = instance.getIconUrl(rowKey);
			if (TextUtils2.hasText(iconUrl)) {
				final AppNavigator navigator = AppContext.navigator;
				// A row whose key has an icon URL requires AppContext.navigator to be set;
				// otherwise this throws.
				Intrinsics.checkNotNull(navigator);
				final ImageView imageView = this.binding.closeImage;
				Intrinsics.checkNotNullExpressionValue(imageView, "binding.itemSummaryRowIcon");
				navigator.loadIcon(imageView, iconUrl);
			}
			final String summaryColor = instance.getSummaryColor(rowKey);
			// With no color the title takes back the layout's color, not a recycled row's.
			if (TextUtils2.hasText(summaryColor)) {
				// Color.parseColor throws IllegalArgumentException if the configured string is not
				// a valid color.
				this.binding.titleText.setTextColor(Color.parseColor(summaryColor));
			} else {
				this.binding.titleText.setTextColor(this.defaultTitleColors);
			}
			this.binding.noteText.setText(LocalizedStrings.getInstance().getString("LAST_READ"));
			this.binding.setHandler(listener);
			// Applies the bindings now instead of on the next frame, so a recycled row shows the
			// new data at once.
			this.binding.executePendingBindings();
		}

		@SuppressLint("UseCompatLoadingForDrawables")
		public final Drawable getIconDrawable(final Context context, final String rowKey) {
			// A switch on a String throws NullPointerException if rowKey is null. Any key not
			// listed falls back to the default icon.
			switch (rowKey) {
				case "SERUM_ELECTROLYTES":
					return context.getDrawable(DrawableResources.ic_serum_electrolytes);
				case "LIPID_PANEL":
					return context.getDrawable(DrawableResources.ic_lipid_panel);
				case "BODY_MEASUREMENTS":
					return context.getDrawable(DrawableResources.ic_body_measurements);
				case "IRON_PANEL":
					return context.getDrawable(DrawableResources.ic_iron_panel);
				case "ENZYME_PANEL":
					return context.getDrawable(DrawableResources.ic_enzyme_panel);
				case "THYROID_PROFILE":
					return context.getDrawable(DrawableResources.ic_thyroid_profile);
				case "VITAMIN_PANEL":
					return context.getDrawable(DrawableResources.ic_vitamin_panel);
				case "LIVER_PANEL":
					return context.getDrawable(DrawableResources.ic_liver_panel);
				case "COMPLETE_BLOOD_COUNT":
					return context.getDrawable(DrawableResources.ic_complete_blood_count);
				case "RENAL_PANEL":
					return context.getDrawable(DrawableResources.ic_renal_panel);
				case "SUGAR_PANEL":
					return context.getDrawable(DrawableResources.ic_sugar_panel);
				default:
					return context.getDrawable(DrawableResources.ic_default_param);
			}
		}

		public static final class ViewHolderFactory
		{
			@NotNull
			public final SummaryViewHolder create(@NotNull final ViewGroup parent) {
				Intrinsics.checkNotNullParameter(parent, "parent");
				// attachToRoot is false because the RecyclerView attaches the row view itself.
				final ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LabLayoutIds.item_summary_row_lab_parameters, parent, false);
				Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater, \u2026           parent, false)");
				// The cast requires that this layout produces a StatsItemBinding; any other
				// binding type raises ClassCastException.
				final StatsItemBinding statsBinding = (StatsItemBinding) inflate;
				final ViewHolderFactory companion = SummaryViewHolder.factory;
				final Context context = parent.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "parent.context");
				return new SummaryViewHolder(statsBinding, context);
			}

			public ViewHolderFactory() {}

			public ViewHolderFactory(final DefaultConstructorMarker marker) {
				this();
			}
		}
	}
}
