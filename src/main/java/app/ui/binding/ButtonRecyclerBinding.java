/*
 * Holds typed references to an action button, two images, a list and a title under a
 * ConstraintLayout root. Callers either inflate the layout, optionally attaching it to a parent,
 * or bind an already inflated view, and both paths end in bind. bind checks the five children in a
 * fixed order and throws naming the first one missing. The list is exposed as rvList, although
 * bind finds it under the recycler_view id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.button.BNCButton;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class ButtonRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCButton actionButton;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  /**
   * rvList holds the view found under recycler_view. Code that searches the layout by id must use
   * that id, not the field name.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView titleText;

  public ButtonRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCButton actionButton, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.rvList = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    /**
     * Inflates with no parent, so the root comes back detached and the inflater has no container
     * from which to build its layout params. The caller must add it to a hierarchy itself.
     */
    @NonNull
    public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater. parent only supplies layout params here,
        // and the addView below does the attaching, so a true flag with a null parent fails with
        // NullPointerException.
        View root = inflater.inflate(R.layout.button_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attaching step, so a layout missing a child is already added to
        // parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ButtonRecyclerBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Lookup order is action_button, image_one, image_two, recycler_view, title_text. The
        // first null leaves this block with id naming that child, and the children after it are
        // not searched.
        missingId: {
            id = R.id.action_button;
            BNCButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.image_one;
            ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.image_two;
            ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast needs a ConstraintLayout root. Arguments follow the lookup order, and the
            // two ImageViews share a type, so swapping them would compile and bind each field to
            // the other image.
            return new ButtonRecyclerBinding((ConstraintLayout) rootView, actionButton, imageOne, imageTwo, recyclerView, titleText);
        }
        // The resource name, not the raw integer, goes into the message, so the failing child can
        // be read straight from the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
