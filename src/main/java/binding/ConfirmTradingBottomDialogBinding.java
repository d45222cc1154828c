/*
 * Gives callers typed references to the views of confirm_trading_bottom_dialog. inflate creates
 * the layout and passes its root to bind. bind looks up the twelve child views in order, builds
 * the holder only when all are found, and otherwise throws with the resource name of the first
 * missing id. The root itself must be a LinearLayout, since bind casts it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.R;

/**
 * Order confirmation sheet: pair, side and type, wallet, price, optional amount and total rows, confirm and dismiss.
 */
public final class ConfirmTradingBottomDialogBinding implements ViewBinding {
    /**
     * The layout root; getRoot returns this same view.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView pairText;
    @NonNull
    public final TextView sideText;
    @NonNull
    public final TextView walletNameText;
    @NonNull
    public final TextView priceText;
    /**
     * The container around amountText, so setting its visibility covers the whole row rather than
     * just the text; llTotal plays the same part for totalText.
     */
    @NonNull
    public final LinearLayout llAmount;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final LinearLayout llTotal;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button dismissButton;

    /**
     * Only stores the references; the NonNull annotations are not checked at run time, so callers
     * other than bind must pass real views.
     */
    public ConfirmTradingBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeIcon, @NonNull TextView pairText, @NonNull TextView sideText, @NonNull TextView walletNameText, @NonNull TextView priceText, @NonNull LinearLayout llAmount, @NonNull TextView amountText, @NonNull LinearLayout llTotal, @NonNull TextView totalText, @NonNull Button confirmButton, @NonNull Button dismissButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeIcon = closeIcon;
        this.pairText = pairText;
        this.sideText = sideText;
        this.walletNameText = walletNameText;
        this.priceText = priceText;
        this.llAmount = llAmount;
        this.amountText = amountText;
        this.llTotal = llTotal;
        this.totalText = totalText;
        this.confirmButton = confirmButton;
        this.dismissButton = dismissButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmTradingBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmTradingBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because inflating attached would return the
        // parent instead of the layout root. The parent is still used to build the root's layout
        // params, and the root is added to it afterwards only when asked.
        View root = inflater.inflate(R.layout.confirm_trading_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmTradingBottomDialogBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // The labeled block serves as the error path: each failed lookup breaks out of it,
        // skipping the constructor call. Control then reaches the code after the block, where id
        // still holds the id of the view that was not found.
        missingId: {
            id = R.id.title_text;
            // findChildViewById searches only the descendants of rootView, never rootView itself,
            // and returns null when nothing matches.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                // The first missing view ends the lookups; views after it are not searched for.
                break missingId;
            }
            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }
            id = R.id.pair_text;
            TextView pairText = ViewBindings.findChildViewById(rootView, id);
            if (pairText == null) {
                break missingId;
            }
            id = R.id.side_text;
            TextView sideText = ViewBindings.findChildViewById(rootView, id);
            if (sideText == null) {
                break missingId;
            }
            id = R.id.wallet_name_text;
            TextView walletNameText = ViewBindings.findChildViewById(rootView, id);
            if (walletNameText == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.ll_amount;
            LinearLayout llAmount = ViewBindings.findChildViewById(rootView, id);
            if (llAmount == null) {
                break missingId;
            }
            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.ll_total;
            LinearLayout llTotal = ViewBindings.findChildViewById(rootView, id);
            if (llTotal == null) {
                break missingId;
            }
            id = R.id.total_text;
            TextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.dismiss_button;
            Button dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeeded; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new ConfirmTradingBottomDialogBinding((LinearLayout) rootView, titleText, closeIcon, pairText, sideText, walletNameText, priceText, llAmount, amountText, llTotal, totalText, confirmButton, dismissButton);
        }
        // getResourceName turns the numeric id into a package:id/name string; for example, a
        // layout lacking close_icon fails with a message ending in id/close_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
