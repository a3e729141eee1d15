/*
 * Installs a Pine hook that uses one shared HookCallback on each declared constructor of the class
 * named by HookState.TARGET_CLASS_NAME. A static flag makes later calls to install return at once.
 */
package unnamed;

import java.lang.reflect.Constructor;

import top.canyie.pine.Pine;
import top.canyie.pine.PineConfig;

public final class ConstructorHookInstaller implements HookInitializer {
   @Override
   public final String getName() {
      return HookClassNames.normalize("");
   }

   @Override
   public final void onLoad(ClassLoader loader, String name) {
   }

   // Hooks every constructor of the target class, only once.
   @Override
   public final void install() {
      if (!HookState.initialized) {
         // The flag is set before any work is done, so a failed attempt, such as a missing class
         // or a hook error, is not retried.
         HookState.initialized = true;

         try {
            PineConfig.debug = false;
         } catch (Throwable ignored) {
         }

         try {
            Class<?> targetClass = Class.forName(HookState.TARGET_CLASS_NAME);
            HookCallback callback = new HookCallback();
            Constructor<?>[] constructors = targetClass.getDeclaredConstructors();

            // One try block surrounds the whole loop, so an exception from a single hook stops the
            // loop and leaves the later constructors unhooked.
            try {
               int count = constructors.length;

               for (int i = 0; i < count; ++i) {
                  Pine.hook(constructors[i], callback);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         } catch (Throwable e) {
            e.toString();
         }

      }
   }
}
