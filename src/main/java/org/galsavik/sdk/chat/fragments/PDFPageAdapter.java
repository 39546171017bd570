/*
 * Shows each page of a PdfRenderer as one RecyclerView row. Binding a row opens that page and
 * renders it into a bitmap as wide as the screen minus 40dp, keeping the page's aspect ratio. The
 * bitmap goes into the row's image view and the page is closed again. When a row is recycled, its
 * bitmap is taken out of the view and recycled to free memory. mCurrentPage is shared by all rows
 * and holds whichever page was opened last.
 */
package org.galsavik.sdk.chat.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.util.DimensionUtil;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LayoutResources;

/** Description :- This is PDFPageAdapter class which extends RecyclerView.Adapter, which works to give us PDFPageAdapter adapter for pdf list.
 */
public final class PDFPageAdapter extends RecyclerView.Adapter<PDFPageAdapter.ViewHolder> {
    @NotNull
    private final PdfRenderer mPdfRenderer;
    @NotNull
    private final DisplayMetrics displayMatrix;
    @NotNull
    private final Context context;
    /**
     * Stays null until the first render. Afterwards it refers to the most recently opened page,
     * which is already closed.
     */
    public PdfRenderer.Page mCurrentPage;

    public PDFPageAdapter(@NotNull PdfRenderer mPdfRenderer, @NotNull DisplayMetrics displayMatrix, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(mPdfRenderer, "mPdfRenderer");
        Intrinsics.checkNotNullParameter(displayMatrix, "displayMatrix");
        Intrinsics.checkNotNullParameter(context, "context");
        this.mPdfRenderer = mPdfRenderer;
        this.displayMatrix = displayMatrix;
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Row positions 0 to count-1 map straight to page indices.
        return this.mPdfRenderer.getPageCount();

    }

    /**
     * Intrinsics.throwUninitializedPropertyAccessException always throws, so the return of null is
     * never reached. Reading this before any render fails.
     */
    @NotNull
    public final PdfRenderer.Page getMCurrentPage() {
        PdfRenderer.Page page = this.mCurrentPage;
        if (page != null) {
            return page;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mCurrentPage");
        return null;
    }

    public final void setMCurrentPage(@NotNull PdfRenderer.Page page) {
        Intrinsics.checkNotNullParameter(page, "<set-?>");
        this.mCurrentPage = page;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NotNull ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.render(position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing false lets RecyclerView attach the view itself. The layout's root must be an
        // AppCompatImageView, because render and onViewRecycled cast to it.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.item_pdf_page, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…_pdf_page, parent, false)");
        return new ViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(@NotNull ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        // The drawable is fetched before the view is cleared, so the view no longer shows the
        // bitmap when it is recycled. Recycling a bitmap that is still displayed would draw freed
        // memory.
        Drawable drawable = ((AppCompatImageView) holder.getView()).getDrawable();
        ((AppCompatImageView) holder.getView()).setImageDrawable(null);
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            // Skips bitmaps that were already released.
            if (!bitmapDrawable.getBitmap().isRecycled()) {
                bitmapDrawable.getBitmap().recycle();
            }
        }
    }

    /**
     * An inner class, so each holder reaches its adapter's renderer, context and metrics.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final View view;

        public ViewHolder(@NotNull View view) {
            super(view);
            Intrinsics.checkNotNullParameter(PDFPageAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            this.view = view;
        }

        @NotNull
        public final View getView() {
            return this.view;
        }

        public final void render(int position) {
            // PdfRenderer allows only one open page at a time, so the close at the end of this
            // method is what lets the next bind open another page.
            PdfRenderer.Page page = PDFPageAdapter.this.mPdfRenderer.openPage(position);
            Intrinsics.checkNotNullExpressionValue(page, "mPdfRenderer.openPage(position)");
            PDFPageAdapter.this.setMCurrentPage(page);
            DimensionUtil dimensionUtil = DimensionUtil.INSTANCE;
            // Height and width both pass through pt2Px, so the ratio keeps the page's proportions.
            // For example, an A4 page of 595 by 842 pt gives a ratio of about 1.415.
            float width = dimensionUtil.pt2Px(PDFPageAdapter.this.context, PDFPageAdapter.this.getMCurrentPage().getWidth());
            float aspectRatio = dimensionUtil.pt2Px(PDFPageAdapter.this.context, PDFPageAdapter.this.getMCurrentPage().getHeight()) / width;
            // If the screen is 1080 px wide and dp2Px turns 40dp into 120, the bitmap is 960 px
            // wide and (int)(1.415 × 960) = 1358 px tall.
            int width2 = PDFPageAdapter.this.displayMatrix.widthPixels - dimensionUtil.dp2Px(PDFPageAdapter.this.context, 40.0f);
            // ARGB_8888 uses 4 bytes per pixel, so a 960 by 1358 bitmap takes about 5.2 MB. That
            // is why onViewRecycled frees each one.
            Bitmap bitmap = Bitmap.createBitmap(width2, (int) (aspectRatio * ((float) width2)), Bitmap.Config.ARGB_8888);
            // The null clip and transform scale the whole page to fill the bitmap.
            PDFPageAdapter.this.getMCurrentPage().render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            ((AppCompatImageView) this.view).setImageBitmap(bitmap);
            // Closing here releases the page for the next render, but mCurrentPage still refers to
            // this now closed page.
            PDFPageAdapter.this.getMCurrentPage().close();
        }
    }
}
