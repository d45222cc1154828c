/*
 * Binds a panel with a single text view, found under a ConstraintLayout root. The panel is bound
 * onto a view tree that already exists, so there is only bind, no inflate. bind looks up the title
 * and throws with its resource name if it is absent, then casts the root.
 */
package app.ui.common;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.binance.custody.launcher.R;

/**
 * The panel included at the top of an amount form: its title.
 */
public final class IncludedPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  public IncludedPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedPanelBinding bind(@NonNull View rootView) {
    // The title is searched among the root's descendants, not the root itself, so the id must sit
    // on a child.
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast throws if the bound root is not a ConstraintLayout.
    return new IncludedPanelBinding((ConstraintLayout) rootView, title);
  }
}
