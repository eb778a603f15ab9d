/*
 * Answers Flutter method-channel calls for MainActivity: onMethodCall first branches on the kind
 * fixed at construction, then on call.method, and each branch replies through the given
 * MethodChannel.Result. Launch data is shared with the activity through pendingAction and
 * pendingLink, which are read and then nulled, so each value reaches Dart once. The home-widget
 * branch writes WidgetPrefs, then asks WidgetUpdater to redraw and WidgetScheduler to queue
 * background work, queuing only when widget ids exist. Scanning replies later from ML Kit task
 * listeners rather than before handleScan returns.
 */
package app.homewidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.security.MessageDigest
import net.evvirex.app.MainActivity
import net.evvirex.app.widget.OmrWidgetSmall
import util.PinWidgetHelper
import app.widget.WidgetPrefs
import app.widget.WidgetScheduler
import app.widget2.WidgetUpdater

/**
 * معالج قنوات MainActivity الأصلية؛ يحدّد kind القناة:
 *
 * - 0: `takeInitial` يأخذ/يمسح الإجراء المعلّق من الإطلاق الأوّل؛
 *   `setAuth` و`clearAuth` بلا عمل.
 * - 1: `deviceName` و`appCert`.
 * - 2: `scan` ماسح الباركود.
 * - غير ذلك: ويدجت الشاشة الرئيسية.
 */
