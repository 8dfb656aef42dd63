/*
 * Exposes ZXing's CameraConfigurationUtils under this package through an alias.
 */
package br.com.tellevel.support

typealias CameraConfigurationUtils = com.google.zxing.client.android.camera.CameraConfigurationUtils
