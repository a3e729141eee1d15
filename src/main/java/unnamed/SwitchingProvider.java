/*
 * Builds one object for each get from a switch keyed by id. Each case first calls the wrapped
 * CachedProvider and casts its result to the type that case expects, so a factory paired with the
 * wrong id fails with ClassCastException on get. Most cases pair that input with an executor:
 * AdExecutors.PRIMARY after a null check, or AdExecutors.SECONDARY without one. Other cases wrap
 * the input in a single-argument wrapper or build a scheduled executor. Nothing is stored between
 * calls, so each result comes from that call's factory output.
 */
package unnamed;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public final class SwitchingProvider implements InstanceProvider {
   public final byte id;
   public final CachedProvider factory;

   public SwitchingProvider(CachedProvider factory, byte id) {
      this.id = id;
      this.factory = factory;
   }

   @Override
   public final Object get() {
      switch (this.id) {
         case 0:
            // Unlike the other pairing cases, this one returns a set built from the module and the
            // primary executor.
            ListenerModule module = (ListenerModule)this.factory.get();
            ExecutorAdapter moduleExecutor = AdExecutors.PRIMARY;
            // PRIMARY is checked for null again at each use, in every case that takes it.
            Nulls.requireNonNull(moduleExecutor);
            Set listeners = ListenerSets.of(module, moduleExecutor);
            Nulls.requireNonNull(listeners);
            return listeners;
         case 1:
            EventListener eventListener1 = (EventListener)this.factory.get();
            ExecutorAdapter executor1 = AdExecutors.PRIMARY;
            Nulls.requireNonNull(executor1);
            return new ListenerPair(eventListener1, executor1);
         case 2:
            EventListener eventListener2 = (EventListener)this.factory.get();
            ExecutorAdapter executor2 = AdExecutors.PRIMARY;
            Nulls.requireNonNull(executor2);
            return new ListenerPair(eventListener2, executor2);
         case 3:
            EventListener eventListener3 = (EventListener)this.factory.get();
            ExecutorAdapter executor3 = AdExecutors.PRIMARY;
            Nulls.requireNonNull(executor3);
            return new ListenerPair(eventListener3, executor3);
         case 4:
            BackgroundListener backgroundListener4 = (BackgroundListener)this.factory.get();
            // Ids 4 to 6 share this body and use SECONDARY without a null check.
            return new ListenerPair(backgroundListener4, AdExecutors.SECONDARY);
         case 5:
            BackgroundListener backgroundListener5 = (BackgroundListener)this.factory.get();
            return new ListenerPair(backgroundListener5, AdExecutors.SECONDARY);
         case 6:
            BackgroundListener backgroundListener6 = (BackgroundListener)this.factory.get();
            return new ListenerPair(backgroundListener6, AdExecutors.SECONDARY);
         case 7:
            Context context = (Context)this.factory.get();
            ExecutorAdapter contextExecutor = AdExecutors.PRIMARY;
            Nulls.requireNonNull(contextExecutor);
            // Passes the context with kind 0, which selects the ContextListener variant.
            return new ContextListener(context, contextExecutor, (byte)0);
         case 8:
            StateListener stateListener8 = (StateListener)this.factory.get();
            ExecutorAdapter executor8 = AdExecutors.PRIMARY;
            Nulls.requireNonNull(executor8);
            return new ListenerPair(stateListener8, executor8);
         case 9:
            StateListener stateListener9 = (StateListener)this.factory.get();
            ExecutorAdapter executor9 = AdExecutors.PRIMARY;
            Nulls.requireNonNull(executor9);
            return new ListenerPair(stateListener9, executor9);
         case 10:
            String text = (String)this.factory.get();
            // Kind 6 selects the NamedItem variant for this string.
            return new NamedItem(text, (byte)6);
         case 11:
            ConfigSource configSource = (ConfigSource)this.factory.get();
            return new ConfigWrapper(configSource);
         case 12:
            SignalListener signalListener = (SignalListener)this.factory.get();
            return new ListenerPair(signalListener, AdExecutors.SECONDARY);
         case 13:
            Object threadFactory = this.factory.get();
            // Every get on id 13 creates a new single-thread scheduled pool, using the factory's
            // object as its ThreadFactory.
            ScheduledExecutorService pool = Executors.newScheduledThreadPool(1, (ThreadFactory)threadFactory);
            // The wrapper exposes only ScheduledExecutorService methods, so callers cannot cast it
            // back and resize the pool.
            ScheduledExecutorService service = Executors.unconfigurableScheduledExecutorService(pool);
            Nulls.requireNonNull(service);
            return service;
         case 14:
            ScheduledExecutorService scheduledService = (ScheduledExecutorService)this.factory.get();
            ExecutorAdapter scheduledExecutor = AdExecutors.PRIMARY;
            Nulls.requireNonNull(scheduledExecutor);
            return new ScheduledExecutorAdapter(scheduledService, scheduledExecutor);
         case 15:
            ReportSource reportSource = (ReportSource)this.factory.get();
            return new ReportWrapper(reportSource);
         case 16:
            SignalSource signalSource = (SignalSource)this.factory.get();
            return new SignalWrapper(signalSource);
         default:
            // Ids above 16 return a new EmptyResult; the factory is still called, and its result
            // must cast to DependencyResult.
            DependencyResult dependency = (DependencyResult)this.factory.get();
            return new EmptyResult();
      }
   }
}
