/*
 * Binds a list screen layout with a ConstraintLayout root holding an action button, two constraint
 * Groups, two images and a RecyclerView. A header made of a RelativeLayout, a title and an action
 * text sits in the same root. bind checks the nine children in a fixed order and throws a
 * NullPointerException naming the first absent one; the constructor then keeps six of them beside
 * the root. There is no inflate method, so the caller must supply an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

import androidx.viewbinding.ViewBindings;
public final class GroupListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BNCButton actionButton;
    /**
     * A ConstraintLayout Group applies visibility and similar changes to every view it references,
     * so toggling it affects several views at once.
     */
    @NonNull
    public final Group firstGroup;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Holds the view found under header_title; bind has no separate title_text lookup.
     */
    @NonNull
    public final TextView titleText;

    /**
     * secondImage, headerLayout and headerAction are checked by bind for presence but not stored.
     */
    public GroupListBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull BNCButton actionButton,
            @NonNull Group firstGroup,
            @NonNull Group secondGroup,
            @NonNull ImageView imageView,
            @NonNull ImageView secondImage,
            @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout headerLayout,
            @NonNull TextView headerTitle,
            @NonNull AppCompatTextView headerAction) {
        this.rootView = constraintLayout;
        this.actionButton = actionButton;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = headerTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static GroupListBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.action_button;
            BNCButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.first_group;
            // A Group is a View subclass, so findChildViewById finds it like an ordinary child
            // even though it draws nothing.
            Group firstGroup = ViewBindings.findChildViewById(rootView, id);
            if (firstGroup == null) {
                break missingId;
            }
            id = R.id.second_group;
            Group secondGroup = ViewBindings.findChildViewById(rootView, id);
            if (secondGroup == null) {
                break missingId;
            }
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.second_image;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.header_title;
            TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
            if (headerTitle == null) {
                break missingId;
            }
            id = R.id.header_action;
            AppCompatTextView headerAction = ViewBindings.findChildViewById(rootView, id);
            if (headerAction == null) {
                break missingId;
            }
            // The cast requires the root passed to bind to be a ConstraintLayout, otherwise
            // ClassCastException.
            return new GroupListBinding((ConstraintLayout) rootView, actionButton, firstGroup, secondGroup, imageView, secondImage, recyclerView, headerLayout, headerTitle, headerAction);
        }
        // For example, with every view present up to recycler_view and header_layout absent, id
        // was last set to R.id.header_layout, so that entry is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
