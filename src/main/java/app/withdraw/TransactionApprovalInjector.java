/*
 * TransactionApprovalBaseActivity casts its component to this interface to inject a
 * TransactionApprovalPolicyActivity.
 */
package app.withdraw;

/**
 * Injector interface for TransactionApprovalBaseActivity
 */
public interface TransactionApprovalInjector {
    void injectTransactionApproval(com.binance.custody.asset.activity.TransactionApprovalPolicyActivity activity);
}
