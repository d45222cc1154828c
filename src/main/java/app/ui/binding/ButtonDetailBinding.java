/*
 * Binds a ConstraintLayout-rooted layout and exposes an action button and two text views as typed
 * fields. inflate creates the tree and passes it to bind. bind requires four children by id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ButtonDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView detailText;

    /**
     * Maps btnAction to actionButton, tvTitle to titleText and tvTitleContent to detailText. Both
     * text parameters share a type, so callers must keep them in position.
     */
    public ButtonDetailBinding(@NonNull ConstraintLayout rootView, @NonNull BNCButton btnAction,
            @NonNull TextView tvTitle, @NonNull ImageView ivTrash,
            @NonNull TextView tvTitleContent) {
        this.rootView = rootView;
        this.actionButton = btnAction;
        this.titleText = tvTitle;
        this.detailText = tvTitleContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the layout's own ConstraintLayout, which bind casts.
        // Attaching, when asked, happens afterwards by hand and then needs a non-null parent.
        View root = inflater.inflate(R.layout.button_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonDetailBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Each lookup first stores its id so the throw after the block can name the missing view.
        // The order btnAction, tvTitle, ivTrash, tvTitleContent decides which one is reported when
        // several are absent.
        missingId: {
            id = R.id.btn_action;
            BNCButton btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_trash;
            ImageView ivTrash = ViewBindings.findChildViewById(rootView, id);
            if (ivTrash == null) {
                break missingId;
            }
            id = R.id.tv_title_content;
            TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleContent == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded. The cast requires the inflated root to
            // be a ConstraintLayout.
            return new ButtonDetailBinding((ConstraintLayout) rootView, btnAction, tvTitle, ivTrash, tvTitleContent);
        }
        // id still holds the resource of the failed lookup, and getResourceName resolves it to a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
