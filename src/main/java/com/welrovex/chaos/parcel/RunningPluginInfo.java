package com.welrovex.chaos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * One running clone as the task manager shows it: package, label, name, the pids of its processes
 * and the memory they use together.
 */
public class RunningPluginInfo implements Parcelable {

    private String packageName;
    private String label;
    private String name;
    private int[] pids = new int[0];
    private long memorySize;

    public RunningPluginInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected RunningPluginInfo(Parcel in) {
        packageName = in.readString();
        label = in.readString();
        name = in.readString();
        pids = in.createIntArray();
        if (pids == null) {
            pids = new int[0];
        }
        memorySize = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(label);
        dest.writeString(name);
        dest.writeIntArray(pids);
        dest.writeLong(memorySize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int[] getPids() {
        return pids;
    }

    public void setPids(int[] pids) {
        this.pids = pids == null ? new int[0] : pids;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public void setMemorySize(long memorySize) {
        this.memorySize = memorySize;
    }

    @Override
    public String toString() {
        return "RunningPluginInfo{packageName='" + packageName + "', label='" + label + "', name='" + name
                + "', pids=" + Arrays.toString(pids) + ", memorySize=" + memorySize + '}';
    }

    public static final Creator<RunningPluginInfo> CREATOR = new Creator<RunningPluginInfo>() {
        @Override
        public RunningPluginInfo createFromParcel(Parcel source) {
            return new RunningPluginInfo(source);
        }

        @Override
        public RunningPluginInfo[] newArray(int size) {
            return new RunningPluginInfo[size];
        }
    };
}
