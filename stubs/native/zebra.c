/* Stand-in for the engine's native library libzebra (not in the first commit): the JVM that Robolectric runs
   the app on has no hidden-API policy to lift, so processHiddenApi has nothing to do. killProcess ends a process
   only if it is one of the program's own, a child of this JVM (waitid with WNOWAIT asks without reaping): any
   other pid is left alone, among them 0, the pid every clone is recorded with here (clones run inside the JVM),
   and the JVM itself. The other natives of CNative (I/O redirection, native hooks in a clone's process) are not
   stood in for. */
#include <jni.h>
#include <signal.h>
#include <sys/wait.h>

JNIEXPORT void JNICALL Java_com_welrovex_chaos_plugin_hook_jni_CNative_processHiddenApi(JNIEnv *env, jclass cls) {
    (void) env;
    (void) cls;
}

JNIEXPORT void JNICALL Java_com_welrovex_chaos_plugin_hook_jni_CNative_killProcess(JNIEnv *env, jclass cls, jint pid, jint sig) {
    siginfo_t info;
    (void) env;
    (void) cls;
    if (pid > 0 && waitid(P_PID, pid, &info, WEXITED | WNOHANG | WNOWAIT) == 0) {
        kill(pid, sig);
    }
}
