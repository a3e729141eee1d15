// Stand-in for Pine's hook callback (top.canyie.pine.callback.MethodHook); see Pine.java.
package top.canyie.pine.callback;

import java.lang.reflect.Member;

import top.canyie.pine.Pine;

public abstract class MethodHook {

    public void beforeCall(Pine.CallFrame callFrame) throws Throwable {
    }

    public void afterCall(Pine.CallFrame callFrame) throws Throwable {
    }

    public class Unhook {
        private final Member hooked;

        public Unhook(Member hooked) {
            this.hooked = hooked;
        }

        public Member getHooked() {
            return hooked;
        }

        public MethodHook getCallback() {
            return MethodHook.this;
        }

        /**
         * Empty in this stub, since Pine.hook installs nothing; in Pine this removes the hook.
         */
        public void unhook() {
        }
    }
}
