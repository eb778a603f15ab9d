/*
 * Renders home-screen widgets from router data cached in shared preferences. getWidgetIds collects
 * the placed instances of the three provider classes, updateAllWidgets walks that list, and
 * updateWidget builds a RemoteViews for one instance and pushes it to the AppWidgetManager.
 * updateWidget reads the language, the token, the per-router error, the cached JSON and the
 * timestamp, and turns the JSON into a RouterState. It then either shows a full-widget message or
 * fills the kind-specific layout with counts, row cells, a progress ring and a sparkline. Taps are
 * wired through buildClickIntent, which opens MainActivity with a widget deep-link URI.
 */
package app.widget2;

import app.widget.WidgetDrawables;
import app.widget.WidgetPrefs;

import compat.ColorHelper;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.evvirex.app.MainActivity;
import net.evvirex.app.R;
import net.evvirex.app.widget.OmrWidgetLarge;
import net.evvirex.app.widget.OmrWidgetMedium;
import net.evvirex.app.widget.OmrWidgetSmall;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static helpers; nothing is kept between calls except the kind-to-provider map.
 */
public abstract class WidgetUpdater {
   /**
    * Maps each kind string ("small", "medium", "large") to its provider class.
    */
   public static final Map<String, Class<? extends HomeWidgetProvider>> widgetClasses;

   static {
      // Kotlin's mapOf keeps insertion order, so getWidgetIds lists small instances first, then
      // medium, then large.
      widgetClasses = MapsKt.mapOf(new Pair("small", OmrWidgetSmall.class), new Pair("medium", OmrWidgetMedium.class), new Pair("large", OmrWidgetLarge.class));
   }

   /**
    * Returns one (id, kind) pair per placed widget, or an empty list when none are placed; the
    * kind is the map key that updateWidget uses to pick a layout.
    */
   public static ArrayList<Pair<Integer, String>> getWidgetIds(Context context) {
      AppWidgetManager manager = AppWidgetManager.getInstance(context);
      ArrayList<Pair<Integer, String>> list = new ArrayList<>();
      for (Map.Entry<String, Class<? extends HomeWidgetProvider>> entry : widgetClasses.entrySet()) {
         String kind = entry.getKey();
         Class widgetClass = entry.getValue();
         if (widgetClass == null) {
            widgetClass = OmrWidgetSmall.class;
         }

         // Ids are looked up per provider component, so each instance is listed under the kind of
         // the provider it was placed with.
         int[] appWidgetIds = manager.getAppWidgetIds(new ComponentName(context, widgetClass));
         for (int id : appWidgetIds) {
            list.add(new Pair<>(id, kind));
         }
      }

      return list;
   }

