/*
 * Binds the tab_bar layout, a ConstraintLayout root holding a tab layout, a RecyclerView, a
 * button, an icon, a title, a second text and a LinearLayout. inflate builds the tree and passes
 * it to bind. bind looks up seven children in a fixed order and throws a NullPointerException
 * naming the first absent one. Three children are stored under field names that differ from their
 * ids, so the constructor's mapping matters whenever ids change.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;
import com.google.android.material.tabs.TabLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class TabBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final BNCButton btnAddAddress;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout llNoData;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvAddAddress;

    /**
     * The empty-list layer, the add-address button and link, and the tabs over the list.
     */
    public TabBarBinding(@NonNull ConstraintLayout rootLayout,
                         @NonNull BNCButton actionButton,
                         @NonNull ImageView iconImage,
                         @NonNull LinearLayout contentLayout,
                         @NonNull RecyclerView listView,
                         @NonNull TabLayout tabLayout,
                         @NonNull TextView titleText,
                         @NonNull TextView rightText) {
        this.rootLayout = rootLayout;
        // Fields and ids differ here: btnAddAddress holds action_button, llNoData holds
        // content_layout and tvAddAddress holds right_text.
        this.btnAddAddress = actionButton;
        this.iconImage = iconImage;
        this.llNoData = contentLayout;
        this.listView = listView;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.tvAddAddress = rightText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TabBarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's XML layout params stay unapplied until the view is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root comes back for bind; with attachToParent
        // true, the parent must be non-null.
        View root = inflater.inflate(R.layout.tab_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabBarBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            // action_button comes first, so its absence is reported even if later views are also
            // missing.
            id = R.id.action_button;
            BNCButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            // content_layout is looked up by this id although its field is llNoData; renaming the
            // id means changing this line, not the field.
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.list_view;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // right_text is looked up last. For example, if only it is absent, six lookups pass
            // and the message ends in id/right_text.
            id = R.id.right_text;
            TextView rightText = ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }
            // Arguments go by position, so action_button, content_layout and right_text reach
            // btnAddAddress, llNoData and tvAddAddress through the parameter order. A root that is
            // not a ConstraintLayout throws ClassCastException.
            return new TabBarBinding((ConstraintLayout) rootView, actionButton, iconImage, contentLayout, listView, tabLayout, titleText, rightText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
