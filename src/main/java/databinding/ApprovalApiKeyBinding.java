/*
 * Holds typed references to the views of the approval_api_key layout so page code can reach each
 * one without its own lookups. A caller gets an instance from inflate, which creates the layout
 * and passes its root to bind, or calls bind on a root that already holds that layout. bind finds
 * every required child by id in a fixed order and builds the nested no-network binding from its
 * included view. It calls the constructor only after all of that succeeds, and the first id it
 * cannot find aborts the bind with an exception naming that id. All fields are final and set once.
 */
package databinding;

import android.view.LayoutInflater;
import com.binance.custody.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.NoNetworkBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * An API-key approval: the key, its wallets, trusted IPs and permissions, the initiator and approvers, and a retry page.
 */
public final class ApprovalApiKeyBinding implements ViewBinding {
    /**
     * bind casts the view it is given to ConstraintLayout, so a root of any other type fails with
     * ClassCastException and no binding is made.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    /**
     * A nested binding rather than a view: by the time this field is set, NoNetworkBinding.bind
     * has already resolved that included subtree.
     */
    @NonNull
    public final NoNetworkBinding llNoNetwork;

    @NonNull
    public final TextView apiKeyLabel;

    @NonNull
    public final TextView permissionPostfix;

    @NonNull
    public final TextView tvMas;

    @NonNull
    public final ImageView apiRequest;

    @NonNull
    public final ImageView designatedWalletTip;

    @NonNull
    public final ImageView apiKeyPermissionTip;

    @NonNull
    public final RecyclerView boundedWalletRv;

    @NonNull
    public final TextView tvAllWallets;

    @NonNull
    public final RecyclerView trustedIpRv;

    @NonNull
    public final LinearLayout llViewMoreOrLess;

    @NonNull
    public final TextView tvViewMoreIp;

    @NonNull
    public final ImageView arrowIp;

    @NonNull
    public final RecyclerView initiatorRv;

    @NonNull
    public final RecyclerView approversRv;

    @NonNull
    public final TextView approversInfo;

    /**
     * A ConstraintLayout Group is a helper that applies visibility to the views it references, so
     * hiding it hides those views without being their container.
     */
    @NonNull
    public final Group gApiPermissionLayout;

    @NonNull
    public final RecyclerView permissionRV;

