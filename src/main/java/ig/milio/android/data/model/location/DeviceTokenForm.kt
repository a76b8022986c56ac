/*
 * Bundles a device token with device and app strings; none has a default, so all three must be
 * passed.
 */
package ig.milio.android.data.model.location

data class DeviceTokenForm(var device_token: String, var device: String, var app: String)
