/*
 * Wraps the system notification service so that a plugin app running in a shared host process
 * talks to it as the host package, with its own channel and group ids kept apart. injectService
 * fetches the real service interface by reflection, wraps it in this proxy, and stores the proxy
 * in NotificationManager's static service field. addMethodProxies then maps each service method
 * name to a handler, many only on certain API levels. Channel and group ids, names and parent ids
 * get getPrefix() added on the way in; results coming back are filtered to prefixed entries and
 * stripped. Posts and cancels are mapped to stub tags and ids through CNotificationManager.
 */
package com.welrovex.chaos.plugin.hook.android.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.AttributionSource;
import android.net.Uri;
import android.os.IInterface;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.OriNotification;
import com.welrovex.chaos.parcel.StubNotification;
import com.welrovex.chaos.plugin.hook.base.BinderProxy;
import com.welrovex.chaos.plugin.hook.base.MethodProxy;
import com.welrovex.chaos.plugin.hook.base.ReplaceFirstPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgProxy;
import com.welrovex.chaos.plugin.hook.base.ReplacePosPkgUncautghtProxy;
import com.welrovex.chaos.plugin.hook.base.ResultProxy;
import com.welrovex.chaos.plugin.hook.thridparty.GmsSupport;
import com.welrovex.chaos.plugin.ipc.CActivityManager;
import com.welrovex.chaos.plugin.ipc.CNotificationManager;
import com.welrovex.chaos.plugin.ipc.CPluginManager;
import com.welrovex.chaos.tools.compat.BuildCompat;
import com.welrovex.chaos.tools.compat.IntentCompat;
import com.welrovex.chaos.tools.utils.ArrayUtils;
import com.welrovex.chaos.tools.utils.AttributionSourceUtil;
import com.welrovex.chaos.tools.utils.StringUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import ref.android.app.NotificationManager;
import ref.android.content.pm.ParceledListSliceJBMR2;

/**
 * See {@link NotificationManager}
 */
public class INotificationManagerProxy extends BinderProxy {

	/**
	 * Used both by the constructor and by getServiceName, so the registered name and the reported
	 * name stay the same.
	 */
	public static String serviceName = "notification";

	public INotificationManagerProxy(IInterface obj) {
		super(obj, serviceName);
	}

	/**
	 * Rebuilt on every call from CRuntime.namespace. Adding, stripping and testing all go through
	 * this method, so stripPrefix removes exactly as many characters as addPrefix added, as long
	 * as the namespace does not change between the two calls.
	 */
	public static String getPrefix() {
		return StringUtils.join(CRuntime.namespace, "_");
	}

	public static void injectService() {
		// The reflected method or field can be null when the platform does not have it; then
		// nothing is installed and the real service stays in place.
		if (NotificationManager.getService == null) return;
		IInterface origObj = NotificationManager.getService.invoke();
		if (origObj == null) return;

		BinderProxy proxy = new INotificationManagerProxy(origObj);

		// If the static field was not resolved, the proxy is built but never stored, so calls keep
		// going to the real service.
		if (NotificationManager.sService != null) {
			NotificationManager.sService.set(proxy.getProxyInterface());
		}
	}

	/**
	 * isPrefixed and isUnprefixed are not opposites: both return false for null or empty text.
	 * Such ids are never stripped and never prefixed.
	 */
	public static boolean isPrefixed(CharSequence name) {
		return !TextUtils.isEmpty(name) && startsWithPrefix(name);
	}

	public static boolean isUnprefixed(CharSequence name) {
		return !TextUtils.isEmpty(name) && !startsWithPrefix(name);
	}

	private static boolean startsWithPrefix(CharSequence name) {
		if (TextUtils.isEmpty(name)) return false;
		String s = name.toString();
		return s.startsWith(getPrefix());
	}

	/**
	 * Remove {@link #getPrefix()} from the id/name of the given notification group.
	 *
	 * @param nc The group to restore
	 */
	public static void restoreChannelGroup(NotificationChannelGroup nc) {
		// nc must be non-null. The id and name have no public setters here, so they are written
		// through the reflected fields.
		CharSequence idSeq = nc.getId();
		if (isPrefixed(idSeq)) {
			ref.android.app.NotificationChannelGroup.mId.set(nc, stripPrefix(idSeq));
		}
		CharSequence nameSeq = nc.getName();
		if (isPrefixed(nameSeq)) {
			ref.android.app.NotificationChannelGroup.mName.set(nc, stripPrefix(nameSeq));
		}
		// Each channel is restored in place, and the list is then written back through the
		// reflected mChannels field so the group holds the restored channels.
		if (nc.getChannels() != null && nc.getChannels().size() > 0) {
			for (NotificationChannel channel : nc.getChannels()) {
				restoreChannel(channel);
			}
			ref.android.app.NotificationChannelGroup.mChannels.set(nc, nc.getChannels());
		}
	}

