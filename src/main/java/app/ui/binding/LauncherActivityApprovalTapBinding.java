/*
 * Holds typed references to the views of launcher_activity_approval_tap: the status tips view, two
 * text sections with their layouts, a RecyclerView and an included no-network layout with a
 * binding of its own. inflate builds the layout and passes its root to bind. bind checks each
 * child in a fixed order and names the first one missing. The included layout is bound in the
 * middle of that sequence, so its own checks run before the views after it are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.binance.custody.launcher.view.ApprovalStatusTipsView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A transaction-approval-policy request: its status, the policy count before and after (each opening the policy list), the approval steps and a retry page.
 */
public final class LauncherActivityApprovalTapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ApprovalStatusTipsView statusTipsView;

    /**
     * This is a nested binding, not a view. It wraps the view found under layout_no_network, and
     * its inner views are reached through it.
     */
    @NonNull
    public final SimpleTextBinding layoutNoNetwork;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView listView;

    /**
     * Public, so a caller can assemble the binding from existing views without bind's lookups and
     * checks.
     */
    public LauncherActivityApprovalTapBinding(@NonNull LinearLayout rootView, @NonNull ApprovalStatusTipsView statusTipsView, @NonNull SimpleTextBinding layoutNoNetwork, @NonNull LinearLayout firstLayout, @NonNull TextView messageText, @NonNull LinearLayout secondLayout, @NonNull TextView titleText, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.statusTipsView = statusTipsView;
        this.layoutNoNetwork = layoutNoNetwork;
        this.firstLayout = firstLayout;
        this.messageText = messageText;
        this.secondLayout = secondLayout;
        this.titleText = titleText;
        this.listView = listView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LauncherActivityApprovalTapBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params, so its XML width and height are
        // dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LauncherActivityApprovalTapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.launcher_activity_approval_tap, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LauncherActivityApprovalTapBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.status_tips_view;
            ApprovalStatusTipsView statusTipsView = ViewBindings.findChildViewById(rootView, id);
            if (statusTipsView == null) {
                break missingId;
            }
            id = R.id.layout_no_network;
            // Only the root of the include is checked here. Views inside it are left to
            // SimpleTextBinding.bind on the next line.
            View layoutNoNetworkView = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoNetworkView == null) {
                break missingId;
            }
            // If this call throws, the exception comes from SimpleTextBinding and not from the
            // message below. It runs before first_layout is looked up, so a broken include stops
            // binding even when later views are missing as well.
            SimpleTextBinding layoutNoNetwork = SimpleTextBinding.bind(layoutNoNetworkView);
            id = R.id.first_layout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.message_text;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = R.id.second_layout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new LauncherActivityApprovalTapBinding((LinearLayout) rootView, statusTipsView, layoutNoNetwork, firstLayout, messageText, secondLayout, titleText, listView);
        }
        // For example, if list_view alone is absent, the six earlier lookups succeed and the
        // message names list_view's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
