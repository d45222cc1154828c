package scaffold;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The collapsing top bar scaffold (layout collapse_top_bar_scaffold): an app bar whose title
 * collapses as the content scrolls, with a back button, action items, content under the title, a
 * description, the scrolling content frame and a footer. CollapseScaffoldController binds it.
 */
public final class CollapseScaffold implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout footerContainer;

    /** The frame under the title for content the screen adds to the bar. */
    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout actionContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView descriptionView;

    /** Spacer whose top margin sets how tall the expanded bar is. */
    @NonNull
    public final View spaceView;

    /** The content frame and the touch layer are passed in as bound but not kept. */
    public CollapseScaffold(@NonNull LinearLayout rootLayout, @NonNull AppBarLayout appBarLayout,
            @NonNull FrameLayout container, @NonNull FrameLayout footerContainer,
            @NonNull FrameLayout contentContainer, @NonNull ImageView backButton,
            @NonNull LinearLayout actionContainer, @NonNull NestedScrollView scrollView,
            @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
            @NonNull TextView descriptionView, @NonNull View spaceView, @NonNull View touchLayer) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.footerContainer = footerContainer;
        this.contentContainer = contentContainer;
        this.backButton = backButton;
        this.actionContainer = actionContainer;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.descriptionView = descriptionView;
        this.spaceView = spaceView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
