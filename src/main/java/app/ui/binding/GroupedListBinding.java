/*
 * Binds a ConstraintLayout-rooted layout with a button, two constraint Groups, two images, a
 * RecyclerView and six text views. The inflate overloads create the tree and hand it to bind. bind
 * requires twelve children by id in a fixed order and builds the binding only when each is found.
 * The first missing one raises a NullPointerException naming it. getRoot returns the
 * ConstraintLayout type itself, so callers need no cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class GroupedListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BNCButton button;

    @NonNull
    public final Group gContent;

    @NonNull
    public final Group gEmpty;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Twelve views come in lookup order. idleGroup becomes gContent, lockedLayout becomes gEmpty,
     * reasonImage becomes image, and tvTitleSub and tvSubTime become firstText and secondText.
     */
    public GroupedListBinding(@NonNull ConstraintLayout rootView, @NonNull BNCButton btnSell,
            @NonNull Group idleGroup, @NonNull Group lockedLayout, @NonNull ImageView reasonImage,
            @NonNull ImageView iconFrozen, @NonNull RecyclerView recyclerView,
            @NonNull TextView title, @NonNull TextView reasonTitle, @NonNull TextView tvTitleSub,
            @NonNull TextView systemInfo, @NonNull TextView tvSubTime, @NonNull TextView remarks) {
        this.rootView = rootView;
        this.button = btnSell;
        this.gContent = idleGroup;
        this.gEmpty = lockedLayout;
        this.image = reasonImage;
        this.recyclerView = recyclerView;
        this.firstText = tvTitleSub;
        this.secondText = tvSubTime;
    }

    /**
     * Declared with the narrower ConstraintLayout return type, which Java allows for an override;
     * through the ViewBinding interface it is still seen as a View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the inflated root is detached and its XML layout_ attributes get no
     * LayoutParams until it is added.
     */
    @NonNull
    public static GroupedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the returned view is the layout root, which bind casts.
        // parent, if any, only supplies LayoutParams.
        View root = inflater.inflate(R.layout.grouped_list, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupedListBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Any break skips the constructor call and falls to the throw, with id holding the failed
        // lookup.
        missingId: {
            id = R.id.btn_sell;
            BNCButton btnSell = ViewBindings.findChildViewById(rootView, id);
            if (btnSell == null) {
                break missingId;
            }
            id = R.id.idle_group;
            Group idleGroup = ViewBindings.findChildViewById(rootView, id);
            if (idleGroup == null) {
                break missingId;
            }
            id = R.id.locked_layout;
            Group lockedLayout = ViewBindings.findChildViewById(rootView, id);
            if (lockedLayout == null) {
                break missingId;
            }
            id = R.id.reason_image;
            ImageView reasonImage = ViewBindings.findChildViewById(rootView, id);
            if (reasonImage == null) {
                break missingId;
            }
            id = R.id.icon_frozen;
            ImageView iconFrozen = ViewBindings.findChildViewById(rootView, id);
            if (iconFrozen == null) {
                break missingId;
            }
            // recycler_view is looked up after both images. When several children are missing, the
            // earliest one in this order is reported.
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.reason_title;
            TextView reasonTitle = ViewBindings.findChildViewById(rootView, id);
            if (reasonTitle == null) {
                break missingId;
            }
            id = R.id.tv_title_sub;
            TextView tvTitleSub = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSub == null) {
                break missingId;
            }
            id = R.id.system_info;
            TextView systemInfo = ViewBindings.findChildViewById(rootView, id);
            if (systemInfo == null) {
                break missingId;
            }
            id = R.id.tv_sub_time;
            TextView tvSubTime = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTime == null) {
                break missingId;
            }
            id = R.id.remarks;
            TextView remarks = ViewBindings.findChildViewById(rootView, id);
            if (remarks == null) {
                break missingId;
            }
            // Six TextViews and two ImageViews are passed by position. A swap among same-typed
            // arguments compiles, so the order must match the constructor.
            return new GroupedListBinding((ConstraintLayout) rootView, btnSell, idleGroup, lockedLayout, reasonImage, iconFrozen, recyclerView, title, reasonTitle, tvTitleSub, systemInfo, tvSubTime, remarks);
        }
        // Builds the message from the resource name of the last id tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
