/*
 * Shows one address from a JSON object as a list row with a default-address checkbox and edit and
 * delete buttons, and reports user actions to the hosting Context, which must implement
 * AddressListener. The constructor inflates the row layout into this LinearLayout.
 * setAddressDetails then fills the text, stores the address id as the container's tag and the
 * primary flag as the checkbox's tag, and wires the click handlers. updateSelection and
 * updateVisibility switch the row between a normal mode and a selected mode that shows only
 * delete, with non-matching rows dimmed.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.fragment.app.FragmentActivity;

public class AddressItemView extends LinearLayout {
	public final Context context;
	public final AddressListener listener;
	public LinearLayout container;
	public TextView nameView;
	public TextView dataView;
	public FrameLayout frame;
	public CheckBox defaultCheckBox;
	public ImageView editButton;
	public ImageView deleteButton;
	public JSONObject address;

	public AddressItemView(Context context) {
		super(context);
		this.context = context;
		// The cast throws ClassCastException if the Context does not implement AddressListener;
		// the edit, delete and confirmed default clicks report through this listener.
		this.listener = (AddressListener)context;
		this.initViews();
	} // AddressItemView()

	/**
	 * -1 means no row is selected, so the row is enabled in normal mode. Otherwise only the row
	 * whose itemId matches is enabled and put in selected mode. Example: with selectedItemId 3,
	 * itemId 3 shows delete, and itemId 4 is dimmed and shows edit and the checkbox.
	 */
	public void updateSelection(int selectedItemId, int itemId) {
		if (selectedItemId != -1) {
			if (itemId == selectedItemId) {
				this.setEnabled(true);
				this.updateVisibility(true);
			} else {
				this.setEnabled(false);
				this.updateVisibility(false);
			}
		} else {
			this.setEnabled(true);
			this.updateVisibility(false);
			// Unboxing needs setAddressDetails to have run first, since that is where the Boolean
			// tag is set; a null tag throws NullPointerException.
			boolean checked_tag = (Boolean) defaultCheckBox.getTag();
			if (checked_tag) {
				// A primary row keeps its checkbox disabled, so the default cannot be unset from
				// the row that holds it.
				this.defaultCheckBox.setEnabled(!checked_tag);
			}
		}
	} // updateSelection()

	public void setAddressDetails(JSONObject addr) {
		this.address = addr;
		// The edit, delete and default handlers read the id back from this tag, so it must be set
		// before any click.
		container.setTag(this.getAddressId(address));
		nameView.setText(this.getAddressName(address));
		dataView.setText(this.formatAddress(address));

		boolean isChecked = this.isPrimary(address);
		defaultCheckBox.setChecked(isChecked);
		// The tag keeps the loaded primary state, so a cancelled confirmation can put the checkbox
		// back after the click has already toggled it.
		defaultCheckBox.setTag(isChecked);
		defaultCheckBox.setOnClickListener(view -> onDefaultClicked(addr, view));
		editButton.setOnClickListener(view -> onEditClicked(addr, view));
		deleteButton.setOnClickListener(view -> onDeleteClicked(view));
	} // setAddressDetails()

	/**
	 * This only ever checks the box; a null or non-matching id leaves it as it is.
	 */
	public void setSelectedAddressId(String addressId) {
		if (addressId != null && addressId.equals(this.getAddressId(this.address))) {
			defaultCheckBox.setChecked(true);
		}
	}

	public void setAddressCheckbox(boolean isChecked) {
		defaultCheckBox.setChecked(isChecked);
	}

	/**
	 * Passing true leaves the visibility unchanged, so it does not re-show a button hidden
	 * earlier.
	 */
	public void setAddressEditable(boolean isEditable) {
		if (!isEditable) {
			this.editButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Only false has an effect, and it disables, makes unclickable and unchecks the box; true does
	 * nothing.
	 */
	public void setDefaultAddressCheckEditable(boolean isEditable) {
		if(!isEditable){
			this.defaultCheckBox.setEnabled(isEditable);
			this.defaultCheckBox.setClickable(isEditable);
			this.defaultCheckBox.setChecked(isEditable);
		}
	}

	/**
	 * The layout is inflated without a parent, so the layout params are set by hand before it is
	 * added. The fields stay null until this runs, which is why the constructor calls it first.
	 */
	public final void initViews() {
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.address_book_list_item, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);

		frame = view.findViewById(R.id.address_frame);
		container = view.findViewById(R.id.address_container);
		nameView = view.findViewById(R.id.address_name);
		dataView = view.findViewById(R.id.address_data);
		defaultCheckBox = view.findViewById(R.id.default_address);
		editButton = view.findViewById(R.id.address_edit);
		deleteButton = view.findViewById(R.id.address_delete);

		this.addView(view);
	}

	/**
	 * Returns an empty string when the key is missing or reading fails; the JSONException is
	 * logged.
	 */
	public String getAddressId(JSONObject addressObject) {
		String addressId = "";
		try{

			if(addressObject.has("")){
				addressId = JsonStrings.toStringOrDefault(addressObject.get(""),"");
			}
		}catch(JSONException jsonException){
			Logger3.logError(jsonException);
		}

		return addressId;
	}

	public final String getAddressName(JSONObject addr) {
		String addressName = "";
		try{
			// A name whose string form is empty or null gives an empty string, the same as a
			// missing key.
			if(addr.has("name") && !(StringUtils.isEmptyOrNull(JsonStrings.toStringOrDefault(addr.get("name"),"")))){
				addressName = JsonStrings.toStringOrDefault(addr.get("name"),"");
			}
		}catch(JSONException jsonException){
			Logger3.logError(jsonException);
		}

		return addressName;
	}

	/**
	 * A missing key gives false, and so does a value getBoolean cannot read, which is also logged.
	 */
	public boolean isPrimary(JSONObject addr) {
		boolean isChecked = false;
		try {
			if (addr.has("is_primary")) {
				isChecked = addr.getBoolean("is_primary");
			}
		} catch (JSONException e) {
			Logger3.logError(e);
		}
		return isChecked;
	}

	/**
	 * true shows only delete, and false shows edit and the checkbox and hides delete. The same
	 * font is applied in both modes.
	 */
	public final void updateVisibility(boolean isVisible) {
		if (isVisible) {
			deleteButton.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.GONE);
			defaultCheckBox.setVisibility(View.GONE);
			this.setFont("fonts/JioType-Light.ttf", dataView);
		} else {
			deleteButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			defaultCheckBox.setVisibility(View.VISIBLE);
			this.setFont("fonts/JioType-Light.ttf", dataView);
		}
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		// Enables or disables the container's children. When disabled, a rounded foreground is
		// laid over the frame to dim the row; when enabled, it is cleared.
		AppUtils2.setChildrenEnabled(isEnabled, container);
		if (!isEnabled)
			frame.setForeground(ContextCompat.getDrawable(context, R.drawable.all_rounded_corner_transparent));
		else
			frame.setForeground(null);
	}

	/**
	 * The click has already toggled the checkbox. When offline, a toast is shown and the checkbox
	 * is reset from the address's primary flag. When online, only a positive answer passes the id
	 * and the new checked state to the listener. Negative and neutral answers restore the tag's
	 * state, and dismissing leaves the toggle in place.
	 */
	private void onDefaultClicked(JSONObject addr, View buttonView) {
		if(!AppUtils2.isNetworkAvailable(this.context)){
			AppUtils2.showShortToast(this.context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
			if(this.isPrimary(addr))
				this.defaultCheckBox.setChecked(true);
			else
				this.defaultCheckBox.setChecked(false);

		} else {
			// The context must also be a FragmentActivity for this cast.
			ConfirmDialog.show((FragmentActivity) context,
					new ActivityCallback() {
						@Override
						public void onPositiveClick() {
							final String addressId = (String) container.getTag();
							listener.onDefaultChanged(addressId, null, defaultCheckBox.isChecked());
						}
						@Override
						public void onNegativeClick() {
							defaultCheckBox.setChecked((Boolean) defaultCheckBox.getTag());
						}
						@Override
						public void onNeutralClick() {
							defaultCheckBox.setChecked((Boolean) defaultCheckBox.getTag());
						}
						@Override
						public void onDismiss() {}
					}, 17);
		} // if
	} // onDefaultClicked()

	private void onEditClicked(JSONObject addr, View buttonView) {
		final String addressId = (String) container.getTag();
		listener.onEdit(addressId, addr);
	}

	private void onDeleteClicked(View buttonView) {
		final String addressId = (String) container.getTag();
		listener.onDelete(addressId);
	}

	/**
	 * Missing keys become empty strings. A JSONException stops the remaining reads but keeps the
	 * fields already read. Example: line1 A, city B, state C, pincode 123 and country D give the
	 * lines A, then B, C - 123, then D. With line2 E, the first line becomes A, E.
	 */
	public final String formatAddress(JSONObject addr) {
		String line1 = "", line2 = "", city = "", state = "", pincode = "", country = "";
		try {
			if (addr.has("adress_line1")) {
				line1 = JsonStrings.toStringOrDefault(addr.get("adress_line1"), "");
			}

			if (addr.has("adress_line2")) {
				line2 = JsonStrings.toStringOrDefault(addr.get("adress_line2"), "");
			} else
				line2 = "";

			if (addr.has("city")) {
				city = JsonStrings.toStringOrDefault(addr.get("city"), "");
			}

			if (addr.has("state")) {
				state = JsonStrings.toStringOrDefault(addr.get("state"), "");
			}

			if (addr.has("pincode")) {
				pincode = JsonStrings.toStringOrDefault(addr.get("pincode"), "");
			}

			if (addr.has("country")) {
				country = JsonStrings.toStringOrDefault(addr.get("country"), "");
			}
		} catch (JSONException e) {
			Logger3.logError(e);
		}

		return StringUtils.isEmptyOrNull(line2) ?
				(line1 + "\n" + city + ", " + state + " - " + pincode + "\n" + country) :
				(line1 + ", " + line2 + "\n" + city + ", " + state + " - " + pincode + "\n" + country);
	}

	/**
	 * In the shown code, onDefaultChanged always receives a null name.
	 */
	public interface AddressListener {
		void onDefaultChanged(String addressId, String name, boolean isChecked);
		void onEdit(String addressId, JSONObject addressObj);
		void onDelete(String addressId);
	}

	/**
	 * Builds a new Typeface from the asset on every call.
	 */
	public final void setFont(String fontName, TextView view) {
		Typeface mTypeface = Typeface.createFromAsset(this.getContext().getAssets(), fontName);
		view.setTypeface(mTypeface);
	}

} // class AddressItemView
