package com.welrovex.chaos.host;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import com.welrovex.chaos.parcel.StubAccount;
import java.util.Map;
import unnamed.AccountRecord;

/**
 * Binder contract of the host's account manager (chaos.service.account): the accounts of each engine user and the authenticator sessions run for them.
 * Stub is the receiving side (to be subclassed), Proxy the sending side for a binder in another
 * process, Default a fallback that does nothing. Stub and Proxy read and write the arguments by
 * position: a change to a signature goes into the interface, Stub.onTransact and Proxy together.
 */
public interface ICAccountManager extends IInterface {

    boolean addAccountExplicitlyWithVisibility(int userId, Account account, String password, Bundle extras, Map packageList) throws RemoteException;

    boolean addAccountExplicitly(int userId, Account account, String password, Bundle extras) throws RemoteException;

    Map getAccountsProcessed(int userId, String packageName, String accountType) throws RemoteException;

    StubAccount[] getStubAccounts(int userId, String type) throws RemoteException;

    String getPassword(int userId, Account account) throws RemoteException;

    void clearPassword(int userId, Account account) throws RemoteException;

    void setPassword(int userId, Account account, String password) throws RemoteException;

    void setAuthToken(int userId, Account account, String authTokenType, String authToken) throws RemoteException;

    void setUserData(int userId, Account account, String key, String value) throws RemoteException;

    String getUserDataValue(int userId, Account account, String key) throws RemoteException;

    Map getUserData(int userId, Account account) throws RemoteException;

    void getAuthToken(int userId, int requestCode, IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean isActivity, Bundle options) throws RemoteException;

    void confirmCredentialsAsUser(int userId, IAccountManagerResponse response, Account account, Bundle options, boolean isActivity) throws RemoteException;

    boolean removeAccountExplicitly(int userId, Account account) throws RemoteException;

    void removeAccountAsUser(int userId, IAccountManagerResponse response, Account account, boolean isActivity) throws RemoteException;

    Account[] getAccountsByType(int userId, String type) throws RemoteException;

    boolean hasAccountsOfType(int userId, String type) throws RemoteException;

    String getAccountLabel(int userId, Account account) throws RemoteException;

    String peekAuthToken(int userId, Account account, String authTokenType) throws RemoteException;

    void invalidateAuthToken(int userId, String accountType, String authToken) throws RemoteException;

    boolean accountAuthenticated(int userId, Account account) throws RemoteException;

