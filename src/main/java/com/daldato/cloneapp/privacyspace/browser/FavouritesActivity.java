/*
 * Lists favourites. inflateBinding checks that four views exist and builds a FavouritesBinding
 * from the root, the add button, the empty placeholder and the recycler view. initViews then
 * creates a FavouriteHost from this activity, the recycler view, a CharacteristicsReader wrapping
 * this activity and -1, and wires the add button to an ActionClickListener2.
 */
package com.daldato.cloneapp.privacyspace.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.R;
import com.daldato.cloneapp.privacyspace.PrivacyBaseActivity;

import unnamed.ActionClickListener2;
import unnamed.CharacteristicsReader;
import unnamed.ErrorReporter;
import unnamed.FavouriteHost;
import unnamed.FavouritesBinding;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class FavouritesActivity extends PrivacyBaseActivity<FavouritesBinding> {
    public FavouriteHost presenter;
    public static final int defaultId = 0;

    @Override
    public final void initViews() {
        // A new presenter is built each time initViews runs; there is no guard like the
        // initialized flag in the downloads screen.
        presenter = new FavouriteHost(this, binding.recyclerView, new CharacteristicsReader((Object) this), -1);

        binding.ivAdd.setOnClickListener(new ActionClickListener2(this, (byte) 9));
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_favourites, null, false);
        // `id` follows the view being checked, so the failure message names the first one missing.
        // iv_back must be present but is not passed to the binding, and the root is cast to
        // LinearLayout.
        int id = R.id.iv_add;
        ImageView ivAdd = (ImageView) ViewFinder.find(R.id.iv_add, view);
        if (ivAdd != null) {
            id = R.id.iv_back;
            if ((ImageView) ViewFinder.find(R.id.iv_back, view) != null) {
                id = R.id.ll_empty;
                LinearLayout llEmpty = (LinearLayout) ViewFinder.find(R.id.ll_empty, view);
                if (llEmpty != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recycler_view, view);
                    if (recyclerView != null) {
                        return new FavouritesBinding((LinearLayout) view, ivAdd, llEmpty, recyclerView);
                    }
                }
            }
        }
        // The missing view's resource name is reported, and null is returned in place of a
        // binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
