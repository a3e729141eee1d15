/*
 * Builds a new ComponentImpl from 22 injected providers on every call to get(). The constructor
 * only stores the providers: 21 arrive as ScopedContextProvider and the timer arrives as
 * Provider5, although several fields are declared as Provider5. get() asks each provider for its
 * value in field order, because Java evaluates arguments left to right. It casts each value to the
 * type ComponentImpl expects and passes it by position, so the fields, the arguments and the
 * ComponentImpl parameters must stay in the same order.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzb;

import java.util.concurrent.Executor;

public final class ComponentProvider implements Provider4 {
   public final ScopedContextProvider analyticsProvider;
   public final ScopedContextProvider sessionProvider;
   public final Provider5 eventProvider;
   public final ScopedContextProvider requestProvider;
   public final Provider5 eventCollectorProvider;
   public final Provider5 executorProvider;
   public final ScopedContextProvider adViewTrackerProvider;
   public final ScopedContextProvider moduleHandlerProvider;
   public final ScopedContextProvider adsInternalProvider;
   public final ScopedContextProvider ticketProvider;
   public final Provider5 adSizeProvider;
   public final ScopedContextProvider storageProvider;
   public final Provider5 listenerProvider;
   public final Provider5 adListenerProvider;
   public final Provider5 clockProvider;
   public final ScopedContextProvider cacheProvider;
   public final ScopedContextProvider dispatcherProvider;
   public final ScopedContextProvider networkProvider;
   public final Provider5 sinkProvider;
   public final ScopedContextProvider schedulerProvider;
   public final ScopedContextProvider sequenceCounterProvider;
   public final Provider5 timerProvider;

   @Override
   public final Object get() {
      // A provider that returns an object of the wrong type fails here with ClassCastException. An
      // exception from any provider stops the build before ComponentImpl exists. This class keeps
      // no result, so each call repeats all 22 lookups.
      return new ComponentImpl((AnalyticsHolder)this.analyticsProvider.get(), (SessionHolder)this.sessionProvider.get(), (EventHolder)this.eventProvider.get(), (RequestHolder)this.requestProvider.get(), (EventCollector)this.eventCollectorProvider.get(), (Executor)this.executorProvider.get(), (AdViewTracker)this.adViewTrackerProvider.get(), (ModuleHandler)this.moduleHandlerProvider.get(), (zzb)this.adsInternalProvider.get(), (TicketHolder)this.ticketProvider.get(), (AdSizeHolder)this.adSizeProvider.get(), (StorageHolder)this.storageProvider.get(), (ListenerHolder)this.listenerProvider.get(), (AdListener2)this.adListenerProvider.get(), (ClockSource)this.clockProvider.get(), (WorkData)this.cacheProvider.get(), (DispatcherHolder)this.dispatcherProvider.get(), (NetworkHolder)this.networkProvider.get(), (SinkHolder)this.sinkProvider.get(), (SchedulerHolder)this.schedulerProvider.get(), (SequenceCounter)this.sequenceCounterProvider.get(), (TimerHolder)this.timerProvider.get());
   }

   /**
    * Arguments must come in the same order as the fields. They are stored as given with no null
    * checks, so a null provider fails only later, in get().
    */
   public ComponentProvider(ScopedContextProvider analyticsProvider, ScopedContextProvider sessionProvider, ScopedContextProvider eventProvider, ScopedContextProvider requestProvider, ScopedContextProvider eventCollectorProvider, ScopedContextProvider executorProvider, ScopedContextProvider adViewTrackerProvider, ScopedContextProvider moduleHandlerProvider, ScopedContextProvider adsInternalProvider, ScopedContextProvider ticketProvider, ScopedContextProvider adSizeProvider, ScopedContextProvider storageProvider, ScopedContextProvider listenerProvider, ScopedContextProvider adListenerProvider, ScopedContextProvider clockProvider, ScopedContextProvider cacheProvider, ScopedContextProvider dispatcherProvider, ScopedContextProvider networkProvider, ScopedContextProvider sinkProvider, ScopedContextProvider schedulerProvider, ScopedContextProvider sequenceCounterProvider, Provider5 timerProvider) {
      this.analyticsProvider = analyticsProvider;
      this.sessionProvider = sessionProvider;
      this.eventProvider = eventProvider;
      this.requestProvider = requestProvider;
      this.eventCollectorProvider = eventCollectorProvider;
      this.executorProvider = executorProvider;
      this.adViewTrackerProvider = adViewTrackerProvider;
      this.moduleHandlerProvider = moduleHandlerProvider;
      this.adsInternalProvider = adsInternalProvider;
      this.ticketProvider = ticketProvider;
      this.adSizeProvider = adSizeProvider;
      this.storageProvider = storageProvider;
      this.listenerProvider = listenerProvider;
      this.adListenerProvider = adListenerProvider;
      this.clockProvider = clockProvider;
      this.cacheProvider = cacheProvider;
      this.dispatcherProvider = dispatcherProvider;
      this.networkProvider = networkProvider;
      this.sinkProvider = sinkProvider;
      this.schedulerProvider = schedulerProvider;
      this.sequenceCounterProvider = sequenceCounterProvider;
      this.timerProvider = timerProvider;
   }
}
