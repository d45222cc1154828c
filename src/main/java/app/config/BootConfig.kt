/*
 * Groups the app, domains and mini-prom JSON sections. Each section defaults to an empty instance,
 * so a missing section keeps that default.
 */
package app.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The hyphenated JSON key mini-prom maps onto the miniProm property.
 */
data class BootConfig(

    @SerializedName("app")       @Expose  var app        : AppGroup  = AppGroup(),
    @SerializedName("domains")   @Expose  var domains      : DomainsGroup   = DomainsGroup(),
    @SerializedName("mini-prom") @Expose  var miniProm     : MiniProm = MiniProm()

)
