/*
 * Binds the authenticator download screen's views: back, the download row and Next. inflate builds
 * activity_download_ga with attach false and hands the tree to bind. bind checks the three
 * children in the order btn_next, iv_back, rl_download. It returns the binding when all three
 * exist, and otherwise throws with the first missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldetix.twofa.R;

/**
 * Views of activity_download_ga: back, the row that opens the authenticator's store page, and next.
 */
public final class ActivityDownloadGaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlDownload;

  public ActivityDownloadGaBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlDownload) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.rlDownload = rlDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

    @NonNull
    public static ActivityDownloadGaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params on the root in XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadGaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root layout params that match it, while adding the root to it is
        // left to the next lines.
        View root = inflater.inflate(R.layout.activity_download_ga, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadGaBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // For example, if only iv_back is absent, btn_next passes and id becomes iv_back. The
        // break then skips rl_download, and the exception names iv_back.
        missingId: {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.rl_download;
            RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
            if (rlDownload == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root in the layout.
            return new ActivityDownloadGaBinding((LinearLayout) rootView, btnNext, ivBack, rlDownload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
