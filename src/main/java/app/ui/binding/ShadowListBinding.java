/*
 * Inflates a ConstraintLayout list screen and binds its header container, ShadowRecyclerView,
 * BNCRefreshLayout and no-data LinearLayout in one call. There is no parent argument and no bind
 * method, so the view always starts detached, and the first of the four ids that finds no view is
 * named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldetix.base.widget.ShadowRecyclerView;
import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

public final class ShadowListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ShadowRecyclerView shadowRecyclerView;

  @NonNull
  public final BNCRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Names differ between caller and fields: inflate passes rvto_list as shadowRecyclerView,
   * srl_list as refreshLayout and ll_header_container as headerLayout.
   */
  public ShadowListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ShadowRecyclerView shadowRecyclerView,
      @NonNull BNCRefreshLayout refreshLayout, @NonNull LinearLayout llNoData) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.shadowRecyclerView = shadowRecyclerView;
    this.refreshLayout = refreshLayout;
    this.llNoData = llNoData;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadowListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no container-derived layout params; whoever
    // places the view supplies them when adding it.
    View rootView = inflater.inflate(2131558549, null, false);
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: with ll_header_container and rvto_list found but srl_list missing, the block breaks
    // with id at R.id.srl_list, and ll_no_data is never searched.
    missingId: {
      id = R.id.ll_header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.rvto_list;
      ShadowRecyclerView rvtoList = ViewBindings.findChildViewById(rootView, id);
      if (rvtoList == null) {
        break missingId;
      }

      id = R.id.srl_list;
      BNCRefreshLayout srlList = ViewBindings.findChildViewById(rootView, id);
      if (srlList == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      return new ShadowListBinding((ConstraintLayout) rootView, headerContainer, rvtoList,
          srlList, llNoData);
    }
    // getResourceName converts the saved id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