class WidgetChannelHandler(
    val activity: MainActivity,
    val kind: Int
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Any kind other than 0, 1 or 2, such as 3 or -1, reaches the home-widget branch.
        when (kind) {
            // ===== قناة معلومات الجهاز =====
            1 -> handleDeviceInfo(call, result)
            // ===== قناة الماسح (scan) =====
            2 -> handleScan(call, result)
            // ===== قناة الإطلاق الأوّل =====
            0 -> {
                when (call.method) {
                    "takeInitial" -> {
                        // Clearing right after reading means a second takeInitial gets null until
                        // the activity sets pendingAction again.
                        val first = activity.pendingAction
                        activity.pendingAction = null
                        result.success(first)
                    }
                    // لا عمل لهما هنا: يُعاد null.
                    "setAuth", "clearAuth" -> result.success(null)
                    else -> result.notImplemented()
                }
            }
            // ===== قناة الويدجت على الشاشة الرئيسية (home-widget) =====
            else -> handleHomeWidget(call, result)
        }
    }

    // ================= قناة معلومات الجهاز =================

    private fun handleDeviceInfo(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            // اسم الجهاز «شركة الصنع النموذج · Android <إصدار>»، أو «هاتف أندرويد» عند الفراغ.
            "deviceName" -> {
                val model = (android.os.Build.MODEL ?: "").trim()
                val maker = (android.os.Build.MANUFACTURER ?: "").trim()
                var name = model
                // The maker is prefixed only when the model does not already start with it,
                // ignoring case: MODEL "Pixel 7" with MANUFACTURER "google" becomes "Google Pixel
                // 7", while MODEL "Galaxy" with maker "" stays "Galaxy".
                if (maker.isNotEmpty() && !name.startsWith(maker, ignoreCase = true)) {
                    val cap = maker.replaceFirstChar { it.uppercase() }
                    name = "$cap $model"
                }
                val ver = android.os.Build.VERSION.RELEASE
                // With RELEASE "14" the example gives "Google Pixel 7 · Android 14".
                val full = if (ver.isNullOrEmpty()) name else "$name · Android $ver"
                // The fallback is reached only when model, maker and version are all blank; with a
                // version but no name the result is "· Android 14".
                result.success(full.trim().ifEmpty { "هاتف أندرويد" })
            }
            // SHA-256 لشهادة التوقيع الأولى بصيغة hex متصلة.
            "appCert" -> {
                var fp: String? = null
                try {
                    val pm = activity.packageManager
                    // From API 28 the signers come from signingInfo: apkContentsSigners when
                    // several signers exist, otherwise the certificate history, and firstOrNull
                    // below takes the first entry of whichever array was chosen.
                    val signatures: Array<Signature>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val info = pm.getPackageInfo(
                            activity.packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        ).signingInfo
                        when {
                            info == null -> null
                            info.hasMultipleSigners() -> info.apkContentsSigners
                            else -> info.signingCertificateHistory
                        }
                    } else {
                        @Suppress("DEPRECATION")
                        pm.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES).signatures
                    }
                    val sig = signatures?.firstOrNull()
                    if (sig != null) {
                        val digest = MessageDigest
                            .getInstance("SHA-256")
                            .digest(sig.toByteArray())
                        // Each byte becomes two lowercase hex digits, negative bytes included, so
                        // a SHA-256 digest yields 64 characters with no separators.
                        fp = digest.joinToString("") { "%02x".format(it) }
                    }
                } catch (e: Exception) {}
                // يُعاد دائماً نصاً: البصمة، أو فراغ عند الفشل.
                result.success(fp ?: "")
            }
            else -> result.notImplemented()
        }
    }

    private fun handleHomeWidget(call: MethodCall, result: MethodChannel.Result) {
        // Every call below uses the application context, not the activity itself.
        val ctx = activity.applicationContext
        try {
            when (call.method) {
                // هل طلب التثبيت مدعوم؟
                "canPin" -> {
                    // The && short-circuits, so isRequestPinAppWidgetSupported, an API 26 member,
                    // is never read on older versions.
                    val ok = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        AppWidgetManager.getInstance(ctx).isRequestPinAppWidgetSupported
                    result.success(ok)
                }
                // رابط الإطلاق الأوّل؛ يُستهلك مرة واحدة ثم يُعاد null.
                "takeInitialLink" -> {
                    val link = activity.pendingLink
                    activity.pendingLink = null
                    result.success(link)
                }
                // طلب تثبيت ويدجت (Android 8+).
                "pin" -> {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                        result.success(false)
                        return
                    }
                    val mgr = AppWidgetManager.getInstance(ctx)
                    // This local kind shadows the class property; a missing argument means
                    // "small".
                    val kind = call.argument<String>("kind") ?: "small"
                    // الصنف حسب النوع، والصغير افتراضياً.
                    val cls = WidgetUpdater.widgetClasses[kind] ?: OmrWidgetSmall::class.java
                    val ok = if (mgr.isRequestPinAppWidgetSupported) {
                        PinWidgetHelper.requestPinWidget(
                            mgr,
                            ComponentName(ctx, cls)
                        )
                    } else {
                        false
                    }
                    result.success(ok)
                }
                // مسح إعدادات الويدجت عدا مفاتيح w_router_، ثم تحديث الويدجتات.
                "clear" -> {
                    val prefs = WidgetPrefs.getPrefs(ctx)
                    val editor = prefs.edit()
                    // Removals are staged on the editor while iterating the map returned by
                    // prefs.all, and apply() then updates memory at once, so updateAllWidgets
                    // already sees the cleared values.
                    for (key in prefs.all.keys) {
                        if (!key.startsWith("w_router_")) {
                            editor.remove(key)
                        }
                    }
                    editor.apply()
                    WidgetUpdater.updateAllWidgets(ctx)
                    result.success(null)
                }
                // حفظ إعدادات الويدجت ثم تحديثها؛ عند وجود ويدجتات تُجدوَل المهمة
                // الدورية، ويُطلب تحديث فوري إن أعاد الحفظ true.
                "setConfig" -> {
                    // Missing arguments are passed as null; how they are stored is up to
                    // saveConfig, and its Boolean result only decides whether an immediate job is
                    // also queued.
                    val tokenChanged = WidgetPrefs.saveConfig(
                        ctx,
                        call.argument<String>("token"),
                        call.argument<String>("base"),
                        call.argument<String>("build"),
                        call.argument<String>("lang"),
                        call.argument<Boolean>("paid"),
                    )
                    WidgetUpdater.updateAllWidgets(ctx)
                    // With no placed widgets the config is still saved and redrawn, but no
                    // periodic or immediate work is queued.
                    if (WidgetUpdater.getWidgetIds(ctx).isNotEmpty()) {
                        WidgetScheduler.enqueuePeriodicWork(ctx)
                        if (tokenChanged) {
                            WidgetScheduler.enqueueNowWork(ctx)
                        }
                    }
                    result.success(null)
                }
                // هل رمز الربط مخزون الآن؟ دون إعادة الرمز نفسه.
                "hasToken" -> {
                    val prefs = WidgetPrefs.getPrefs(ctx)
                    // An absent key and a stored null both become "", so either reports false.
                    val tok = prefs.getString("cfg_token", "") ?: ""
                    result.success(tok.isNotEmpty())
                }
                // طلب تحديث فوري عبر المهمة عند وجود ويدجتات.
                "refresh" -> {
                    if (WidgetUpdater.getWidgetIds(ctx).isNotEmpty()) {
                        WidgetScheduler.enqueueNowWork(ctx)
                    }
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        } catch (e: Exception) {
            // Any exception thrown in these branches, including from prefs or the updater, is
            // returned as error code "home_widget" with the exception message.
            result.error("home_widget", e.message, null)
        }
    }

    private fun handleScan(call: MethodCall, result: MethodChannel.Result) {
        if (call.method != "scan") {
            result.notImplemented()
            return
        }
        // ماسح ML Kit مع إدخال يدوي وتكبير تلقائي.
        try {
            val options = GmsBarcodeScannerOptions.Builder()
                .allowManualInput()
                .enableAutoZoom()
                .build()
            // The reply happens later in a listener: a scanned code returns rawValue, which may
            // itself be null, and cancelling also returns null, so Dart cannot tell these two
            // cases apart.
            GmsBarcodeScanning.getClient(activity, options)
                .startScan()
                .addOnSuccessListener { barcode -> result.success(barcode.rawValue) }
                .addOnCanceledListener { result.success(null) }
                .addOnFailureListener { e -> result.error("scan_failed", e.message, null) }
        } catch (t: Throwable) {
            // Throwable also catches Errors, not only Exceptions, raised while building the
            // options or client or starting the scan, and reports them as "unavailable".
            result.error("unavailable", t.message, null)
        }
    }
}
