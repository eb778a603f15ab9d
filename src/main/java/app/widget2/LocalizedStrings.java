/*
 * Holds three fixed string tables, one per supported language, each keyed by the same sixteen
 * keys, and resolves a key for a language code. The static initializer fills the tables once, and
 * they are not changed afterwards. localize picks a table by code, falls back to the English
 * table, and finally returns the key itself. So it never returns null for a non-null key.
 */
package app.widget2;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.util.Map;

public abstract class LocalizedStrings {

    public static final Map<String, String> arabicStrings;
    public static final Map<String, String> englishStrings;

    public static final Map<String, String> frenchStrings;

    // Looks the key up in the language's table, then in English, else returns the key itself.
    public static String localize(String lang, String key) {
        // lang must not be null, because equals is called on it. Codes match exactly and
        // case-sensitively, so "AR" or "fr-FR" select the English table.
        boolean isArabic = lang.equals("ar");
        // For example, lang "fr" with key "cash" is answered by the French table, while lang "de"
        // or "" selects English.
        String string = (isArabic ? arabicStrings : lang.equals("fr") ? frenchStrings : englishStrings).get(key);
        // A key missing from the chosen table is retried in English. All three tables hold the
        // same sixteen keys, so a key absent from one is absent from English too. With the current
        // tables this path ends by returning the key.
        if (string == null) {
            string = englishStrings.get(key);
            if (string == null) {
                // Unknown keys come back unchanged; for example, localize("en", "xyz") returns
                // "xyz".
                return key;
            }
        }
        return string;
    }

