/*
 * Binds the three views of the activity_link_ga layout to typed fields. inflate builds the layout
 * and passes its root to bind. bind looks up btn_link, et_code and iv_back in that order, and it
 * either returns a binding holding all three or throws an exception that names the first id it
 * could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldetix.twofa.R;

/**
 * Views of activity_link_ga: back, the authenticator's code, and link.
 */
public final class ActivityLinkGaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView ivBack;

  /**
   * Public, so a caller can pass in any views; only bind ensures that they come from the same
   * inflated root.
   */
  public ActivityLinkGaBinding(@NonNull LinearLayout rootView, @NonNull Button btnLink,
      @NonNull EditText etCode, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.etCode = etCode;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static ActivityLinkGaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached to anything and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLinkGaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching, if asked, is done by addView, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_link_ga, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLinkGaBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // The first null lookup leaves the block at once, so the views that come after it are
        // never looked up.
        missingId: {
            id = R.id.btn_link;
            Button btnLink = ViewBindings.findChildViewById(rootView, id);
            if (btnLink == null) {
                break missingId;
            }
            id = R.id.et_code;
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            // Throws a ClassCastException if the root is not a LinearLayout, even when all three
            // views were found.
            return new ActivityLinkGaBinding((LinearLayout) rootView, btnLink, etCode, ivBack);
        }
        // id still holds the failed lookup. If btn_link and et_code are found but iv_back is not,
        // the message names iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
