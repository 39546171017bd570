package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Presenter of the book-a-test cart screen (CartPresenter): loads the cart (syncing it with the
 * server first when asked), adds a package to it, and sends the local cart to the server.
 */
public interface CartPresenterContract {

    void reload(boolean shouldSync);

    void addItem(Context context, CartItem newItem);

    void syncItems(Context context, ArrayList<CartItem> cartItems);
}
