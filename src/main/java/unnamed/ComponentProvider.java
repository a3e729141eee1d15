package unnamed;

import com.google.android.gms.ads.internal.zzb;

import java.util.concurrent.Executor;

public final class ComponentProvider implements Provider4 {
   public final ScopedProvider2 analyticsProvider;
   public final ScopedProvider2 sessionProvider;
   public final Provider5 eventProvider;
   public final ScopedProvider2 requestProvider;
   public final Provider5 eventCollectorProvider;
   public final Provider5 executorProvider;
   public final ScopedProvider2 adViewTrackerProvider;
   public final ScopedProvider2 moduleHandlerProvider;
   public final ScopedProvider2 adsInternalProvider;
   public final ScopedProvider2 ticketProvider;
   public final Provider5 adSizeProvider;
   public final ScopedProvider2 storageProvider;
   public final Provider5 listenerProvider;
   public final Provider5 adListenerProvider;
   public final Provider5 clockProvider;
   public final ScopedProvider2 cacheProvider;
   public final ScopedProvider2 dispatcherProvider;
   public final ScopedProvider2 networkProvider;
   public final Provider5 sinkProvider;
   public final ScopedProvider2 schedulerProvider;
   public final ScopedProvider2 sequenceCounterProvider;
   public final Provider5 timerProvider;

   @Override
   public final Object get() {
      return new ComponentImpl((AnalyticsHolder)this.analyticsProvider.get(), (SessionHolder)this.sessionProvider.get(), (EventHolder)this.eventProvider.get(), (RequestHolder)this.requestProvider.get(), (EventCollector)this.eventCollectorProvider.get(), (Executor)this.executorProvider.get(), (AdViewTracker)this.adViewTrackerProvider.get(), (ModuleHandler)this.moduleHandlerProvider.get(), (zzb)this.adsInternalProvider.get(), (TicketHolder)this.ticketProvider.get(), (AdSizeHolder)this.adSizeProvider.get(), (StorageHolder)this.storageProvider.get(), (ListenerHolder)this.listenerProvider.get(), (AdListener2)this.adListenerProvider.get(), (ClockSource)this.clockProvider.get(), (WorkData)this.cacheProvider.get(), (DispatcherHolder)this.dispatcherProvider.get(), (NetworkHolder)this.networkProvider.get(), (SinkHolder)this.sinkProvider.get(), (SchedulerHolder)this.schedulerProvider.get(), (SequenceCounter)this.sequenceCounterProvider.get(), (TimerHolder)this.timerProvider.get());
   }

   public ComponentProvider(ScopedProvider2 analyticsProvider, ScopedProvider2 sessionProvider, ScopedProvider2 eventProvider, ScopedProvider2 requestProvider, ScopedProvider2 eventCollectorProvider, ScopedProvider2 executorProvider, ScopedProvider2 adViewTrackerProvider, ScopedProvider2 moduleHandlerProvider, ScopedProvider2 adsInternalProvider, ScopedProvider2 ticketProvider, ScopedProvider2 adSizeProvider, ScopedProvider2 storageProvider, ScopedProvider2 listenerProvider, ScopedProvider2 adListenerProvider, ScopedProvider2 clockProvider, ScopedProvider2 cacheProvider, ScopedProvider2 dispatcherProvider, ScopedProvider2 networkProvider, ScopedProvider2 sinkProvider, ScopedProvider2 schedulerProvider, ScopedProvider2 sequenceCounterProvider, Provider5 timerProvider) {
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
