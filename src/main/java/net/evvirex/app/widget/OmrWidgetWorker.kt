package net.evvirex.app.widget

import android.content.Context
import androidx.work.Constraints
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.widget.WidgetPrefs
import app.widget2.WidgetUpdater
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.TimeZone

/**
 * Worker de fond du widget.
 * Tire le résumé de chaque routeur sélectionné puis met à jour les widgets.
 *
 * Les erreurs ne sont pas affichées ici : elles sont seulement enregistrées
 * dans les préférences du widget.
 */
class OmrWidgetWorker(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {

    override fun doWork(): Result {
        val ctx = applicationContext
        val token = ctx.getSharedPreferences("omr_home_widget", Context.MODE_PRIVATE)
            .getString("cfg_token", "") ?: ""

        // Aucun widget ou pas de jeton → simple rafraîchissement des widgets.
        val widgetIds = WidgetUpdater.getWidgetIds(ctx)
        if (token.isEmpty() || widgetIds.isEmpty()) {
            WidgetUpdater.updateAllWidgets(ctx)
            return Result.success()
        }

        // Routeurs à interroger : le routeur choisi pour chaque widget, sans
        // doublon. Une chaîne vide interroge sans paramètre router.
        val routerIds = widgetIds
            .map {
                // A missing key and an empty value both become "", so widgets without a chosen
                // router share one request.
                ctx.getSharedPreferences("omr_home_widget", Context.MODE_PRIVATE)
                    .getString("w_router_" + it.first, "") ?: ""
            }
            .toSet()

        // Each router is handled independently: a failure records an error under that rid and the
        // loop moves on.
        for (rid in routerIds) {
            var conn: HttpURLConnection? = null
            try {
                // Paramètre tz : décalage du fuseau local, en minutes.
                val offsetMin = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000
                // Offset includes daylight saving at the current instant. Example: UTC+2 gives
                // 7200000 / 60000 = 120, so the query is "tz=120&router=r1", or just "tz=120" when
                // rid is empty.
                val query = buildString {
                    append("tz=").append(offsetMin)
                    if (rid.isNotEmpty()) append("&router=").append(URLEncoder.encode(rid, "UTF-8"))
                }
                // Base de l'API, sans '/' final.
                val base = WidgetPrefs.getBaseUrl(ctx).trimEnd('/')
                val url = URL("$base/api/widget/summary?$query")
                // Exige une URL HTTPS.
                if (url.protocol != "https") {
                    WidgetPrefs.saveError(ctx, rid, "net")
                    continue
                }
                conn = (url.openConnection() as HttpURLConnection).apply {
                    connectTimeout = 15000
                    readTimeout = 20000
                    requestMethod = "GET"
                    setRequestProperty("Authorization", "Widget $token")
                    setRequestProperty("Accept", "application/json")
                    // Plateforme et build de l'application, si connu.
                    setRequestProperty("x-app-platform", "android")
                    val build = WidgetPrefs.getPrefs(ctx)
                        .getString("cfg_build", "") ?: ""
                    if (build.isNotEmpty()) setRequestProperty("x-app-build", build)
                }
                // Reading the status opens the connection; I/O failures land in the catch as
                // "net".
                val code = conn.responseCode
                if (code == 200) {
                    val body = conn.inputStream.bufferedReader().use { it.readText() }
                    val json = JSONObject(body)
                    if (!json.optBoolean("ok")) {
                        // Réponse 200 sans "ok" : marque une erreur réseau.
                        ctx.getSharedPreferences("omr_home_widget", Context.MODE_PRIVATE)
                            .edit().putString("err_" + rid, "net").apply()
                    } else {
                        // Data is replaced only on a 200 with "ok" true. "net" errors keep the
                        // previous data; only 401, 402 and 403 clear it.
                        WidgetPrefs.saveData(ctx, rid, body)
                        WidgetPrefs.saveRouters(ctx, json.optJSONArray("routers"))
                    }
                } else when (code) {
                    // Non autorisé → invalide le cache et déclare une erreur d'auth.
                    401 -> {
                        WidgetPrefs.clearData(ctx, rid)
                        WidgetPrefs.saveError(ctx, rid, "auth")
                    }
                    // Verrouillé (402) / interdit (403) : invalide le cache et
                    // déclare l'état verrouillé.
                    402, 403 -> {
                        WidgetPrefs.clearData(ctx, rid)
                        WidgetPrefs.saveError(ctx, rid, "locked")
                    }
                    else -> WidgetPrefs.saveError(ctx, rid, "net")
                }
            } catch (e: Exception) {
                // Échec réseau ou réponse illisible : marque une erreur réseau.
                ctx.getSharedPreferences("omr_home_widget", Context.MODE_PRIVATE)
                    .edit().putString("err_" + rid, "net").apply()
            } finally {
                // Runs on every path, including the non-HTTPS continue, where conn is still null.
                conn?.disconnect()
            }
        }

        // Widgets are redrawn once, after all routers, even if every request failed.
        WidgetUpdater.updateAllWidgets(ctx)
        // Always success, so WorkManager never retries this run; errors live only in the
        // preferences.
        return Result.success()
    }

    companion object {
        /** Contrainte : réseau requis. */
        @JvmField
        val constraints: Constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
}