	/**
	 * Remove {@link #getPrefix()} from the group/name/id/parent id of a notification
	 * channel.
	 *
	 * @param nc The channel
	 */
	public static void restoreChannel(NotificationChannel nc) {
		// group id
		CharSequence groupIdSeq = nc.getGroup();
		// The group uses the public setter, while the id and parent id are written by reflection.
		if (isPrefixed(groupIdSeq)) {
			nc.setGroup(stripPrefix(groupIdSeq));
		}
		// name
		CharSequence nameSeq = nc.getName();
		if (isPrefixed(nameSeq)) {
			nc.setName(stripPrefix(nameSeq));
		}
		// id
		CharSequence idSeq = nc.getId();
		if (isPrefixed(idSeq)) {
			ref.android.app.NotificationChannel.mId.set(nc, stripPrefix(idSeq));
		}
		// Parent ids are handled only on R and later, and only when the reflected field was found
		// on this platform.
		if (BuildCompat.isR()) {
			if (ref.android.app.NotificationChannel.mParentId != null) {
				// parentid
				CharSequence parentIdSeq = ref.android.app.NotificationChannel.mParentId.get(nc);
				if (isPrefixed(parentIdSeq)) {
					ref.android.app.NotificationChannel.mParentId.set(nc, stripPrefix(parentIdSeq));
				}
			}
		}
	}

	/**
	 * Add {@link #getPrefix()} to the id/name of every notification group in the list slice
	 * at {@code args[pos]}, and replace it with a new slice.
	 *
	 * @param args The call arguments
	 * @param pos  The index of the group list slice
	 */
	public static void prefixGroupList(Object[] args, int pos) {
		// args[pos] must be a parceled list slice. When its list is null, the argument is left as
		// it was.
		List<NotificationChannelGroup> notificationChannelGroups = ParceledListSliceJBMR2.getList.invoke(args[pos]);
		if (notificationChannelGroups == null) {
			return;
		}
		for (NotificationChannelGroup group : notificationChannelGroups) {
			CharSequence idSeq = group.getId();
			if (isUnprefixed(idSeq)) {
				String id = addPrefix(idSeq);
				ref.android.app.NotificationChannelGroup.mId.set(group, id);
			}
			// Unlike the id, the name goes through String.valueOf, so a null name becomes the text
			// "null". That text counts as unprefixed and is stored with the prefix added.
			CharSequence nameSeq = String.valueOf(group.getName());
			if (isUnprefixed(nameSeq)) {
				String name = addPrefix(nameSeq);
				ref.android.app.NotificationChannelGroup.mName.set(group, name);
			}
			if (group.getChannels() != null && group.getChannels().size() > 0) {
				List<NotificationChannel> notificationChannels = group.getChannels();
				// fromGroup is true here, so the channels' group ids are prefixed without the
				// isChannelEnabled check.
				prefixChannels(true, notificationChannels);
				ref.android.app.NotificationChannelGroup.mChannels.set(group, notificationChannels);
			}
		}
		// A new slice is built around the changed list and replaces the caller's argument, so the
		// service receives the prefixed objects.
		args[pos] = ParceledListSliceJBMR2.ctor.newInstance(notificationChannelGroups);
	}

