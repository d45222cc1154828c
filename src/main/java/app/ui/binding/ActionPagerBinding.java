/*
 * Holds typed references to the views of the action_pager layout: a ConstraintLayout root with a
 * button, two icons, a title and a ViewPager2. inflate builds the view tree from the layout
 * resource, optionally attaches it to a parent, and hands the root to bind. bind looks up each
 * required child by id in a fixed order and throws if any is absent. Callers reach the root
 * through getRoot and the children through the public final fields, which are set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.binance.android.uikit.button.BNCButton;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ActionPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final BNCButton actionButton;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Takes every view bind found, the title included, though not every one is kept as a field;
     * the argument order must match the call in bind.
     */
    public ActionPagerBinding(
            @NonNull ConstraintLayout constraintLayout,
            @NonNull BNCButton actionButton,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull AppCompatTextView titleText,
            @NonNull ViewPager2 viewPager) {
        this.rootView = constraintLayout;
        this.actionButton = actionButton;
        this.ivBack = firstIcon;
        this.secondIcon = secondIcon;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActionPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root rather than the parent,
        // while a given parent still supplies layout params; attaching is done by hand below, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.action_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionPagerBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.action_button;
            // findChildViewById returns null when no view below the root carries the id, and the
            // break then leaves id naming that view.
            BNCButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.first_icon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }
            id = R.id.second_icon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // The cast requires the root handed to bind to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ActionPagerBinding((ConstraintLayout) rootView, actionButton, firstIcon, secondIcon, titleText, viewPager);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
