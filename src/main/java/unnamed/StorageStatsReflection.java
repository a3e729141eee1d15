/*
 * Reflection holder for android.app.usage.StorageStats, with the class loaded by name through
 * ReflectionLoader and a static slot for its constructor.
 */
package unnamed;

public class StorageStatsReflection { //android/app/usage/StorageStats android/app/usage/StorageStats
	public static Class<?> TYPE= ReflectionLoader.load(StorageStatsReflection.class,"android.app.usage.StorageStats");;
	public static InstanceFactory ctor;

}
