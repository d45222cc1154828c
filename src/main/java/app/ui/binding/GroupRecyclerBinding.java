package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.veldetix.base.widget.ShadowRecyclerView;

/**
 * Binds a constraint layout with a view group and a shadowed list.
 */
public final class GroupRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Group group;

    @NonNull
    public final ShadowRecyclerView list;

    /**
     * The tips icon and tips text are accepted but not stored.
     */
    public GroupRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull Group group,
            @NonNull ImageView tipsIcon, @NonNull ShadowRecyclerView list,
            @NonNull TextView tips) {
        this.rootView = rootView;
        this.group = group;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
