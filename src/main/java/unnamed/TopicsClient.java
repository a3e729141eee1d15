/*
 * Builds a Topics client by choosing an implementation from the SDK level and the ad services
 * extension version, then offers one asynchronous fetch. create tries the newest path first: on
 * SDK 33 or higher the T extension version picks a TopicsManager adapter variant, and otherwise,
 * on SDK 31 or 32, the S extension version picks a factory. Any other case yields null.
 * fetchTopics launches a coroutine block on the main dispatcher's scope and turns it into a
 * future.
 */
package unnamed;

import android.adservices.topics.TopicsManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

public final class TopicsClient {
    public final TopicsService impl;
    public TopicsClient(TopicsService impl) {
        this.impl = impl;
    }
    public static final TopicsClient create(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        ExtensionVersionT versionT = ExtensionVersionT.INSTANCE;
        // Below SDK 33 the version counts as 0, so none of the three TopicsManager branches match;
        // for example, SDK 33 with extension 7 fails the first test but passes the second and gets
        // variant 4.
        int extensionVersion = sdk >= 33 ? versionT.get() : 0;
        TopicsService service;
        // Branches go from highest to lowest: version 11 or more gives variant 2, 5 to 10 gives
        // variant 4, and exactly 4 gives variant 3.
        if(extensionVersion >= 11) {
            TopicsManager manager = context.getSystemService(TopicsManager.class);
            service = new TopicsManagerAdapter(manager, (byte)2);
        } else if((sdk >= 33 ? versionT.get() : 0) >= 5) {
            TopicsManager manager = context.getSystemService(TopicsManager.class);
            service = new TopicsManagerAdapter(manager, (byte)4);
        } else if((sdk >= 33 ? versionT.get() : 0) == 4) {
            TopicsManager manager = context.getSystemService(TopicsManager.class);
            service = new TopicsManagerAdapter(manager, (byte)3);
        } else {
            ExtensionVersionS versionS = ExtensionVersionS.INSTANCE;
            // The S extension is read only on SDK 31 or 32; for example, SDK 30 reads 0 and ends
            // with no service.
            if((sdk != 31 && sdk != 32 ? 0 : versionS.get()) >= 11) {
                ContextFunction factory = new ContextFunction(context, (byte)1);
                Object created;
                try {
                    created = factory.invoke(context);
                } catch (NoClassDefFoundError e) {
                    StringBuilder message = new StringBuilder("Unable to find adservices code, check manifest for uses-library tag, versionS=");
                    int current = Build.VERSION.SDK_INT;
                    Log.d("TopicsManager", message.append(current == 31 || current == 32 ? versionS.get() : 0).toString());
                    created = null;
                }
                service = (TopicsService) created;
            } else if((sdk != 31 && sdk != 32 ? 0 : versionS.get()) >= 9) {
                ContextFunction factory = new ContextFunction(context, (byte)2);
                Object created;
                try {
                    created = factory.invoke(context);
                } catch (NoClassDefFoundError e) {
                    StringBuilder message = new StringBuilder("Unable to find adservices code, check manifest for uses-library tag, versionS=");
                    int current = Build.VERSION.SDK_INT;
                    Log.d("TopicsManager", message.append(current == 31 || current == 32 ? versionS.get() : 0).toString());
                    created = null;
                }
                service = (TopicsService) created;
            } else {
                service = null;
            }
        }
        // Callers must handle null, which is returned whenever no branch supplied a service.
        if(service != null) {
            return new TopicsClient(service);
        }
        return null;
    }

    public ListenableResult fetchTopics(TopicsRequest request) {
        // This client and the request go into a coroutine block of kind 9, and the returned future
        // completes when that block does.
        ListenableResult result = FutureAdapter.toFuture(CoroutineLauncher.async(PermissionCompat.scopeOf(MainDispatcherHolder.dispatcher), new CoroutineBlock(this, request, null, (byte) 9)));
        return result;
    }
}