	/**
	 * Add {@link #getPrefix()} to the id/name/group/parent id of each {@link
	 * NotificationChannel}.
	 *
	 * @param fromGroup Whether the channels come with their group
	 * @param _channels The list of channels
	 */
	public static void prefixChannels(boolean fromGroup, List _channels) {
		// Unchecked cast: every element must be a NotificationChannel, or the loop throws
		// ClassCastException.
		for (NotificationChannel channel : (List<NotificationChannel>) _channels) {
			CharSequence nameSeq = channel.getName();
			if (!TextUtils.isEmpty(nameSeq) && !startsWithPrefix(nameSeq)) {
				channel.setName(addPrefix(nameSeq));
			}
			CharSequence groupIdSeq = channel.getGroup();
			if (isUnprefixed(groupIdSeq)) {
				String groupId = addPrefix(groupIdSeq);
				// For channels created without their group, isChannelEnabled is asked about the
				// prefixed group id. If it returns false, the group is set to null, so the channel
				// is sent with no group.
				if (!fromGroup) {
					boolean cancan = CNotificationManager.getInstance().isChannelEnabled(groupId);
					if(!cancan) {
						groupId = null;
					}
				}
				channel.setGroup(groupId);
			}

			CharSequence idSeq = channel.getId();
			if (isUnprefixed(idSeq)) {
				String id = addPrefix(idSeq);
				ref.android.app.NotificationChannel.mId.set(channel, id);
			}
			// The sound Uri is converted for CRuntime.userSpace. setSound is passed the channel's
			// existing audio attributes, so only the Uri changes.
			if (channel.getSound() != null) {
				Uri path2 = IntentCompat.convertUri(CRuntime.userSpace, channel.getSound());
				if (!channel.getSound().equals(path2)) {
					StringBuilder sb = new StringBuilder();
					sb.append(channel.getSound());
					sb.append("->");
				}
				channel.setSound(path2, channel.getAudioAttributes());
			}
			if (BuildCompat.isR()) {
				if (ref.android.app.NotificationChannel.mParentId != null) {
					// parentid
					CharSequence parentIdSeq = ref.android.app.NotificationChannel.mParentId.get(channel);
					if (isUnprefixed(parentIdSeq)) {
						String parentId = addPrefix(parentIdSeq);
						ref.android.app.NotificationChannel.mParentId.set(channel, parentId);
					}
				}
			}
		}
	}

	/**
	 * Callers check isPrefixed first; this method drops getPrefix().length() characters without
	 * checking them. For example, with a 4-character prefix, the prefix followed by "chat" becomes
	 * "chat".
	 */
	private static String stripPrefix(CharSequence name) {
		if (TextUtils.isEmpty(name)) {
			return String.valueOf(name);
		}
		String s = name.toString();
		return s.substring(getPrefix().length());
	}

	/**
	 * There is no check here; callers test isUnprefixed first, so an id never receives the prefix
	 * twice.
	 */
	private static String addPrefix(CharSequence name) {
		return StringUtils.concat(getPrefix(), name);
	}

	@Override
	public String getServiceName() {
		return serviceName;
	}

