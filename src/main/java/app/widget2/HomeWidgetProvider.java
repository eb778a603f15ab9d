/*
 * Base home-screen widget provider whose subclasses supply only a size string. Updates and option
 * changes redraw each widget at that size, and deletions remove each widget's stored router key.
 * Enabling schedules both periodic and immediate work. Disabling cancels the named periodic work
 * through WorkManager's serial executor, but only once no widget ids remain.
 */
package app.widget2;

import app.widget.WidgetPrefs;
import app.widget.WidgetScheduler;
import app.widget.WorkEnqueuer;

import workutil.SerialExecutor;
import executors.WorkCancelTask;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import work.Tracer;

import workmanager.WorkManagerImpl;

public abstract class HomeWidgetProvider extends AppWidgetProvider {
    /**
     * Passed to every updateWidget call, so each subclass draws at its own size.
     */
    public abstract String getSize();

    @Override
    public final void onAppWidgetOptionsChanged(Context context, AppWidgetManager mgr, int appWidgetId, Bundle newOptions) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mgr, "mgr");
        Intrinsics.checkNotNullParameter(newOptions, "newOptions");
        WidgetUpdater.updateWidget(context, mgr, appWidgetId, getSize());
    }

    @Override
    public final void onDeleted(Context context, int[] ids) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(ids, "ids");
        for (int id : ids) {
            SharedPreferences sharedPreferences = WidgetPrefs.getPrefs(context);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getPrefs(...)");
            // The key is w_router_ followed by the widget id: id 42 removes w_router_42. apply
            // writes the change in the background.
            sharedPreferences.edit().remove("w_router_" + id).apply();
        }
    }

    @Override
    public final void onDisabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The cancel is skipped while any widget id is still reported, so the periodic work keeps
        // running for the widgets that remain.
        if (WidgetUpdater.getWidgetIds(context).isEmpty()) {
            WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance(context);
            Tracer tracer = workManagerImpl.configuration.tracer;
            String label = "CancelWorkByName_".concat("omr_home_widget_periodic");
            SerialExecutor serialExecutor = workManagerImpl.workTaskExecutor.serialTaskExecutor;
            // WorkCancelTask does the cancel on the serial executor under the traced label
            // CancelWorkByName_omr_home_widget_periodic.
            WorkEnqueuer.launch(tracer, label, serialExecutor, new WorkCancelTask(workManagerImpl, 0));
        }
    }

    @Override
    public final void onEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WidgetScheduler.enqueuePeriodicWork(context);
        WidgetScheduler.enqueueNowWork(context);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager mgr, int[] ids) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mgr, "mgr");
        Intrinsics.checkNotNullParameter(ids, "ids");
        for (int id : ids) {
            WidgetUpdater.updateWidget(context, mgr, id, getSize());
        }
        // Periodic work is enqueued again on every update, as it is in onEnabled.
        WidgetScheduler.enqueuePeriodicWork(context);
    }
}
