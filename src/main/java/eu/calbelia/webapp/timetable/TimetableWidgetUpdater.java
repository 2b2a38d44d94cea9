/*
 * Schedules three kinds of WorkManager jobs for each timetable widget: a one-time update, a
 * periodic update every 30 minutes and a render job. scheduleUpdates enqueues both updates under a
 * shared network constraint and then triggers an immediate render. Later renders are queued
 * through scheduleNextRender. Each job has a unique name built from the widget id, so scheduling
 * again replaces or merges with the earlier job instead of adding a duplicate. cancelUpdates uses
 * the same three names to stop everything for a widget. Every request also carries the account uid
 * and a per-widget tag.
 */
package eu.calbelia.webapp.timetable;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.OneTimeWorkRequest$Builder;
import androidx.work.PeriodicWorkRequest;
import androidx.work.PeriodicWorkRequest$Builder;
import androidx.work.WorkManager;
import androidx.work.impl.utils.NetworkRequestCompat;

import eu.calbelia.webapp.work.WorkManagerProvider;

import java.util.LinkedHashSet;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.time.Duration;

import kotlinx.datetime.LocalDate;

public final class TimetableWidgetUpdater {
   public static final int $stable = 8;
   private final WorkManagerProvider workManagerProvider;
   /**
    * Built once in the constructor and shared by both update requests. Render requests are built
    * without constraints.
    */
   private final Constraints networkConstraints;

   public TimetableWidgetUpdater(WorkManagerProvider workManagerProvider) {
      this.workManagerProvider = workManagerProvider;
      var requestTag = NetworkRequestCompat.TAG;
      var contentUriTriggers = new LinkedHashSet();
      var networkRequest = new NetworkRequestCompat(null);
      // Requires a connected network. The four false flags add no device-state requirements, the
      // two -1 values leave the content-trigger delays unset, and the trigger set is empty.
      this.networkConstraints = new Constraints(
         networkRequest, NetworkType.CONNECTED, false, false, false, false, -1L, -1L, CollectionsKt.toSet(contentUriTriggers)
      );
   }

   public final Constraints getNetworkConstraints() {
      return this.networkConstraints;
   }

   /**
    * Both update requests carry the same input data and tags. REPLACE cancels any pending one-time
    * update for this widget before running the new one. UPDATE keeps the existing periodic work
    * and applies the new request to it rather than cancelling it.
    */
   public final void scheduleUpdates(int widgetId, String accountUid, LocalDate fallbackDate, boolean shouldRefreshFirst) {
      Data inputData = TimetableWidgetUpdateWorker.Companion_2.createInputData(widgetId, accountUid, fallbackDate, shouldRefreshFirst);
      // Runs as soon as the network constraint is met. If the work asks to retry, WorkManager
      // backs off from a 15-minute base.
      OneTimeWorkRequest oneTimeRequest = new OneTimeWorkRequest$Builder(TimetableWidgetUpdateWorker.class, 0)
         .setInputData(inputData)
         .setConstraints(this.networkConstraints)
         .setBackoffCriteria(15L, TimeUnit.MINUTES)
         .addTag(accountUid)
         .addTag(this.widgetTag(widgetId))
         .build();
      // The one-time request already covers the current moment. The 30-minute initial delay
      // therefore puts the first periodic run one full period later rather than at the same time.
      PeriodicWorkRequest$Builder periodicBuilder = new PeriodicWorkRequest$Builder(
            TimetableWidgetUpdateWorker.class, 30L, TimeUnit.MINUTES
         )
         .setInputData(inputData)
         .setConstraints(this.networkConstraints)
         .setInitialDelay(30L, TimeUnit.MINUTES)
         .setBackoffCriteria(15L, TimeUnit.MINUTES)
         .addTag(accountUid)
         .addTag(this.widgetTag(widgetId));
      PeriodicWorkRequest periodicRequest = periodicBuilder.build();
      WorkManager instance = this.workManagerProvider.getInstance();
      instance.enqueueUniqueWork(this.immediateWorkName(widgetId), ExistingWorkPolicy.REPLACE, oneTimeRequest);
      instance.enqueueUniquePeriodicWork(this.periodicWorkName(widgetId), ExistingPeriodicWorkPolicy.UPDATE, periodicRequest);
      // The render is enqueued separately and has no network constraint, so it can run before the
      // update work finishes.
      this.scheduleImmediateRender(widgetId, accountUid);
   }

   /**
    * With zero delay and REPLACE, any pending render for this widget is dropped, including a
    * delayed one from scheduleNextRender, and a new render runs now.
    */
   public final void scheduleImmediateRender(int widgetId, String accountUid) {
      this.enqueueRender_exY8QGI(widgetId, accountUid, 0L, ExistingWorkPolicy.REPLACE);
   }

   // delay is a kotlin.time.Duration in its raw long form
   public final void scheduleNextRender_SxA4cEA(int widgetId, String accountUid, long delay) {
      // APPEND_OR_REPLACE queues this render after an unfinished render for the widget. If the
      // previous render failed or was cancelled, it starts a fresh chain instead.
      this.enqueueRender_exY8QGI(widgetId, accountUid, delay, ExistingWorkPolicy.APPEND_OR_REPLACE);
   }

   /**
    * Converts the clamped Duration to whole milliseconds for setInitialDelay. For example, a delay
    * of minus five seconds becomes 0 ms, and 90 seconds becomes 90000 ms.
    */
   private final void enqueueRender_exY8QGI(int widgetId, String accountUid, long delay, ExistingWorkPolicy policy) {
      Duration requestedDelay = new Duration(delay);
      Duration zero = new Duration(0L);
      // Negative delays are clamped to zero
      OneTimeWorkRequest renderRequest = new OneTimeWorkRequest$Builder(TimetableWidgetRenderWorker.class, 0)
         .setInputData(TimetableWidgetRenderWorker.Companion.createInputData(widgetId, accountUid))
         .setInitialDelay(Duration.getInWholeMilliseconds_impl((requestedDelay.compareTo(zero) < 0 ? zero : requestedDelay).rawValue), TimeUnit.MILLISECONDS)
         .addTag(accountUid)
         .addTag(this.widgetTag(widgetId))
         .build();
      // All renders for one widget share this unique name, so the policy passed in decides whether
      // a new render replaces the queued one or appends to it.
      this.workManagerProvider.getInstance().enqueueUniqueWork(this.renderWorkName(widgetId), policy, renderRequest);
   }

   /**
    * Cancels only by the three unique names for this widget. Work for other widgets that carries
    * the same account tag is not touched.
    */
   public final void cancelUpdates(int widgetId) {
      WorkManager instance = this.workManagerProvider.getInstance();
      instance.cancelUniqueWork(this.immediateWorkName(widgetId));
      instance.cancelUniqueWork(this.periodicWorkName(widgetId));
      instance.cancelUniqueWork(this.renderWorkName(widgetId));
   }

   /**
    * Tag shared by the update and render requests of one widget. For example, widget 42 gets
    * "timetable-widget-42".
    */
   private final String widgetTag(int widgetId) {
      return "timetable-widget-" + widgetId;
   }

   /**
    * Each job kind has its own unique-name prefix, so the immediate, periodic and render jobs of
    * one widget never replace each other.
    */
   private final String immediateWorkName(int widgetId) {
      return "timetable-widget-immediate-" + widgetId;
   }

   private final String periodicWorkName(int widgetId) {
      return "timetable-widget-periodic-" + widgetId;
   }

   private final String renderWorkName(int widgetId) {
      return "timetable-widget-render-" + widgetId;
   }
}
