package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChaosPlugInfo implements HeaderData, Parcelable {
   public int userId;
   public int status;
   public long installTime;
   public String packageName;
   public String appName;
   public int badge;
   public int multiple;
   public byte flags;
   public boolean independent;
   public boolean enabled;
   public int webType;
   public boolean hasType;
   public byte type;
   /** The clone has an icon of its own (set by the edit screen), shown instead of the app's. */
   public boolean customIcon;
   /** Hidden from the launcher list (PluginLiteInfo.hidden); not carried in the parcel. */
   public boolean isHidden;
   public static final Creator<ChaosPlugInfo> CREATOR;

   public ChaosPlugInfo() {
   }

   public static ChaosPlugInfo fromInfo(AppCloneInfo info) {
      ChaosPlugInfo plug = new ChaosPlugInfo();
      plug.userId = -1;
      plug.status = 1;
      plug.installTime = System.currentTimeMillis();
      plug.packageName = info.packageName;
      plug.appName = info.appName;
      plug.independent = info.independent;
      plug.hasType = info.type != -1;
      if (plug.hasType) {
         plug.type = info.type;
      }

      plug.flags = info.flags;
      return plug;
   }

   public String getKey() {
      return this.userId + "" + this.packageName;
   }

   @Override
   public String getTitle() {
      return this.appName;
   }

   public ChaosPlugInfo(PluginLiteInfo plug) {
      this.userId = plug.userId;
      this.packageName = plug.pkg;
      this.appName = plug.name;
      this.installTime = plug.time;
      this.independent = plug.independent;
      this.hasType = plug.extraFlag;
      this.type = plug.state;
      this.flags = plug.flags;
      this.isHidden = plug.hidden;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   static {
      CREATOR = new TypedParcelCreator((byte) 22);
   }

   @Override
   public String toString() {
      return "CPlug{userId=" + this.userId + "flags=" + this.flags + ", packageName='" + this.packageName + '\'' + ", badge='" + this.badge + '\'' + ", appName='" + this.appName + '\'' + ", installTime=" + this.installTime + ", status=" + this.status + ", isMuti=" + this.multiple + ", isIndepend=" + this.independent + "" + this.hasType + ", webType=" + this.type + '}';
   }




   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.userId);
      dest.writeString(this.packageName);
      dest.writeString(this.appName);
      dest.writeLong(this.installTime);
      dest.writeInt(this.status);
      dest.writeInt(this.multiple);
      dest.writeInt(this.badge);
      dest.writeByte((byte)(this.independent ? 1 : 0));
      dest.writeByte((byte)(this.enabled ? 1 : 0));
      dest.writeByte((byte)(this.hasType ? 1 : 0));
      dest.writeByte(this.type);
      dest.writeByte(this.flags);
   }
}
