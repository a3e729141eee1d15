/*
 * Rewrites intents for a sandboxed app, mapping file and content uris to forms that carry a user
 * id, and holds small lookup and description helpers. redirectIntentUris walks an intent's data,
 * clip data, EXTRA_STREAM and MediaStore EXTRA_OUTPUT, passing each uri through redirectUri.
 * redirectUri uses CNative for file paths, and uses the package manager and ConfigManager to
 * decide whether a content uri gets a proxy form. Lookups go through CRuntime.appContext, which
 * must be set before any method that uses it is called.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.welrovex.chaos.host.provider.ServiceProvider;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.plugin.hook.jni.CNative;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public abstract class IntentUtils {

	/**
	 * A raw, mutable, public list that is filled once by the static block when the class loads.
	 */
	public static final ArrayList mediaTypePrefixes = new ArrayList();

    static {
		mediaTypePrefixes.add("image/");
		mediaTypePrefixes.add("video/");
		mediaTypePrefixes.add("audio/");
	}

	/**
	 * Follows an activity alias to the activity it targets. It returns the passed info unchanged
	 * when there is no target or when the lookup throws NameNotFoundException.
	 */
	public static ActivityInfo resolveTargetActivity(Context context,
													 Intent intent, ActivityInfo activityInfo) {
		ActivityInfo targetActivityInfo = activityInfo;
		if (activityInfo.targetActivity != null) {
			try {
				ComponentName newComponentName = new ComponentName(
						activityInfo.packageName, activityInfo.targetActivity);
				PackageManager pm = context.getPackageManager();
				ActivityInfo targetActivityInfoTemp = pm
						.getActivityInfo(newComponentName, 0);
				targetActivityInfo = targetActivityInfoTemp;
				// Only explicit intents are repointed at the real component, so implicit intents
				// stay implicit.
				if (intent.getComponent() != null) {
					intent.setComponent(newComponentName);
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return targetActivityInfo;
	}

	/**
	 * Replaces the uris found in an intent by their redirected form for the given user id
	 */
	public static void redirectIntentUris(Intent intent, int userId) {

		if (intent == null) {
			return;
		}

		Uri intentData = intent.getData();
		if (intentData != null) {
			// The type is passed again because setDataAndType replaces both data and type.
			intent.setDataAndType(redirectUri(intentData, userId), intent.getType());
		}

		// Clip data
		ClipData clipData = intent.getClipData();
		if (clipData != null) {

			ClipData originalClip = intent.getClipData();
			ClipData newClip = null;

			if (originalClip.getItemCount() >= 0) {

				for (int i = 0; i < originalClip.getItemCount(); i++) {

					ClipData.Item originalItem = originalClip.getItemAt(i);
					Uri originalUri = originalItem.getUri();

					if (originalUri != null) {

						// Replace the uri by the redirected value (if necessary) and reset clipData
						if (VersionUtils.needsUriGrantFlag() && isFileProviderUri(originalUri)) {
							// File provider uri: add the grant flag
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						}
						Uri newUri = redirectUri(originalUri, userId);
						// Identity comparison works because redirectUri returns the same instance
						// when it does not redirect. A file uri always comes back as a new
						// instance, so it is always rebuilt.
						if (newUri != originalUri) {

							// A ClipData.Item cannot be altered in place, so a copy is built with
							// the redirected uri and the original text, html and intent.
							ClipData.Item newItem = new ClipData.Item(originalItem.getText(), originalItem.getHtmlText(), originalItem.getIntent(), newUri);

							if (newClip == null) {
								newClip = new ClipData(originalClip.getDescription(), newItem);
							} else {
								newClip.addItem(newItem);
							}

						} else {
							if (newClip == null) {
								newClip = new ClipData(originalClip.getDescription(), originalItem);
							} else {
								newClip.addItem(originalItem);
							}
						}
					}
				}

				// The clip is replaced only if at least one item was copied. Otherwise the
				// original clip stays.
				if (newClip != null && newClip.getItemCount() > 0) {
					intent.setClipData(newClip);
				}
			}
		}

		// Extra stream
		if (intent.hasExtra(Intent.EXTRA_STREAM)) {
			Object o = intent.getExtras().get(Intent.EXTRA_STREAM);

			if (o instanceof Uri) {
				Uri originalUri = (Uri) o;
				Uri newUri = redirectUri(originalUri, userId);
				if (newUri != originalUri) {
					intent.putExtra(Intent.EXTRA_STREAM, newUri);
				}
			} else if (o instanceof ArrayList) {
				// The list is replaced only when every element is a Uri. An empty list, or one
				// with any other element, leaves the extra untouched.
				ArrayList originalList = (ArrayList) o;
				ArrayList newUriList = new ArrayList();
				boolean containsUri = false;
				for (Object item : originalList) {

					if (item instanceof Uri) {

						containsUri = true;

						Uri originalUri = (Uri) item;
						newUriList.add(redirectUri(originalUri, userId));

					} else {
						containsUri = false;
						break;
					}
				}

				if (containsUri) {
					intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, newUriList);
				}
			}
		}

		// Mediastore output
		if (intent.hasExtra(MediaStore.EXTRA_OUTPUT)) {
			Object o = intent.getExtras().get(MediaStore.EXTRA_OUTPUT);
			if (o instanceof Uri) {

				Uri originalUri = (Uri) o;

				// Unlike clip items, an output uri gets both read and write grants, because the
				// target writes into it.
				if (VersionUtils.needsUriGrantFlag() && isFileProviderUri(originalUri)) {
					// File provider uri: add the grant flag
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
							| Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				}

				Uri newUri = redirectUri(originalUri, userId);
				if (newUri != originalUri) {
					intent.putExtra(MediaStore.EXTRA_OUTPUT, newUri);
				}

			} else if (o instanceof ArrayList) {
				ArrayList originalList = (ArrayList) o;
				ArrayList newUriList = new ArrayList();
				boolean containsUri = false;
				for (Object item : originalList) {
					if (item instanceof Uri) {
						containsUri = true;

						Uri originalUri = (Uri) item;

						newUriList.add(redirectUri(originalUri, userId));
					} else {
						containsUri = false;
						break;
					}
				}

				if (containsUri) {
					intent.putParcelableArrayListExtra(MediaStore.EXTRA_OUTPUT, newUriList);
				}
			}
		}
	}

	/**
	 * Unwraps extras stored under the stub keys back into the intent's top-level extras. Both
	 * bundles get the loader before they are read. When both are present, putAll copies base
	 * entries over fill-in entries, so base wins on key clashes. All other top-level extras are
	 * dropped by replaceExtras. Any failure is printed and leaves the intent as it was at that
	 * point.
	 */
	public static void restoreStubExtras(Intent intent, ClassLoader loader) {
		intent.setExtrasClassLoader(loader);
		try {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				Bundle bundle = extras.getBundle("stub.pending.fillIn");
				Bundle bundle2 = extras.getBundle("stub.base");
				if (bundle != null || bundle2 != null) {
					if (bundle != null) {
						bundle.setClassLoader(loader);
					}
					if (bundle2 != null) {
						bundle2.setClassLoader(loader);
					}
					if (!(bundle == null || bundle2 == null)) {
						bundle.putAll(bundle2);
					}
					if (bundle == null) {
						bundle = bundle2;
					}
					intent.replaceExtras(bundle);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * A file uri becomes a file uri for the natively redirected path. A content uri is redirected
	 * only when its provider resolves and ConfigManager lists the provider's package for userId.
	 * Any other uri, including one with no authority, is returned as the same instance.
	 */
	public static Uri redirectUri(Uri originalUri, int userId) {
		if (TextUtils.equals(originalUri.getScheme(), "file")) {
			File redirectedFile = new File(
					CNative.getRedirectedPath(originalUri.getPath()));
			return Uri.fromFile(redirectedFile);
		} else {
			String authority = originalUri.getAuthority();
			if (authority != null) {

				PackageManager pm = CRuntime.appContext.getPackageManager();

				ProviderInfo provider = pm.resolveContentProvider(authority,
						512);
				if (provider != null
						&& ConfigManager.getInstance().hasPackage(userId,
								provider.packageName)) {

					try {
						// The host-uri conversion is tried first. On null or on any throwable, it
						// falls through to the proxy form.
						Uri uriResult = ChaosFileProviderUtils
								.toHostUri(originalUri);
						if (uriResult != null) {
							return uriResult;
						}
					} catch (Throwable e) {
					}

					ArrayMap providers = ProviderRegistry.providers;
					Object[] formatArgs = new Object[3];
					int proxyFlags = ServiceProvider.defaultFlag;
					formatArgs[0] = StubIntents.innerProviderProxyName;
					formatArgs[1] = Integer.valueOf(userId);
					formatArgs[2] = provider.authority;
					Uri apk = Uri.parse(String.format(
							"content://%1$s/%2$d/%3$s/", formatArgs));
					apk = Uri.withAppendedPath(apk, originalUri.toString());
					return apk;
				}else{
					return originalUri;
				}
			} else {
				return originalUri;
			}
		}
	}

	public static String describeActivityIntent(ActivityInfo activityInfo,
			Intent intent) {
		return "Activity " + activityInfo.packageName + "/"
				+ activityInfo.name + " intent=" + intent.toString();
	}

	/**
	 * Returns null when component queries are unsupported, when the component is null, or when it
	 * is not found.
	 */
	public static ActivityInfo getActivityInfoOrNull(ComponentName component) {
		if (VersionUtils.isComponentQuerySupported() && component != null) {
			try {
				return CRuntime.appContext
						.getPackageManager()
						.getActivityInfo(
								component,
								ComponentFlags.getQueryFlags());
			} catch (PackageManager.NameNotFoundException nnfe) {
			}
		}
		return null;
	}

	/**
	 * Gathers the filter's actions into a list. A null filter yields an empty list.
	 */
	public static void dumpIntentFilterActions(IntentFilter intentFilter) {
		ArrayList actions = new ArrayList();
		if (intentFilter != null) {
			Iterator actionsIterator = intentFilter.actionsIterator();
			while (actionsIterator.hasNext()) {
				actions.add((String) actionsIterator.next());
			}
		}
		Arrays.toString(actions.toArray());
	}

	public static String describeProvider(ProviderInfo info) {
		return "ContentProvider " + info.packageName + "/" + info.name
				+ " authority=" + info.authority;
	}

	public static String describeService(ServiceInfo serviceInfo, Intent intent) {
		return "Service " + serviceInfo.packageName + "/" + serviceInfo.name
				+ " intent=" + intent.toString();
	}

	/**
	 * Same null cases as getActivityInfoOrNull, but for services.
	 */
	public static ServiceInfo getServiceInfoOrNull(ComponentName componentName) {
		if (VersionUtils.isComponentQuerySupported() && componentName != null) {
			try {
				return CRuntime.appContext
						.getPackageManager()
						.getServiceInfo(
								componentName,
								ComponentFlags.getQueryFlags());
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return null;
	}

	/**
	 * A null-safe equality check: two nulls are equal, and null never equals a non-null value.
	 */
	public static boolean objectsEqual(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	/**
	 * Treats a provider as a file provider when its resolved info carries the support FileProvider
	 * paths meta-data key. An unresolved provider or one without meta-data counts as false.
	 */
	public static boolean isFileProviderUri(Uri uri) {
		PackageManager packageManager = CRuntime.appContext
				.getPackageManager();
		boolean isFileProvider = false;
		ProviderInfo install = packageManager.resolveContentProvider(
				uri.getAuthority(), 128);
		if (!(install == null || install.metaData == null)
				&& install.metaData.containsKey("android.support.FILE_PROVIDER_PATHS")) {
			isFileProvider = true;
		}
		return isFileProvider;
	}

	/**
	 * Returns null for a null uri, a non-file scheme or a missing path. Otherwise it returns the
	 * native redirected path.
	 */
	public static String getRedirectedFilePath(Uri uri) {
		if (uri != null) {
			if ("file".equals(uri.getScheme())) {
				String path = uri.getPath();
				if (path != null) {
					return CNative.getRedirectedPath(path);
				}
			}
		}
		return null;
	}
}
