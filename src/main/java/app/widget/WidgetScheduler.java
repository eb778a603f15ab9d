/*
 * Schedules the widget worker through the work manager in two ways: a repeating request every 30
 * minutes, kept if one already exists under its unique name, and a one-off request that replaces
 * any pending run. Both requests take OmrWidgetWorker.constraints. The periodic path clamps the
 * interval and flex window the same way before building the request.
 */
package app.widget;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.evvirex.app.widget.OmrWidgetWorker;
import androidx.work.Constraints;
import work.ExistingPeriodicPolicy;
import work.ExistingWorkPolicy;
import work.OneTimeWorkRequest;
import work.PeriodicWorkRequest;
import work.RequestBuilder;
import work.Tracer;
import work.WorkLogger;
import workmanager.WorkContinuation;
import workmanager.WorkManagerImpl;
import workrequest.WorkRequestBuilder;
import workspec.WorkSpec;
import workutil.SerialExecutor;
import workutil.WorkRunnable;

public abstract class WidgetScheduler {
    private static final String PERIODIC_NAME = "omr_home_widget_periodic";
    private static final String NOW_NAME = "omr_home_widget_now";

    public static void enqueuePeriodicWork(Context context) {
        TimeUnit unit = TimeUnit.MINUTES;
        // The same worker class backs both requests; only the builder's second argument differs, 1
        // here and 0 in enqueueNowWork.
        WorkRequestBuilder builder = new RequestBuilder(OmrWidgetWorker.class, 1);
        WorkSpec workSpec = builder.workSpec;
        // The flex duration starts equal to the 30 minute repeat interval.
        long flex = unit.toMillis(30L);
        String tag = WorkSpec.TAG;
        long minInterval = 900000L;
        // Interval floor of 900000 ms (15 minutes). At 30 minutes, 1800000 ms passes, so no
        // warning is logged and interval stays 1800000.
        if (flex < 900000L) {
            WorkLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        long interval;
        if (flex < 900000L) {
            interval = 900000L;
        } else {
            interval = flex;
        }
        if (flex < 900000L) {
            flex = 900000L;
        }
        if (interval < 900000L) {
            WorkLogger.get().warning(tag, "Interval duration lesser than minimum allowed value; Changed to 900000");
        }
        workSpec.intervalDuration = interval >= 900000L ? interval : minInterval;
        // The flex is then held within 300000 ms and the interval. Here 1800000 equals the
        // interval, so it stays and the run may fall anywhere in each period.
        if (flex < 300000L) {
            WorkLogger.get().warning(tag, "Flex duration lesser than minimum allowed value; Changed to 300000");
        }
        if (flex > workSpec.intervalDuration) {
            WorkLogger.get().warning(tag, "Flex duration greater than interval duration; Changed to " + interval);
        }
        long maxFlex = workSpec.intervalDuration;
        // intervalDuration is at least 900000 by now, so this check passes.
        if (300000L > maxFlex) {
            String message = "Cannot coerce value to an empty range: maximum " + maxFlex
                    + " is less than minimum 300000.";
            throw new IllegalArgumentException(message);
        }
        if (flex < 300000L) {
            flex = 300000L;
        } else if (flex > maxFlex) {
            flex = maxFlex;
        }
        workSpec.flexDuration = flex;
        Constraints constraints = OmrWidgetWorker.constraints;
        builder.workSpec.constraints = constraints;
        // The builder result is cast; the builder must produce a periodic request for this to
        // succeed.
        PeriodicWorkRequest request = (PeriodicWorkRequest) builder.build();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        if (ExistingPeriodicPolicy.KEEP == ExistingPeriodicPolicy.UPDATE) {
            Tracer tracer = workManager.configuration.tracer;
            String traceName = "enqueueUniquePeriodic_".concat(PERIODIC_NAME);
            SerialExecutor executor = workManager.workTaskExecutor.serialTaskExecutor;
            WorkEnqueuer.launch(tracer, traceName, executor, new WorkRunnable(4, workManager, request));
            return;
        }
        ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;
        // Enqueues the request under PERIODIC_NAME with policy KEEP, so repeated calls keep the
        // existing schedule.
        new WorkContinuation(workManager, PERIODIC_NAME, policy, Collections.singletonList(request), 0).enqueue();
    }

    public static void enqueueNowWork(Context context) {
        WorkRequestBuilder builder = new RequestBuilder(OmrWidgetWorker.class, 0);
        Constraints constraints = OmrWidgetWorker.constraints;
        builder.workSpec.constraints = constraints;
        OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // With REPLACE, each call supersedes a pending run under NOW_NAME, so many quick calls end
        // in one run.
        ExistingWorkPolicy policy = ExistingWorkPolicy.REPLACE;
        List requests = List.of(request);
        new WorkContinuation(workManager, NOW_NAME, policy, requests, 0).enqueue();
    }
}
