/*
 * Holds one parsed app package as plain fields: its activities, receivers, providers, services,
 * instrumentations, permissions and permission groups, plus package-level data such as versions,
 * libraries, signatures and ApplicationInfo. Component objects are built by reading same-named
 * fields off platform parser objects through Reflect.safeGet. The whole package moves across a
 * Parcel with writeToParcel and is rebuilt by the Parcel constructor. The two must read and write
 * the same fields in the same order, because nothing in the stream marks where one field ends.
 * Components keep an owner back-reference that getComponentName needs to build a ComponentName.
 */
package com.welrovex.capp.host.pm.parser;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.welrovex.capp.inner.CRuntime;
import com.welrovex.capp.parcel.VPackageInfo;

import java.util.ArrayList;

import ref.Reflect;

@SuppressWarnings("unchecked")
public class VPackage implements Parcelable {

    /**
     * Component lists start empty, so a new instance can be filled by adding to them; the Parcel
     * constructor replaces each one with a list sized from the stream.
     */
    public ArrayList<Activity> activities = new ArrayList<>();
    public ArrayList<Activity> receivers = new ArrayList<>();
    public ArrayList<Provider> providers = new ArrayList<>();
    public ArrayList<Service> services = new ArrayList<>();
    /**
     * Unlike the lists around it, this one starts null; the Parcel constructor always assigns a
     * list, possibly empty.
     */
    public ArrayList<Instrumentation> instrumentations;
    public ArrayList<Permission> permissions = new ArrayList<>();
    public ArrayList<PermissionGroup> permissionGroups = new ArrayList<>();
    public ArrayList<String> requestedPermissions = new ArrayList<>();
    public ArrayList<String> libraryNames = new ArrayList<>();
    /**
     * Starts null; writeStringList and createStringArrayList carry a null list through a Parcel as
     * null rather than empty.
     */
    public ArrayList<String> libraryFiles;

    /**
     * These two also start null; writeTypedList and createTypedArrayList keep null distinct from
     * an empty list across a Parcel.
     */
    public ArrayList<ConfigurationInfo> configPreferences = null;
    public ArrayList<FeatureInfo> featureInfos = null;


    public ApplicationInfo applicationInfo;
    public int versionCode;
    public String versionName;
    /**
     * Not written to the Parcel on its own; the Parcel constructor copies it from
     * packageInfo.packageName.
     */
    public String packageName;
    public String processName;
    public int flags;
    public Bundle extras;
    /**
     * getComponentName on every component reads the package name from here, through the
     * component's owner, rather than from packageName above.
     */
    public VPackageInfo packageInfo = new VPackageInfo();
    public Signature[] signatures;
    public SigningInfo signingInfo;

