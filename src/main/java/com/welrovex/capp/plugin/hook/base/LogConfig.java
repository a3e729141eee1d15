package com.welrovex.capp.plugin.hook.base;

import android.util.Log;

import engine.core.runtime.debug.log.Logger;

public class LogConfig {

    public static STAUTS logStatus = STAUTS.NEVER;

    public enum STAUTS {
        /** 什么时候都不打印日志 */
        NEVER,
        /** 什么时候都需要打印日志 */
        ALWAYS,
        /** 只有方法内部出错时打印日志 */
        ONLY_ERROR,
        /** 只有没有匹配 Hook 处理类和方法出错时打印日志 */
        NOT_HOOKED_AND_ERROR
    }

    /**
     * Returns -1 for "do not log", otherwise a Log priority. For example, NOT_HOOKED_AND_ERROR
     * with isHooked=false and isError=true gives Log.ERROR (6). The global Logger.enabled switch
     * overrides logStatus.
     */
    public static int getLogLevel(boolean isHooked, boolean isError) {
        if (!Logger.enabled)
            return -1;

        switch (logStatus) {
            case NEVER:
                return -1;
            case ALWAYS:
                return isError ? Log.ERROR : Log.INFO;
            case ONLY_ERROR:
                return isError ? Log.ERROR : -1;
            case NOT_HOOKED_AND_ERROR:
                return isHooked ? -1 : (isError ? Log.ERROR : Log.INFO);
        }

        // Reached only by an enum constant that has no case above.
        return -1;
    }
}
