/*
 * Plugin record that extends PluginLiteInfo with a set of activity names and a map from component
 * name to a Boolean state. It can be built by copying a PluginRecord, from explicit values, or
 * from a Parcel. writeToParcel writes the superclass fields, then the activity count and strings,
 * then the map count and key/byte pairs, which is the order the Parcel constructor reads them
 * back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class PluginInfo extends PluginLiteInfo
{
	public static final Parcelable.Creator<PluginInfo> CREATOR;
    public HashSet activities;
	public HashMap componentsState;
	/** Set once the record is filled in from its install values. */
	public boolean initialized;

	/**
	 * Copies both collections into new containers, so later changes to the record's collections do
	 * not reach this object; initialized stays false here.
	 */
	public PluginInfo(final PluginRecord info) {
		state = 0;
		realPath = false;
		initialized = false;
		flags = 0;
		userId = info.userId;
		name = info.name;
		pkg = info.pkg;
		time = info.time;
		hidden = info.hidden;
        componentsState = new HashMap();
		activities = new HashSet();
		componentsState = new HashMap(info.componentsState);
		activities = new HashSet(info.activities);
	}
	
	@Override
	public final int describeContents() {
		return 0;
	}
	
	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder("CPlugin{");
		sb.append("user=").append(userId);
		sb.append(",pkg=").append(pkg);
		sb.append(",name=").append(name);
		sb.append(",time=").append(time);
		sb.append(",hidden=").append(hidden);
		sb.append(",isIndepend=").append(independent);
		sb.append(",flags=").append(flags);
		sb.append(",isCWeb=").append(extraFlag);
		sb.append(",isRealPath=").append(realPath);
		sb.append(",componentsState=").append(componentsState);
		sb.append(",activities=").append(activities);
		sb.append("'}'");
		return sb.toString();
	}
	
	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		final HashMap componentsState = this.componentsState;
		super.writeToParcel(parcel, flags);
		// A null set is written as a count of 0, so the reading side still finds a count before
		// the map.
		if (activities != null) {
			parcel.writeInt(activities.size());
			for (final String s : (HashSet<String>) activities) {
				parcel.writeString(s);
			}
		}
		else {
			parcel.writeInt(0);
		}
		parcel.writeInt(componentsState.size());
		for (Map.Entry entry : (Set<Map.Entry>)componentsState.entrySet()) {
			parcel.writeString((String)entry.getKey());
			// Each Boolean is written as one byte, 1 or 0.
			parcel.writeByte((byte)(((Boolean) entry.getValue()).booleanValue() ? 1 : 0));
		}
	}
	
	public PluginInfo(final int userId, final String pkg, final String name, final long time, final boolean hidden, final boolean independent, final boolean cWeb, final byte type, final byte flags) {
		realPath = false;
		initialized = false;
		this.flags = 0;
		this.userId = userId;
		this.pkg = pkg;
		this.name = name;
		this.time = time;
		this.hidden = hidden;
		this.independent = independent;
		this.extraFlag = cWeb;
		this.state = type;
		// realPath becomes true only when pkg is not a key in GoogleServicesFilter.packageLabels.
		if (!GoogleServicesFilter.packageLabels.containsKey(pkg)) {
			this.realPath = true;
		}
		// Only this constructor marks the record initialized.
		this.initialized = true;
		this.flags = flags;
        componentsState = new HashMap();
		activities = new HashSet();
	}
	
	/**
	 * A count of 0 leaves the matching collection empty rather than null.
	 */
	public PluginInfo(final Parcel parcel) {
		super(parcel);
		activities = new HashSet();
		int count = parcel.readInt();
		for (int i = 0; i < count; i++) {
			activities.add(parcel.readString());
		}
		componentsState = new HashMap();
		count = parcel.readInt();
		for (int i = 0; i < count; i++) {
			final String key = parcel.readString();
			// Any nonzero byte reads back as true.
			componentsState.put(key, Boolean.valueOf(parcel.readByte() != 0));
		}
	}

	static {
        // CREATOR is a TypedParcelCreator built with type tag 14.
        CREATOR = (Parcelable.Creator)new TypedParcelCreator((byte) 14);
	}
}
