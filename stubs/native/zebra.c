/* Stand-in for the engine's native library libzebra (not in the first commit): the JVM that Robolectric runs
   the app on has no hidden-API policy to lift, so processHiddenApi has nothing to do. The other natives of
   CNative (I/O redirection, native hooks in a clone's process) are not stood in for. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_welrovex_chaos_plugin_hook_jni_CNative_processHiddenApi(JNIEnv *env, jclass cls) {
    (void) env;
    (void) cls;
}
