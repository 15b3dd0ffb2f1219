/*
 * Launches Flutter content through the stock embedding activity, adding no behaviour of its own.
 */
package com.dorrorel.activity

import io.flutter.embedding.android.FlutterActivity

class MainActivity : FlutterActivity() {
}
