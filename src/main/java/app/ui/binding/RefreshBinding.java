/*
 * Gives typed access to a screen made of a refresh layout, a header section and two lists under a
 * FrameLayout root. bind first confirms that refresh_layout, header, first_list and second_list
 * all exist. It then hands the last three to SectionBinding.bind and
 * RecyclerThreeTextBinding.bind, so each nested binding resolves its own children. A missing outer
 * view ends in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;

public final class RefreshBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final BNCRefreshLayout refreshLayout;

    /**
     * header, firstList and secondList are nested bindings rather than views; their own views are
     * reached through them.
     */
    @NonNull
    public final SectionBinding header;

    @NonNull
    public final RecyclerThreeTextBinding firstList;

    @NonNull
    public final RecyclerThreeTextBinding secondList;

    public RefreshBinding(@NonNull FrameLayout rootFrame, @NonNull BNCRefreshLayout refreshLayout, @NonNull SectionBinding header, @NonNull RecyclerThreeTextBinding firstList, @NonNull RecyclerThreeTextBinding secondList) {
        this.rootFrame = rootFrame;
        this.refreshLayout = refreshLayout;
        this.header = header;
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootFrame;
    }

    @NonNull
    public static RefreshBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the root has no container
        // layout params and the caller adds it where needed.
        return bind(inflater.inflate(R.layout.refresh, null, false));
    }

    @NonNull
    public static RefreshBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        missingId: {
            id = R.id.refresh_layout;
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            // These three are looked up as plain View because only their presence is checked here;
            // their types and children are left to the nested bind calls.
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.first_list;
            View firstList = ViewBindings.findChildViewById(rootView, id);
            if (firstList == null) {
                break missingId;
            }
            id = R.id.second_list;
            View secondList = ViewBindings.findChildViewById(rootView, id);
            if (secondList == null) {
                break missingId;
            }
            // The nested bind calls run only after all four outer lookups succeed, in the order
            // header, first_list, second_list; before them the root must pass the FrameLayout
            // cast, or it throws ClassCastException.
            return new RefreshBinding((FrameLayout) rootView, refreshLayout, SectionBinding.bind(header),
                    RecyclerThreeTextBinding.bind(firstList), RecyclerThreeTextBinding.bind(secondList));
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
