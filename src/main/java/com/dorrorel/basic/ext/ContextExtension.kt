/*
 * Provides Context helpers for clipboard copying, screen and system bar sizes, toasts and
 * snackbars. Status bar and navigation bar heights come from platform dimension resources, which
 * are found through reflection or by identifier lookup, and both fall back to 0. The navigation
 * bar height depends on hasNavBar, which checks a hidden system property and the platform
 * configuration flag. The plain functions and properties near the end only delegate to the
 * extensions, and their JvmName values give distinct Java-visible names.
 */
package com.dorrorel.basic.ext

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.dorrorel.basic.utils.hasJellyBeanMR1

/**
 * 剪切到剪切板
 */
fun Context?.clip(label: CharSequence, text: CharSequence): Boolean {
    // A null receiver, or a service that is not a ClipboardManager, skips the block and returns
    // false.
    this?.let {
        val manager = getSystemService(Context.CLIPBOARD_SERVICE)
        (manager as? ClipboardManager)?.apply {
            setPrimaryClip(ClipData.newPlainText(label, text))
            // This return leaves clip itself from inside the inline apply lambda, so true is
            // returned only after setPrimaryClip runs.
            return true
        }
    }
    return false
}

/**
 * 获取状态栏的高度
 */
@SuppressLint("PrivateApi")
fun Context.getStatusBarHeight(): Int {
    return try {
        // Reflection reads the integer id of the hidden status_bar_height dimension. Any failure,
        // such as a missing class or field, lands in the catch block and yields 0.
        val dimens = Class.forName("com.android.internal.R\$dimen").newInstance()
        val id = dimens::class.java.getField("status_bar_height").get(dimens).toString().toInt()
        resources.getDimensionPixelSize(id)
    } catch (e: Exception) {
        0
    }
}

/**
 * 获取SystemProperties中的qemu.hw.mainkeys.
 *
 * @return the value of qemu.hw.mainkeys, or null if it cannot be read.
 */
@SuppressLint("PrivateApi")
fun readSystemProperty(): String? {
    // The reflective lookup is only attempted on KITKAT and later; on earlier versions the
    // function returns null.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
        try {
            val method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
            method.isAccessible = true
            // The target method is static, so it is invoked with a null receiver; a failed cast or
            // lookup is caught and printed.
            return method.invoke(null, "qemu.hw.mainkeys") as String
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return null
}

fun Context.hasNavBar(): Boolean {
    // If the property cannot be read, the function returns false before the platform configuration
    // is checked.
    readSystemProperty() ?: return false
    val resources = resources
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    // getIdentifier returns 0 when the config resource is absent, and then a nav bar is assumed
    // only when there is no permanent menu key.
    return if (id == 0) {
        !ViewConfiguration.get(this).hasPermanentMenuKey()
    } else {
        val hasNav = resources.getBoolean(id)
        // 判断功能键方式2
        val sNavBarOverride = readSystemProperty()
        // The property value overrides the config flag: "1" means no bar and "0" means a bar. Any
        // other value keeps the flag, so a true flag with the property "1" gives false.
        return if ("1" == sNavBarOverride) {
            false
        } else if ("0" == sNavBarOverride) {
            true
        } else {
            hasNav
        }
    }
}

// 获取屏幕的宽度
fun Context.getScreenWidth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val dm = DisplayMetrics()
    // The width comes from getMetrics only, while getScreenHeight uses getRealMetrics when it is
    // available.
    display.getMetrics(dm)
    return dm.widthPixels
}

//获取屏幕的高度
fun Context.getScreenHeight(): Int {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val metrics = DisplayMetrics()
    // includes window decorations (statusbar bar/menu bar)
    if (hasJellyBeanMR1()) display.getRealMetrics(metrics) else display.getMetrics(metrics)
    return metrics.heightPixels
}

// 获取底部导航的高度
fun Context.getNavigationBarHeight(): Int {
    // This returns 0 when there is no nav bar or when the dimension identifier is not found,
    // because getIdentifier returns 0 for a missing resource.
    if (hasNavBar()) {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId)
        }
    }
    return 0
}

// 普通函数形式, 如 getScreenWidth(context)
@JvmName("clipOf")
fun clip(context: Context?, label: CharSequence, text: CharSequence): Boolean = context.clip(label, text)

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

@JvmName("screenHeightOf")
fun getScreenHeight(context: Context): Int = context.getScreenHeight()

// 属性形式, 与上面的方法相同 (JvmName 避免与 getXxx 方法的签名冲突)
val Context.screenWidth: Int
    @JvmName("screenWidth") get() = getScreenWidth()

val Context.screenHeight: Int
    @JvmName("screenHeight") get() = getScreenHeight()

val Context.statusBarHeight: Int
    @JvmName("statusBarHeight") get() = getStatusBarHeight()

val Context.navigationBarHeight: Int
    @JvmName("navigationBarHeight") get() = getNavigationBarHeight()

fun Context.toast(message: String, @Toast.Duration length: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, length).show()
}

/**
 * Resolves the string resource and then delegates to the String overload with the same duration.
 */
fun Context.toast(@StringRes message: Int, @Toast.Duration length: Int = Toast.LENGTH_SHORT) {
    toast(getString(message), length)
}

/**
 * [Snackbar.make] 扩展方法
 */
fun ViewGroup.snack(message: String) {
    // Shows a short snackbar anchored to this container.
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}

@JvmName("snackOf")
fun snack(container: ViewGroup, message: String) = container.snack(message)
