// Stand-in for FFmpegKitConfig (com.arthenica:ffmpeg-kit is not served): argument parsing, the
// session executor and cancel by session id, over the ffmpeg program (Debian package ffmpeg).
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpegKitConfig {
    static final Map<Long, AbstractSession> SESSIONS = new ConcurrentHashMap<>();
    // session history size
    public static int a = 10;
    // async session executor
    public static final ExecutorService f = Executors.newFixedThreadPool(10);
    // log redirection strategy given to new sessions
    public static final Object i = "PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED";

    // runs a session to its end on the calling thread
    public static void b(AbstractSession session) {
        SESSIONS.put(session.sessionId, session);
        session.execute();
    }

    // forgets a finished session
    public static void release(long sessionId) {
        SESSIONS.remove(sessionId);
    }

    public static void nativeFFmpegCancel(long sessionId) {
        AbstractSession session = SESSIONS.get(sessionId);
        if (session != null) {
            session.cancel();
        }
    }

    // joins ABI names with commas
    public static String a(String[] values) {
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(v);
        }
        return sb.toString();
    }

    public static String argumentsToString(String[] arguments) {
        if (arguments == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < arguments.length; k++) {
            if (k > 0) {
                sb.append(" ");
            }
            sb.append(arguments[k]);
        }
        return sb.toString();
    }

    // Splits on spaces outside single or double quotes; the quotes themselves are dropped.
    public static String[] parseArguments(String command) {
        List<String> list = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inSingle = false, inDouble = false, any = false;
        for (int k = 0; k < command.length(); k++) {
            char c = command.charAt(k);
            if (c == '\'' && !inDouble) {
                inSingle = !inSingle;
                any = true;
            } else if (c == '"' && !inSingle) {
                inDouble = !inDouble;
                any = true;
            } else if (c == ' ' && !inSingle && !inDouble) {
                if (any || current.length() > 0) {
                    list.add(current.toString());
                }
                current.setLength(0);
                any = false;
            } else {
                current.append(c);
            }
        }
        if (any || current.length() > 0) {
            list.add(current.toString());
        }
        return list.toArray(new String[0]);
    }
}
