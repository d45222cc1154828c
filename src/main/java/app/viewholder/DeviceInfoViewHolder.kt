/*
 * Binds one signed-in device row: name, formatted login time, location and IP. The title group is
 * shown only when the holder was built with showTitle. canDelete picks the current-device icon and
 * also gates that icon's click, so onDeleteClick can fire only from that row. The long-click
 * listener goes on the whole row regardless.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.status.toDateFormat
import app.ui.binding.ItemDeviceBinding
import com.veldetix.launcher.bean.DeviceInfoBean

open class DeviceInfoViewHolder(
    private val binding: ItemDeviceBinding,
    private val showTitle: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(
        deviceInfo: DeviceInfoBean,
        canDelete: Boolean,
        onDeleteClick: () -> Unit,
        onLongClickListener: View.OnLongClickListener,
    ) {
        binding.clTitleGroup.visibility = if (showTitle) View.VISIBLE else View.GONE
        binding.tvDeviceName.text = deviceInfo.deviceName
        binding.tvLoginTime.text = toDateFormat(deviceInfo.loginTime)
        // Falls back to the country alone when the city is null or blank, e.g. city "" and country
        // "FR" give "FR", and city "Paris" gives "Paris, FR".
        binding.tvPosition.text = if (deviceInfo.positionCity.isNullOrBlank()) {
            deviceInfo.positionCountry
        } else {
            deviceInfo.positionCity + ", " + deviceInfo.positionCountry
        }
        binding.tvIp.text = deviceInfo.ip
        val deviceTypeDrawableId = if (canDelete) {
            R.drawable.ic_current_device
        } else {
            R.drawable.ic_other_device
        }
        binding.ivDeviceType.setImageResource(deviceTypeDrawableId)
        binding.ivDeviceType.setOnClickListener {
            if (canDelete) {
                onDeleteClick()
            }
        }
        binding.root.setOnLongClickListener(onLongClickListener)
    }
}
