/*
 * Hosts the Flutter UI and registers four method channels on the engine's messenger, all handled
 * by WidgetChannelHandler built with this activity and a distinct number from 0 to 3. Deep links
 * with scheme "omrtik" and host "widget" or "assistant" are read from the launch intent and in
 * onNewIntent. Each link is sent to Dart as "onLink" or "onAction" once its channel exists, and is
 * stored in pendingLink or pendingAction before that. A configuration change asks WidgetUpdater to
 * update all widgets.
 */
package net.evvirex.app;

import app.homewidget.WidgetChannelHandler;

import app.widget2.WidgetUpdater;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public final class MainActivity extends FlutterActivity {

    /**
     * Name of the channel created last in configureFlutterEngine, whose handler is the one built
     * with the number 1.
     */
    public final String deviceChannelName = "appowner/device";

    /* Widget link received before the home widget channel was ready. */
    public String pendingLink;

    public final String assistantChannelName = "omr/assistant";

    /**
     * Null until configureFlutterEngine has run; onNewIntent uses that to choose between sending
     * an action and storing it.
     */
    public MethodChannel assistantChannel;

    /* Assistant action received before the assistant channel was ready. */
    public String pendingAction;

    public final String homeWidgetChannelName = "omr/home_widget";

    /**
     * Same role as assistantChannel, for widget links.
     */
    public MethodChannel widgetChannel;

    /* Returns the assistant deep link of the intent, or null if there is none or it is too long. */
    public static String getAssistantLink(Intent intent) {
        Uri data;
        if (intent == null || (data = intent.getData()) == null) {
            return null;
        }
        if (!Intrinsics.areEqual(data.getScheme(), "omrtik") || !Intrinsics.areEqual(data.getHost(), "assistant")) {
            return null;
        }
        String string = data.toString();
        // The limit applies to the whole URI text: 512 characters are accepted, 513 are not.
        if (string.length() > 512) {
            return null;
        }
        return string;
    }

    /* Returns the home widget deep link of the intent, or null if there is none or it is too long. */
    public static String getWidgetLink(Intent intent) {
        Uri data;
        if (intent == null || (data = intent.getData()) == null) {
            return null;
        }
        // Same checks as getAssistantLink except for the host, so no URI is accepted by both
        // methods.
        if (!Intrinsics.areEqual(data.getScheme(), "omrtik") || !Intrinsics.areEqual(data.getHost(), "widget")) {
            return null;
        }
        String string = data.toString();
        if (string.length() > 512) {
            return null;
        }
        return string;
    }

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // The launch link is read before its channel exists, so it is kept as pending; a launch
        // intent without a widget link overwrites the field with null.
        this.pendingLink = getWidgetLink(getIntent());
        MethodChannel widgetChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.homeWidgetChannelName);
        // One handler class serves every channel; the number passed along with this activity is
        // the only difference between them.
        widgetChannel.setMethodCallHandler(new WidgetChannelHandler(this, 3));
        this.widgetChannel = widgetChannel;
        // The scanner channel is not stored in a field, so this class cannot send calls over it
        // later.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "omr/code_scanner").setMethodCallHandler(new WidgetChannelHandler(this, 2));
        this.pendingAction = getAssistantLink(getIntent());
        MethodChannel assistantChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.assistantChannelName);
        assistantChannel.setMethodCallHandler(new WidgetChannelHandler(this, 0));
        this.assistantChannel = assistantChannel;
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), this.deviceChannelName).setMethodCallHandler(new WidgetChannelHandler(this, 1));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            Context applicationContext = getApplicationContext();
            // An exception from the widget update is swallowed so the configuration change still
            // completes.
            WidgetUpdater.updateAllWidgets(applicationContext);
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls see this intent instead of the
        // launch one.
        setIntent(intent);
        // Widget links are tried first and that branch returns, so one intent leads to at most one
        // forward or store.
        String widgetLink = getWidgetLink(intent);
        if (widgetLink != null) {
            // Before configureFlutterEngine has run, the link is stored instead, replacing any
            // earlier pending one.
            if (this.widgetChannel == null) {
                this.pendingLink = widgetLink;
                return;
            } else {
                this.widgetChannel.invokeMethod("onLink", widgetLink);
                return;
            }
        }
        String action = getAssistantLink(intent);
        if (action == null) {
            return;
        }
        // Same store-or-forward choice as for widget links, using the assistant channel.
        if (this.assistantChannel == null) {
            this.pendingAction = action;
        } else {
            this.assistantChannel.invokeMethod("onAction", action);
        }
    }
}