    /**
     * Only stores the given views and checks nothing; bind calls it only after every lookup
     * passed, which is what keeps these NonNull fields non-null on that path.
     */
    public ApprovalApiKeyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llContent, @NonNull NoNetworkBinding llNoNetwork, @NonNull TextView apiKeyLabel, @NonNull TextView permissionPostfix, @NonNull TextView tvMas, @NonNull ImageView apiRequest, @NonNull ImageView designatedWalletTip, @NonNull ImageView apiKeyPermissionTip, @NonNull RecyclerView boundedWalletRv, @NonNull TextView tvAllWallets, @NonNull RecyclerView trustedIpRv, @NonNull LinearLayout llViewMoreOrLess, @NonNull TextView tvViewMoreIp, @NonNull ImageView arrowIp, @NonNull RecyclerView initiatorRv, @NonNull RecyclerView approversRv, @NonNull TextView approversInfo, @NonNull Group gApiPermissionLayout, @NonNull RecyclerView permissionRV) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.llNoNetwork = llNoNetwork;
        this.apiKeyLabel = apiKeyLabel;
        this.permissionPostfix = permissionPostfix;
        this.tvMas = tvMas;
        this.apiRequest = apiRequest;
        this.designatedWalletTip = designatedWalletTip;
        this.apiKeyPermissionTip = apiKeyPermissionTip;
        this.boundedWalletRv = boundedWalletRv;
        this.tvAllWallets = tvAllWallets;
        this.trustedIpRv = trustedIpRv;
        this.llViewMoreOrLess = llViewMoreOrLess;
        this.tvViewMoreIp = tvViewMoreIp;
        this.arrowIp = arrowIp;
        this.initiatorRv = initiatorRv;
        this.approversRv = approversRv;
        this.approversInfo = approversInfo;
        this.gApiPermissionLayout = gApiPermissionLayout;
        this.permissionRV = permissionRV;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApprovalApiKeyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is attached to
        // nothing; the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApprovalApiKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root; parent is used only for layout params,
        // and any attaching is done on the next lines.
        View root = inflater.inflate(R.layout.approval_api_key, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; with a null parent this
            // throws NullPointerException before any binding exists.
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing id still throws even after
        // the root has been added to parent.
        return bind(root);
    }

    @NonNull
    public static ApprovalApiKeyBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so that a missing one can be named
        int id;
        // Every failed lookup breaks out of this labeled block and skips the return, so control
        // reaches the throw only with id set to the lookup that failed.
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }
            // Lookups run in this order, so when several views are missing, only the earliest is
            // reported; with ll_content and tv_mas both absent, the error names ll_content.
            id = R.id.ll_no_network;
            View llNoNetworkView = ViewBindings.findChildViewById(rootView, id);
            if (llNoNetworkView == null) {
                break missingId;
            }
            // If a child of the included layout is missing, this nested bind throws, and the error
            // names an id from that layout instead of one from this list.
            NoNetworkBinding llNoNetwork = NoNetworkBinding.bind(llNoNetworkView);
            id = R.id.api_key_label;
            TextView apiKeyLabel = ViewBindings.findChildViewById(rootView, id);
            if (apiKeyLabel == null) {
                break missingId;
            }
            id = R.id.permission_postfix;
            TextView permissionPostfix = ViewBindings.findChildViewById(rootView, id);
            if (permissionPostfix == null) {
                break missingId;
            }
            id = R.id.tv_mas;
            TextView tvMas = ViewBindings.findChildViewById(rootView, id);
            if (tvMas == null) {
                break missingId;
            }
            id = R.id.api_request;
            ImageView apiRequest = ViewBindings.findChildViewById(rootView, id);
            if (apiRequest == null) {
                break missingId;
            }
            id = R.id.designated_wallet_tip;
            ImageView designatedWalletTip = ViewBindings.findChildViewById(rootView, id);
            if (designatedWalletTip == null) {
                break missingId;
            }
            id = R.id.api_key_permission_tip;
            ImageView apiKeyPermissionTip = ViewBindings.findChildViewById(rootView, id);
            if (apiKeyPermissionTip == null) {
                break missingId;
            }
            id = R.id.bounded_wallet_rv;
            RecyclerView boundedWalletRv = ViewBindings.findChildViewById(rootView, id);
            if (boundedWalletRv == null) {
                break missingId;
            }
            id = R.id.tv_all_wallets;
            TextView tvAllWallets = ViewBindings.findChildViewById(rootView, id);
            if (tvAllWallets == null) {
                break missingId;
            }
            id = R.id.trusted_ip_rv;
            RecyclerView trustedIpRv = ViewBindings.findChildViewById(rootView, id);
            if (trustedIpRv == null) {
                break missingId;
            }
            id = R.id.ll_view_more_or_less;
            LinearLayout llViewMoreOrLess = ViewBindings.findChildViewById(rootView, id);
            if (llViewMoreOrLess == null) {
                break missingId;
            }
            id = R.id.tv_view_more_ip;
            TextView tvViewMoreIp = ViewBindings.findChildViewById(rootView, id);
            if (tvViewMoreIp == null) {
                break missingId;
            }
            id = R.id.arrow_ip;
            ImageView arrowIp = ViewBindings.findChildViewById(rootView, id);
            if (arrowIp == null) {
                break missingId;
            }
            id = R.id.initiator_rv;
            RecyclerView initiatorRv = ViewBindings.findChildViewById(rootView, id);
            if (initiatorRv == null) {
                break missingId;
            }
            id = R.id.approvers_rv;
            RecyclerView approversRv = ViewBindings.findChildViewById(rootView, id);
            if (approversRv == null) {
                break missingId;
            }
            id = R.id.approvers_info;
            TextView approversInfo = ViewBindings.findChildViewById(rootView, id);
            if (approversInfo == null) {
                break missingId;
            }
            id = R.id.g_api_permission_layout;
            Group gApiPermissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (gApiPermissionLayout == null) {
                break missingId;
            }
            id = R.id.permission_rv;
            RecyclerView permissionRV = ViewBindings.findChildViewById(rootView, id);
            if (permissionRV == null) {
                break missingId;
            }
            // All nineteen arguments after the root are non-null here, because each null lookup
            // has already left the block.
            return new ApprovalApiKeyBinding((ConstraintLayout) rootView, llContent, llNoNetwork, apiKeyLabel, permissionPostfix, tvMas, apiRequest, designatedWalletTip, apiKeyPermissionTip, boundedWalletRv, tvAllWallets, trustedIpRv, llViewMoreOrLess, tvViewMoreIp, arrowIp, initiatorRv, approversRv, approversInfo, gApiPermissionLayout, permissionRV);
        }
        // getResourceName gives the package:type/entry form, so a missing tv_mas produces a
        // message ending in :id/tv_mas.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