    void getAuthTokenLabel(int userId, IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException;

    void editProperties(int userId, IAccountManagerResponse response, String accountType, boolean isActivity) throws RemoteException;

    void hasFeatures(int userId, IAccountManagerResponse response, Account account, String[] features) throws RemoteException;

    void getAccountsByFeatures(int userId, IAccountManagerResponse response, String type, String[] features) throws RemoteException;

    int getAccountVersion(int userId, Account account, String callerPkg) throws RemoteException;

    AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException;

    void confirmPassword(int userId, IAccountManagerResponse response, Account account, String newName) throws RemoteException;

    void updateCredentials(int userId, IAccountManagerResponse response, Account account, String authTokenType, boolean isActivity, Bundle options) throws RemoteException;

    boolean setAccountVisibility(int userId, Account account, String packageName, int visibility) throws RemoteException;

    void addAccount(int userId, IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean isActivity, Bundle options) throws RemoteException;

    abstract class Stub extends Binder implements ICAccountManager {
        static final String DESCRIPTOR = "com.welrovex.chaos.host.ICAccountManager";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICAccountManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ICAccountManager) {
                return (ICAccountManager) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_addAccountExplicitlyWithVisibility: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    Bundle _arg3 = (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    Map _arg4 = (Map) data.readHashMap(getClass().getClassLoader());
                    boolean _result = this.addAccountExplicitlyWithVisibility(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addAccountExplicitly: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    Bundle _arg3 = (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    boolean _result = this.addAccountExplicitly(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getAccountsProcessed: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    Map _result = this.getAccountsProcessed(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_getStubAccounts: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    StubAccount[] _result = this.getStubAccounts(_arg0, _arg1);
                    AccountRecord[] _records = new AccountRecord[_result.length];
                    for (int i = 0; i < _result.length; i++) {
                        _records[i] = new AccountRecord(_result[i].userId, _result[i].name, _result[i].type);
                        _records[i].managed = _result[i].hidden;
                    }
                    reply.writeNoException();
                    reply.writeTypedArray(_records, 1);
                    return true;
                }
                case TRANSACTION_getPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _result = this.getPassword(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_clearPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    this.clearPassword(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    this.setPassword(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAuthToken: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.setAuthToken(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUserData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.setUserData(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getUserDataValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    String _result = this.getUserDataValue(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUserData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    Map _result = this.getUserData(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeMap(_result);
                    return true;
                }
                case TRANSACTION_getAuthToken: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    IAccountManagerResponse _arg2 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account _arg3 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg4 = data.readString();
                    boolean _arg5 = data.readInt() != 0;
                    boolean _arg6 = data.readInt() != 0;
                    Bundle _arg7 = (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.getAuthToken(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_confirmCredentialsAsUser: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IAccountManagerResponse _arg1 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account _arg2 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    Bundle _arg3 = (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    boolean _arg4 = data.readInt() != 0;
                    this.confirmCredentialsAsUser(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeAccountExplicitly: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    boolean _result = this.removeAccountExplicitly(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_removeAccountAsUser: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IAccountManagerResponse _arg1 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account _arg2 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    boolean _arg3 = data.readInt() != 0;
                    this.removeAccountAsUser(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAccountsByType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    Account[] _result = this.getAccountsByType(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeTypedArray(_result, 1);
                    return true;
                }
                case TRANSACTION_hasAccountsOfType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    boolean _result = this.hasAccountsOfType(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getAccountLabel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _result = this.getAccountLabel(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_peekAuthToken: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    String _result = this.peekAuthToken(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_invalidateAuthToken: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.invalidateAuthToken(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_accountAuthenticated: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    boolean _result = this.accountAuthenticated(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getAuthTokenLabel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IAccountManagerResponse _arg1 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    this.getAuthTokenLabel(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_editProperties: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IAccountManagerResponse _arg1 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String _arg2 = data.readString();
                    boolean _arg3 = data.readInt() != 0;
                    this.editProperties(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hasFeatures: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IAccountManagerResponse _arg1 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account _arg2 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String[] _arg3 = data.createStringArray();
                    this.hasFeatures(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAccountsByFeatures: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IAccountManagerResponse _arg1 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String _arg2 = data.readString();
                    String[] _arg3 = data.createStringArray();
                    this.getAccountsByFeatures(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getAccountVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    int _result = this.getAccountVersion(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getAuthenticatorTypes: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    AuthenticatorDescription[] _result = this.getAuthenticatorTypes(_arg0);
                    reply.writeNoException();
                    reply.writeTypedArray(_result, 1);
                    return true;
                }
                case TRANSACTION_confirmPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IAccountManagerResponse _arg1 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account _arg2 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg3 = data.readString();
                    this.confirmPassword(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateCredentials: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IAccountManagerResponse _arg1 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    Account _arg2 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg3 = data.readString();
                    boolean _arg4 = data.readInt() != 0;
                    Bundle _arg5 = (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.updateCredentials(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAccountVisibility: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    Account _arg1 = (data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null);
                    String _arg2 = data.readString();
                    int _arg3 = data.readInt();
                    boolean _result = this.setAccountVisibility(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_addAccount: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    IAccountManagerResponse _arg1 = IAccountManagerResponse.Stub.asInterface(data.readStrongBinder());
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String[] _arg4 = data.createStringArray();
                    boolean _arg5 = data.readInt() != 0;
                    Bundle _arg6 = (data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                    this.addAccount(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ICAccountManager {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public boolean addAccountExplicitlyWithVisibility(int userId, Account account, String password, Bundle extras, Map packageList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(password);
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeMap(packageList);
                    this.remote.transact(TRANSACTION_addAccountExplicitlyWithVisibility, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean addAccountExplicitly(int userId, Account account, String password, Bundle extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(password);
                    if (extras != null) {
                        _data.writeInt(1);
                        extras.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_addAccountExplicitly, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Map getAccountsProcessed(int userId, String packageName, String accountType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(packageName);
                    _data.writeString(accountType);
                    this.remote.transact(TRANSACTION_getAccountsProcessed, _data, _reply, 0);
                    _reply.readException();
                    _result = (Map) _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public StubAccount[] getStubAccounts(int userId, String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                StubAccount[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(type);
                    this.remote.transact(TRANSACTION_getStubAccounts, _data, _reply, 0);
                    _reply.readException();
                    AccountRecord[] _records = _reply.createTypedArray(AccountRecord.CREATOR);
                    _result = new StubAccount[_records.length];
                    for (int i = 0; i < _records.length; i++) {
                        _result[i] = new StubAccount(_records[i].userId, _records[i].name, _records[i].type);
                        _result[i].hidden = _records[i].managed;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getPassword(int userId, Account account) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_getPassword, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void clearPassword(int userId, Account account) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_clearPassword, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPassword(int userId, Account account, String password) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(password);
                    this.remote.transact(TRANSACTION_setPassword, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAuthToken(int userId, Account account, String authTokenType, String authToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authTokenType);
                    _data.writeString(authToken);
                    this.remote.transact(TRANSACTION_setAuthToken, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setUserData(int userId, Account account, String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(key);
                    _data.writeString(value);
                    this.remote.transact(TRANSACTION_setUserData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getUserDataValue(int userId, Account account, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(key);
                    this.remote.transact(TRANSACTION_getUserDataValue, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public Map getUserData(int userId, Account account) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_getUserData, _data, _reply, 0);
                    _reply.readException();
                    _result = (Map) _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getAuthToken(int userId, int requestCode, IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean isActivity, Bundle options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeInt(requestCode);
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authTokenType);
                    _data.writeInt(notifyOnAuthFailure ? 1 : 0);
                    _data.writeInt(isActivity ? 1 : 0);
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_getAuthToken, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void confirmCredentialsAsUser(int userId, IAccountManagerResponse response, Account account, Bundle options, boolean isActivity) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(isActivity ? 1 : 0);
                    this.remote.transact(TRANSACTION_confirmCredentialsAsUser, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean removeAccountExplicitly(int userId, Account account) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_removeAccountExplicitly, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void removeAccountAsUser(int userId, IAccountManagerResponse response, Account account, boolean isActivity) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(isActivity ? 1 : 0);
                    this.remote.transact(TRANSACTION_removeAccountAsUser, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public Account[] getAccountsByType(int userId, String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Account[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(type);
                    this.remote.transact(TRANSACTION_getAccountsByType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(Account.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean hasAccountsOfType(int userId, String type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(type);
                    this.remote.transact(TRANSACTION_hasAccountsOfType, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getAccountLabel(int userId, Account account) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_getAccountLabel, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String peekAuthToken(int userId, Account account, String authTokenType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authTokenType);
                    this.remote.transact(TRANSACTION_peekAuthToken, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void invalidateAuthToken(int userId, String accountType, String authToken) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeString(accountType);
                    _data.writeString(authToken);
                    this.remote.transact(TRANSACTION_invalidateAuthToken, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean accountAuthenticated(int userId, Account account) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_accountAuthenticated, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void getAuthTokenLabel(int userId, IAccountManagerResponse response, String accountType, String authTokenType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    _data.writeString(accountType);
                    _data.writeString(authTokenType);
                    this.remote.transact(TRANSACTION_getAuthTokenLabel, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void editProperties(int userId, IAccountManagerResponse response, String accountType, boolean isActivity) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    _data.writeString(accountType);
                    _data.writeInt(isActivity ? 1 : 0);
                    this.remote.transact(TRANSACTION_editProperties, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hasFeatures(int userId, IAccountManagerResponse response, Account account, String[] features) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStringArray(features);
                    this.remote.transact(TRANSACTION_hasFeatures, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void getAccountsByFeatures(int userId, IAccountManagerResponse response, String type, String[] features) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    _data.writeString(type);
                    _data.writeStringArray(features);
                    this.remote.transact(TRANSACTION_getAccountsByFeatures, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getAccountVersion(int userId, Account account, String callerPkg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(callerPkg);
                    this.remote.transact(TRANSACTION_getAccountVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public AuthenticatorDescription[] getAuthenticatorTypes(int userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                AuthenticatorDescription[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    this.remote.transact(TRANSACTION_getAuthenticatorTypes, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArray(AuthenticatorDescription.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void confirmPassword(int userId, IAccountManagerResponse response, Account account, String newName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(newName);
                    this.remote.transact(TRANSACTION_confirmPassword, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateCredentials(int userId, IAccountManagerResponse response, Account account, String authTokenType, boolean isActivity, Bundle options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(authTokenType);
                    _data.writeInt(isActivity ? 1 : 0);
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_updateCredentials, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean setAccountVisibility(int userId, Account account, String packageName, int visibility) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    if (account != null) {
                        _data.writeInt(1);
                        account.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(packageName);
                    _data.writeInt(visibility);
                    this.remote.transact(TRANSACTION_setAccountVisibility, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void addAccount(int userId, IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean isActivity, Bundle options) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(userId);
                    _data.writeStrongBinder(response != null ? response.asBinder() : null);
                    _data.writeString(accountType);
                    _data.writeString(authTokenType);
                    _data.writeStringArray(requiredFeatures);
                    _data.writeInt(isActivity ? 1 : 0);
                    if (options != null) {
                        _data.writeInt(1);
                        options.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.remote.transact(TRANSACTION_addAccount, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        static final int TRANSACTION_addAccountExplicitlyWithVisibility = FIRST_CALL_TRANSACTION + 26;
        static final int TRANSACTION_addAccountExplicitly = FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getAccountsProcessed = FIRST_CALL_TRANSACTION + 29;
        static final int TRANSACTION_getStubAccounts = FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getPassword = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_clearPassword = FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_setPassword = FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setAuthToken = FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_setUserData = FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getUserDataValue = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getUserData = FIRST_CALL_TRANSACTION + 30;
        static final int TRANSACTION_getAuthToken = FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_confirmCredentialsAsUser = FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_removeAccountExplicitly = FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_removeAccountAsUser = FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getAccountsByType = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_hasAccountsOfType = FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getAccountLabel = FIRST_CALL_TRANSACTION + 24;
        static final int TRANSACTION_peekAuthToken = FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_invalidateAuthToken = FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_accountAuthenticated = FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_getAuthTokenLabel = FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_editProperties = FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_hasFeatures = FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getAccountsByFeatures = FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getAccountVersion = FIRST_CALL_TRANSACTION + 28;
        static final int TRANSACTION_getAuthenticatorTypes = FIRST_CALL_TRANSACTION + 25;
        static final int TRANSACTION_confirmPassword = FIRST_CALL_TRANSACTION + 23;
        static final int TRANSACTION_updateCredentials = FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_setAccountVisibility = FIRST_CALL_TRANSACTION + 27;
        static final int TRANSACTION_addAccount = FIRST_CALL_TRANSACTION + 17;
    }

    class Default implements ICAccountManager {
        @Override
        public boolean addAccountExplicitlyWithVisibility(int userId, Account account, String password, Bundle extras, Map packageList) {
            return false;
        }

        @Override
        public boolean addAccountExplicitly(int userId, Account account, String password, Bundle extras) {
            return false;
        }

        @Override
        public Map getAccountsProcessed(int userId, String packageName, String accountType) {
            return null;
        }

        @Override
        public StubAccount[] getStubAccounts(int userId, String type) {
            return null;
        }

        @Override
        public String getPassword(int userId, Account account) {
            return null;
        }

        @Override
        public void clearPassword(int userId, Account account) {
        }

        @Override
        public void setPassword(int userId, Account account, String password) {
        }

        @Override
        public void setAuthToken(int userId, Account account, String authTokenType, String authToken) {
        }

        @Override
        public void setUserData(int userId, Account account, String key, String value) {
        }

        @Override
        public String getUserDataValue(int userId, Account account, String key) {
            return null;
        }

        @Override
        public Map getUserData(int userId, Account account) {
            return null;
        }

        @Override
        public void getAuthToken(int userId, int requestCode, IAccountManagerResponse response, Account account, String authTokenType, boolean notifyOnAuthFailure, boolean isActivity, Bundle options) {
        }

        @Override
        public void confirmCredentialsAsUser(int userId, IAccountManagerResponse response, Account account, Bundle options, boolean isActivity) {
        }

        @Override
        public boolean removeAccountExplicitly(int userId, Account account) {
            return false;
        }

        @Override
        public void removeAccountAsUser(int userId, IAccountManagerResponse response, Account account, boolean isActivity) {
        }

        @Override
        public Account[] getAccountsByType(int userId, String type) {
            return null;
        }

        @Override
        public boolean hasAccountsOfType(int userId, String type) {
            return false;
        }

        @Override
        public String getAccountLabel(int userId, Account account) {
            return null;
        }

        @Override
        public String peekAuthToken(int userId, Account account, String authTokenType) {
            return null;
        }

        @Override
        public void invalidateAuthToken(int userId, String accountType, String authToken) {
        }

        @Override
        public boolean accountAuthenticated(int userId, Account account) {
            return false;
        }

        @Override
        public void getAuthTokenLabel(int userId, IAccountManagerResponse response, String accountType, String authTokenType) {
        }

        @Override
        public void editProperties(int userId, IAccountManagerResponse response, String accountType, boolean isActivity) {
        }

        @Override
        public void hasFeatures(int userId, IAccountManagerResponse response, Account account, String[] features) {
        }

        @Override
        public void getAccountsByFeatures(int userId, IAccountManagerResponse response, String type, String[] features) {
        }

        @Override
        public int getAccountVersion(int userId, Account account, String callerPkg) {
            return 0;
        }

        @Override
        public AuthenticatorDescription[] getAuthenticatorTypes(int userId) {
            return null;
        }

        @Override
        public void confirmPassword(int userId, IAccountManagerResponse response, Account account, String newName) {
        }

        @Override
        public void updateCredentials(int userId, IAccountManagerResponse response, Account account, String authTokenType, boolean isActivity, Bundle options) {
        }

        @Override
        public boolean setAccountVisibility(int userId, Account account, String packageName, int visibility) {
            return false;
        }

        @Override
        public void addAccount(int userId, IAccountManagerResponse response, String accountType, String authTokenType, String[] requiredFeatures, boolean isActivity, Bundle options) {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
