/*
 * Gives typed access to a row made of a BNCCheckBox, a RelativeLayout and three TextViews under a
 * ConstraintLayout root. inflate builds the tree from R.layout.checkable_item and hands it to
 * bind, which looks up each child by id, stops at the first one absent and throws a
 * NullPointerException naming it; otherwise it wraps all of them in one instance whose getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.binance.android.uikit.selection.BNCCheckBox;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BNCCheckBox checkBox;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Stores the views as given, with no checks; parameters carry layout-style names while fields
   * are named by position, so mainMsgText becomes firstLabel, rightMsgText secondLabel and
   * labelText thirdLabel.
   */
  public CheckableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BNCCheckBox showAddressCb, @NonNull RelativeLayout contentLayout,
      @NonNull TextView mainMsgText, @NonNull TextView rightMsgText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.checkBox = showAddressCb;
    this.contentLayout = contentLayout;
    this.firstLabel = mainMsgText;
    this.secondLabel = rightMsgText;
    this.thirdLabel = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lets the inflater build fitting layout params here;
        // attaching is done separately below, and a true attachToParent needs a non-null parent
        // because addView is called on it directly.
        View root = inflater.inflate(R.layout.checkable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Each break leaves this block with id still set to the lookup that failed; for example,
        // if show_address_cb and content_layout are found but main_msg_text is not, id equals
        // R.id.main_msg_text when the throw below runs, and the later two views are never
        // searched.
        missingId: {
            id = R.id.show_address_cb;
            BNCCheckBox showAddressCb = ViewBindings.findChildViewById(rootView, id);
            if (showAddressCb == null) {
                break missingId;
            }
            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.main_msg_text;
            TextView mainMsgText = ViewBindings.findChildViewById(rootView, id);
            if (mainMsgText == null) {
                break missingId;
            }
            id = R.id.right_msg_text;
            TextView rightMsgText = ViewBindings.findChildViewById(rootView, id);
            if (rightMsgText == null) {
                break missingId;
            }
            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            // The cast requires the root to be a ConstraintLayout; any other root type fails here
            // with a ClassCastException.
            return new CheckableItemBinding((ConstraintLayout) rootView, showAddressCb, contentLayout, mainMsgText, rightMsgText, labelText);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view's id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
