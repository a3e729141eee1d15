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

   static
   {
      firstTransaction = 0;
   }

   @Override
   public final IBinder asBinder()
   {
      return this;
   }

   @Override
   @SuppressWarnings("ConstantConditions")
   public final boolean onTransact(int code, Parcel p1, Parcel p2, int flags) throws RemoteException
   {
      if(code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION)
         p1.enforceInterface("com.welrovex.chaos.host.ICAccountManager");

      if(code == INTERFACE_TRANSACTION)
      {
         p2.writeString("com.welrovex.chaos.host.ICAccountManager");
         return true;
      }

      switch(code)
      {
         case 1:
         {
            int userId = p1.readInt();
            final String accountType = p1.readString();
            boolean result = ((ChaosAccountManagerService) this).hasAuthenticator(userId, accountType);

            p2.writeNoException();
            p2.writeInt(result ? 1 : 0);

            return true;
         }

         case 2:
         {
            int userId = p1.readInt();
            Account info = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String result = ((ChaosAccountManagerService) this).getPassword(userId, info);

            p2.writeNoException();
            p2.writeString(result);
            return true;
         }

         case 3:
         {
            int userId = p1.readInt();
            final Account t0 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String tag = p1.readString();
            final String result = ((ChaosAccountManagerService) this).getUserDataValue(userId, t0, tag);

            p2.writeNoException();
            p2.writeString(result);
            return true;
         }

         case 4:
         {
            int userId = p1.readInt();
            final String type = p1.readString();
            final Account[] result = ((ChaosAccountManagerService) this).getAccounts(userId, type);

            p2.writeNoException();
            p2.writeTypedArray(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }

         case 5:
         {
            int userId = p1.readInt();
            final String type = p1.readString();
            final AccountRecord[] result = ((ChaosAccountManagerService) this).getAccountRecords(userId, type);

            p2.writeNoException();
            p2.writeTypedArray(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }

         case 6:
         {
            int userId = p1.readInt();
            final IAccountManagerResponse t0 = IAccountManagerResponse.Stub.asInterface(p1.readStrongBinder());
            final Account t1 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            String[] t2 = p1.createStringArray();
            ((ChaosAccountManagerService) this).hasFeatures(userId, t0, t1, t2);

            p2.writeNoException();
            return true;
         }

         case 7:
         {
            int userId = p1.readInt();
            final IAccountManagerResponse t0 = IAccountManagerResponse.Stub.asInterface(p1.readStrongBinder());
            final String t1 = p1.readString();
            final String[] t2 = p1.createStringArray();
            ((ChaosAccountManagerService) this).getAccountsByFeatures(userId, t0, t1, t2);

            p2.writeNoException();
            return true;
         }

         case 8:
         {
            int userId = p1.readInt();
            final Account t0 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String t1 = p1.readString();
            final Bundle t2 = CallbackCleaner.readParcelable(p1, Bundle.CREATOR);
            final boolean result = ((ChaosAccountManagerService) this).addAccountExplicitly(userId, t0, t1, t2);

            p2.writeNoException();
            p2.writeInt(result ? 1 : 0);
            return true;
         }

         case 9:
         {
            int userId = p1.readInt();
            final IAccountManagerResponse t0 = IAccountManagerResponse.Stub.asInterface(p1.readStrongBinder());
            final Account t1 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final boolean t2 = p1.readInt() != 0;
            ((ChaosAccountManagerService) this).confirmCredentials(userId, t0, t1, t2);

            p2.writeNoException();
            return true;
         }

         case 10:
         {
            int userId = p1.readInt();
            final Account t0 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final boolean result = ((ChaosAccountManagerService) this).removeAccountExplicitly(userId, t0);

            p2.writeNoException();
            p2.writeInt(result ? 1 : 0);
            return true;
         }

         case 11:
         {
            int userId = p1.readInt();
            final String t0 = p1.readString();
            final String t1 = p1.readString();
            ((ChaosAccountManagerService) this).invalidateAuthToken(userId, t0, t1);

            p2.writeNoException();
            return true;
         }

         case 12:
         {
            int userId = p1.readInt();
            final Account t0 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String t1 = p1.readString();
            final String result = ((ChaosAccountManagerService) this).peekAuthToken(userId, t0, t1);

            p2.writeNoException();
            p2.writeString(result);
            return true;
         }

         case 13:
         {
            int userId = p1.readInt();
            final Account t0 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String t1 = p1.readString();
            final String t2 = p1.readString();
            ((ChaosAccountManagerService) this).setUserData(userId, t0, t1, t2);

            p2.writeNoException();
            return true;
         }

         case 14:
         {
            int userId = p1.readInt();
            final Account t0 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String t1 = p1.readString();
            ((ChaosAccountManagerService) this).setPassword(userId, t0, t1);

            p2.writeNoException();
            return true;
         }

         case 15:
         {
            int userId = p1.readInt();
            final Account t0 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            ((ChaosAccountManagerService) this).clearPassword(userId, t0);

            p2.writeNoException();
            return true;
         }

         case 16:
         {
            int userId = p1.readInt();
            final Account t0 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String t1 = p1.readString();
            final String t2 = p1.readString();
            ((ChaosAccountManagerService) this).setAuthToken(userId, t0, t1, t2);

            p2.writeNoException();
            return true;
         }

         case 17:
         {
            int userId = p1.readInt();
            int accounts = p1.readInt();
            final IAccountManagerResponse t0 = IAccountManagerResponse.Stub.asInterface(p1.readStrongBinder());
            final Account t1 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String t2 = p1.readString();
            final boolean t3 = p1.readInt() != 0;
            final boolean t4 = p1.readInt() != 0;
            final Bundle t5 = CallbackCleaner.readParcelable(p1, Bundle.CREATOR);
            ((ChaosAccountManagerService) this).getAuthTokenInternal(userId, accounts, t0, t1, t2, t3, t4, t5);

            p2.writeNoException();
            return true;
         }

         case 18:
         {
            int userId = p1.readInt();
            final IAccountManagerResponse t0 = IAccountManagerResponse.Stub.asInterface(p1.readStrongBinder());
            final String t1 = p1.readString();
            final String t2 = p1.readString();
            final String[] t3 = p1.createStringArray();
            final boolean t4 = p1.readInt() != 0;
            final Bundle t5 = CallbackCleaner.readParcelable(p1, Bundle.CREATOR);
            ((ChaosAccountManagerService) this).startAddAccount(userId, t0, t1, t2, t3, t4, t5);

            p2.writeNoException();
            return true;
         }

         case 19:
         {
            int userId = p1.readInt();
            final IAccountManagerResponse t0 = IAccountManagerResponse.Stub.asInterface(p1.readStrongBinder());
            final Account t1 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String t2 = p1.readString();
            final boolean t3 = p1.readInt() != 0;
            final Bundle t4 = CallbackCleaner.readParcelable(p1, Bundle.CREATOR);
            ((ChaosAccountManagerService) this).getAuthToken(userId, t0, t1, t2, t3, t4);

            p2.writeNoException();
            return true;
         }

         case 20:
         {
            int userId = p1.readInt();
            final IAccountManagerResponse t0 = IAccountManagerResponse.Stub.asInterface(p1.readStrongBinder());
            final String t1 = p1.readString();
            final boolean t2 = p1.readInt() != 0;
            ((ChaosAccountManagerService) this).editProperties(userId, t0, t1, t2);

            p2.writeNoException();

            return true;
         }

         case 21:
         {
            int userId = p1.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(p1.readStrongBinder());
            final Account t1 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final Bundle t2 = CallbackCleaner.readParcelable(p1, Bundle.CREATOR);
            final boolean t3 = p1.readInt() != 0;
            ((ChaosAccountManagerService) this).getAccountCredentials(userId, response, t1, t2, t3);

            p2.writeNoException();
            return true;
         }

         case 22:
         {
            int userId = p1.readInt();
            final Account info = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final boolean result = ((ChaosAccountManagerService) this).touchAccount(userId, info);

            p2.writeNoException();
            p2.writeInt(result ? 1 : 0);
            return true;
         }

         case 23:
         {
            int userId = p1.readInt();
            final IAccountManagerResponse response = IAccountManagerResponse.Stub.asInterface(p1.readStrongBinder());
            final String name = p1.readString();
            final String newName = p1.readString();
            ((ChaosAccountManagerService) this).getAuthTokenLabel(userId, response, name, newName);

            p2.writeNoException();
            return true;
         }

         case 24:
         {
            int userId = p1.readInt();
            final IAccountManagerResponse resp = IAccountManagerResponse.Stub.asInterface(p1.readStrongBinder());
            final Account t1 = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String t2 = p1.readString();
            ((ChaosAccountManagerService) this).renameAccount(userId, resp, t1, t2);

            p2.writeNoException();
            return true;
         }

         case 25:
         {
            int userId = p1.readInt();
            Account info = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String result = ((ChaosAccountManagerService) this).getPreviousName(userId, info);

            p2.writeNoException();
            p2.writeString(result);
            return true;
         }

         case 26:
         {
            int userId = p1.readInt();
            final AuthenticatorDescription[] result = ((ChaosAccountManagerService) this).getAuthenticatorTypes(userId);

            p2.writeNoException();
            p2.writeTypedArray(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }

         case 27:
         {
            int userId = p1.readInt();
            Account account = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final String type = p1.readString();
            final Bundle options = CallbackCleaner.readParcelable(p1, Bundle.CREATOR);
            HashMap visibility = p1.readHashMap(getClass().getClassLoader());
            final boolean result = ((ChaosAccountManagerService)this).addAccount(userId, account, type, options, visibility);

            p2.writeNoException();
            p2.writeInt(result ? 1 : 0);
            return true;
         }

         case 28:
         {
            int userId = p1.readInt();
            Account account = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            String packageName = p1.readString();
            int uid = p1.readInt();
            final boolean result = ((ChaosAccountManagerService)this).setAccountVisibility(userId, account, packageName, uid);

            p2.writeNoException();
            p2.writeInt(result ? 1 : 0);
            return true;
         }

         case 29:
         {
            int userId = p1.readInt();
            Account account = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            String packageName = p1.readString();
            final int result = ((ChaosAccountManagerService)this).getAccountVisibility(userId, account, packageName);

            p2.writeNoException();
            p2.writeInt(result);
            return true;
         }

         case 30:
         {
            int userId = p1.readInt();
            String packageName = p1.readString();
            String signatureDigest = p1.readString();
            final Map result = ((ChaosAccountManagerService)this).getAccountsAndVisibilityForPackage(userId, packageName, signatureDigest);

            p2.writeNoException();
            p2.writeMap(result);

            return true;
         }

         case 31:
         {
            int userId = p1.readInt();
            Account account = CallbackCleaner.readParcelable(p1, Account.CREATOR);
            final Map result = ((ChaosAccountManagerService)this).getUserData(userId, account);

            p2.writeNoException();
            p2.writeMap(result);
            return true;
         }

         case 32:
         {
            int userId = p1.readInt();
            String type = p1.readString();
            final int result = ((ChaosAccountManagerService)this).countAccountsByPrefix(userId, type);

            p2.writeNoException();
            p2.writeInt(result);
            return true;
         }

         case 33:
         {
            int userId = p1.readInt();
            String type = p1.readString();
            final int result = ((ChaosAccountManagerService)this).removeAccountsByPrefix(userId, type);

            p2.writeNoException();
            p2.writeInt(result);
            return true;
         }

         case 34:
         {
            int userId = p1.readInt();
            String type = p1.readString();
            final AccountRecord[] result = ((ChaosAccountManagerService)this).getAccountsByPrefix(userId, type);

            p2.writeNoException();
            p2.writeTypedArray(result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            return true;
         }

      }

      return super.onTransact(code, p1, p2, flags);
   }
}
