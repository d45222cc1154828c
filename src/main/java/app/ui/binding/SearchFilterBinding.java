/*
 * Binds a search-and-filter layout under a ConstraintLayout root: title and subtitle texts, a
 * checkbox, an inner ConstraintLayout, a Group, two icons, a search bar and three labels. inflate
 * inflates the layout, optionally attaches it to a parent and passes the root to bind. bind looks
 * up eleven children in a fixed order and throws a NullPointerException naming the first absent
 * one. Every one of them except the inner layout is kept as a public final field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.search.BNCSearchBar;
import com.binance.android.uikit.selection.BNCCheckBox;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class SearchFilterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final BNCCheckBox checkBox;
    /**
     * A ConstraintLayout Group: visibility set on it is applied to each view it references.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final BNCSearchBar searchBar;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;

    /**
     * mainView is required by bind but not stored; the argument order matches the lookup order in
     * bind.
     */
    public SearchFilterBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull BNCCheckBox checkBox,
            @NonNull ConstraintLayout mainView,
            @NonNull Group contentGroup,
            @NonNull ImageView leftIcon,
            @NonNull ImageView rightIcon,
            @NonNull BNCSearchBar searchBar,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel) {
        this.rootView = constraintLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checkBox = checkBox;
        this.contentGroup = contentGroup;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.searchBar = searchBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root; attaching is done below,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.search_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFilterBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.check_box;
            BNCCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.main_view;
            // This inner layout lies below the root; findChildViewById searches only the views
            // under the root passed in, not the root itself.
            ConstraintLayout mainView = ViewBindings.findChildViewById(rootView, id);
            if (mainView == null) {
                break missingId;
            }
            id = R.id.content_group;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }
            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            id = R.id.search_bar;
            // A view under this id of any class other than the search bar's fails with
            // ClassCastException at the assignment.
            BNCSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.first_label;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }
            id = R.id.second_label;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }
            id = R.id.third_label;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }
            // The cast requires the root passed to bind to be a ConstraintLayout.
            return new SearchFilterBinding((ConstraintLayout) rootView, titleText, subtitleText, checkBox, mainView, contentGroup, leftIcon, rightIcon, searchBar, firstLabel, secondLabel, thirdLabel);
        }
        // For example, if every view through search_bar is found and first_label is absent, id was
        // last set to R.id.first_label and that entry is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
