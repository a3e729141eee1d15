/*
 * Lazily invoked factory whose kind byte selects what invoke builds from receiver and argument.
 * Kind 0 builds an EnumStore, kind 1 a datastore file path, and any other kind a SharedPreferences
 * instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class LazyInitializer extends LazyLambda implements Initializer {
   public final byte kind;
   public final Object receiver;
   public final Object argument;

   public LazyInitializer(Object receiver, Object argument, byte kind) {
      super(0);
      this.kind = kind;
      this.receiver = receiver;
      this.argument = argument;
   }

   @Override
   public final Object invoke() {
      byte kindValue = kind;
      Object argumentValue = argument;
      Object receiverValue = receiver;
      switch (kindValue) {
         case 0:
            EnumHolder holder = (EnumHolder) receiverValue;
            String name = (String) argumentValue;
            Enum[] values = holder.values;
            // The store is sized to the number of enum constants, and each constant's name is put
            // with false; an enum of three constants gives three entries.
            EnumStore store = new EnumStore(name, values.length);

            for (Enum enumConstant : values) {
               store.put(enumConstant.name(), false);
            }
            return store;
         case 1:
            Context context = (Context) receiverValue;
            // For an AppName whose name is settings, this gives
            // filesDir/datastore/settings.preferences_pb under the application context.
            String fileName = ((AppName) argumentValue).name.concat(".preferences_pb");
            return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
         default:
            Context ctx = (Context) receiverValue;
            // Mode 0 is Context.MODE_PRIVATE; every kind other than 0 and 1 ends here.
            SharedPreferences sharedPreferences = ctx.getSharedPreferences((String) argumentValue, 0);
            return sharedPreferences;
      }
   }
}
