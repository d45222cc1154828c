/*
 * Dagger module that binds each step-factory interface to a concrete implementation built from the
 * injected Android Context. No provider is scoped, so Dagger builds a new instance for each
 * injection. Callers depend only on the interface types, so swapping an implementation only
 * changes the provider here.
 */
package app.approval.step

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
object ApprovalStepFactoryModule {

    @Provides
    fun bindConvertApprovalStepFactory(context: Context): TransferItemProvider {
        return StepProcessItemProvider(context)
    }

    @Provides
    fun provideBinanceTransferApprovalStepFactory(context: Context): ProcessItemProvider {
        return DefaultProcessItemProvider(context)
    }

    @Provides
    fun provideTransactionApprovalPolicyApprovalStepFactory(context: Context): TransactionApprovalStepFactory {
        return TransactionApprovalPolicyStepFactory(context)
    }

    @Provides
    fun provideDappTxApprovalStepFactory(context: Context): ApprovalItemProvider {
        return DappTxApprovalStepFactory(context)
    }

    @Provides
    fun provideWithdrawApprovalStepFactory(context: Context): WithdrawApprovalStepFactory {
        return ProcessTimelineProvider(context)
    }
}
