/*
 * Declares a remote package-installer interface whose every method can throw RemoteException. Once
 * a session exists, it is addressed by an int sessionId passed to the open, info, abandon,
 * permission, icon, commit and error calls.
 */
package unnamed;

import android.content.IntentSender;
import android.content.pm.IPackageInstallerCallback;
import android.content.pm.IPackageInstallerSession;
import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface PackageInstallerService extends IInterface {

	public IPackageInstallerSession openSession(int sessionId, String callerPackageName)
			throws RemoteException;
	
	public SessionInfo getSessionInfo(int sessionId) throws RemoteException;
	
	public void registerCallback(IPackageInstallerCallback callback)
			throws RemoteException;
	/**
	 * Unregistering takes an installer package name that registration does not.
	 */
	public void unregisterCallback(IPackageInstallerCallback callback, String installerPackageName)
			throws RemoteException;

	public int createSession(InstallSessionInfo params,
			 String installerPackageName, String originatingPackageName) throws RemoteException;

	public void abandonSession(int sessionId, String caller)
			throws RemoteException;

	/**
	 * Both list queries return a raw ArrayList, so callers must cast the elements themselves.
	 */
	ArrayList getAllSessions() throws RemoteException;
	ArrayList getSessionsByPackage(String packageName) throws RemoteException;
	void setPermissionsResult(int sessionId, boolean accepted) throws RemoteException;
	void setAppIcon(int sessionId, Bitmap appIcon, String caller) throws RemoteException;
	/**
	 * The method returns void; the only result channel it takes is statusReceiver.
	 */
	void commitSession(int sessionId, String caller, IntentSender statusReceiver) throws RemoteException;
	void notifyError(int sessionId, String msg, String caller) throws RemoteException;
}
