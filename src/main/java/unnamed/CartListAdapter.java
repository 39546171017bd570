/*
 * Drives a RecyclerView that shows one row per CartItem followed by a single summary row.
 * getItemCount adds one to the list size, getItemViewType marks the position equal to the list
 * size as the summary type, onCreateViewHolder inflates a different layout per type, and
 * onBindViewHolder fills either an item row (border, price, partner, error state) or the summary
 * row (add-more button, totals read from the Cart singleton). CartViewHolder creates the click
 * listeners, and they forward to the CartActionListener given to setListener using the holder's
 * item field, which each bind overwrites.
 */
package unnamed;

import androidx.core.content.res.ResourcesCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Adapter for the cart item list, handles rendering and actions
 */
public class CartListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<CartItem> items;
    public final LayoutInflater inflater;
    /**
     * Cart singleton captured at construction; its selection decides whether the summary row is
     * shown and supplies the name in its texts.
     */
    public final Cart cartManager;
    /**
     * These two constants must equal the literals 0 and 1 that getItemViewType returns, since
     * onCreateViewHolder and the holder constructor compare against them.
     */
    public final int VIEW_TYPE_CART = 0;
    public final int VIEW_TYPE_ADD_MORE = 1;
    /**
     * May stay null; every holder click handler checks it before calling, so clicks before
     * setListener do nothing.
     */
    public CartActionListener listener;

    public CartListAdapter(Context context, List<CartItem> items) {
        this.context = context;
        // The list is held as passed, so its size at bind time decides which position is the
        // summary row.
        this.items = items;
        inflater = LayoutInflater.from(context);
        cartManager = Cart.getInstance();
    }

    /**
     * Formats error messages by making the portion before ":" bold
     */
    public final SpannableStringBuilder formatBoldLabel(String message) {
        SpannableStringBuilder builder = new SpannableStringBuilder((CharSequence)message);
        // Example: "Unavailable: lab closed" has its colon at index 11, so characters 0 to 10
        // become bold; with no colon the text is returned unstyled.
        int colonIndex = message.indexOf(":");

        if (colonIndex != -1) {
            try {
                // StyleSpan(1) is Typeface.BOLD and flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE;
                // the span ends just before the colon.
                builder.setSpan(new StyleSpan(1), 0, colonIndex, 18);
            } catch (ArrayIndexOutOfBoundsException e) {
                // On failure only the message is logged and the unstyled builder is still
                // returned.
                Logger3.log(e.getMessage());
            }
        }

        return builder;
    }

    /**
     * Shows the view only when the text passes the check, hides it otherwise
     */
    public final void setTextVisibility(String text, View targetView) {
        // A null view is ignored; GONE is used instead of INVISIBLE so the hidden view takes no
        // space.
        if (targetView != null) {
            if (TextValidator.hasText(text)) {
                setViewVisibility(View.VISIBLE, targetView);
            } else {
                setViewVisibility(View.GONE, targetView);
            }
        }
    }

    /**
     * Controls item clickability and styling based on availability
     */
    public final void bindItemState(CartViewHolder holder, CartItem item) {
        // Holders are recycled, so the enabled state is reset first; otherwise a row bound earlier
        // to a blocked item would stay faded and unclickable.
        if (holder == null || item == null) return;

        CartViewHolder.getParentContainer(holder).setClickable(true);
        holder.itemLayout.setClickable(true);
        holder.itemLayout.setAlpha(1.0F);
        // Taps on the item layout and parent container run deleteListener (onItemDeleted), and the
        // delete button runs selectListener (onItemSelected), the same wiring the holder
        // constructor puts on itemView.
        holder.itemLayout.setOnClickListener(CartViewHolder.getDeleteListener(holder));
        CartViewHolder.getParentContainer(holder).setOnClickListener(CartViewHolder.getDeleteListener(holder));
        CartViewHolder.getDeleteButton(holder).setOnClickListener(CartViewHolder.getSelectListener(holder));

        // Handle different availability states
        if (item.hasBlockingError()) {
            // Show the error and disable the item
            CartViewHolder.getErrorLayout(holder).setVisibility(View.VISIBLE);
            // The row is faded to 0.4 alpha and its tap listeners removed, while the delete button
            // keeps its listener and still responds.
            CartViewHolder.getParentContainer(holder).setClickable(false);
            holder.itemLayout.setClickable(false);
            holder.itemLayout.setAlpha(0.4F);
            holder.itemLayout.setClickable(false);
            holder.itemLayout.setOnClickListener(null);
            CartViewHolder.getParentContainer(holder).setOnClickListener(null);

            // The error text is replaced only when a message exists, shown with its label bolded.
            if (item.getErrorMessage() != null) {
                CartViewHolder.getErrorText(holder).setText(
                        formatBoldLabel(item.getErrorMessage()),
                        TextView.BufferType.SPANNABLE
                );
            }
        }
        else if (item.hasWarning()) {
            // Show the error but keep the item clickable
            CartViewHolder.getErrorLayout(holder).setVisibility(View.VISIBLE);
            if (item.getErrorMessage() != null) {
                CartViewHolder.getErrorText(holder).setText(
                        formatBoldLabel(item.getErrorMessage()),
                        TextView.BufferType.SPANNABLE
                );
            } else {
                CartViewHolder.getErrorText(holder).setText("");
            }
        }
        else {
            // No error - hide error
            CartViewHolder.getErrorLayout(holder).setVisibility(View.GONE);
            // Clearing the text as well as hiding the layout keeps a recycled holder from carrying
            // an old message.
            CartViewHolder.getErrorText(holder).setText("");
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the summary row; for example 3 items give 4 rows, items at 0 to 2
        // and the summary at 3. A null list gives 0, so the other methods, which read items
        // without a null check, are never called.
        return items != null ? items.size() + 1 : 0;
    }

    /**
     * Binds pricing information with discount calculation
     */
    public void bindPricing(CartViewHolder holder, CartItem item) {
        if (item == null || holder == null) return;

        // Both prices are read once and TextValidator.isDiscounted decides which layout of price
        // and discount text to use.
        double listPrice = item.getListPrice();
        double price = item.getPrice();

        if (TextValidator.isDiscounted(price, listPrice)) {
            // The discount label combines the localized "YOU_SAVE" title with the whole-number
            // percent and a percent sign.
            CartViewHolder.getDiscountView(holder).setText(
                    AppUtils2.buildTitleWithSubtitle(
                            context,
                            LocalizedStrings.getInstance().getString("YOU_SAVE"),
                            AppUtils2.formatWholeNumber(item.getDiscountPercent()) +
                                    context.getString(R.string.percent_sign)
                    ),
                    TextView.BufferType.SPANNABLE
            );
            // In the discounted case the price view shows the list price, not the item price.
            CartViewHolder.getPriceView(holder).setText(
                    AppUtils2.formatCurrency(context, listPrice)
            );
            // Visibility is decided after the text is set, so an empty discount percent hides the
            // label even though text was assigned.
            setTextVisibility(item.getDiscountPercent(), CartViewHolder.getDiscountView(holder));
        } else {
            CartViewHolder.getPriceView(holder).setText(
                    AppUtils2.formatCurrency(context, price)
            );
            // Without a discount the label is hidden so a recycled row does not keep a previous
            // saving.
            setViewVisibility(View.GONE, CartViewHolder.getDiscountView(holder));
        }
    }

    /**
     * Sets red border background for unavailable items
     */
    public final void applyErrorBackground(CartViewHolder holder) {
        if (holder != null) {
            // The drawable is resolved through the parent container's own context; if the lookup
            // returns null the current background is left as it is.
            Drawable errorBorder = ResourcesCompat.getDrawable(
                    CartViewHolder.getParentContainer(holder).getContext().getResources(),
                    R.drawable.all_round_corner_red_thin_line,
                    null
            );
            if (errorBorder != null) {
                // onBindViewHolder calls either this or applyDefaultBackground on every item bind,
                // so a recycled row never keeps the wrong border.
                CartViewHolder.getParentContainer(holder).setBackground(null);
                CartViewHolder.getParentContainer(holder).setBackground(errorBorder);
            }
        }
    }

    /**
     * Resets to default background
     */
    public final void applyDefaultBackground(CartViewHolder holder) {
        if (holder != null) {
            Drawable defaultBorder = ResourcesCompat.getDrawable(
                    CartViewHolder.getParentContainer(holder).getContext().getResources(),
                    R.drawable.all_rounded_corner,
                    null
            );
            if (defaultBorder != null) {
                // Same steps as applyErrorBackground but with the plain rounded drawable.
                CartViewHolder.getParentContainer(holder).setBackground(null);
                CartViewHolder.getParentContainer(holder).setBackground(defaultBorder);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This test must match getItemViewType, which also treats the position equal to the list
        // size as the summary row and creates its holder from the add-more layout.
        if (position == items.size()) {
            // Bind the "Add More Tests" view
            CartViewHolder holder = (CartViewHolder) viewHolder;

            // The summary content is shown only when the cart has a selection; otherwise the
            // add-more layout is hidden, with a null check because a holder of the other type has
            // no such layout.
            if (cartManager != null && cartManager.getSelection() != null) {
                setViewVisibility(View.VISIBLE, CartViewHolder.getAddMoreLayout(holder));
                // Set button text
                CartViewHolder.getAddMoreButton(holder).setText(String.format(
                        LocalizedStrings.getInstance().getString("ADD_MORE_TESTS"),
                        cartManager.getSelection().getName()
                ));

                // Bind payment totals
                Cart currentCart = Cart.getInstance();
                if (currentCart != null) {
                    // The same items map is passed to every total so payment, savings and percent
                    // are computed from one snapshot.
                    Map cartItems = currentCart.getItemsMap();

                    // Set total payment
                    CartViewHolder.getTotalPayment(holder).setText(
                            AppUtils2.formatCurrency(context, currentCart.getTotalPayment(cartItems))
                    );

                    // Bind savings information
                    if (currentCart.getTotalSavings(cartItems) == 0.0) {
                        CartViewHolder.getSavingsSection(holder).setVisibility(View.GONE);
                    } else {
                        CartViewHolder.getSavingsSection(holder).setVisibility(View.VISIBLE);

                        // Set total savings amount
                        CartViewHolder.getTotalSavingsView(holder).setText(
                                AppUtils2.formatCurrency(context, currentCart.getTotalSavings(cartItems))
                        );

                        // Set savings percentage
                        String savingsText = LocalizedStrings.getInstance().getString("TOTAL_SAVINGS");
                        // Example: a "Total savings" label and a percent of 12 give "Total savings
                        // (12%)"; this replaces the bare label the constructor set.
                        savingsText = savingsText + " (" + AppUtils2.formatWholeNumber(
                                String.valueOf(currentCart.getSavingsPercent(cartItems))
                        ) + "%)";
                        CartViewHolder.getSavingsPercentage(holder).setText(savingsText);
                    }
                }
            } else if (CartViewHolder.getAddMoreLayout(holder) != null) {
                CartViewHolder.getAddMoreLayout(holder).setVisibility(View.GONE);
            }
        } else {
            // Bind regular cart item
            CartViewHolder holder = (CartViewHolder) viewHolder;
            // A null entry binds nothing, so the holder keeps whatever it last showed.
            CartItem item = items.get(position);

            if (item != null) {
                // Pick the border based on item state
                if (isUnavailable(item)) {
                    // isUnavailable is true for a warning or a blocking error, so both get the red
                    // border while only blocking errors are faded by bindItemState.
                    applyErrorBackground(holder);
                } else {
                    applyDefaultBackground(holder);
                }

                // Store reference to current item for click handlers
                holder.item = item;

                // Bind basic item details
                CartViewHolder.getPackageName(holder).setText(item.getPackageName());
                // The localized template is filled with the item's test count.
                CartViewHolder.getTestCount(holder).setText(String.format(
                        LocalizedStrings.getInstance().getString("INCLUDES_TESTS"),
                        item.getTestCount()
                ));

                // Bind pricing information
                bindPricing(holder, item);

                // Load partner logo if needed
                if (!StringUtils.isEmptyOrNull(item.getPartner().getLogoUrl()) &&
                        !item.getPartner().getLogoUrl().equalsIgnoreCase((String) CartViewHolder.getPartnerLogo(holder).getTag())) {
                    // The old bitmap is cleared before loading so the previous partner's logo does
                    // not show while the new one loads.
                    CartViewHolder.getPartnerLogo(holder).setImageBitmap(null);
                    ImageLoaderHelper.loadImage(item.getPartner().getLogoUrl(), CartViewHolder.getPartnerLogo(holder));
                    // The tag is set after the load call is started so the next bind can compare
                    // against it.
                    CartViewHolder.getPartnerLogo(holder).setTag(item.getPartner().getLogoUrl());
                }

                // Bind partner details
                CartViewHolder.getPartnerName(holder).setText(item.getPartner().getName());
                CartViewHolder.getPartnerLocation(holder).setText(item.getPartnerLocation());

                // Show/hide e-copy icon
                if (item.hasEcopy()) {
                    CartViewHolder.getEcopyIcon(holder).setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space, so row layout does not shift between items
                    // with and without an e-copy.
                    CartViewHolder.getEcopyIcon(holder).setVisibility(View.INVISIBLE);
                }

                // Bind state and error messages
                bindItemState(holder, item);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Only view types 0 and 1 are handled; any other value returns null, and getItemViewType
        // never produces one.
        CartViewHolder cartViewHolder = null;

        if (viewType == VIEW_TYPE_CART) {
            View view = inflater.inflate(R.layout.cart_list_view, parent, false);
            cartViewHolder = new CartViewHolder(view, VIEW_TYPE_CART);
        } else if (viewType == VIEW_TYPE_ADD_MORE) {
            View view = inflater.inflate(R.layout.add_more_test_view, parent, false);
            cartViewHolder = new CartViewHolder(view, VIEW_TYPE_ADD_MORE);
        }

        return cartViewHolder;
    }

    /**
     * Checks whether the item is in an error or warning state
     */
    public final boolean isUnavailable(CartItem item) {
        // True for a warning or a blocking error; false for a null item.
        return item != null && (item.hasWarning() || item.hasBlockingError());
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the literal values of VIEW_TYPE_ADD_MORE and VIEW_TYPE_CART; the last position
        // is the summary row.
        return position == items.size() ? 1 : 0;
    }

    /**
     * Sets visibility on view
     */
    public final void setViewVisibility(int visibility, View targetView) {
        // A null view is ignored, which lets callers pass views that the current holder type does
        // not have.
        if (targetView != null) {
            targetView.setVisibility(visibility);
        }
    }

    public void setListener(CartActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callback interface for cart item actions
     */
    public interface CartActionListener {
        void onItemSelected(CartItem item);
        void onAddMoreClicked();
        void onInfoClicked(String helpText);
        void onItemDeleted(CartItem item);
    }

    /**
     * ViewHolder for cart items
     */
    public class CartViewHolder extends RecyclerView.ViewHolder {
        public TextView errorText;
        public View errorLayout;
        public View itemLayout;
        public View parentContainer;
        public TextView packageName;
        public TextView testCount;
        public TextView discountView;
        public TextView priceView;
        public TextView partnerName;
        public TextView partnerLocation;
        public ImageView partnerLogo;
        public ImageView ecopyIcon;
        public View deleteButton;
        public final View.OnClickListener selectListener;
        public final View.OnClickListener deleteListener;
        public TextView addMoreButton;
        public LinearLayout addMoreLayout;
        public TextView totalPayment;
        public TextView totalSavingsView;
        public RelativeLayout savingsSection;
        public TextView savingsPercentage;
        public CartItem item;

        public CartViewHolder(View itemView, int viewType) {
            super(itemView);
            // Both listeners are created before any view lookup because the cart branch below
            // attaches them at once.
            selectListener = (view) -> {
                onSelectClicked(view);
            };
            deleteListener = (view) -> {
                onDeleteClicked(view);
            };

            if (viewType == VIEW_TYPE_CART) {
                errorLayout = itemView.findViewById(R.id.cart_view_error_message_layout);
                errorText = itemView.findViewById(R.id.cart_view_error_message_text_view);
                itemLayout = itemView.findViewById(R.id.cart_view_item_layout);
                parentContainer = itemView.findViewById(R.id.cart_view_parent_container);
                packageName = itemView.findViewById(R.id.tv_package_name);
                testCount = itemView.findViewById(R.id.tv_no_of_tests);
                discountView = itemView.findViewById(R.id.tv_discount);
                priceView = itemView.findViewById(R.id.tv_jio_price);
                partnerName = itemView.findViewById(R.id.tv_partner_name);
                partnerLocation = itemView.findViewById(R.id.tv_partner_location);
                partnerLogo = itemView.findViewById(R.id.iv_partner_logo);
                ecopyIcon = itemView.findViewById(R.id.ecopy_type);
                deleteButton = itemView.findViewById(R.id.ib_delete_selected_package);
                // bindItemState later sets these listeners again on item layout, parent container
                // and delete button on every bind.
                deleteButton.setOnClickListener(selectListener);
                itemView.setOnClickListener(deleteListener);
                TextView selectText = itemView.findViewById(R.id.bt_select);
                // The select label is localized once at creation and not changed by binding.
                selectText.setText(LocalizedStrings.getInstance().getString("SELECT"));

            } else if (viewType == VIEW_TYPE_ADD_MORE) {
                addMoreButton = itemView.findViewById(R.id.bt_add_more_test);
                // This unformatted template is overwritten in onBindViewHolder with the selected
                // name filled in.
                addMoreButton.setText(LocalizedStrings.getInstance().getString("ADD_MORE_TESTS"));
                addMoreLayout = itemView.findViewById(R.id.add_more_test_view);
                // The payment views are looked up inside the total-payment container, not from the
                // holder's root view.
                View paymentContainer = itemView.findViewById(R.id.total_payment);
                totalPayment = paymentContainer.findViewById(R.id.tv_total_payment);
                TextView totalPaymentLabel = paymentContainer.findViewById(R.id.totPaymentView);
                totalPaymentLabel.setText(LocalizedStrings.getInstance().getString("TOTAL_PAYMENT"));
                totalSavingsView = paymentContainer.findViewById(R.id.tv_total_savings);
                ImageView infoIcon = paymentContainer.findViewById(R.id.img_information);
                savingsSection = paymentContainer.findViewById(R.id.savings_section);
                savingsPercentage = paymentContainer.findViewById(R.id.tv_total_savings_percentage);
                // Initial label only; onBindViewHolder appends the percent when savings are
                // non-zero.
                savingsPercentage.setText(LocalizedStrings.getInstance().getString("TOTAL_SAVINGS"));
                // Both summary buttons only forward to the adapter's listener through the handlers
                // below.
                infoIcon.setOnClickListener(view -> {
                    onInfoClicked(view);
                });
                addMoreButton.setOnClickListener(view -> {
                    onAddMoreClicked(view);
                });
            }
        }

        /**
         * Handle info button click
         */
        private void onInfoClicked(View view) {
            // The selection name is read from the cart when tapped, not when the row was bound.
            if (listener != null) {
                String infoText = String.format(
                        LocalizedStrings.getInstance().getString("INFO_FEE_HANDLING_CHARGES"),
                        cartManager.getSelection().getName()
                );
                listener.onInfoClicked(infoText);
            }
        }

        /**
         * Handle add more button click
         */
        private void onAddMoreClicked(View view) {
            if (listener != null) {
                listener.onAddMoreClicked();
            }
        }

        /**
         * Handle click on the delete button
         */
        private void onSelectClicked(View view) {
            // Passes the item stored by the latest bind, which is null if the holder was never
            // bound to an item.
            if (listener != null) {
                listener.onItemSelected(item);
            }
        }

        /**
         * Handle click on the item
         */
        private void onDeleteClicked(View view) {
            // Like onSelectClicked, reports the item from the latest bind.
            if (listener != null) {
                listener.onItemDeleted(item);
            }
        }

        /**
         * These static accessors return the holder's fields directly; each returns null when the
         * holder was built for the other view type.
         */
        public static TextView getAddMoreButton(CartViewHolder vh) {
            return vh.addMoreButton;
        }

        public static TextView getTotalPayment(CartViewHolder vh) {
            return vh.totalPayment;
        }

        public static TextView getPartnerLocation(CartViewHolder vh) {
            return vh.partnerLocation;
        }

        public static ImageView getEcopyIcon(CartViewHolder vh) {
            return vh.ecopyIcon;
        }

        public static TextView getDiscountView(CartViewHolder vh) {
            return vh.discountView;
        }

        public static TextView getPriceView(CartViewHolder vh) {
            return vh.priceView;
        }

        public static View getParentContainer(CartViewHolder vh) {
            return vh.parentContainer;
        }

        public static View.OnClickListener getDeleteListener(CartViewHolder vh) {
            return vh.deleteListener;
        }

        public static View.OnClickListener getSelectListener(CartViewHolder vh) {
            return vh.selectListener;
        }

        public static View getDeleteButton(CartViewHolder vh) {
            return vh.deleteButton;
        }

        public static View getErrorLayout(CartViewHolder vh) {
            return vh.errorLayout;
        }

        public static TextView getErrorText(CartViewHolder vh) {
            return vh.errorText;
        }

        public static RelativeLayout getSavingsSection(CartViewHolder vh) {
            return vh.savingsSection;
        }

        public static TextView getTotalSavingsView(CartViewHolder vh) {
            return vh.totalSavingsView;
        }

        public static TextView getSavingsPercentage(CartViewHolder vh) {
            return vh.savingsPercentage;
        }

        public static LinearLayout getAddMoreLayout(CartViewHolder vh) {
            return vh.addMoreLayout;
        }

        public static TextView getPackageName(CartViewHolder vh) {
            return vh.packageName;
        }

        public static TextView getTestCount(CartViewHolder vh) {
            return vh.testCount;
        }

        public static ImageView getPartnerLogo(CartViewHolder vh) {
            return vh.partnerLogo;
        }

        public static TextView getPartnerName(CartViewHolder vh) {
            return vh.partnerName;
        }
    }
}