	@Override
	public void addMethodProxies() {
		// Both enqueue variants use the same handler class but separate instances, so they do not
		// share the id fields.
		putMethodProxy("enqueueNotificationWithTag", new EnqueueNotificationWithTag());
		putMethodProxy("enqueueNotificationWithTagPriority", new EnqueueNotificationWithTag());
		putMethodProxy("cancelNotificationWithTag", new CancelNotificationWithTag());
		putMethodProxy("cancelAllNotifications", new CancelAllNotifications());
		putMethodProxy("enqueueToast", new ReplacePosPkgProxy(0));
		putMethodProxy("enqueueToastEx", new ReplacePosPkgProxy(0));
		// These method names are registered only on Samsung devices.
		if (BuildCompat.isSamsung()) {
			putMethodProxy("enqueueToastForDex", new ReplacePosPkgProxy(0));
			putMethodProxy("enqueueToastLog", new ReplacePosPkgProxy(0));
			putMethodProxy("removeEdgeNotification", new ReplacePosPkgProxy(0));
		}
		putMethodProxy("enqueueToastWithType", new ReplacePosPkgProxy(0));
		putMethodProxy("enqueueTextToast", new ReplacePosPkgProxy(0));
		putMethodProxy("enqueueTextToastForDex", new ReplacePosPkgProxy(0));
		putMethodProxy("enqueueTextToastWithType", new ReplacePosPkgUncautghtProxy(0, null));
		putMethodProxy("finishToken", new ReplacePosPkgProxy(0));
		putMethodProxy("cancelToast", new ReplacePosPkgProxy(0));
		putMethodProxy("areNotificationsEnabledForPackage", new ReplacePosPkgProxy(0));
		if (BuildCompat.isM()) {
			putMethodProxy("setInterruptionFilter", new ReplacePosPkgProxy(0));
			putMethodProxy("setNotificationPolicy", new ReplacePosPkgProxy(0));
			putMethodProxy("getNotificationPolicy", new ReplacePosPkgProxy(0));
			putMethodProxy("setNotificationPolicyAccessGranted", new ReplacePosPkgProxy(0));
			putMethodProxy("isNotificationPolicyAccessGranted", new ReplacePosPkgProxy(0));
			putMethodProxy("isNotificationPolicyAccessGrantedForPackage", new ReplacePosPkgProxy(0));
			putMethodProxy("getAppActiveNotifications", new GetAppActiveNotifications());
		}
		if (BuildCompat.isN()) {
			putMethodProxy("requestBindListener", new ResultProxy(null));
			putMethodProxy("getPackageImportance", new ReplacePosPkgProxy(0));
			putMethodProxy("areNotificationsEnabled", new ReplacePosPkgProxy(0));
		}
		// From O onward the channel and group calls are rewritten. The channel list sits at
		// argument 1 for createNotificationChannels and at argument 2 for the ForPackage variant.
		if (BuildCompat.isO()) {
			putMethodProxy("getNotificationChannels", new GetNotificationChannels());
			putMethodProxy("createNotificationChannels", new CreateNotificationChannels(1));
			putMethodProxy("createNotificationChannelsForPackage", new CreateNotificationChannels(2));
			putMethodProxy("getNotificationChannel", new GetNotificationChannel());
			putMethodProxy("deleteNotificationChannel", new DeleteNotificationChannel());
			putMethodProxy("createNotificationChannelGroups", new CreateNotificationChannelGroups());
			putMethodProxy("getNotificationChannelGroups", new GetNotificationChannelGroups());
			putMethodProxy("getNotificationChannelGroup", new GetNotificationChannelGroup());
			putMethodProxy("deleteNotificationChannelGroup", new DeleteNotificationChannelGroup());
		}
		if (BuildCompat.isQ()) {
			putMethodProxy("shouldGroupPkg", new ReplacePosPkgProxy(0));
			putMethodProxy("canNotifyAsPackage", new CanNotifyAsPackage());
			putMethodProxy("setNotificationDelegate", new SetNotificationDelegate());
			putMethodProxy("isPackagePaused", new ReplacePosPkgProxy(0));
		}
		if (BuildCompat.isR()) {
			putMethodProxy("areBubblesAllowed", new ReplacePosPkgProxy(0));
			putMethodProxy("setBubblesAllowed", new ReplacePosPkgProxy(0));
			putMethodProxy("getBubblePreferenceForPackage", new ReplacePosPkgProxy(0));
			putMethodProxy("getConversationNotificationChannel", new GetConversationNotificationChannel());
		}
		putMethodProxy("getNotificationDelegate", new ReplaceFirstPkgProxy());
		// From S onward, the first argument is changed to the host package. An AttributionSource
		// is updated through AttributionSourceUtil, and a plain String is replaced. On older
		// releases, or with no arguments, the call is left unchanged.
		putMethodProxy("canUseFullScreenIntent", new MethodProxy() {
			@Override
			public boolean beforeInvoke(Object who, Method method, Object[] args) {
				if (BuildCompat.isS() && args != null && args.length > 0) {
					if (args[0] instanceof AttributionSource) {
						AttributionSourceUtil.replacePackageName(args, 0);
					} else if (args[0] instanceof String) {
						args[0] = getHostPackageName();
					}
				}
				return super.beforeInvoke(who, method, args);
			}
		});
		if (BuildCompat.isV()) {
			putMethodProxy("getNotificationChannelGroupsWithoutChannels", new ReplaceFirstPkgProxy());
		}
		putMethodProxy("canBePromoted", new ReplaceFirstPkgProxy());
	}

	/**
	 * Expects the arguments as package, second package, tag, id, notification. The id and oldId
	 * fields pass state from invokeMethod to afterInvoke. invokeMethod is synchronized, but
	 * afterInvoke is not.
	 */
	private static class EnqueueNotificationWithTag extends MethodProxy {

