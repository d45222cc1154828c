/*
 * Hand-built ViewBinding that holds references to the scaffold's views. The views are passed in
 * ready-made rather than looked up, and each constructor argument is exposed unchanged as a
 * read-only property. The class never inflates or finds views itself.
 */
package scaffold

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

/**
 * The views of the collapsing top-bar scaffold (layout collapse_top_bar_scaffold), in the order
 * CollapseScaffoldController binds them: the screen's own view goes into container, its footer
 * into footerContainer and the toolbar's extra content into contentContainer.
 */
class CollapseScaffold(
    val rootLayout: LinearLayout,
    val appBarLayout: AppBarLayout,
    val container: FrameLayout,
    val footerContainer: FrameLayout,
    val contentContainer: FrameLayout,
    val backButton: ImageView,
    val actionContainer: LinearLayout,
    val scrollView: NestedScrollView,
    val toolbar: Toolbar,
    val toolbarLayout: CollapsingToolbarLayout,
    val descriptionView: TextView,
    val spaceView: View,
    val touchLayer: View
) : ViewBinding {

    /**
     * Returning rootLayout makes the vertical LinearLayout the binding's root, the view a host
     * attaches or sets as content.
     */
    override fun getRoot(): LinearLayout = rootLayout
}
