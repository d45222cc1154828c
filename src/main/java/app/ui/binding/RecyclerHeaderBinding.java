package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a nested DetailInfoBinding header above a RecyclerView.
 */
public final class RecyclerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DetailInfoBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * symbolText and infoBottomLine are required but dropped after construction.
   */
  public RecyclerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailInfoBinding header, @NonNull RecyclerView recyclerView,
      @NonNull TextView symbolText, @NonNull View infoBottomLine) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
