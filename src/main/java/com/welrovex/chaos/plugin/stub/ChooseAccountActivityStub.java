package com.welrovex.chaos.plugin.stub;

import android.accounts.AccountManager;
import android.accounts.AuthenticatorDescription;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import unnamed.ChaosAccountManagerService;

/**
 * Lets the user pick the type of account to add, among the clone's account authenticators
 * (extra "uid": the clone's user) that "allowableAccountTypes" allows. Answers RESULT_OK with
 * AccountManager.KEY_ACCOUNT_TYPE; with one type only, answers it at once; with none, cancels.
 */
public class ChooseAccountActivityStub extends Activity
        implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final ArrayList<String> accountTypes = new ArrayList<>();
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int uid = intent.getIntExtra("uid", 0);
        String[] allowed = intent.getStringArrayExtra("allowableAccountTypes");
        HashSet<String> allowedTypes = allowed == null ? null : new HashSet<>(Arrays.asList(allowed));
        AuthenticatorDescription[] descs = ChaosAccountManagerService.getInstance().getAuthenticatorTypes(uid);
        if (descs != null) {
            for (AuthenticatorDescription desc : descs) {
                if ((allowedTypes == null || allowedTypes.contains(desc.type)) && !accountTypes.contains(desc.type)) {
                    accountTypes.add(desc.type);
                }
            }
        }
        if (accountTypes.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (accountTypes.size() == 1) {
            returnType(accountTypes.get(0));
            return;
        }
        dialog = new AlertDialog.Builder(this)
                .setItems(accountTypes.toArray(new String[0]), this)
                .setOnCancelListener(this)
                .show();
    }

    public void returnType(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, type);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        returnType(accountTypes.get(which));
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