    public VPackage() {
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order below is the wire format. Each component list is written as a count, then
     * for each element: info, className, metaData, an intent count and that many IntentInfo
     * blocks. For example, an activity with two filters writes info, name, bundle, 2, then two
     * IntentInfo records, which is what Activity(Parcel) reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.activities.size());
        for (VPackage.Activity activity : this.activities) {
            dest.writeParcelable(activity.info, 0);
            dest.writeString(activity.className);
            dest.writeBundle(activity.metaData);
            // A null intents list is written as count 0, so the reader gets an empty list, never
            // null.
            dest.writeInt(activity.intents != null ? activity.intents.size() : 0);
            if (activity.intents != null) {
                for (VPackage.ActivityIntentInfo aii : activity.intents) {
                    aii.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(this.receivers.size());
        for (VPackage.Activity receiver : this.receivers) {
            dest.writeParcelable(receiver.info, 0);
            dest.writeString(receiver.className);
            dest.writeBundle(receiver.metaData);
            dest.writeInt(receiver.intents != null ? receiver.intents.size() : 0);
            if (receiver.intents != null) {
                for (VPackage.ActivityIntentInfo aii : receiver.intents) {
                    aii.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(this.providers.size());
        for (VPackage.Provider provider : this.providers) {
            dest.writeParcelable(provider.info, 0);
            dest.writeString(provider.className);
            dest.writeBundle(provider.metaData);
            dest.writeInt(provider.intents != null ? provider.intents.size() : 0);
            if (provider.intents != null) {
                for (VPackage.ProviderIntentInfo pii : provider.intents) {
                    pii.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(this.services.size());
        for (VPackage.Service service : this.services) {
            dest.writeParcelable(service.info, 0);
            dest.writeString(service.className);
            dest.writeBundle(service.metaData);
            dest.writeInt(service.intents != null ? service.intents.size() : 0);
            if (service.intents != null) {
                for (VPackage.ServiceIntentInfo sii : service.intents) {
                    sii.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(this.instrumentations.size());
        for (VPackage.Instrumentation instrumentation : this.instrumentations) {
            dest.writeParcelable(instrumentation.info, 0);
            dest.writeString(instrumentation.className);
            dest.writeBundle(instrumentation.metaData);
            dest.writeInt(instrumentation.intents != null ? instrumentation.intents.size() : 0);
            if (instrumentation.intents != null) {
                for (VPackage.IntentInfo ii : instrumentation.intents) {
                    ii.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(this.permissions.size());
        for (VPackage.Permission permission : this.permissions) {
            dest.writeParcelable(permission.info, 0);
            dest.writeString(permission.className);
            dest.writeBundle(permission.metaData);
            dest.writeInt(permission.intents != null ? permission.intents.size() : 0);
            if (permission.intents != null) {
                for (VPackage.IntentInfo ii : permission.intents) {
                    ii.writeToParcel(dest, flags);
                }
            }
        }
        dest.writeInt(this.permissionGroups.size());
        for (VPackage.PermissionGroup permissionGroup : this.permissionGroups) {
            dest.writeParcelable(permissionGroup.info, 0);
            dest.writeString(permissionGroup.className);
            dest.writeBundle(permissionGroup.metaData);
            dest.writeInt(permissionGroup.intents != null ? permissionGroup.intents.size() : 0);
            if (permissionGroup.intents != null) {
                for (VPackage.IntentInfo ii : permissionGroup.intents) {
                    ii.writeToParcel(dest, flags);
                }
            }
        }
        // These package-level fields must keep the same order as the reads in the Parcel
        // constructor from requestedPermissions through signingInfo.
        dest.writeStringList(this.requestedPermissions);
        dest.writeStringList(this.libraryNames);
        // ApplicationInfo is written with the caller's flags, while the component info objects
        // above are written with 0.
        dest.writeParcelable(this.applicationInfo, flags);
        dest.writeBundle(this.extras);
        dest.writeInt(this.flags);
        dest.writeString(this.processName);
        dest.writeStringList(this.libraryFiles);
        dest.writeInt(this.versionCode);
        dest.writeTypedList(this.configPreferences);
        dest.writeTypedList(this.featureInfos);

        // Carries the package name that the reader copies into packageName.
        dest.writeParcelable(this.packageInfo,0);
        dest.writeString(this.versionName);
        dest.writeParcelableArray(this.signatures,0);
        // The reader applies the same API-level check, so signingInfo is written and read only
        // when both sides see API 28 or higher; if only one side did, every later read would be
        // shifted.
        if (Build.VERSION.SDK_INT >= 28) {
            dest.writeParcelable(this.signingInfo, 0);
        }
    }

    /**
     * Rebuilds an instance from a stream made by writeToParcel, in exactly that order. Rebuilt
     * components get no owner, so getComponentName on them needs owner set afterwards.
     */
    public VPackage(Parcel in) {
        // Each list is preceded by its element count; the element constructors below read their
        // own fields, including their nested intent lists.
        int activitiesSize = in.readInt();
        this.activities = new ArrayList<>(activitiesSize);
        for (int i = 0; i < activitiesSize; i++) {
            Activity activity = new Activity(in);
            this.activities.add(activity);
        }
        int receiversSize = in.readInt();
        this.receivers = new ArrayList<>(receiversSize);
        for (int i = 0; i < receiversSize; i++) {
            Activity receiver = new Activity(in);
            this.receivers.add(receiver);
        }
        int providersSize = in.readInt();
        this.providers = new ArrayList<>(providersSize);
        for (int i = 0; i < providersSize; i++) {
            Provider provider = new Provider(in);
            this.providers.add(provider);
        }
        int servicesSize = in.readInt();
        this.services = new ArrayList<>(servicesSize);
        for (int i = 0; i < servicesSize; i++) {
            Service service = new Service(in);
            this.services.add(service);
        }
        int instrumentationsSize = in.readInt();
        this.instrumentations = new ArrayList<>(instrumentationsSize);
        for (int i = 0; i < instrumentationsSize; i++) {
            Instrumentation instrumentation = new Instrumentation(in);
            this.instrumentations.add(instrumentation);
        }
        int permissionsSize = in.readInt();
        this.permissions = new ArrayList<>(permissionsSize);
        for (int i = 0; i < permissionsSize; i++) {
            Permission permission = new Permission(in);
            this.permissions.add(permission);
        }
        int permissionGroupsSize = in.readInt();
        this.permissionGroups = new ArrayList<>(permissionGroupsSize);
        for (int i = 0; i < permissionGroupsSize; i++) {
            PermissionGroup permissionGroup = new PermissionGroup(in);
            this.permissionGroups.add(permissionGroup);
        }
        // From here on the reads mirror the tail of writeToParcel, one call per written field.
        this.requestedPermissions = in.createStringArrayList();
        this.libraryNames = in.createStringArrayList();
        this.applicationInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        this.extras = in.readBundle(Bundle.class.getClassLoader());
        this.flags = in.readInt();
        this.processName = in.readString();
        this.libraryFiles = in.createStringArrayList();
        this.versionCode = in.readInt();
        this.configPreferences = in.createTypedArrayList(ConfigurationInfo.CREATOR);
        this.featureInfos = in.createTypedArrayList(FeatureInfo.CREATOR);
        this.packageInfo = in.readParcelable(VPackageInfo.class.getClassLoader());
        // Requires that a non-null packageInfo was written, since its package name is read
        // straight away.
        this.packageName = packageInfo.packageName;
        this.versionName = in.readString();
        // readParcelableArray returns a Parcelable[], which cannot be cast to Signature[] as a
        // whole, so each element is cast into a new Signature array; a null array leaves
        // signatures null.
        Parcelable[] tmp = in.readParcelableArray(Signature.class.getClassLoader());
        if (tmp != null) {
            int count= tmp.length;
            this.signatures = new Signature[count];
            for(int idx =0; idx < count; idx++) {
                this.signatures[idx] = (Signature) tmp[idx];
            }
        }
        if (Build.VERSION.SDK_INT >= 28) {
            this.signingInfo = in.readParcelable(SigningInfo.class.getClassLoader());
        }
    }

    /**
     * Lets Parcel.readParcelable and similar calls build a VPackage through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<VPackage> CREATOR = new Parcelable.Creator<VPackage>() {
        @Override
        public VPackage createFromParcel(Parcel source) {
            return new VPackage(source);
        }

        @Override
        public VPackage[] newArray(int size) {
            return new VPackage[size];
        }
    };

    /**
     * Shared base for every component kind, typed by the IntentInfo subclass its filters use;
     * owner links back to the containing package for name lookups.
     */
    public static class Component<T extends IntentInfo> {
        public VPackage owner;
        public String className;
        public ArrayList<T> intents;
        public Bundle metaData;

        public Component() {
        }

        /**
         * Filled lazily by getComponentName and then reused.
         */
        public ComponentName componentName;

        /**
         * Returns the cached name if present; otherwise, when className is set, builds one from
         * owner.packageInfo.packageName and className and caches it. With a null className it
         * returns null without caching, so a later call tries again once a name is set.
         */
        public ComponentName getComponentName() {
            if (componentName != null) {
                return componentName;
            }
            if (className != null) {
                componentName = new ComponentName(owner.packageInfo.packageName, className);
            }
            return componentName;
        }

        /**
         * Copies className and metaData from a platform component object by field name; subclasses
         * then read their own info and intent lists from the same object.
         */
        public Component(Object orgObj) {
            Reflect component = Reflect.on(orgObj);
            this.className = component.safeGet("className");
            this.metaData = component.safeGet("metaData");

        }
    }

    public static class Activity extends Component<ActivityIntentInfo> {
        public ActivityInfo info;

        /**
         * Wraps each raw intent filter from the source object in an ActivityIntentInfo; if the
         * source has no intents list, intents stays null, which writeToParcel later writes as
         * count 0.
         */
        public Activity(Object orgObj) {
            super(orgObj);
            Reflect component = Reflect.on(orgObj);
            ArrayList<Object> orgActivityIntents = component.safeGet("intents");
            if (orgActivityIntents != null) {
                this.intents = new ArrayList<>(orgActivityIntents.size());
                for (Object orgActivityIntent : orgActivityIntents) {
                    this.intents.add(new ActivityIntentInfo(orgActivityIntent));
                }
            }
            this.info = component.safeGet("info");
        }

        /**
         * Reads one activity block as writeToParcel wrote it; intents is always a list here, empty
         * when the count is 0.
         */
        public Activity(Parcel in) {
            info = in.readParcelable(ActivityInfo.class.getClassLoader());
            className = in.readString();
            metaData = in.readBundle(Bundle.class.getClassLoader());

            int intentsSize = in.readInt();
            intents = new ArrayList<>(intentsSize);
            // Counts down so that exactly intentsSize IntentInfo records are consumed, leaving the
            // stream at the next component.
            while (intentsSize > 0) {
                intents.add(new ActivityIntentInfo(in));
                intentsSize--;
            }
        }
    }

    public static class Service extends Component<ServiceIntentInfo> {
        public ServiceInfo info;

        /**
         * Same reflective copy as Activity, with service filters wrapped in ServiceIntentInfo.
         */
        public Service(Object orgObj) {
            super(orgObj);
            Reflect component = Reflect.on(orgObj);
            ArrayList<Object> orgServiceIntents = component.safeGet("intents");
            if (orgServiceIntents != null) {
                this.intents = new ArrayList<>(orgServiceIntents.size());
                for (Object orgServiceIntent : orgServiceIntents) {
                    this.intents.add(new ServiceIntentInfo(orgServiceIntent));
                }
            }
            this.info = component.safeGet("info");
        }

        /**
         * Reads one service block in the same layout as an activity block.
         */
        public Service(Parcel in) {
            info = in.readParcelable(ActivityInfo.class.getClassLoader());
            className = in.readString();
            metaData = in.readBundle(Bundle.class.getClassLoader());

            int intentsSize = in.readInt();
            intents = new ArrayList<>(intentsSize);
            while (intentsSize > 0) {
                intents.add(new ServiceIntentInfo(in));
                intentsSize--;
            }
        }
    }

    public static class Provider extends Component<ProviderIntentInfo> {
        public ProviderInfo info;

        /**
         * Same reflective copy as Activity, with provider filters wrapped in ProviderIntentInfo.
         */
        public Provider(Object orgObj) {
            super(orgObj);
            Reflect component = Reflect.on(orgObj);
            ArrayList<Object> orgProviderIntents = component.safeGet("intents");
            if (orgProviderIntents != null) {
                this.intents = new ArrayList<>(orgProviderIntents.size());
                for (Object orgProviderIntent : orgProviderIntents) {
                    this.intents.add(new ProviderIntentInfo(orgProviderIntent));
                }
            }
            this.info = component.safeGet("info");
        }

        /**
         * Reads one provider block: info, name, metaData, then the counted filter records.
         */
        public Provider(Parcel in) {
            info = in.readParcelable(ActivityInfo.class.getClassLoader());
            className = in.readString();
            metaData = in.readBundle(Bundle.class.getClassLoader());

            int intentsSize = in.readInt();
            intents = new ArrayList<>(intentsSize);
            while (intentsSize > 0) {
                intents.add(new ProviderIntentInfo(in));
                intentsSize--;
            }
        }
    }

    public static class Instrumentation extends Component<IntentInfo> {
        public InstrumentationInfo info;

        /**
         * Copies only info; intents is left null, so the written count is 0.
         */
        public Instrumentation(Object orgObj) {
            super(orgObj);
            Reflect component = Reflect.on(orgObj);
            this.info = component.safeGet("info");
        }

        /**
         * Reads the shared block layout; the intent count read here is whatever writeToParcel
         * wrote for this instrumentation.
         */
        public Instrumentation(Parcel in) {
            info = in.readParcelable(ActivityInfo.class.getClassLoader());
            className = in.readString();
            metaData = in.readBundle(Bundle.class.getClassLoader());

            int intentsSize = in.readInt();
            intents = new ArrayList<>(intentsSize);
            while (intentsSize > 0) {
                intents.add(new IntentInfo(in));
                intentsSize--;
            }
        }
    }

    /**
     * Wraps a platform intent-filter object: the object itself is kept as filter, and its label,
     * icon, logo, banner and default flag are copied into plain fields that can be written to a
     * Parcel.
     */
    public static class IntentInfo implements Parcelable {
        public IntentFilter filter;
        public boolean hasDefault;
        public int labelRes;
        public String nonLocalizedLabel;
        public int icon;
        public int logo;
        public int banner;

        public IntentInfo(Object orgObj) {
            // The source object must itself be an IntentFilter, since it is stored directly as the
            // filter.
            this.filter = (IntentFilter) orgObj;
            Reflect intentInfo = Reflect.on(orgObj);
            this.hasDefault = intentInfo.safeGet("hasDefault");
            this.labelRes = intentInfo.safeGet("labelRes");
            // The label may be any CharSequence; it is turned into a String so that writeString
            // can carry it, which drops any styling spans.
            Object nonLocalizedLabel = intentInfo.safeGet("nonLocalizedLabel");
            if (nonLocalizedLabel != null) {
                this.nonLocalizedLabel = nonLocalizedLabel.toString();
            }
            this.icon = intentInfo.safeGet("icon");
            this.logo = intentInfo.safeGet("logo");
            // banner is read from the source only above API 19; otherwise it stays 0, and it is
            // still written to the Parcel either way.
            if (CRuntime.SDK_INT > 19) {
                this.banner = intentInfo.safeGet("banner");
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fixed layout: filter, hasDefault as one byte (1 or 0), labelRes, label, icon, logo,
         * banner; IntentInfo(Parcel) reads them in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.filter, flags);
            dest.writeByte(this.hasDefault ? (byte) 1 : (byte) 0);
            dest.writeInt(this.labelRes);
            dest.writeString(this.nonLocalizedLabel);
            dest.writeInt(this.icon);
            dest.writeInt(this.logo);
            dest.writeInt(this.banner);
        }

        public IntentInfo(Parcel in) {
            this.filter = in.readParcelable(VPackage.class.getClassLoader());
            // Any non-zero byte decodes as true, matching the 1 written for true.
            this.hasDefault = in.readByte() != 0;
            this.labelRes = in.readInt();
            this.nonLocalizedLabel = in.readString();
            this.icon = in.readInt();
            this.logo = in.readInt();
            this.banner = in.readInt();
        }

        /**
         * Builds a plain IntentInfo; subclass instances inside component lists are read by their
         * own Parcel constructors, not through this creator.
         */
        public static final Parcelable.Creator<IntentInfo> CREATOR = new Parcelable.Creator<IntentInfo>() {
            @Override
            public IntentInfo createFromParcel(Parcel source) {
                return new IntentInfo(source);
            }

            @Override
            public IntentInfo[] newArray(int size) {
                return new IntentInfo[size];
            }
        };
    }

    /**
     * Permission group: reflection copies only info, so intents starts null and is written as
     * count 0.
     */
    public static class PermissionGroup extends Component<IntentInfo> {
        public PermissionGroupInfo info;

        public PermissionGroup(Object orgObj) {
            super(orgObj);
            Reflect component = Reflect.on(orgObj);
            this.info = component.safeGet("info");
        }

        /**
         * Reads the shared block layout: info, name, metaData, then the counted IntentInfo
         * records.
         */
        public PermissionGroup(Parcel in) {
            info = in.readParcelable(ActivityInfo.class.getClassLoader());
            className = in.readString();
            metaData = in.readBundle(Bundle.class.getClassLoader());

            int intentsSize = in.readInt();
            intents = new ArrayList<>(intentsSize);
            while (intentsSize > 0) {
                intents.add(new IntentInfo(in));
                intentsSize--;
            }
        }
    }

    /**
     * Permission: like PermissionGroup, reflection copies only info, and intents starts null.
     */
    public static class Permission extends Component<IntentInfo> {
        public PermissionInfo info;

        public Permission(Object orgObj) {
            super(orgObj);
            Reflect component = Reflect.on(orgObj);
            this.info = component.safeGet("info");
        }

        /**
         * Reads the shared block layout: info, name, metaData, then the counted IntentInfo
         * records.
         */
        public Permission(Parcel in) {
            info = in.readParcelable(ActivityInfo.class.getClassLoader());
            className = in.readString();
            metaData = in.readBundle(Bundle.class.getClassLoader());

            int intentsSize = in.readInt();
            intents = new ArrayList<>(intentsSize);
            while (intentsSize > 0) {
                intents.add(new IntentInfo(in));
                intentsSize--;
            }
        }
    }

    public static class ActivityIntentInfo extends IntentInfo {
        /**
         * Back-reference to the owning activity; neither constructor here sets it.
         */
        public Activity activity;

        public ActivityIntentInfo(Object orgObj) {
            super(orgObj);
        }

        public ActivityIntentInfo(Parcel in) {
            super(in);
        }
    }

    public static class ServiceIntentInfo extends IntentInfo {
        /**
         * Back-reference to the owning service; neither constructor here sets it.
         */
        public Service service;

        public ServiceIntentInfo(Object orgObj) {
            super(orgObj);
        }

        public ServiceIntentInfo(Parcel in) {
            super(in);
        }
    }

    public static class ProviderIntentInfo extends IntentInfo {
        /**
         * Back-reference to the owning provider; neither constructor here sets it.
         */
        public Provider provider;

        public ProviderIntentInfo(Object orgObj) {
            super(orgObj);
        }

        public ProviderIntentInfo(Parcel in) {
            super(in);
        }
    }
}
