/*
 * Inflates a fixed layout, given by its numeric resource id, and binds a button, an icon, a
 * RecyclerView and text views from it in one step. There is no bind method and no parent argument:
 * inflate itself runs the lookups, each with a literal id. It throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.binance.android.uikit.button.BNCButton;

public final class ButtonListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCButton button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Six children are passed in lookup order. nameText becomes titleText and usdAmountText
     * becomes subtitleText.
     */
    public ButtonListBinding(@NonNull ConstraintLayout rootView, @NonNull BNCButton button,
            @NonNull ImageView buttonIcon, @NonNull RecyclerView listView,
            @NonNull TextView nameText, @NonNull TextView regionText,
            @NonNull TextView usdAmountText) {
        this.rootView = rootView;
        this.button = button;
        this.icon = buttonIcon;
        this.recyclerView = listView;
        this.titleText = nameText;
        this.subtitleText = usdAmountText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater returns the layout's root itself, which is later cast
        // to ConstraintLayout. The root gets no LayoutParams until the caller adds it to a
        // container.
        View root = inflater.inflate(2131558538, null, false);
        // id holds the view that was looked up last, so a missing one can be reported
        int id;
        missingId: {
            // id is set to the same literal that the lookup uses. The two must be kept equal when
            // either changes, or the message will name the wrong view.
            id = 2131361972;
            BNCButton button = ViewBindings.findChildViewById(root, 2131361972);
            if (button == null) {
                break missingId;
            }

            id = 2131362340;
            ImageView buttonIcon = ViewBindings.findChildViewById(root, 2131362340);
            if (buttonIcon == null) {
                break missingId;
            }

            id = 2131362765;
            RecyclerView listView = ViewBindings.findChildViewById(root, 2131362765);
            if (listView == null) {
                break missingId;
            }

            id = 2131363243;
            TextView name = ViewBindings.findChildViewById(root, 2131363243);
            if (name == null) {
                break missingId;
            }

            id = 2131363055;
            TextView region = ViewBindings.findChildViewById(root, 2131363055);
            if (region == null) {
                break missingId;
            }

            id = 2131363435;
            TextView usdAmount = ViewBindings.findChildViewById(root, 2131363435);
            if (usdAmount == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The argument order must match the
            // constructor's, because three TextViews sit together and a swap among them would
            // still compile.
            return new ButtonListBinding((ConstraintLayout) root, button, buttonIcon, listView, name, region, usdAmount);
        }
        // id still holds the literal of the lookup that failed, and getResourceName turns it into
        // a readable name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
