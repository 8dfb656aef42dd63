/*
 * Gives ZXing's Android BeepManager a name inside this package.
 */
package br.com.tellevel.support

typealias BeepManager = com.google.zxing.client.android.BeepManager
