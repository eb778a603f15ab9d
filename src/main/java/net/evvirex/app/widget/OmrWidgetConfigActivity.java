/*
 * Runs when a widget of this app is placed and lets the user pick a router for it. onCreate sets a
 * cancelled result first, then finishes at once unless the widget id is nonzero and its provider
 * belongs to this package. Routers come from a JSON array stored in WidgetPrefs under "routers".
 * With fewer than two usable entries the widget gets the empty key with no screen shown; otherwise
 * a card lists each router plus an "all routers" entry and highlights the assigned one.
 * selectRouter stores the chosen key, updates the widget at its size, queues WidgetScheduler work
 * and returns RESULT_OK.
 */
package net.evvirex.app.widget;

import app.widget.WidgetPrefs;
import app.widget.WidgetScheduler;

import app.widget2.CloseClickListener;
import app.widget2.HomeWidgetProvider;
import app.widget2.LocalizedStrings;
import app.widget2.RouterClickListener;
import app.widget2.WidgetUpdater;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OmrWidgetConfigActivity extends Activity {

    /**
     * Read from the "appWidgetId" extra in onCreate; it is 0 when the extra is missing, which
     * makes onCreate finish without a selection.
     */
    public int appWidgetId;

    /**
     * Stores key for this widget, for example under "w_router_42" for widget 42; the empty key is
     * the one the "all routers" entry carries. Ends the activity with RESULT_OK.
     */
    public final void selectRouter(String key) {
        SharedPreferences prefs = WidgetPrefs.getPrefs(this);
        // apply updates the in-memory preferences at once and writes to disk later, so reads right
        // after this already see the new key.
        prefs.edit().putString("w_router_" + this.appWidgetId, key).apply();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        int widgetId = this.appWidgetId;
        AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId);
        // Falls back to "small" when the widget info is gone or its provider class is not in
        // WidgetUpdater.widgetClasses.
        String size = "small";
        if (appWidgetInfo != null) {
            // Find the size whose provider class hosts this widget.
            Map.Entry<String, Class<? extends HomeWidgetProvider>> match = null;
            Iterator<Map.Entry<String, Class<? extends HomeWidgetProvider>>> iterator = WidgetUpdater.widgetClasses.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Class<? extends HomeWidgetProvider>> candidate = iterator.next();
                // Matching is by fully qualified class name, so the mapped class must be exactly
                // the provider's class, not a parent of it.
                if (candidate.getValue().getName().equals(appWidgetInfo.provider.getClassName())) {
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                String sizeKey = match.getKey();
                if (sizeKey != null) {
                    size = sizeKey;
                }
            }
        }
        // The widget is updated before the scheduler calls, which then queue recurring and one-off
        // work.
        WidgetUpdater.updateWidget(this, appWidgetManager, widgetId, size);
        WidgetScheduler.enqueuePeriodicWork(this);
        WidgetScheduler.enqueueNowWork(this);
        // Only with RESULT_OK does the host keep the placed widget.
        setResult(RESULT_OK, new Intent().putExtra("appWidgetId", this.appWidgetId));
        finish();
    }

    /* Converts dp to pixels. */
    public final float dp(float value) {
        // 18 dp is 36 px at density 2.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Decides between finishing, assigning a router directly, and building the picker in code
     * without a layout resource.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int intExtra;
        Intent intent = getIntent();
        Bundle extras;
        // Without an intent or extras the id is 0, the value of
        // AppWidgetManager.INVALID_APPWIDGET_ID.
        if (intent != null && (extras = intent.getExtras()) != null) {
            intExtra = extras.getInt("appWidgetId", 0);
        } else {
            intExtra = 0;
        }
        this.appWidgetId = intExtra;
        // Starts as cancelled, so leaving before a selection drops the widget placement.
        setResult(RESULT_CANCELED, new Intent().putExtra("appWidgetId", this.appWidgetId));
        AppWidgetProviderInfo appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(this.appWidgetId);
        ComponentName provider;
        String packageName;
        // An unknown id gives no provider info, so packageName stays null and the check below
        // fails.
        if (appWidgetInfo != null && (provider = appWidgetInfo.provider) != null) {
            packageName = provider.getPackageName();
        } else {
            packageName = null;
        }
        // Only a real id of a widget from this package goes on; Intrinsics.areEqual returns false
        // for a null packageName.
        if (this.appWidgetId != 0 && Intrinsics.areEqual(packageName, getPackageName())) {
            // Holds (key, display name) pairs in the order of the JSON array.
            ArrayList choices = new ArrayList();
            // Unparseable JSON throws from the JSONArray constructor and is swallowed, which
            // leaves choices empty, so the widget gets the empty key below.
            try {
                SharedPreferences prefs = WidgetPrefs.getPrefs(this);
                String routers = prefs.getString("routers", "[]");
                // A missing or null preference is read as an empty array.
                JSONArray jsonArray = new JSONArray(routers != null ? routers : "[]");
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    // Non-object elements and entries with an empty key are skipped; a missing
                    // name falls back to the key, so {"key":"r1"} yields ("r1", "r1").
                    JSONObject router = jsonArray.optJSONObject(i);
                    if (router != null) {
                        String key = router.optString("key");
                        if (key.length() > 0) {
                            choices.add(new Pair(key, router.optString("name", key)));
                        }
                    }
                }
            } catch (Exception unused) {
            }
            // With a single router or none there is nothing to pick.
            if (choices.size() <= 1) {
                // This is the same empty key the "all routers" entry uses; selectRouter finishes
                // with RESULT_OK and no screen is shown.
                selectRouter("");
                return;
            }
            String lang = WidgetPrefs.getPrefs(this).getString("cfg_lang", "ar");
            // Both a missing and a null language fall back to "ar".
            lang = lang == null ? "ar" : lang;
            // The card that holds the title and one row per entry.
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setPadding((int) dp(18.0f), (int) dp(18.0f), (int) dp(18.0f), (int) dp(14.0f));
            GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor("#F21A1F3A"), Color.parseColor("#F20A0E27")});
            bgDrawable.setCornerRadius(dp(24.0f));
            bgDrawable.setStroke((int) dp(1.2f), Color.parseColor("#33FFFFFF"));
            linearLayout.setBackground(bgDrawable);
            linearLayout.setElevation(dp(18.0f));
            // A clickable card consumes its own taps, so touches on it do not reach the root's
            // CloseClickListener.
            linearLayout.setClickable(true);
            TextView title = new TextView(this);
            title.setText(LocalizedStrings.localize(lang, "pick"));
            title.setTextColor(Color.WHITE);
            title.setTextSize(16.0f);
            title.getPaint().setFakeBoldText(true);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, (int) dp(12.0f));
            linearLayout.addView(title);
            // The widget's current router key, compared with each entry's key to choose the
            // highlighted row.
            String assigned = WidgetPrefs.getRouter(this, this.appWidgetId);
            String allRoutersLabel = LocalizedStrings.localize(lang, "allRouters");
            // The "all routers" entry goes last with the empty key, so three routers give four
            // rows.
            List allEntries = CollectionsKt.plus(choices, CollectionsKt.listOf(new Pair("", allRoutersLabel)));
            int size = allEntries.size();
            for (int i = 0; i < size; i++) {
                Pair entry = (Pair) allEntries.get(i);
                String routerKey = (String) entry.getFirst();
                String name = (String) entry.getSecond();
                // Intrinsics.areEqual accepts nulls; if assigned is null or matches no key, no row
                // is highlighted.
                boolean isAssigned = Intrinsics.areEqual(routerKey, assigned);
                TextView itemView = new TextView(this);
                itemView.setText(name);
                // The highlighted row gets dark text on a bright gradient with a matching border;
                // other rows get white text on a faint one.
                itemView.setTextColor(isAssigned ? Color.parseColor("#0A0E27") : Color.WHITE);
                itemView.setTextSize(14.5f);
                itemView.setGravity(Gravity.CENTER);
                itemView.setPadding((int) dp(12.0f), (int) dp(12.0f), (int) dp(12.0f), (int) dp(12.0f));
                GradientDrawable itemBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, isAssigned ? new int[]{Color.parseColor("#FF00E5A0"), Color.parseColor("#FF00B8D4")} : new int[]{Color.parseColor("#1FFFFFFF"), Color.parseColor("#0AFFFFFF")});
                itemBg.setCornerRadius(dp(14.0f));
                itemBg.setStroke((int) dp(1.0f), Color.parseColor(isAssigned ? "#9900E5A0" : "#2EFFFFFF"));
                itemView.setBackground(itemBg);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = (int) dp(8.0f);
                itemView.setLayoutParams(params);
                // Each listener captures its own key, the value that row stands for.
                itemView.setOnClickListener(new RouterClickListener(this, routerKey));
                linearLayout.addView(itemView);
            }
            // The ScrollView keeps long router lists reachable on small screens.
            ScrollView scrollView = new ScrollView(this);
            scrollView.addView(linearLayout);
            LinearLayout root = new LinearLayout(this);
            root.setGravity(Gravity.CENTER);
            // Dimmed backdrop around the card.
            root.setBackgroundColor(Color.parseColor("#B30A0E27"));
            root.setPadding((int) dp(24.0f), (int) dp(24.0f), (int) dp(24.0f), (int) dp(24.0f));
            root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // Taps outside the card reach this listener; unless selectRouter has run, the result
            // is still the RESULT_CANCELED set at the start of onCreate.
            root.setOnClickListener(new CloseClickListener(this));
            setContentView(root);
            return;
        }
        // An invalid id or a widget from another package ends here with the cancelled result set
        // above.
        finish();
    }
}
