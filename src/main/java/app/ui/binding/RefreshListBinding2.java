/*
 * Binds a ConstraintLayout root holding a refresh layout, a LinearLayout and a ShadowRecyclerView,
 * stored under the field names bncRl, rlEmpty and rvContent. Both inflate variants end in bind,
 * which checks the three children in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
public final class RefreshListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bncRl holds the refresh layout found under refresh_layout.
   */
  @NonNull
  public final BNCRefreshLayout bncRl;

  /**
   * rlEmpty holds the LinearLayout found under linear_container.
   */
  @NonNull
  public final LinearLayout rlEmpty;

  /**
   * rvContent holds the ShadowRecyclerView found under recycler_view. A plain RecyclerView there
   * throws ClassCastException in bind.
   */
  @NonNull
  public final ShadowRecyclerView rvContent;

  public RefreshListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull BNCRefreshLayout refreshLayout, @NonNull LinearLayout linearContainer,
      @NonNull ShadowRecyclerView recyclerView) {
    this.rootView = rootView;
    this.bncRl = refreshLayout;
    this.rlEmpty = linearContainer;
    this.rvContent = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only, and addView attaches when asked, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.refresh_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding2 bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Order is refresh_layout, linear_container, recycler_view. The first null stops the
        // search with id naming that child.
        missingId: {
            id = R.id.refresh_layout;
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.linear_container;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            ShadowRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this throws ClassCastException after all
            // three children were found.
            return new RefreshListBinding2((ConstraintLayout) rootView, refreshLayout, linearContainer, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
