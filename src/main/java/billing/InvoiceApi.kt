/*
 * Declares the invoice operations: listing, global status, detail, download link, the wallets that
 * can pay an invoice, and payment. Every method returns an Observable of a ResponseWrapper.
 */
package billing

import api.response.ResponseWrapper
import app.bean2.StatusBean
import app.wallet.InvoiceBean
import app.wallet.InvoiceListBean
import app.wallet.InvoiceURL
import app.wallet.model.PaymentWalletBean
import domains.BlankResp
import io.reactivex.Observable

/**
 * The null default for cursor is declared only here. Overrides inherit it, so calls on
 * InvoiceApiImpl may omit cursor as well.
 */
interface InvoiceApi {

    /**
     * 获取账单列表
     * @param cursor 第一次请求不传参
     */
    fun getInvoiceList(institutionId: String, cursor:String?=null): Observable<ResponseWrapper<InvoiceListBean>>

    /**
     * 获取全局状态
     */
    fun getInvoiceGlobalStatus(institutionId: String): Observable<ResponseWrapper<StatusBean>>

    /**
     * 账单详情
     */
    fun getInvoiceDetailInfo(invoiceId: String): Observable<ResponseWrapper<InvoiceBean>>

    /**
     * 账单下载详情
     */
    fun getInvoiceDownLoadUrl(invoiceId: String): Observable<ResponseWrapper<InvoiceURL>>

    /**
     * 支付该账单 付出 的钱包列表
     */
    fun getInvoiceWalletList(invoiceId: String): Observable<ResponseWrapper<List<PaymentWalletBean>>>

    /**
     * 处理 指定账户的账单
     * - 付款操作
     */
    fun postInvoicePayment(invoiceId: String, memo: String, walletId: String): Observable<ResponseWrapper<BlankResp>>

}
