/*
 * Binds the views of the activity_ga_backup_key layout to typed fields, so callers need no
 * findViewById calls or casts. A caller either calls inflate, which builds the layout and passes
 * its root to bind, or calls bind on a root that is already inflated. bind looks up each id in a
 * fixed order. It returns a binding that holds every view, or throws an exception that names the
 * first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldetix.twofa.R;

/**
 * Views of activity_ga_backup_key: back, the backup key, and confirm.
 */
public final class ActivityGaBackupKeyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBackupKey;

  /**
   * The constructor is public and takes views that were found elsewhere, so it does not check that
   * they sit under rootView; bind is the path that guarantees they do.
   */
  public ActivityGaBackupKeyBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivBack, @NonNull TextView tvBackupKey) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivBack = ivBack;
    this.tvBackupKey = tvBackupKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static ActivityGaBackupKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGaBackupKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and then adds the view by hand, so parent only
        // supplies layout params here. When attachToParent is true, parent must be non-null, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_ga_backup_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGaBackupKeyBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Each lookup that finds nothing breaks out of this block. The return runs only when all
        // three views are found, so the code after the block runs only on failure.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tv_backup_key;
            TextView tvBackupKey = ViewBindings.findChildViewById(rootView, id);
            if (tvBackupKey == null) {
                break missingId;
            }
            // Throws a ClassCastException if the given root is not a LinearLayout.
            return new ActivityGaBackupKeyBinding((LinearLayout) rootView, btnConfirm, ivBack, tvBackupKey);
        }
        // At this point id still holds the lookup that failed. For example, if btn_confirm exists
        // but iv_back does not, the message names iv_back, and tv_backup_key is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
