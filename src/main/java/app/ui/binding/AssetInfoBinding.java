/*
 * Binds the asset_info layout, a LinearLayout root whose thirteen children cover navigation, the
 * coin's identity, its figures, two action buttons, a refresh container and a tab strip over a
 * ViewPager2. inflate creates the tree and always passes it through bind, which looks up each
 * child by id and returns a binding only when all are present. Fields are final, so one binding
 * always refers to a single view tree. The root field is private and is reached only through
 * getRoot, while every child view is a public field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.veldetix.base.widget.refreshLayout.BNCRefreshLayout;
import com.veldetix.base.widget.tablayout.XTabLayout;

/**
 * One asset's screen: back, the coin's icon, symbol and network, its amount, value, available and
 * frozen figures, Send and Receive, and the history tabs over their pager.
 */
public final class AssetInfoBinding implements ViewBinding {
    /**
     * Private unlike the child views; callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView btnReceive;
    @NonNull
    public final TextView btnSend;
    @NonNull
    public final ImageView ivIcon;
    /**
     * Located by id like the other views; bind does not set up refreshing or any listener on it.
     */
    @NonNull
    public final BNCRefreshLayout refreshLayout;
    @NonNull
    public final XTabLayout tbType;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvAvailable;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvFrozen;
    @NonNull
    public final TextView tvNetwork;
    @NonNull
    public final TextView tvSymbol;
    /**
     * bind finds the pager but sets no adapter, so it stays empty until something outside this
     * class fills it.
     */
    @NonNull
    public final ViewPager2 vpHistory;

    public AssetInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnReceive, @NonNull TextView btnSend, @NonNull ImageView ivIcon, @NonNull BNCRefreshLayout refreshLayout, @NonNull XTabLayout tbType, @NonNull TextView tvAmount, @NonNull TextView tvAvailable, @NonNull TextView tvBalance, @NonNull TextView tvFrozen, @NonNull TextView tvNetwork, @NonNull TextView tvSymbol, @NonNull ViewPager2 vpHistory) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnReceive = btnReceive;
        this.btnSend = btnSend;
        this.ivIcon = ivIcon;
        this.refreshLayout = refreshLayout;
        this.tbType = tbType;
        this.tvAmount = tvAmount;
        this.tvAvailable = tvAvailable;
        this.tvBalance = tvBalance;
        this.tvFrozen = tvFrozen;
        this.tvNetwork = tvNetwork;
        this.tvSymbol = tvSymbol;
        this.vpHistory = vpHistory;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind cast and stored.
        return this.rootView;
    }

    @NonNull
    public static AssetInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AssetInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use the parent for layout parameters without attaching;
        // attaching happens only through the flag below.
        View root = inflater.inflate(R.layout.asset_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AssetInfoBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a failed lookup it still names the view that was
        // missing.
        int id;
        // Thirteen lookups in declaration order; the first null jumps past the return to the throw
        // below. If tv_frozen alone is missing, nine views are found, id ends on R.id.tv_frozen
        // and nothing after it is searched.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btn_receive;
            TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
            if (btnReceive == null) {
                break missingId;
            }
            id = R.id.btn_send;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            // The lookup is generic and takes its type from this variable, so a view with this id
            // of another class throws ClassCastException rather than being treated as missing.
            BNCRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tb_type;
            XTabLayout tbType = ViewBindings.findChildViewById(rootView, id);
            if (tbType == null) {
                break missingId;
            }
            id = R.id.tv_amount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tv_available;
            TextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
            if (tvAvailable == null) {
                break missingId;
            }
            id = R.id.tv_balance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }
            id = R.id.tv_frozen;
            TextView tvFrozen = ViewBindings.findChildViewById(rootView, id);
            if (tvFrozen == null) {
                break missingId;
            }
            id = R.id.tv_network;
            TextView tvNetwork = ViewBindings.findChildViewById(rootView, id);
            if (tvNetwork == null) {
                break missingId;
            }
            id = R.id.tv_symbol;
            TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
            if (tvSymbol == null) {
                break missingId;
            }
            id = R.id.vp_history;
            ViewPager2 vpHistory = ViewBindings.findChildViewById(rootView, id);
            if (vpHistory == null) {
                break missingId;
            }
            // Reached only with every view found; the cast requires the layout's root to be a
            // LinearLayout.
            return new AssetInfoBinding((LinearLayout) rootView, btnBack, btnReceive, btnSend, ivIcon, refreshLayout, tbType, tvAmount, tvAvailable, tvBalance, tvFrozen, tvNetwork, tvSymbol, vpHistory);
        }
        // getResourceName turns the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