		private int id;
		private int oldId;

		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) {
			String pkg = (String) args[0];
			String tag = (String) args[2];
			// id keeps the plugin's own id. oldId becomes the stub id when a stub is created, so
			// afterInvoke can map the returned id back.
			id = (int) args[3];
			oldId = id;
			final Notification notification = (Notification) args[4];
			// On S and later, when GmsSupport.gmsEnabled is false and the notification matches
			// isAvailabilityNotification, the post is dropped and the service is not called.
			if (notification != null && BuildCompat.isS() && !GmsSupport.gmsEnabled && GmsSupport.isAvailabilityNotification(notification)) {
				return null;
			}

			// When isNotificationEnabled returns true for the plugin package, the method returns
			// null without posting.
			if (CNotificationManager.getInstance().isNotificationEnabled(CRuntime.userSpace, CRuntime.plugPackage)) {
				return null;
			}
			// The notification's number is passed to updateComponentState. Any exception,
			// including one thrown when the notification is null, is ignored so the post goes on.
			if(BuildCompat.supportsBadge()) {
				if(BuildCompat.canUpdateBadge()) {
					try {
						int badgeCount = notification.number;
						CActivityManager.getInstance().updateComponentState(CRuntime.userSpace, CRuntime.plugPackage, null, notification.number);
					} catch (Exception e) {
					}
				}

			}
			if (notification != null) {
				// fixNotification rewrites the notification first. prepareChannelNotification may
				// then return a replacement, which wins when it is non-null.
				Notification newNotification = CNotificationManager.fixNotification(CRuntime.userSpace, pkg, id, tag, notification, false);
				args[4] = newNotification;
				Notification fetchNotification = CNotificationManager.getInstance().prepareChannelNotification(getProcessName(), newNotification);
				if (fetchNotification != null) {
					args[4] = fetchNotification;
					newNotification = fetchNotification;
				}

				if (BuildCompat.isO()) {
					CNotificationManager.getInstance().fixChannelSound(CRuntime.userSpace, newNotification.getChannelId());
				}
				// If CPluginManager has no package info for pkg in this user space, nothing is
				// posted, even after the fixes above.
				if (CPluginManager.getInstance().getPackageInfo(CRuntime.userSpace, pkg) == null) {
					return null;
				}

				// The notification is muted before the stub is created. When a stub exists, its
				// tag and id replace the plugin's, so the system only sees the stub identity.
				newNotification = CNotificationManager.muteNotification(newNotification);
				args[4] = newNotification;

				StubNotification stub = CNotificationManager.getInstance().createStubNotification(pkg, id, tag, newNotification, null, null);
				if (stub != null) {
					args[2] = stub.tag;
					args[3] = stub.id;
					oldId = stub.id;
				}
			}
			// Both package arguments become the host package. An exception from the real service
			// is printed and turned into a null result.
			args[0] = getHostPackageName();
			args[1] = getHostPackageName();
			try {
				return super.invokeMethod(who, method, args);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public Object afterInvoke(Object who, Method method, Object[] args, Object result) {
			// process
			if (args != null) {
				// Before O, an int[] argument after index 0 carries the posted id back to the
				// caller. For example, plugin id 5 posted as stub id 1001 gives ids[0] == 1001,
				// which is rewritten to 5.
				if (!BuildCompat.isO()) {
					int idx = ArrayUtils.indexOfInstance(args, int[].class);
					if (idx > 0) {
						int[] ids = (int[]) args[idx];
						if (ids != null && ids.length > 0 && ids[0] == oldId) {
							ids[0] = id;
						}
					}
				}
			}
			return super.afterInvoke(who, method, args, result);
		}
	}

	private static class CancelNotificationWithTag extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {

			// pkg is read before argument 0 is overwritten. On R and later the layout is package,
			// second package, tag, id; on older releases it is package, tag, id.
			String pkg = (String) args[0];
			args[0] = getHostPackageName();
			if (BuildCompat.isR()) {

				args[1] = getHostPackageName();
			}

			// argSkip is 2 on R and later, so the tag is at 2 and the id at 3; on older releases
			// they are at 1 and 2.
			int argSkip = BuildCompat.isR() ? 2 : 1;
			String tag = (String) args[argSkip];
			int id = (int) args[argSkip + 1];

			if (CNotificationManager.getInstance().isNotificationEnabled(CRuntime.userSpace, CRuntime.plugPackage)) {
				return setResult(null);
			}

			// The lookup uses the plugin's pkg, id and tag. With no stub, the cancel reaches the
			// service with the original tag and id.
			StubNotification stub = CNotificationManager.getInstance().getStubNotification(pkg, id, tag);
			if (stub != null) {
				args[argSkip] = stub.tag;
				args[argSkip + 1] = stub.id;
				if(BuildCompat.supportsBadge()) {
					// When badges are supported, the badge for pkg is set to 0 after a stub is
					// found.
					CNotificationManager.getInstance().updateBadge(pkg, null, 0);
				}
			}
			return super.invokeMethod(who, method, args);
		}
	}

