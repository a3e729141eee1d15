/*
 * Receives account manager calls over Binder, reads each call's arguments from the incoming Parcel
 * in a fixed order, passes them to the matching method of the concrete service and writes the
 * outcome to the reply Parcel. onTransact is the single entry point: it checks the interface
 * token, answers descriptor queries, then switches on transaction codes 1 to 34. Every case reads
 * the user id first, calls the service by casting this to ChaosAccountManagerService, and writes
 * the no-exception marker before any result. Codes outside that set go to Binder's default
 * handling.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Binder stub that unpacks account manager calls and dispatches them to the service.
 */
public abstract class AccountManagerStub extends Binder implements AccountManagerService
{
   public static final int firstTransaction;

   /**
    * Because the value is assigned in a static block and not at the declaration, the field is not
    * a compile-time constant, so other classes read zero from it at run time instead of inlining
    * it.
    */
   static
   {
      firstTransaction = 0;
   }

   /**
    * The stub is its own Binder, so this same object is handed to the framework and to local
    * callers; final stops subclasses from returning a different binder.
    */
   @Override
   public final IBinder asBinder()
   {
      return this;
   }

   /**
    * Returns true for every code it handles after filling reply. No case catches exceptions, so
    * anything a service method throws leaves this method without a reply being written here.
    */
   @Override
   @SuppressWarnings("ConstantConditions")
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
   {
      // Only codes in the user call range carry the interface token, and it must be the first
      // thing in data; a different token makes enforceInterface throw before any argument is read.
      if(code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
         data.enforceInterface("com.welrovex.chaos.host.ICAccountManager");

      // Descriptor queries fall outside the call range and carry no token. They are answered with
      // the same string that enforceInterface expects, so the two strings must stay identical.
      if(code == INTERFACE_TRANSACTION)
      {
         reply.writeString("com.welrovex.chaos.host.ICAccountManager");
         return true;
      }

      // Each case reads fields in exactly the order the caller wrote them; moving or dropping one
      // read shifts every later value. Booleans arrive as ints, with nonzero meaning true, and
      // boolean results go back as 1 or 0.
      switch(code)
      {
         case 1:
         {
            int userId = data.readInt();
            final String accountType = data.readString();
            // Every case casts this to ChaosAccountManagerService, so a subclass that is not one
            // fails with ClassCastException on its first call.
            boolean result = ((ChaosAccountManagerService) this).hasAuthenticator(userId, accountType);

            // The no-exception marker must come before the result, because the caller reads it
            // first when it checks for an exception and only then reads the value.
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);

            return true;
         }

         case 2:
         {
            int userId = data.readInt();
            // Every Account and Bundle argument in this method is read through
            // CallbackCleaner.readParcelable, with the creator of the expected type.
            Account info = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String result = ((ChaosAccountManagerService) this).getPassword(userId, info);

            reply.writeNoException();
            reply.writeString(result);
            return true;
         }

         case 3:
         {
            int userId = data.readInt();
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String tag = data.readString();
            final String result = ((ChaosAccountManagerService) this).getUserDataValue(userId, account, tag);

            reply.writeNoException();
            reply.writeString(result);
            return true;
         }

         case 4:
         {
            int userId = data.readInt();
            final String type = data.readString();
            final Account[] result = ((ChaosAccountManagerService) this).getAccounts(userId, type);

            reply.writeNoException();
            // writeTypedArray writes the length and then each element, and the flag tells each
            // Account it is being written as a return value; a null array is written with length
            // -1 so the caller reads it back as null.
            reply.writeTypedArray(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }

         case 5:
         {
            int userId = data.readInt();
            final String type = data.readString();
            final AccountRecord[] result = ((ChaosAccountManagerService) this).getAccountRecords(userId, type);

            reply.writeNoException();
            reply.writeTypedArray(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }

         case 6:
         {
            int userId = data.readInt();
            // The callback binder is wrapped with asInterface and handed to the service. For this
            // case and the other calls that take a response, the reply carries only the
            // no-exception marker and no result.
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            // createStringArray builds a new array from the length-prefixed strings in data.
            String[] features = data.createStringArray();
            ((ChaosAccountManagerService) this).hasFeatures(userId, response, account, features);

            reply.writeNoException();
            return true;
         }

         case 7:
         {
            int userId = data.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
            final String accountType = data.readString();
            final String[] features = data.createStringArray();
            ((ChaosAccountManagerService) this).getAccountsByFeatures(userId, response, accountType, features);

            reply.writeNoException();
            return true;
         }

         case 8:
         {
            int userId = data.readInt();
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String password = data.readString();
            final Bundle userData = CallbackCleaner.readParcelable(data, Bundle.CREATOR);
            final boolean result = ((ChaosAccountManagerService) this).addAccountExplicitly(userId, account, password, userData);

            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }

         case 9:
         {
            int userId = data.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final boolean expectActivityLaunch = data.readInt() != 0;
            ((ChaosAccountManagerService) this).confirmCredentials(userId, response, account, expectActivityLaunch);

            reply.writeNoException();
            return true;
         }

         case 10:
         {
            int userId = data.readInt();
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final boolean result = ((ChaosAccountManagerService) this).removeAccountExplicitly(userId, account);

            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }

         case 11:
         {
            int userId = data.readInt();
            final String accountType = data.readString();
            final String authToken = data.readString();
            ((ChaosAccountManagerService) this).invalidateAuthToken(userId, accountType, authToken);

            reply.writeNoException();
            return true;
         }

         case 12:
         {
            int userId = data.readInt();
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String authTokenType = data.readString();
            final String result = ((ChaosAccountManagerService) this).peekAuthToken(userId, account, authTokenType);

            reply.writeNoException();
            // writeString accepts null, so a missing token is sent back as null rather than
            // failing.
            reply.writeString(result);
            return true;
         }

         case 13:
         {
            int userId = data.readInt();
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String key = data.readString();
            final String value = data.readString();
            ((ChaosAccountManagerService) this).setUserData(userId, account, key, value);

            reply.writeNoException();
            return true;
         }

         case 14:
         {
            int userId = data.readInt();
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String password = data.readString();
            ((ChaosAccountManagerService) this).setPassword(userId, account, password);

            reply.writeNoException();
            return true;
         }

         case 15:
         {
            int userId = data.readInt();
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            ((ChaosAccountManagerService) this).clearPassword(userId, account);

            reply.writeNoException();
            return true;
         }

         case 16:
         {
            int userId = data.readInt();
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String authTokenType = data.readString();
            final String authToken = data.readString();
            ((ChaosAccountManagerService) this).setAuthToken(userId, account, authTokenType, authToken);

            reply.writeNoException();
            return true;
         }

         case 17:
         {
            int userId = data.readInt();
            // Unlike the other calls that take a response, this one carries a caller process id
            // right after the user id and passes it through to the service.
            int callerPid = data.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String authTokenType = data.readString();
            final boolean notifyOnAuthFailure = data.readInt() != 0;
            final boolean expectActivityLaunch = data.readInt() != 0;
            // The login options bundle is the last field of this call, read after both boolean
            // flags.
            final Bundle loginOptions = CallbackCleaner.readParcelable(data, Bundle.CREATOR);
            ((ChaosAccountManagerService) this).getAuthTokenInternal(userId, callerPid, response, account, authTokenType, notifyOnAuthFailure, expectActivityLaunch, loginOptions);

            reply.writeNoException();
            return true;
         }

         case 18:
         {
            int userId = data.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
            final String accountType = data.readString();
            final String authTokenType = data.readString();
            final String[] requiredFeatures = data.createStringArray();
            final boolean expectActivityLaunch = data.readInt() != 0;
            final Bundle options = CallbackCleaner.readParcelable(data, Bundle.CREATOR);
            ((ChaosAccountManagerService) this).startAddAccount(userId, response, accountType, authTokenType, requiredFeatures, expectActivityLaunch, options);

            reply.writeNoException();
            return true;
         }

         case 19:
         {
            int userId = data.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String authTokenType = data.readString();
            final boolean expectActivityLaunch = data.readInt() != 0;
            final Bundle options = CallbackCleaner.readParcelable(data, Bundle.CREATOR);
            ((ChaosAccountManagerService) this).getAuthToken(userId, response, account, authTokenType, expectActivityLaunch, options);

            reply.writeNoException();
            return true;
         }

         case 20:
         {
            int userId = data.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
            final String accountType = data.readString();
            final boolean expectActivityLaunch = data.readInt() != 0;
            ((ChaosAccountManagerService) this).editProperties(userId, response, accountType, expectActivityLaunch);

            reply.writeNoException();

            return true;
         }

         case 21:
         {
            int userId = data.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final Bundle options = CallbackCleaner.readParcelable(data, Bundle.CREATOR);
            // Here the options bundle comes before the expectActivityLaunch flag, the reverse of
            // cases 18 and 19, so the sender must write them in this order.
            final boolean expectActivityLaunch = data.readInt() != 0;
            ((ChaosAccountManagerService) this).getAccountCredentials(userId, response, account, options, expectActivityLaunch);

            reply.writeNoException();
            return true;
         }

         case 22:
         {
            int userId = data.readInt();
            final Account info = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final boolean result = ((ChaosAccountManagerService) this).touchAccount(userId, info);

            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }

         case 23:
         {
            int userId = data.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
            final String accountType = data.readString();
            final String authTokenType = data.readString();
            ((ChaosAccountManagerService) this).getAuthTokenLabel(userId, response, accountType, authTokenType);

            reply.writeNoException();
            return true;
         }

         case 24:
         {
            int userId = data.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
            final Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String newName = data.readString();
            ((ChaosAccountManagerService) this).renameAccount(userId, response, account, newName);

            reply.writeNoException();
            return true;
         }

         case 25:
         {
            int userId = data.readInt();
            Account info = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String result = ((ChaosAccountManagerService) this).getPreviousName(userId, info);

            reply.writeNoException();
            reply.writeString(result);
            return true;
         }

         case 26:
         {
            int userId = data.readInt();
            // Only the user id is read; the authenticator descriptions go back through
            // writeTypedArray with the same null handling as the account arrays.
            final AuthenticatorDescription[] result = ((ChaosAccountManagerService) this).getAuthenticatorTypes(userId);

            reply.writeNoException();
            reply.writeTypedArray(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }

         case 27:
         {
            int userId = data.readInt();
            Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final String password = data.readString();
            final Bundle options = CallbackCleaner.readParcelable(data, Bundle.CREATOR);
            // readHashMap uses the class loader of the runtime subclass to rebuild any Parcelable
            // keys or values. The map is raw, so its key and value types are not checked here.
            HashMap visibility = data.readHashMap(getClass().getClassLoader());
            final boolean result = ((ChaosAccountManagerService)this).addAccount(userId, account, password, options, visibility);

            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }

         case 28:
         {
            int userId = data.readInt();
            Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            String packageName = data.readString();
            // The int read after the package name is passed unchanged as the last argument of
            // setAccountVisibility.
            int uid = data.readInt();
            final boolean result = ((ChaosAccountManagerService)this).setAccountVisibility(userId, account, packageName, uid);

            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
         }

         case 29:
         {
            int userId = data.readInt();
            Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            String packageName = data.readString();
            final int result = ((ChaosAccountManagerService)this).getAccountVisibility(userId, account, packageName);

            reply.writeNoException();
            // The visibility value goes back as a plain int, not in the 1 or 0 form used for
            // boolean results.
            reply.writeInt(result);
            return true;
         }

         case 30:
         {
            int userId = data.readInt();
            String packageName = data.readString();
            String accountType = data.readString();
            final Map result = ((ChaosAccountManagerService)this).getAccountsAndVisibilityForPackage(userId, packageName, accountType);

            reply.writeNoException();
            // writeMap writes every entry of the raw map, and Parcel throws if a key or value is
            // of a type it cannot write.
            reply.writeMap(result);

            return true;
         }

         case 31:
         {
            int userId = data.readInt();
            Account account = CallbackCleaner.readParcelable(data, Account.CREATOR);
            final Map result = ((ChaosAccountManagerService)this).getUserData(userId, account);

            reply.writeNoException();
            reply.writeMap(result);
            return true;
         }

         case 32:
         {
            int userId = data.readInt();
            String type = data.readString();
            final int result = ((ChaosAccountManagerService)this).countAccountsByPrefix(userId, type);

            reply.writeNoException();
            // The count is returned unchanged as an int.
            reply.writeInt(result);
            return true;
         }

         case 33:
         {
            int userId = data.readInt();
            String type = data.readString();
            final int result = ((ChaosAccountManagerService)this).removeAccountsByPrefix(userId, type);

            reply.writeNoException();
            // The number returned by the service is written unchanged as an int.
            reply.writeInt(result);
            return true;
         }

         case 34:
         {
            int userId = data.readInt();
            String type = data.readString();
            final AccountRecord[] result = ((ChaosAccountManagerService)this).getAccountsByPrefix(userId, type);

            reply.writeNoException();
            // The prefix matches are written as a typed array of AccountRecord, with a null result
            // sent as length -1.
            reply.writeTypedArray(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }

      }

      // Unknown codes, and system codes that Binder handles itself, go to the default
      // implementation, which returns false for codes it does not recognise.
      return super.onTransact(code, data, reply, flags);
   }
}