    static {
        // Every one of the sixteen slots is assigned below before mapOf is called. The array size
        // and the number of entries must stay equal when keys are added.
        Pair[] hVarArr = new Pair[16];
        // Values are written as Unicode escapes. Key order matches the English and French tables
        // slot by slot, which makes it easy to check that the key sets agree.
        hVarArr[0] = new Pair("online", "\u0645\u062a\u0635\u0644");
        hVarArr[1] = new Pair("onlineT", "\u0645\u062a\u0635\u0644\u0648\u0646");
        hVarArr[2] = new Pair("expToday", "\u062a\u0646\u062a\u0647\u064a \u0627\u0644\u064a\u0648\u0645");
        hVarArr[3] = new Pair("expired", "\u0645\u0646\u062a\u0647\u0648\u0646");
        hVarArr[4] = new Pair("cash", "\u062a\u062d\u0635\u064a\u0644 \u0627\u0644\u064a\u0648\u0645");
        hVarArr[5] = new Pair("ppp", "\u0628\u0631\u0648\u062f\u0628\u0627\u0646\u062f");
        hVarArr[6] = new Pair("hs", "\u0647\u0648\u062a\u0633\u0628\u0648\u062a");
        hVarArr[7] = new Pair("last24", "\u0622\u062e\u0631 \u0662\u0664 \u0633\u0627\u0639\u0629");
        hVarArr[8] = new Pair("offline", "\u0628\u0644\u0627 \u0627\u062a\u0635\u0627\u0644");
        hVarArr[9] = new Pair("loading", "\u062c\u0627\u0631\u064d \u062c\u0644\u0628 \u0623\u0631\u0642\u0627\u0645 \u0634\u0628\u0643\u062a\u0643\u2026");
        hVarArr[10] = new Pair("lockedShort", "\u0627\u0641\u062a\u062d RouterDesk \u0644\u0644\u062a\u0641\u0639\u064a\u0644");
        hVarArr[11] = new Pair("locked", "\u0627\u0641\u062a\u062d RouterDesk \u0644\u062a\u0641\u0639\u064a\u0644 \u0623\u0631\u0642\u0627\u0645 \u0634\u0628\u0643\u062a\u0643 \u0647\u0646\u0627");
        hVarArr[12] = new Pair("signin", "\u0633\u062c\u0651\u0644 \u0627\u0644\u062f\u062e\u0648\u0644 \u0641\u064a RouterDesk \u0644\u062a\u0638\u0647\u0631 \u0623\u0631\u0642\u0627\u0645\u0643");
        hVarArr[13] = new Pair("allRouters", "\u0643\u0644 \u0627\u0644\u0631\u0627\u0648\u062a\u0631\u0627\u062a");
        hVarArr[14] = new Pair("pick", "\u0623\u064a\u0651 \u0631\u0627\u0648\u062a\u0631 \u064a\u0639\u0631\u0636 \u0647\u0630\u0627 \u0627\u0644\u0648\u062f\u062c\u062a\u061f");
        hVarArr[15] = new Pair("noData", "\u0644\u0627 \u062a\u062d\u062f\u064a\u062b \u0645\u0646 \u0627\u0644\u0631\u0627\u0648\u062a\u0631 \u2014 \u0641\u0639\u0651\u0644 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0645\u0646 \u0623\u064a \u0645\u0643\u0627\u0646");
        // MapsKt.mapOf builds a read-only map from the pairs; if a key were repeated, the later
        // pair would win.
        arabicStrings = MapsKt.mapOf(hVarArr);
        // The English table is the fallback for both other languages, so any key the widget looks
        // up should exist here first.
        Pair[] hVarArr2 = new Pair[16];
        hVarArr2[0] = new Pair("online", "online");
        hVarArr2[1] = new Pair("onlineT", "Online");
        hVarArr2[2] = new Pair("expToday", "Expire today");
        hVarArr2[3] = new Pair("expired", "Expired");
        hVarArr2[4] = new Pair("cash", "Today's cash");
        hVarArr2[5] = new Pair("ppp", "Broadband");
        hVarArr2[6] = new Pair("hs", "Hotspot");
        hVarArr2[7] = new Pair("last24", "last 24h");
        hVarArr2[8] = new Pair("offline", "Offline");
        hVarArr2[9] = new Pair("loading", "Fetching your network numbers\u2026");
        hVarArr2[10] = new Pair("lockedShort", "Open RouterDesk to enable");
        hVarArr2[11] = new Pair("locked", "Open RouterDesk to show your network here");
        hVarArr2[12] = new Pair("signin", "Sign in to RouterDesk to see your numbers");
        hVarArr2[13] = new Pair("allRouters", "All routers");
        hVarArr2[14] = new Pair("pick", "Which router should this widget show?");
        hVarArr2[15] = new Pair("noData", "No router update \u2014 enable remote access");
        englishStrings = MapsKt.mapOf(hVarArr2);
        // The French table uses the same key set and is selected only by the exact code "fr".
        Pair[] hVarArr3 = new Pair[16];
        hVarArr3[0] = new Pair("online", "en ligne");
        hVarArr3[1] = new Pair("onlineT", "En ligne");
        hVarArr3[2] = new Pair("expToday", "Expirent auj.");
        hVarArr3[3] = new Pair("expired", "Expir\u00e9s");
        hVarArr3[4] = new Pair("cash", "Encaiss\u00e9");
        hVarArr3[5] = new Pair("ppp", "PPPoE");
        hVarArr3[6] = new Pair("hs", "Hotspot");
        hVarArr3[7] = new Pair("last24", "derni\u00e8res 24 h");
        hVarArr3[8] = new Pair("offline", "Hors ligne");
        hVarArr3[9] = new Pair("loading", "R\u00e9cup\u00e9ration de vos chiffres\u2026");
        hVarArr3[10] = new Pair("lockedShort", "Ouvrez RouterDesk pour activer");
        hVarArr3[11] = new Pair("locked", "Ouvrez RouterDesk pour afficher votre r\u00e9seau ici");
        hVarArr3[12] = new Pair("signin", "Connectez-vous \u00e0 RouterDesk pour voir vos chiffres");
        hVarArr3[13] = new Pair("allRouters", "Tous les routeurs");
        hVarArr3[14] = new Pair("pick", "Quel routeur ce widget affiche-t-il ?");
        hVarArr3[15] = new Pair("noData", "Aucune mise \u00e0 jour \u2014 activez l'acc\u00e8s \u00e0 distance");
        frenchStrings = MapsKt.mapOf(hVarArr3);
    }
}
