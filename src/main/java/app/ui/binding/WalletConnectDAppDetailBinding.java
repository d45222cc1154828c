/*
 * Binds the activity_wallet_connect_d_app_detail layout to typed fields for one connected DApp's
 * details and its disconnect button. inflate creates the tree and bind looks up the nine views.
 * Only after all nine are found does bind build the binding through its private constructor.
 * Callers fill the texts and icon and listen on backLayout and the button. Nothing here sets any
 * text or listener.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.android.uikit.button.BNCButton;
import com.binance.custody.R;

/**
 * Views of activity_wallet_connect_d_app_detail: the connected DApp, the wallet and address it uses, since when, on which network, and disconnect.
 */
public final class WalletConnectDAppDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The back control is a whole LinearLayout, so a click listener goes on this layout and its
     * full area takes the tap.
     */
    @NonNull
    public final LinearLayout backLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView urlText;

    @NonNull
    public final TextView walletNameText;

    /**
     * One text view for the address; any shortening of a long address is left to whoever sets its
     * text.
     */
    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView connectedSinceText;

    @NonNull
    public final TextView networkText;

    @NonNull
    public final BNCButton disconnectButton;

    /**
     * Private, so every binding comes from bind, after the null check.
     */
    private WalletConnectDAppDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout backLayout, @NonNull ImageView iconImage, @NonNull TextView nameText, @NonNull TextView urlText, @NonNull TextView walletNameText, @NonNull TextView addressText, @NonNull TextView connectedSinceText, @NonNull TextView networkText, @NonNull BNCButton disconnectButton) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.urlText = urlText;
        this.walletNameText = walletNameText;
        this.addressText = addressText;
        this.connectedSinceText = connectedSinceText;
        this.networkText = networkText;
        this.disconnectButton = disconnectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletConnectDAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root's layout_ attributes are ignored and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletConnectDAppDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here. Attaching happens in the next
        // step, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_wallet_connect_d_app_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletConnectDAppDetailBinding bind(@NonNull View rootView) {
        // All nine lookups run first. Each searches below the root, not the root itself, and
        // returns null when the id is absent.
        LinearLayout backLayout = ViewBindings.findChildViewById(rootView, R.id.back_layout);
        ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
        TextView urlText = ViewBindings.findChildViewById(rootView, R.id.url_text);
        TextView walletNameText = ViewBindings.findChildViewById(rootView, R.id.wallet_name_text);
        TextView addressText = ViewBindings.findChildViewById(rootView, R.id.address_text);
        TextView connectedSinceText = ViewBindings.findChildViewById(rootView, R.id.connected_since_text);
        TextView networkText = ViewBindings.findChildViewById(rootView, R.id.network_text);
        BNCButton disconnectButton = ViewBindings.findChildViewById(rootView, R.id.disconnect_button);
        // Any null fails the whole bind with one message naming the layout, not the view, so the
        // missing id has to be found by hand.
        if (backLayout == null || iconImage == null || nameText == null || urlText == null || walletNameText == null || addressText == null || connectedSinceText == null || networkText == null || disconnectButton == null) {
            throw new NullPointerException("Missing required view in activity_wallet_connect_d_app_detail");
        }
        // The root of this layout must be a LinearLayout, or the cast throws.
        return new WalletConnectDAppDetailBinding((LinearLayout) rootView, backLayout, iconImage, nameText, urlText, walletNameText, addressText, connectedSinceText, networkText, disconnectButton);
    }
}
