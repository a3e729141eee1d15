package com.daldato.cloneapp.privacyspace.browser;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.HistoryItem;

/**
 * The browser's history list. Nothing in the app opens it; its adapter (DetectVideoAdapter host
 * kind 1) and click listeners use these members.
 */
public class BrowserHistoryActivity extends AppCompatActivity {
    public static int FIRST_PAGE;
    public static int sState;
    public Dialog dialog;
    public final ArrayList<HistoryItem> historyList = new ArrayList<>();
    public RecyclerView.Adapter historyAdapter;

    /** The list is its own empty state: an empty list shows no rows. */
    public void updateEmptyState() {
        historyAdapter.notifyDataSetChanged();
    }
}
