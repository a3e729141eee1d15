/*
 * Runs an account picker for a plugin caller. onCreate reads the caller identity from the launch
 * intent and filters the accounts from ChaosAccountManagerService by the allowed accounts and
 * types. It shows them in a single-choice dialog whose last row adds an account. When nothing
 * qualifies, it goes straight to adding an account (one allowed type) or to
 * ChooseAccountActivityStub to pick a type. Adding runs an AddAccountTask that reports to run,
 * which starts the authenticator's intent; onActivityResult then finds the new account by
 * comparing against the existingAccounts snapshot. pendingRequest, the selection and the list
 * survive recreation through onSaveInstanceState.
 */
package com.welrovex.chaos.plugin.stub;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorDescription;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.welrovex.chaos.os.CRuntime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.AccountItemClickListener;
import unnamed.AddAccountTask;
import unnamed.BitMixer;
import unnamed.ChaosAccountManagerService;
import unnamed.FlowParams;
import unnamed.MultiPurposeHandler;
import unnamed.StubIntents;

/**
 * Lets the user pick one of the existing accounts or add a new one and returns
 * the chosen account name and type as the activity result.
 */
public class ChooseTypeAndAccountActivityStub extends Activity
        implements AccountManagerCallback<Bundle>, DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener {

    public static final int DEFAULT_STATE = 0;

    /**
     * Bundle keys under which onSaveInstanceState stores state and onCreate reads it back on
     * recreation.
     */
    private static final String KEY_INSTANCE_STATE_PENDING_REQUEST = "pendingRequest";
    private static final String KEY_INSTANCE_STATE_EXISTING_ACCOUNTS = "existingAccounts";
    private static final String KEY_INSTANCE_STATE_SELECTED_ACCOUNT_NAME = "selectedAccountName";
    private static final String KEY_INSTANCE_STATE_SELECTED_ADD_ACCOUNT = "selectedAddAccount";
    private static final String KEY_INSTANCE_STATE_ACCOUNT_LIST = "accountList";
    /**
     * Request codes for the two sub-activities; pendingRequest holds one of them while that
     * sub-activity is outstanding, or 0 when none is.
     */
    private static final int REQUEST_ADD_ACCOUNT = 2;

    private static final int REQUEST_CHOOSE_TYPE = 1;
    /**
     * Accounts shown in the dialog, in row order; the row at index accountList.size() is the extra
     * "Add Account" row, so a selectedIndex equal to the size means add.
     */
    public ArrayList accountList;

    /**
     * Obtained from StubIntents.getChooseAccountExtra; its uid scopes every account and
     * authenticator lookup, and when it is null onCreate ends with RESULT_CANCELED.
     */
    public FlowParams callerIdentity;

    public AlertDialog dialog;

    public String selectedAccountName = null;
    public boolean selectedAddAccount = false;
    /**
     * Checked row, or AdapterView.INVALID_POSITION when none; onCreate enables OK only when it is
     * valid.
     */
    public int selectedIndex;
    public String descriptionTextOverride;
    /**
     * Types the caller's registered authenticators know, narrowed by the intent's list when one is
     * given; allowableAccounts is null when any account may be shown.
     */
    public HashSet allowableAccountTypes;
    public HashSet allowableAccounts;
    public Handler handler;
    public Button positiveButton;

    public int pendingRequest = 0;
    /**
     * Snapshot taken in run just before the add-account intent starts, so the account that appears
     * afterwards can be identified.
     */
    public Parcelable[] existingAccounts = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result clears the pending request, so onResume no longer treats an add-account flow
        // as running.
        pendingRequest = 0;

        // On cancel with no accounts the picker was skipped, so the cancel goes back to the
        // caller; otherwise this same intent is relaunched with FORWARD_RESULT so the dialog shows
        // again and its final result still reaches the original caller.
        if (resultCode == RESULT_CANCELED) {
            if (accountList.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
            }
            finish();
            return;
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_TYPE) {
                if (data != null) {
                    // Type picked in ChooseAccountActivityStub; a missing type falls through to
                    // the cancellation at the end.
                    String accountType = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
                    if (accountType != null) {
                        addAccount(accountType);
                        return;
                    }
                }
            } else if (requestCode == REQUEST_ADD_ACCOUNT) {
                String selectedAccountName = null;
                String selectedAccountType = null;
                if (data != null) {
                    selectedAccountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    selectedAccountType = data.getStringExtra(AccountManager.KEY_ACCOUNT_TYPE);
                }

                // When the authenticator returned no name or type, the first current account
                // absent from the snapshot is taken; e.g. snapshot {a@x}, now {a@x, b@x} returns
                // b@x.
                if (selectedAccountName == null || selectedAccountType == null) {
                    Account[] accounts = ChaosAccountManagerService.getInstance().getAccounts(callerIdentity.uid, null);
                    HashSet oldAccounts = new HashSet();
                    for (Parcelable parcelable : existingAccounts) {
                        oldAccounts.add((Account) parcelable);
                    }

                    for (Account account : accounts) {
                        if (!oldAccounts.contains(account)) {
                            selectedAccountName = account.name;
                            selectedAccountType = account.type;
                            break;
                        }
                    }
                }

                // Returns as soon as either value is known; otherwise it falls through and
                // cancels.
                if (selectedAccountName != null || selectedAccountType != null) {
                    returnAccount(selectedAccountName, selectedAccountType);
                    return;
                }
            }
        }

        // Every other outcome, such as OK for an unknown request code or no new account found,
        // cancels.
        setResult(RESULT_CANCELED);
        finish();

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Takes add options, required features and auth token type from the launch intent and starts
     * an AddAccountTask for the caller's uid on handler, with this activity as callback, so the
     * outcome arrives in run. Any exception in this setup is caught and ignored, leaving the
     * activity as it is with no result set.
     */
    public void addAccount(String accountType) {
        try {
            Bundle addAccountOptions = getIntent().getBundleExtra("addAccountOptions");
            String[] requiredFeatures = getIntent().getStringArrayExtra("addAccountRequiredFeatures");
            ChaosAccountManagerService accountManagerService = ChaosAccountManagerService.getInstance();
            int userId = callerIdentity.uid;
            String authTokenType = getIntent().getStringExtra("authTokenType");
            Handler handler = this.handler;
            if (accountType == null) {
                MultiPurposeHandler.throwIllegalArgument("accountType is null");
            } else if (handler == null) {
                MultiPurposeHandler.throwIllegalArgument("handler is null");
            } else {
                // Copies the caller's options and adds androidPackageName set to the host app's
                // package.
                Bundle optionsIn = new Bundle();
                if (addAccountOptions != null) {
                    optionsIn.putAll(addAccountOptions);
                }
                optionsIn.putString("androidPackageName", CRuntime.appContext.getPackageName());
                new AddAccountTask(
                        accountManagerService,
                        userId,
                        handler,
                        this,
                        accountType,
                        authTokenType,
                        requiredFeatures,
                        optionsIn).execute();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Forwards the type filter, add options, features, auth token type and caller uid; the chosen
     * type comes back in onActivityResult under REQUEST_CHOOSE_TYPE.
     */
    public void chooseAccount() {
        Intent chooseIntent = new Intent(this, ChooseAccountActivityStub.class);
        chooseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        chooseIntent.putExtra(
                "allowableAccountTypes",
                getIntent().getStringArrayExtra("allowableAccountTypes"));
        chooseIntent.putExtra("addAccountOptions", getIntent().getBundleExtra("addAccountOptions"));
        chooseIntent.putExtra("addAccountRequiredFeatures", getIntent().getStringArrayExtra("addAccountRequiredFeatures"));
        chooseIntent.putExtra("authTokenType", getIntent().getStringExtra("authTokenType"));
        chooseIntent.putExtra("uid", callerIdentity.uid);
        startActivityForResult(chooseIntent, REQUEST_CHOOSE_TYPE);
        pendingRequest = REQUEST_CHOOSE_TYPE;
    }

    /**
     * Reports the pick as RESULT_OK with name and type under the AccountManager keys, then
     * finishes.
     */
    public void returnAccount(String name, String type) {
        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_NAME, name);
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, type);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // OK on the last row starts type choice, OK on an account row returns that account, OK
        // with no selection does nothing; the negative button cancels.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (selectedIndex == accountList.size()) {
                chooseAccount();
            } else if (selectedIndex != AdapterView.INVALID_POSITION) {
                Account selectedAccount = (Account) accountList.get(selectedIndex);
                returnAccount(
                        selectedAccount.name,
                        selectedAccount.type
                );
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        try {
            callerIdentity = StubIntents.getChooseAccountExtra(intent);
        } catch (Exception e) {
            Log.w("ChooseTypeAndAccountActivityStub", "Unable to get caller identity \n" + e);
        }

        // super.onCreate still runs on this early exit, as an Activity must call it before
        // finishing.
        if (callerIdentity == null) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        handler = new Handler(Looper.getMainLooper());
        // Restored state takes precedence; on a fresh start the intent's selectedAccount
        // preselects by name.
        if (savedInstanceState != null) {
            pendingRequest = savedInstanceState.getInt(KEY_INSTANCE_STATE_PENDING_REQUEST);
            existingAccounts = savedInstanceState.getParcelableArray(KEY_INSTANCE_STATE_EXISTING_ACCOUNTS);
            selectedAccountName = savedInstanceState.getString(KEY_INSTANCE_STATE_SELECTED_ACCOUNT_NAME);
            selectedAddAccount = savedInstanceState.getBoolean(KEY_INSTANCE_STATE_SELECTED_ADD_ACCOUNT, false);
            // The restored list is replaced below by a fresh query, so it only matters if that
            // query is skipped.
            accountList = savedInstanceState.getParcelableArrayList(KEY_INSTANCE_STATE_ACCOUNT_LIST);
        } else {
            pendingRequest = 0;
            existingAccounts = null;
            Account selectedAccount = intent.getParcelableExtra("selectedAccount");
            if (selectedAccount != null) {
                selectedAccountName = selectedAccount.name;
            }
        }

        ArrayList<Account> allowableAccountsArray = intent.getParcelableArrayListExtra("allowableAccounts");
        allowableAccounts =
                allowableAccountsArray == null ? null : new HashSet<Account>(allowableAccountsArray);
        String[] allowableAccountTypesArray
                = intent.getStringArrayExtra("allowableAccountTypes");

        // The caller's requested types are intersected with the registered ones; e.g. requested
        // {a, b} and registered {b, c} gives {b}.
        AuthenticatorDescription[] descs = ChaosAccountManagerService.getInstance().getAuthenticatorTypes(callerIdentity.uid);
        HashSet<String> sAuthTypes = new HashSet<String>();
        for (AuthenticatorDescription desc : descs) sAuthTypes.add(desc.type);

        if (allowableAccountTypesArray == null) {
            allowableAccountTypes = sAuthTypes;
        } else {
            HashSet<String> allowableAccountTypesAfterFilter = new HashSet<String>(Arrays.asList(allowableAccountTypesArray));
            allowableAccountTypesAfterFilter.retainAll(sAuthTypes);
            allowableAccountTypes = allowableAccountTypesAfterFilter;
        }

        descriptionTextOverride = intent.getStringExtra("descriptionTextOverride");
        Account[] accounts = ChaosAccountManagerService.getInstance().getAccounts(callerIdentity.uid, null);
        ArrayList<Account> validAccounts = new ArrayList<Account>(accounts.length);
        // An account is kept only if it is in allowableAccounts (when given) and its type is
        // allowed.
        for (Account account : accounts) {
            if (allowableAccounts != null && !allowableAccounts.contains(account)) {
                continue;
            }

            if (allowableAccountTypes == null || allowableAccountTypes.contains(account.type)) {
                validAccounts.add(account);
            }
        }

        accountList = validAccounts;
        // With no eligible account and nothing pending, the dialog is bypassed: exactly one
        // allowed type goes straight to addAccount, zero or several go to the type chooser. The
        // dialog below is still built.
        if (pendingRequest == 0 && accountList.isEmpty()) {
            if (allowableAccountTypes.size() == 1) {
                addAccount((String) allowableAccountTypes.iterator().next());
            } else {
                chooseAccount();
            }
        }

        ArrayList validAccountsArray = accountList;
        // Row labels are the account names followed by "Add Account", so the array is one longer
        // than the list.
        String[] ALS = new String[validAccountsArray.size() + 1];
        for (int i = 0; i < validAccountsArray.size(); i++) {
            Account account = (Account) validAccountsArray.get(i);
            ALS[i] = account.name;
        }
        ALS[validAccountsArray.size()] = "Add Account";
        ArrayList accounts2 = accountList;
        String name = selectedAccountName;
        boolean addNew = selectedAddAccount;
        int selectedIndex = AdapterView.INVALID_POSITION;
        // Preselects the add row when that was saved, else the first account whose name matches; a
        // null name matches no row.
        if (!addNew) {
            int i = 0;
            while (true) {
                if (i >= accounts2.size()) {
                    break;
                }
                if (((Account) accounts2.get(i)).name.equals(name)) {
                    selectedIndex = i;
                    break;
                }
                i += 1;
            }
        } else {
            selectedIndex = accounts2.size();
        }
        this.selectedIndex = selectedIndex;
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutParams);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_list_item_single_choice,
                ALS);
        listView.setAdapter(adapter);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setItemsCanFocus(false);
        listView.setOnItemClickListener(
                new AccountItemClickListener(this, (byte) 2));
        if (this.selectedIndex != AdapterView.INVALID_POSITION) {
            listView.setItemChecked(this.selectedIndex, true);
        }

        // The title is set only when the caller supplied descriptionTextOverride.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (descriptionTextOverride != null) {
            builder.setTitle(descriptionTextOverride);
        }
        builder.setView(listView);
        builder.setPositiveButton(android.R.string.ok, this);
        builder.setNegativeButton(android.R.string.cancel, this);
        // Back or outside cancel reaches onCancel through the listener set next, which ends the
        // activity cancelled.
        dialog = builder.show();
        dialog.setOnCancelListener(this);
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // OK starts disabled when no row is preselected.
        positiveButton.setEnabled(this.selectedIndex != AdapterView.INVALID_POSITION);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel also fires the OnCancelListener, i.e. onCancel.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // While an add-account flow is pending and callerIdentity carries no binder, the screen
        // cancels and finishes on resume.
        if (pendingRequest == REQUEST_ADD_ACCOUNT &&
                callerIdentity.binder == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // pendingRequest is always saved, the snapshot only during an add flow, and the selection
        // as either the add flag or the selected account's name.
        outState.putInt(KEY_INSTANCE_STATE_PENDING_REQUEST, pendingRequest);
        if (pendingRequest == REQUEST_ADD_ACCOUNT) {
            outState.putParcelableArray(KEY_INSTANCE_STATE_EXISTING_ACCOUNTS, existingAccounts);
        }
        if (selectedIndex != AdapterView.INVALID_POSITION) {
            if (selectedIndex == accountList.size()) {
                outState.putBoolean(KEY_INSTANCE_STATE_SELECTED_ADD_ACCOUNT, true);
            } else {
                outState.putBoolean(KEY_INSTANCE_STATE_SELECTED_ADD_ACCOUNT, false);
                Account selectedAccount = (Account) accountList.get(selectedIndex);
                outState.putString(KEY_INSTANCE_STATE_SELECTED_ACCOUNT_NAME, selectedAccount.name);
            }
        }
        outState.putParcelableArrayList(KEY_INSTANCE_STATE_ACCOUNT_LIST, accountList);
    }

    /**
     * Callback of AddAccountTask. The result carries the authenticator's intent under
     * "stub.intent"; a missing intent or an authenticator or IO error yields RESULT_OK with
     * KEY_ERROR_MESSAGE, while OperationCanceledException yields RESULT_CANCELED.
     */
    @Override
    public void run(AccountManagerFuture<Bundle> future) {
        try {
            Bundle result = future.getResult();
            Intent intent = (Intent) result.getParcelable("stub.intent");

            if (intent != null) {
                pendingRequest = REQUEST_ADD_ACCOUNT;
                // Save reference to the accounts that exist before the add account flow.
                existingAccounts = ChaosAccountManagerService.getInstance().getAccounts(callerIdentity.uid, null);
                // Remove FLAG_ACTIVITY_NEW_TASK
                intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK is cleared above because startActivityForResult on a new
                // task returns an immediate cancel instead of the real result.
                startActivityForResult(intent, REQUEST_ADD_ACCOUNT);
            } else {
                Bundle bundle = BitMixer.bundleOf(AccountManager.KEY_ERROR_MESSAGE, "error communicating with server");
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }
        } catch (OperationCanceledException e) {
            setResult(RESULT_CANCELED);
            finish();
        } catch (AuthenticatorException | IOException e) {
            Bundle bundle = BitMixer.bundleOf(AccountManager.KEY_ERROR_MESSAGE, "error communicating with server");
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        }
    }

    /** Whether an activity start is the platform's account chooser (AccountManager.newChooseAccountIntent). */
    public static boolean isChooseAccountIntent(Intent intent) {
        // Matches on class name only; an intent with no explicit component is never the chooser.
        ComponentName component = intent.getComponent();
        return component != null && "android.accounts.ChooseTypeAndAccountActivity".equals(component.getClassName());
    }

    /** What CStub.createChooseAccountIntent packs for this screen: the plugin's user, package, client and result token. */
    public static class StubData {
        public final int userId;
        public final String packageName;
        public final android.os.IBinder client;
        public final android.os.IBinder resultTo;

        public StubData(int userId, String packageName, android.os.IBinder client, android.os.IBinder resultTo) {
            this.userId = userId;
            this.packageName = packageName;
            this.client = client;
            this.resultTo = resultTo;
        }
    }
}