   /**
    * router must be non-null because its length is read; an empty router leaves the query out,
    * while page "online" with router "r1" gives the path widget/online with query router=r1.
    */
   public static PendingIntent buildClickIntent(Context context, int widgetId, String page, String router) {
      Uri uri = Uri.parse("omrtik://widget/" + page + (router.length() == 0 ? "" : "?router=" + Uri.encode(router)));
      // NEW_TASK is needed to start an activity from a non-activity context, and SINGLE_TOP
      // delivers to an existing top MainActivity instead of stacking a copy; page.hashCode() & 7
      // keeps three bits, so widget 5 gets request codes in 40..47.
      Intent intent = new Intent(Intent.ACTION_VIEW, uri, context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      // Request code is unique per widget and page
      return PendingIntent.getActivity(context, widgetId * 8 + (page.hashCode() & 7), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
   }

   /**
    * Each placed widget is rebuilt and pushed separately, in the order getWidgetIds returns.
    */
   public static void updateAllWidgets(Context context) {
      AppWidgetManager manager = AppWidgetManager.getInstance(context);
      Iterator<Pair<Integer, String>> iterator = getWidgetIds(context).iterator();

      while(iterator.hasNext()) {
         Pair<Integer, String> pair = iterator.next();
         int widgetId = pair.getFirst();
         String kind = pair.getSecond();
         updateWidget(context, manager, widgetId, kind);
      }

   }

   public static void updateWidget(Context context, AppWidgetManager manager, int widgetId, String kind) {
      String packageName = context.getPackageName();
      // Any kind other than medium or large falls back to the small layout.
      int layoutId = kind.equals("medium") ? R.layout.widget_medium : kind.equals("large") ? R.layout.widget_large : R.layout.widget_small;
      RemoteViews views = new RemoteViews(packageName, layoutId);
      // The language defaults to ar when the key is missing or stored as null; ar also switches
      // the rows to right-to-left order below.
      String lang = WidgetPrefs.getPrefs(context).getString("cfg_lang", "ar");
      if (lang == null) {
         lang = "ar";
      }

      // The router string keys every per-router preference read below through the err_, data_ and
      // at_ prefixes.
      String router = WidgetPrefs.getRouter(context, widgetId);
      // Anything but an explicit light UI mode uses the dark palette
      boolean dark = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_NO;
      ThemeColors colors = new ThemeColors(dark);
      float density = context.getResources().getDisplayMetrics().density;
      Bundle options = manager.getAppWidgetOptions(widgetId);
      // Width comes from the host's options in dp, defaulting to 150 for small and 320 otherwise,
      // and is floored at 100.
      int minWidth = options.getInt("appWidgetMinWidth", kind.equals("small") ? 150 : 320);
      if (minWidth < 100) {
         minWidth = 100;
      }

      // A reported height under 100 leaves 100 in place; the default is 320 for large and 150
      // otherwise, so a reported 80 becomes 100.
      int maxHeight = 100;
      int reportedHeight = options.getInt("appWidgetMaxHeight", kind.equals("large") ? 320 : 150);
      if (reportedHeight >= 100) {
         maxHeight = reportedHeight;
      }

      // The whole-widget tap opens home for medium and online for the others; row and box intents
      // set later handle taps on their own views.
      views.setOnClickPendingIntent(android.R.id.background, buildClickIntent(context, widgetId, kind.equals("medium") ? "home" : "online", router));
      String token = WidgetPrefs.getPrefs(context).getString("cfg_token", "");
      // Signed in means a non-empty token, with a stored null treated as empty.
      boolean signedIn = (token == null ? "" : token).length() > 0;
      SharedPreferences prefs = WidgetPrefs.getPrefs(context);
      // Error codes read below: auth forces the sign-in message, locked masks all values, and net
      // shows the badge.
      String error = prefs.getString("err_".concat(router), "");
      if (error == null) {
         error = "";
      }

      String data = WidgetPrefs.getPrefs(context).getString("data_".concat(router), null);
      // Stays 0 when never stored, which makes the data look very old and shows the badge.
      long updatedAt = WidgetPrefs.getPrefs(context).getLong("at_".concat(router), 0L);
      RouterState state;
      // State stays null when nothing is cached, when ok is not true, or when parsing throws; a
      // null state later yields the loading message unless the router is locked.
      if (data != null && data.length() != 0) {
         try {
            JSONObject json = new JSONObject(data);
            if (json.optBoolean("ok")) {
               // Missing sub-objects become empty objects, so the optInt and optString reads below
               // give 0 or their given defaults instead of failing.
               JSONObject online = json.optJSONObject("online");
               if (online == null) {
                  online = new JSONObject();
               }

               JSONObject expiring = json.optJSONObject("expiring");
               if (expiring == null) {
                  expiring = new JSONObject();
               }

               JSONObject level = json.optJSONObject("level");
               if (level == null) {
                  level = new JSONObject();
               }

               JSONArray spark = json.optJSONArray("spark");
               if (spark == null) {
                  spark = new JSONArray();
               }

               // Indices run from 0 to length-1; an empty array gives an empty range and an empty
               // sparkValues.
               int length = spark.length();
               IntProgression indices;
               if (length <= Integer.MIN_VALUE) {
                  indices = IntRange.Companion.getEMPTY();
               } else {
                  indices = new IntRange(0, length - 1);
               }

               ArrayList sparkValues = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
               IntIterator indexIterator = indices.iterator();

               while(indexIterator.hasNext()) {
                  int index = indexIterator.nextInt();
                  // JSON nulls stay as null entries so gaps keep their positions; other
                  // non-numeric entries read as 0 through optInt.
                  sparkValues.add(spark.isNull(index) ? null : Integer.valueOf(spark.optInt(index)));
               }

               int total = online.optInt("total");
               int ppp = online.optInt("ppp");
               int hotspot = online.optInt("hotspot");
               int expiringToday = expiring.optInt("today");
               expiring.optInt("tomorrow");
               int expiredRecent = json.optInt("expired_recent");
               String collectedLabel = json.optString("collected_label", "");
               // Only the key's presence counts, not its value; it decides whether a third cash
               // cell is added.
               boolean hasCollected = json.has("collected_today");
               String networkName = json.optString("network_name", "");
               // Levels default to good, which maps to the ok colour and row style in the switches
               // below.
               String onlineLevel = level.optString("online", "good");
               String expiringLevel = level.optString("expiring", "good");
               String collectedLevel = level.optString("collected", "good");
               state = new RouterState(total, ppp, hotspot, expiringToday, expiredRecent, collectedLabel, hasCollected, networkName, sparkValues, onlineLevel, expiringLevel, collectedLevel, updatedAt);
            } else {
               state = null;
            }
         } catch (Exception e) {
            state = null;
         }
      } else {
         state = null;
      }

      String message;
      // Not signed in, or an auth error, shows the sign-in text; signed in without state shows
      // loading unless locked; otherwise no message and normal drawing follows.
      if (signedIn && !error.equals("auth")) {
         if (error.equals("locked") || state != null) {
            message = null;
         } else {
            message = LocalizedStrings.localize(lang, "loading");
         }
      } else {
         message = LocalizedStrings.localize(lang, "signin");
      }

      // INVISIBLE keeps the content's layout space while hidden, and the early return skips all
      // drawing below.
      if (message != null) {
         views.setViewVisibility(R.id.content, View.INVISIBLE);
         views.setViewVisibility(R.id.badge, View.GONE);
         views.setViewVisibility(R.id.message, View.VISIBLE);
         views.setTextViewText(R.id.message, "OmrTik\n\n".concat(message));
         manager.updateAppWidget(widgetId, views);
         return;
      }

      views.setViewVisibility(R.id.message, View.GONE);
      views.setViewVisibility(R.id.content, View.VISIBLE);
      boolean locked = error.equals("locked");
      if (locked) {
         // DEFAULT replaces any parsed state so every value is masked.
         state = RouterState.DEFAULT;
      }

      // state is non-null here because a null message requires either locked, which set DEFAULT,
      // or a parsed state.
      long age = System.currentTimeMillis() - state.updatedAt;
      // The status badge shows when locked, after a network error, or when the data is over two hours old
      views.setViewVisibility(R.id.badge, !locked && (error.equals("net") || age > 7200000L) || locked ? View.VISIBLE : View.GONE);
      // The badge text is set even when the badge is hidden; locked picks the short locked label,
      // otherwise the offline label.
      views.setTextViewText(R.id.badge, LocalizedStrings.localize(lang, locked ? "lockedShort" : "offline"));
      String ago;
      if (locked) {
         ago = "";
      } else {
         long minutes;
         // A timestamp in the future gives a negative age, which is treated as 0 minutes.
         if (age < 0L) {
            minutes = 0L;
         } else {
            minutes = age / 60000L;
         }

         boolean arabic = lang.equals("ar");
         boolean french = lang.equals("fr");
         // Each step truncates: under 1 minute, under 60 minutes, under 24 hours, then days;
         // 9,000,000 ms is 150 minutes and so 2 hours, and 3,000 minutes is 50 hours and so 2
         // days.
         if (minutes < 1L) {
            if (arabic) {
               ago = "\u0627\u0644\u0622\u0646";
            } else if (french) {
               ago = "\u00e0 l'instant";
            } else {
               ago = "just now";
            }
         } else if (minutes < 60L) {
            if (arabic) {
               ago = "\u0645\u0646\u0630 " + minutes + " \u062f";
            } else if (french) {
               ago = "il y a " + minutes + " min";
            } else {
               ago = minutes + "m ago";
            }
         } else {
            long hours = minutes / 60;
            if (hours < 24L) {
               if (arabic) {
                  ago = "\u0645\u0646\u0630 " + hours + " \u0633";
               } else if (french) {
                  ago = "il y a " + hours + " h";
               } else {
                  ago = hours + "h ago";
               }
            } else {
               long days = hours / 24;
               if (arabic) {
                  ago = "\u0645\u0646\u0630 " + days + " \u064a";
               } else if (french) {
                  ago = "il y a " + days + " j";
               } else {
                  ago = days + "d ago";
               }
            }
         }
      }

      int accent;
      if (locked) {
         accent = colors.good;
      } else {
         // The ring, dot and sparkline all share this accent taken from the online level.
         accent = colors.colorForLevel(state.onlineLevel);
      }

      ArrayList values = new ArrayList<>();
      // Null gaps are dropped here only for the peak search; the chart later gets the full list
      // with gaps.
      for (Object value : state.spark) {
         if (value != null) {
            values.add(value);
         }
      }

      Iterator valueIterator = values.iterator();
      Comparable peak;
      // peak ends as the largest non-null spark value, or null when there are none.
      if (!valueIterator.hasNext()) {
         peak = null;
      } else {
         peak = (Comparable)valueIterator.next();
         while(valueIterator.hasNext()) {
            Comparable next = (Comparable)valueIterator.next();
            if (peak.compareTo(next) < 0) {
               peak = next;
            }
         }
      }

      Integer peakValue = (Integer)peak;
      // The ring fill is onlineCount over the larger of itself and the peak, so it stays within
      // 0..1 for non-negative counts: 12 online with peak 30 gives 0.4, and 30 online with peak 20
      // gives 1.0.
      int max = Math.max(state.onlineCount, peakValue != null ? peakValue.intValue() : 0);
      float fraction;
      // The max > 0 check avoids a 0/0 fill when the count and all spark values are zero.
      if (!locked && max > 0) {
         fraction = (float)state.onlineCount / max;
      } else {
         fraction = 0.0F;
      }

      List spark = state.spark;
      if (locked) {
         // A locked widget draws an empty chart instead of the DEFAULT state's series.
         spark = CollectionsKt.emptyList();
      }

      // The network name replaces the fixed default title only when present and not locked.
      String title = "OmrTik";
      if (!locked) {
         String networkName = state.networkName;
         if (networkName.length() != 0) {
            title = networkName;
         }
      }

      // Right-to-left order is tied to Arabic alone.
      boolean rtl = lang.equals("ar");
      int onlineCount = state.onlineCount;
      if (kind.equals("small")) {
         // The ring size is the smaller widget side minus 54 dp, in pixels; 150 by 150 dp at
         // density 2 gives 192 px, and the 100 dp floors keep it at least 46 dp.
         int ringSize = (int)((Math.min(minWidth, maxHeight) - 54) * density);
         String count = locked ? "\u2022\u2022\u2022" : String.valueOf(onlineCount);
         views.setImageViewBitmap(R.id.ring, WidgetDrawables.createProgressRing(ringSize, density, fraction, accent, colors.neutralDim, count, colors.textPrimary));
         views.setImageViewBitmap(R.id.dot, WidgetDrawables.createGlowDot(density, accent));
         // Small blanks the network line when locked, while large keeps showing the default title.
         views.setTextViewText(R.id.network, locked ? "" : title);
         views.setTextViewText(R.id.online_label, LocalizedStrings.localize(lang, "online"));
         views.setTextViewText(R.id.age, ago);
      } else if (kind.equals("medium")) {
         // There are three row slots. The first two cells are always present, and a third is added
         // only when hasCollected is true. A slot with no cell is set to GONE.
         Triple<Integer, Integer, Integer>[] rowIds = new Triple[]{new Triple(R.id.m_row1, R.id.m_row1_value, R.id.m_row1_label), new Triple(R.id.m_row2, R.id.m_row2_value, R.id.m_row2_label), new Triple(R.id.m_row3, R.id.m_row3_value, R.id.m_row3_label)};
         List<Triple<Integer, Integer, Integer>> rows = ArraysKt.toList(rowIds);
         // Each cell holds the value text, label, level and the page its tap opens.
         String[] onlineRow = {locked ? "\u2022\u2022\u2022" : String.valueOf(onlineCount), LocalizedStrings.localize(lang, "onlineT"), state.onlineLevel, "online"};
         ArrayList cells = CollectionsKt.arrayListOf(new String[][]{onlineRow, {locked ? "\u2022\u2022\u2022" : String.valueOf(state.expiringToday), LocalizedStrings.localize(lang, "expToday"), state.expiringLevel, "expiring"}});
         if (state.hasCollected) {
            String cash = state.collectedLabel.length() != 0 ? state.collectedLabel : "0";
            cells.add(new String[]{locked ? "\u2022\u2022\u2022" : cash, LocalizedStrings.localize(lang, "cash"), state.collectedLevel, "sales"});
         }

         // In RTL the slots are walked last to first, so the online cell lands in the third slot
         // and the 24 sp size follows the cell, not the slot; with two cells, row1 is the slot
         // hidden.
         Iterator<Triple<Integer, Integer, Integer>> rowIterator = (rtl ? CollectionsKt.reversed(rows) : rows).iterator();
         int index = 0;
         while(rowIterator.hasNext()) {
            Triple<Integer, Integer, Integer> ids = rowIterator.next();
            // getOrNull yields null past the end of cells, which hides the remaining slots.
            String[] cell = (String[])CollectionsKt.getOrNull(cells, index);
            if (cell == null) {
               views.setViewVisibility(ids.getFirst(), View.GONE);
            } else {
               views.setViewVisibility(ids.getFirst(), View.VISIBLE);
               int valueId = ids.getSecond();
               views.setTextViewText(valueId, cell[0]);
               views.setTextViewText(ids.getThird(), cell[1]);
               int colorRes;
               // Any unknown level falls to the ok colour resource.
               switch(cell[2]) {
               case "bad":
                  colorRes = R.color.level_bad;
                  break;
               case "none":
                  colorRes = R.color.level_none;
                  break;
               case "warn":
                  colorRes = R.color.level_warn;
                  break;
               default:
                  colorRes = R.color.level_ok;
               }

               int color = colors.colorForLevel(cell[2]);
               // On S and later the value colour comes from a colour resource; earlier versions
               // get the colour computed by ThemeColors, so both mappings must cover the same
               // levels.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                  ColorHelper.setTextColorRes(views, valueId, colorRes);
               } else {
                  views.setTextColor(valueId, color);
               }

               // The first row gets the larger text size
               views.setTextViewTextSize(valueId, TypedValue.COMPLEX_UNIT_SP, index == 0 ? 24.0F : 20.0F);
               // Each row opens its own page, such as expiring or sales, for this widget and
               // router.
               views.setOnClickPendingIntent(ids.getFirst(), buildClickIntent(context, widgetId, cell[3], router));
            }

            index++;
         }

         // The chart takes the height left after 92 dp of other content, floored at 24 dp; a 150
         // dp widget gives 58 dp.
         int chartHeight = maxHeight - 92;
         int chartHeightPx = (int)((chartHeight < 24 ? 24 : chartHeight) * density);
         // The chart width is the widget width minus 24 dp of padding, converted to pixels.
         views.setImageViewBitmap(R.id.spark, WidgetDrawables.createSparkline((int)((minWidth - 24) * density), chartHeightPx, density, spark, accent, colors.neutralDim));
         views.setTextViewText(R.id.chart_label, LocalizedStrings.localize(lang, "last24"));
         views.setTextViewText(R.id.age, ago);
      } else {
         // Large uses a fixed 108 dp ring regardless of widget size.
         int ringSize = (int)(108 * density);
         String count = locked ? "\u2022\u2022\u2022" : String.valueOf(onlineCount);
         Bitmap ring = WidgetDrawables.createProgressRing(ringSize, density, fraction, accent, colors.neutralDim, count, colors.textPrimary);
         views.setImageViewBitmap(R.id.ring, ring);
         views.setImageViewBitmap(R.id.dot, WidgetDrawables.createGlowDot(density, accent));
         views.setTextViewText(R.id.network, title);
         views.setTextViewText(R.id.age, ago);
         views.setTextViewText(R.id.online_label, LocalizedStrings.localize(lang, "online"));
         views.setTextViewText(R.id.ppp_label, LocalizedStrings.localize(lang, "ppp"));
         views.setTextViewText(R.id.ppp_value, locked ? "\u2022\u2022\u2022" : String.valueOf(state.pppCount));
         views.setTextViewText(R.id.hs_label, LocalizedStrings.localize(lang, "hs"));
         views.setTextViewText(R.id.hs_value, locked ? "\u2022\u2022\u2022" : String.valueOf(state.hotspotCount));
         views.setOnClickPendingIntent(R.id.ring_box, buildClickIntent(context, widgetId, "online", router));
         views.setOnClickPendingIntent(R.id.ppp_box, buildClickIntent(context, widgetId, "online", router));
         String[] expiringRow = {locked ? "\u2022\u2022\u2022" : String.valueOf(state.expiringToday), LocalizedStrings.localize(lang, "expToday"), state.expiringLevel, "expiring"};
         // The expired level is derived here rather than read from JSON: none when locked, bad for
         // any recent expiry, good otherwise.
         ArrayList cells = CollectionsKt.arrayListOf(new String[][]{expiringRow, {locked ? "\u2022\u2022\u2022" : String.valueOf(state.expiredRecent), LocalizedStrings.localize(lang, "expired"), locked ? "none" : state.expiredRecent > 0 ? "bad" : "good", "expired"}});
         if (state.hasCollected) {
            String cash = state.collectedLabel.length() != 0 ? state.collectedLabel : "0";
            cells.add(new String[]{locked ? "\u2022\u2022\u2022" : cash, LocalizedStrings.localize(lang, "cash"), state.collectedLevel, "sales"});
         }

         Triple<Integer, Integer, Integer>[] rowIds = new Triple[]{new Triple(R.id.l_row1, R.id.l_row1_value, R.id.l_row1_label), new Triple(R.id.l_row2, R.id.l_row2_value, R.id.l_row2_label), new Triple(R.id.l_row3, R.id.l_row3_value, R.id.l_row3_label)};
         List<Triple<Integer, Integer, Integer>> rows = ArraysKt.toList(rowIds);
         Iterator<Triple<Integer, Integer, Integer>> rowIterator = (rtl ? CollectionsKt.reversed(rows) : rows).iterator();
         int index = 0;
         while(rowIterator.hasNext()) {
            Triple<Integer, Integer, Integer> ids = rowIterator.next();
            String[] cell = (String[])CollectionsKt.getOrNull(cells, index);
            if (cell == null) {
               views.setViewVisibility(ids.getFirst(), View.GONE);
            } else {
               views.setViewVisibility(ids.getFirst(), View.VISIBLE);
               views.setTextViewText(ids.getSecond(), cell[0]);
               views.setTextViewText(ids.getThird(), cell[1]);
               int rowId = ids.getFirst();
               int backgroundRes;
               switch(cell[2]) {
               case "bad":
                  backgroundRes = R.drawable.row_bad;
                  break;
               case "none":
                  backgroundRes = R.drawable.row_none;
                  break;
               case "warn":
                  backgroundRes = R.drawable.row_warn;
                  break;
               default:
                  backgroundRes = R.drawable.row_ok;
               }

               // Rows are styled by background drawable rather than text colour, calling
               // setBackgroundResource on the row view by method name.
               views.setInt(rowId, "setBackgroundResource", backgroundRes);
               views.setOnClickPendingIntent(ids.getFirst(), buildClickIntent(context, widgetId, cell[3], router));
            }

            index++;
         }

         // The chart height is what remains after 250 dp, floored at 28 dp; the 320 dp default
         // gives 70 dp, and any height under 278 dp gets the floor.
         int chartHeight = maxHeight - 250;
         int chartHeightPx = (int)((chartHeight >= 28 ? chartHeight : 28) * density);
         views.setImageViewBitmap(R.id.spark, WidgetDrawables.createSparkline((int)((minWidth - 28) * density), chartHeightPx, density, spark, accent, colors.neutralDim));
         views.setTextViewText(R.id.chart_label, LocalizedStrings.localize(lang, "last24"));
      }

      // Nothing reaches the host until this call; every setter above only records actions in the
      // RemoteViews.
      manager.updateAppWidget(widgetId, views);
   }
}
