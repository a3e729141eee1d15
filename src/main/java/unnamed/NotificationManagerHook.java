/*
 * Rewrites notification channel and channel group values for a proxied "notification" service by
 * adding or removing a prefix made of CRuntime.idPrefix plus an underscore, and registers the
 * per-method hooks for that service. The add methods prefix ids, names, group ids and parent ids.
 * The strip methods remove the prefix again, changing only values that are nonempty and already
 * prefixed. Fields without public setters are written through the ChannelRef and ChannelGroupRef
 * handles. Platform level checks decide which method hooks registerMethods adds.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import com.welrovex.chaos.os.CRuntime;

import java.util.List;
import java.util.Objects;

public final class NotificationManagerHook extends ServiceProxyHook {
  public static final int DEFAULT_FLAG = 0;

  public NotificationManagerHook(IInterface base, String name, int flags) {
    super(base, name, flags);
  }

  /**
   * Expects args to hold at least two elements, with the group list at args[1]. A null element or
   * an unconvertible list leaves args untouched. Otherwise each group is edited in place, and the
   * rebuilt list is stored back into args[1].
   */
  public static void addPrefixToGroups(Object[] args) {
    int index = 1;
    Object listObject = args[index];
    if (listObject != null) {
      List groups = ViewFinder.toList(listObject);
      if (groups != null) {
        for (NotificationChannelGroup group : (List<NotificationChannelGroup>) groups) {
          final String id = group.getId();
          if (needsPrefix(id)) {
            ChannelGroupRef.mId.set(group, addPrefix(id));
          }

          // String.valueOf turns a null name into the text "null", which counts as a nonempty name
          // without the prefix.
          final String name = String.valueOf(group.getName());
          if (needsPrefix(name)) {
            ChannelGroupRef.mName.set(group, addPrefix(name));
          }

          if (group.getChannels() != null && group.getChannels().size() > 0) {
            final List<NotificationChannel> channels = group.getChannels();
            // Passing true prefixes each channel's group id directly, with no call to the
            // notification service.
            addPrefixToChannels(channels, true);
            // Stores the edited channel list back into the group's channel field.
            ChannelGroupRef.mChannels.set(group, channels);
          }
        }
        args[index] = ViewFinder.rebuildList(args[index], null, groups);
      }
    }
  }

  /**
   * Each channel's name, group id, id, sound and parent id are handled in turn. With an idPrefix
   * of "p", an id "chat" becomes "p_chat", and an id that is already "p_chat" is left as it is.
   */
  public static void addPrefixToChannels(List channelsObject, boolean ignoreGroupTest) {
    for (final NotificationChannel channel : (List<NotificationChannel>) channelsObject) {
      final CharSequence name = channel.getName();
      if (!TextUtils.isEmpty(name) && !startsWithPrefix(name)) {
        channel.setName(addPrefix(name));
      }

      final String groupId = channel.getGroup();
      if (needsPrefix(groupId)) {
        String safeGroup = addPrefix(groupId);
        // When the group test applies, the prefixed group is kept only if the service reports it
        // exists. Otherwise the channel's group is set to null.
        if (!ignoreGroupTest) {
          // keep the group only if the service already knows it
          NotificationServiceClient client = NotificationServiceHolder.getInstance();
          boolean groupExists;
          try {
            // A RemoteException counts as the group not existing, so the channel loses its group.
            groupExists = ((NotificationServiceApi) client.getService()).hasChannelGroup(safeGroup);
          } catch (RemoteException e) {
            e.printStackTrace();
            groupExists = false;
          }
          if (!groupExists) {
            safeGroup = null;
          }
        }
        channel.setGroup(safeGroup);
      }

      final String id = channel.getId();
      if (needsPrefix(id)) {
        ChannelRef.mId.set(channel, addPrefix(id));
      }

      // The sound URI is passed through redirectUri with CRuntime.rangeStart and set again
      // together with the channel's existing audio attributes.
      if (channel.getSound() != null) {
        Uri sound = IntentUtils.redirectUri(channel.getSound(), CRuntime.rangeStart);
        if (!channel.getSound().equals(sound)) {
          Objects.toString(channel.getSound());
        }
        channel.setSound(sound, channel.getAudioAttributes());
      }

      // The parent id is changed only on R or later and only when the reflective handle is
      // present.
      if (VersionUtils.isAtLeastR() && ChannelRef.mParentId != null) {
        final String parentId = (String) ChannelRef.mParentId.get(channel);
        if (needsPrefix(parentId)) {
          ChannelRef.mParentId.set(channel, addPrefix(parentId));
        }
      }
    }
  }

  /**
   * Removes as many leading characters as the prefix has, without checking that they match, so
   * callers test isPrefixed first. A null input returns the text "null" and an empty input returns
   * "".
   */
  public static String stripPrefix(CharSequence charSequence) {
    return TextUtils.isEmpty(charSequence) ? String.valueOf(charSequence) : charSequence.toString().substring(StringUtils.concat(CRuntime.idPrefix, "_").length());
  }

  /**
   * Does not check for an existing prefix, so "p_chat" would become "p_p_chat". Callers therefore
   * guard with needsPrefix.
   */
  public static String addPrefix(CharSequence charSequence) {
    return StringUtils.concatSequence(StringUtils.concat(CRuntime.idPrefix, "_"), charSequence);
  }

  public static boolean isPrefixed(CharSequence charSequence) {
    return !TextUtils.isEmpty(charSequence) && startsWithPrefix(charSequence);
  }

  /**
   * This is not the exact opposite of isPrefixed: a null or empty value makes both methods return
   * false.
   */
  public static boolean needsPrefix(String str) {
    return !TextUtils.isEmpty(str) && !startsWithPrefix(str);
  }

  public static boolean startsWithPrefix(CharSequence charSequence) {
    return TextUtils.isEmpty(charSequence) ? false : charSequence.toString().startsWith(StringUtils.concat(CRuntime.idPrefix, "_"));
  }

  /**
   * Reverses addPrefixToGroups for a single group. Its channels are stripped in place and then
   * written back into the group's channel field.
   */
  public static void stripGroupPrefixes(NotificationChannelGroup group) {
    final CharSequence id = group.getId();
    if (isPrefixed(id)) {
      ChannelGroupRef.mId.set(group, stripPrefix(id));
    }

    final CharSequence name = group.getName();
    if (isPrefixed(name)) {
      ChannelGroupRef.mName.set(group, stripPrefix(name));
    }

    if  (group.getChannels() != null && group.getChannels().size() > 0) {
      for (final NotificationChannel channel : group.getChannels()) {
        stripChannelPrefixes(channel);
      }
      ChannelGroupRef.mChannels.set(group, group.getChannels());
    }
  }

  /**
   * Leaves the sound untouched, so a URI redirected while adding the prefix keeps its redirected
   * form.
   */
  public static void stripChannelPrefixes(NotificationChannel channel) {
    final String groupId = channel.getGroup();
    if (isPrefixed(groupId)) {
      channel.setGroup(stripPrefix(groupId));
    }

    final CharSequence name = channel.getName();
    if (isPrefixed(name)) {
      channel.setName(stripPrefix(name));
    }

    final String id = channel.getId();
    if (isPrefixed(id)) {
      ChannelRef.mId.set(channel, stripPrefix(id));
    }

    if (VersionUtils.isAtLeastR() && ChannelRef.mParentId != null) {
      final String parentId = (String) ChannelRef.mParentId.get(channel);
      if (isPrefixed(parentId)) {
        ChannelRef.mParentId.set(channel, stripPrefix(parentId));
      }
    }
  }

  @Override
  public final String getServiceKey() {
    return "notification";
  }

  /**
   * Methods present on every platform level are registered unconditionally. Further sets are added
   * when the device reports vendor toast methods, at M, N, O, Q and R, and at SDK 36 or later. The
   * numeric arguments choose each hook's behaviour inside the hook classes.
   */
  @Override
  public final void registerMethods() {
    addMethodHook("enqueueNotificationWithTag", new EnqueueNotificationHook());
    addMethodHook("enqueueNotificationWithTagPriority", new EnqueueNotificationHook());
    addMethodHook("cancelNotificationWithTag", new NotificationMethodHook((byte) 1));
    addMethodHook("cancelAllNotifications", new NotificationMethodHook((byte) 0));
    addMethodHook("enqueueToast", new BaseHook(0));
    addMethodHook("enqueueToastEx", new BaseHook(0));

    if (VersionUtils.hasVendorToastMethods()) {
      addMethodHook("enqueueToastForDex", new BaseHook(0));
      addMethodHook("enqueueToastLog", new BaseHook(0));
      addMethodHook("removeEdgeNotification", new BaseHook(0));
    }

    addMethodHook("enqueueToastWithType", new BaseHook(0));
    addMethodHook("enqueueTextToast", new BaseHook(0));
    addMethodHook("enqueueTextToastForDex", new BaseHook(0));
    addMethodHook("enqueueTextToastWithType", new MimeGroupHook((byte) 19, 0));
    addMethodHook("finishToken", new BaseHook(0));
    addMethodHook("cancelToast", new BaseHook(0));
    addMethodHook("areNotificationsEnabledForPackage", new BaseHook(0));

    if (VersionUtils.isAtLeastM()) {
      addMethodHook("setInterruptionFilter", new BaseHook(0));
      addMethodHook("setNotificationPolicy", new BaseHook(0));
      addMethodHook("getNotificationPolicy", new BaseHook(0));
      addMethodHook("setNotificationPolicyAccessGranted", new BaseHook(0));
      addMethodHook("isNotificationPolicyAccessGranted", new BaseHook(0));
      addMethodHook("isNotificationPolicyAccessGrantedForPackage", new BaseHook(0));
      addMethodHook("getAppActiveNotifications", new HookInvocationHandler2((byte) 2));
    }

    if (VersionUtils.isAtLeastN()) {
      addMethodHook("requestBindListener", new HookInvocationHandler2(null));
      addMethodHook("getPackageImportance", new BaseHook(0));
      addMethodHook("areNotificationsEnabled", new BaseHook(0));
    }

    // Channel and channel group calls exist only from O onward. These are the calls whose
    // arguments and results carry prefixed ids.
    if (VersionUtils.isAtLeastO()) {
      addMethodHook("getNotificationChannels", new NotificationMethodHook((byte) 9));
      // Both channel-creation entry points use the same hook type and differ only in its second
      // argument.
      addMethodHook("createNotificationChannels", new CreateChannelsHook((byte) 1, 1));
      addMethodHook("createNotificationChannelsForPackage", new CreateChannelsHook((byte) 1, 2));
      addMethodHook("getNotificationChannel", new NotificationMethodHook((byte) 6));
      addMethodHook("deleteNotificationChannel", new NotificationMethodHook((byte) 3));
      addMethodHook("createNotificationChannelGroups", new NotificationMethodHook((byte) 2));
      addMethodHook("getNotificationChannelGroups", new NotificationMethodHook((byte) 8));
      addMethodHook("getNotificationChannelGroup", new NotificationMethodHook((byte) 7));
      addMethodHook("deleteNotificationChannelGroup", new NotificationMethodHook((byte) 4));
    }

    if (VersionUtils.isAtLeastQ()) {
      addMethodHook("shouldGroupPkg", new BaseHook(0));
      addMethodHook("canNotifyAsPackage", new SystemServiceHook((byte) 29));
      addMethodHook("setNotificationDelegate", new NotificationMethodHook((byte) 10));
      addMethodHook("isPackagePaused", new BaseHook(0));
    }

    if (VersionUtils.isAtLeastR()) {
      addMethodHook("areBubblesAllowed", new BaseHook(0));
      addMethodHook("setBubblesAllowed", new BaseHook(0));
      addMethodHook("getBubblePreferenceForPackage", new BaseHook(0));
      addMethodHook("getConversationNotificationChannel", new NotificationMethodHook((byte) 5));
    }

    addMethodHook("getNotificationDelegate", new MimeGroupHook((byte) 17, 0));
    addMethodHook("canUseFullScreenIntent", new SystemServiceHook((byte) 28));

    // The call that returns groups without their channels is registered only when the runtime SDK
    // level is 36 or higher.
    if (CRuntime.sdkInt >= 36) {
      addMethodHook("getNotificationChannelGroupsWithoutChannels", new MimeGroupHook((byte) 17, 0));
    }

    addMethodHook("canBePromoted", new MimeGroupHook((byte) 17, 0));
  }
}