	private static class CancelAllNotifications extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) {
			String pkg = (String) args[0];
			// Never forwarded to the service: CNotificationManager cancels for the plugin package
			// and null is returned.
			CNotificationManager.getInstance().cancelAllNotifications(pkg);
			return null;
		}
	}

	private static class GetAppActiveNotifications extends MethodProxy {

		/**
		 * Set on every call under the synchronized method; it holds the plugin package after
		 * argument 0 is replaced.
		 */
		String pkg;

		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			pkg = (String) args[0];
			args[0] = getHostPackageName();
			// Fetches the host's active notifications, then keeps only those that have an
			// OriNotification for the plugin package. The kept entries get their pkg, id and tag
			// fields set back to the plugin's values. Entries with no mapping are dropped.
			Object result = super.invokeMethod(who, method, args);
			if (result != null) {
				List<StatusBarNotification> results = new ArrayList<>();
				List<StatusBarNotification> list = ParceledListSliceJBMR2.getList.invoke(result);

				for (int i = 0; i < list.size(); i++) {
					StatusBarNotification sbn = list.get(i);
					if(sbn != null) {// maybe null
						OriNotification oriNf = CNotificationManager.getInstance().getOriNotification(sbn.getId(), sbn.getTag(), pkg);
						if(oriNf != null) {
							// If the reflective writes fail, the entry is still added, with its
							// fields left partly or fully as the host values.
							try {
								if(pkg != null) {
									Field sbn_pkgf = sbn.getClass().getDeclaredField("pkg");
									sbn_pkgf.setAccessible(true);
									sbn_pkgf.set(sbn, pkg);

									Field sbn_idf = sbn.getClass().getDeclaredField("id");
									sbn_idf.setAccessible(true);
									sbn_idf.set(sbn, oriNf.id);

									Field sbn_tagf = sbn.getClass().getDeclaredField("tag");
									sbn_tagf.setAccessible(true);
									sbn_tagf.set(sbn, oriNf.tag);
								}
							}catch(Exception e) {
								e.printStackTrace();
							}
							results.add(sbn);
						}
					}
				}

				result = ParceledListSliceJBMR2.ctor.newInstance(results);
			}
			return result;
		}
	}

	@RequiresApi
	private static class GetNotificationChannels extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			args[0] = getHostPackageName();
			// On Q and later, argument 1 is a package as well.
			if (BuildCompat.isQ()) {
				args[1] = getHostPackageName();
			}
			Object o = super.invokeMethod(who, method, args);
			List<NotificationChannel> list = null;
			list = ParceledListSliceJBMR2.getList.invoke(o);
			// Only prefixed channels are kept and restored, which hides channels from other
			// namespaces. An empty or null list returns the service result unchanged.
			if(list != null && list.size() > 0) {
				List<NotificationChannel> newList = new ArrayList<>();
				for (NotificationChannel notificationChannel : list) {
					if(!INotificationManagerProxy.isPrefixed(notificationChannel.getId())) {
						continue;
					}
					restoreChannel(notificationChannel);
					newList.add(notificationChannel);
				}
				return ParceledListSliceJBMR2.ctor.newInstance(newList);
			}
			return o;
		}
	}

	@RequiresApi
	private static class CreateNotificationChannels extends MethodProxy {

		private int channelListIndex;

		CreateNotificationChannels(int channelListIndex) {
			this.channelListIndex = channelListIndex;
		}

		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) {
			try {
				args[0] = getHostPackageName();
				// The slice is rebuilt even when the list is empty. Any exception, including one
				// from the service, is printed and null is returned.
				List list = ParceledListSliceJBMR2.getList.invoke(args[channelListIndex]);
				if (list != null && list.size() > 0) {
					prefixChannels(false, list);
				}
				args[channelListIndex] = ParceledListSliceJBMR2.ctor.newInstance(list);
				return super.invokeMethod(who, method, args);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	@RequiresApi
	private static class GetNotificationChannel extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			args[0] = getHostPackageName();
			// On Q and later, argument 2 is also a package. The channel id is always the last
			// argument.
			if (BuildCompat.isQ()) {
				args[2] = getHostPackageName();
			}
			String channelId = (String) args[args.length - 1];
			if (INotificationManagerProxy.isUnprefixed(channelId)) {
				args[args.length - 1] = INotificationManagerProxy.addPrefix(channelId);
			}
			Object result = super.invokeMethod(who, method, args);
			if (result != null) {
				NotificationChannel channel = (NotificationChannel) result;
				restoreChannel(channel);
			}
			return result;
		}
	}

	@RequiresApi
	private static class DeleteNotificationChannel extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			args[0] = getHostPackageName();
			// The plugin's id is prefixed so that the delete matches the id stored when the
			// channel was created.
			String channelId = (String) args[1];
			if (INotificationManagerProxy.isUnprefixed(channelId)) {
				args[1] = INotificationManagerProxy.addPrefix(channelId);
			}
			return super.invokeMethod(who, method, args);
		}
	}

	@RequiresApi
	private static class CreateNotificationChannelGroups extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			args[0] = getHostPackageName();
			// Group ids, names and their channels are prefixed before the call.
			prefixGroupList(args, 1);
			return super.invokeMethod(who, method, args);
		}
	}

	@RequiresApi
	private static class GetNotificationChannelGroups extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			args[0] = getHostPackageName();
			Object result = super.invokeMethod(who, method, args);
			// Groups without the prefix are skipped, and a null list returns the raw result.
			List<NotificationChannelGroup> groups = ParceledListSliceJBMR2.getList.invoke(result);
			if (groups != null) {
				List<NotificationChannelGroup> newList = new ArrayList<>();
				for (NotificationChannelGroup group : groups) {
					if(!INotificationManagerProxy.isPrefixed(group.getId())) {
						continue;
					}
					restoreChannelGroup(group);
					newList.add(group);
				}
				return ParceledListSliceJBMR2.ctor.newInstance(newList);
			}
			return result;
		}
	}

	@RequiresApi
	private static class GetNotificationChannelGroup extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			args[0] = getHostPackageName();
			String channelGroupId = (String) args[1];
			if (INotificationManagerProxy.isUnprefixed(channelGroupId)) {
				args[1] = INotificationManagerProxy.addPrefix(channelGroupId);
			}
			Object result = super.invokeMethod(who, method, args);
			if (result != null) {
				NotificationChannelGroup group = (NotificationChannelGroup) result;
				// An unprefixed group is still returned, but it is not restored.
				if(INotificationManagerProxy.isPrefixed(group.getId())) {
					restoreChannelGroup(group);
				}
				return group;
			}
			return null;
		}
	}

	@RequiresApi
	private static class DeleteNotificationChannelGroup extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			args[0] = getHostPackageName();
			String channelGroupId = (String) args[1];
			if (INotificationManagerProxy.isUnprefixed(channelGroupId)) {
				args[1] = INotificationManagerProxy.addPrefix(channelGroupId);
			}
			return super.invokeMethod(who, method, args);
		}
	}

	private static class CanNotifyAsPackage extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			// Only when more than two arguments are present and the first is a String; otherwise
			// the arguments pass through unchanged.
			if (args != null && args.length > 2 && args[0] instanceof String) {
				args[0] = getHostPackageName();
			}
			return super.invokeMethod(who, method, args);
		}
	}

	private static class SetNotificationDelegate extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			args[0] = getHostPackageName();
			String delegatePkg = (String) args[1];
			// If isPackageHidden returns true for the delegate, the host package is sent in its
			// place.
			if (CPluginManager.getInstance().isPackageHidden(CRuntime.userSpace, delegatePkg)) {
				args[1] = getHostPackageName();
			}
			return super.invokeMethod(who, method, args);
		}
	}

	@RequiresApi
	private static class GetConversationNotificationChannel extends MethodProxy {
		@Override
		public synchronized Object invokeMethod(Object who, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException, URISyntaxException {
			// Arguments 0 and 2 are packages and 3 is the channel id. The returned channel is
			// stripped before the plugin sees it.
			args[0] = getHostPackageName();
			args[2] = getHostPackageName();
			String channelId = (String) args[3];
			if (INotificationManagerProxy.isUnprefixed(channelId)) {
				args[3] = INotificationManagerProxy.addPrefix(channelId);
			}
			Object result = super.invokeMethod(who, method, args);
			if (result != null) {
				NotificationChannel channel = (NotificationChannel) result;
				restoreChannel(channel);
			}
			return result;
		}
	}
}
