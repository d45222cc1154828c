/*
 * Binds a ConstraintLayout root holding an included header, a list, a symbol text exposed as
 * tvBottomTips and a bottom line view. Unlike the other holders here, it uses plain findViewById
 * and tests all four results in one check, so its exception does not say which view is missing.
 * The header view is then bound through DetailInfoBinding. R is imported explicitly, so these ids
 * come from that package's resources.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.binance.custody.R;

public final class RecyclerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * header wraps the view found under the header id, bound by DetailInfoBinding.bind.
   */
  @NonNull
  public final DetailInfoBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  /** The tips line below the header, shown only in some of the states the screen draws. */
  @NonNull
  public final TextView tvBottomTips;

  /**
   * infoBottomLine is required but dropped after construction.
   */
  public RecyclerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull DetailInfoBinding header, @NonNull RecyclerView recyclerView,
      @NonNull TextView symbolText, @NonNull View infoBottomLine) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.tvBottomTips = symbolText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds an inflated layout_recycler_common_with_header, whose header includes detail_info. */
  @NonNull
  public static RecyclerHeaderBinding bind(@NonNull View rootView) {
    // findViewById matches the root itself as well as its descendants.
    // ViewBindings.findChildViewById, used elsewhere, checks only descendants.
    View header = rootView.findViewById(R.id.header);
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    TextView symbolText = rootView.findViewById(R.id.symbol_text);
    View infoBottomLine = rootView.findViewById(R.id.info_bottom_line);
    // All four lookups run before this single test, so a missing view yields one fixed message
    // that names none of them.
    if (header == null || recyclerView == null || symbolText == null || infoBottomLine == null) {
      throw new NullPointerException("Missing required view in layout_recycler_common_with_header");
    }
    // DetailInfoBinding.bind runs only after all four views were found, so its own failures come
    // after this method's check. The cast needs a ConstraintLayout root.
    return new RecyclerHeaderBinding((ConstraintLayout) rootView, DetailInfoBinding.bind(header), recyclerView, symbolText, infoBottomLine);
  }
}
