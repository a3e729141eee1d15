/*
 * List adapter for a chooser screen that shows the activities able to handle an intent. The
 * constructor queries the matching activities and keeps only those tied with the first entry on
 * priority and default flag. It sorts those by display name, adds any extra intents before them,
 * and then groups entries with equal labels, so that entries sharing a label get a telling
 * subtitle. getView fills each row with the label, an optional subtitle and an icon that is loaded
 * once and cached on the entry. intentForPosition builds the launch intent for the chosen row.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovex.chaos.plugin.stub.ResolverActivity;
import com.daldato.cloneapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class ResolverListAdapter extends BaseAdapter {
    public final ResolverActivity resolver;
    public final Intent baseIntent;
    public final LayoutInflater layoutInflater;
    public final ArrayList displayItems;

    public ResolverListAdapter(ResolverActivity resolverActivity, ResolverActivity context, Intent intent, Intent[] intents) {
        this.resolver = resolverActivity;
        super();
        // The copy has its component cleared, so the query returns every matching activity rather
        // than one named target.
        this.baseIntent = new Intent(intent);
        this.baseIntent.setComponent(null);
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.displayItems = new ArrayList<>();

        PackageManagerWrapper packageManager = resolverActivity.packageManager;
        int flags = PackageManager.MATCH_DEFAULT_ONLY;
        // Resolved filters are requested only when alwaysOption is set.
        flags |= (resolverActivity.alwaysOption != null ? PackageManager.GET_RESOLVED_FILTER : 0);

        List list = packageManager.delegate.queryIntentActivities(this.baseIntent, flags);
        // When the query returns null, displayItems stays empty and getCount returns 0.
        if (list == null) {
        } else {
            int count = list.size();
            if (count > 0) {
                // keep only the entries matching the first one's priority and default flag
                ResolveInfo topInfo = (ResolveInfo) list.get(0);
                for (int j1 = 1; j1 < count; j1++) {
                    ResolveInfo otherInfo = (ResolveInfo) list.get(j1);
                    // On the first mismatch, the inner loop deletes that entry and everything
                    // after it. Because count drops to j1, the outer loop then ends. For example,
                    // priorities [5,5,3,5] keep only the first two entries.
                    if (topInfo.priority != otherInfo.priority || topInfo.isDefault != otherInfo.isDefault) {
                        while (j1 < count) {
                            list.remove(j1);
                            count--;
                        }
                    }
                }
                // Sorting is skipped for zero or one entry.
                if (count > 1) {
                    Collections.sort(list, new ResolveInfo.DisplayNameComparator(resolverActivity.packageManager));
                }
                // Extra intents go in ahead of the queried activities. Null entries and intents
                // that resolve to no activity are skipped.
                if (intents != null) {
                    for (int i1 = 0; i1 < intents.length; i1++) {
                        Intent intent2 = intents[i1];
                        if (intent2 != null) {
                            ActivityInfo activityInfo = intent2.resolveActivityInfo(resolverActivity.packageManager, 0);
                            if (activityInfo == null) {
                                intent2.toString();
                            } else {
                                ResolveInfo resolveInfo = new ResolveInfo();
                                resolveInfo.activityInfo = activityInfo;
                                // A LabeledIntent supplies its own source package, label and icon
                                // resource in place of the resolved activity's.
                                if (intent2 instanceof LabeledIntent) {
                                    LabeledIntent labeledIntent = (LabeledIntent) intent2;
                                    resolveInfo.resolvePackageName = labeledIntent.getSourcePackage();
                                    resolveInfo.labelRes = labeledIntent.getLabelResource();
                                    resolveInfo.nonLocalizedLabel = labeledIntent.getNonLocalizedLabel();
                                    resolveInfo.icon = labeledIntent.getIconResource();
                                }
                                this.displayItems.add(new ResolvedEntry(resolverActivity, resolveInfo, resolveInfo.loadLabel(resolverActivity.packageManager), (CharSequence)null, intent2));
                            }
                        }
                    }
                }
                // Walks the list, grouping consecutive entries whose labels are equal, with the
                // package name standing in for a null label. For example, labels [Mail, Mail,
                // Notes] give groups 0–1 and 2–2.
                ResolveInfo groupInfo = (ResolveInfo) list.get(0);
                CharSequence charSequence = groupInfo.loadLabel(resolverActivity.packageManager);
                int groupStart = 0;
                for (int j1 = 1; j1 < count; j1++) {

                    if (charSequence == null) {

                        charSequence = groupInfo.activityInfo.packageName;
                    }
                    ResolveInfo nextInfo = (ResolveInfo) list.get(j1);
                    CharSequence charSequence2 = nextInfo.loadLabel(resolverActivity.packageManager);

                    if (charSequence2 == null) {

                        charSequence2 = nextInfo.activityInfo.packageName;
                    }
                    if (!charSequence2.equals(charSequence)) {
                        this.appendLabelGroup(list, groupStart, j1 - 1, groupInfo, charSequence);
                        ResolveInfo nextGroupInfo = nextInfo;
                        groupStart = j1;
                        groupInfo = nextGroupInfo;
                        charSequence = charSequence2;
                    }
                }
                // Adds the last open group after the loop. When there is a single entry, the loop
                // does not run and this call adds it alone.
                this.appendLabelGroup(list, groupStart, count - 1, groupInfo, charSequence);
            }
        }
    }

    /**
     * Starts from the entry's own intent if it has one, otherwise from the base intent. It copies
     * that intent so the stored one is unchanged, adds fixed launch flags, and sets the chosen
     * activity's package and class as the component.
     */
    public final Intent intentForPosition(int i1) {
        if (this.displayItems == null) {
            return null;
        } else {
            ResolvedEntry entry = (ResolvedEntry) this.displayItems.get(i1);
            Intent intent = entry.intent != null ? entry.intent : this.baseIntent;
            intent = new Intent(intent);
            intent.addFlags(50331648);
            ActivityInfo activityInfo = entry.info.activityInfo;
            intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
            return intent;
        }
    }

    // Entries sharing a label are told apart by application label, or by package name
    // when an application label is missing or repeats.
    public final void appendLabelGroup(List list, int start, int end, ResolveInfo info, CharSequence charSequence) {
        int duplicate = 1;
        ArrayList items = this.displayItems;
        ResolverActivity activity = this.resolver;
        // A group of one entry gets no subtitle.
        if (end - start + 1 == 1) {
            items.add(new ResolvedEntry(activity, info, charSequence, (CharSequence)null, (Intent)null));
            return;
        }
        CharSequence appLabel = info.activityInfo.applicationInfo.loadLabel(activity.packageManager);
        int usePackageName;
        // A null application label on the group's first entry forces package names as subtitles.
        if (appLabel == null) {
            usePackageName = 1;
        } else {
            usePackageName = 0;
        }
        if (usePackageName == 0) {
            HashSet labels = new HashSet<>();
            labels.add(appLabel);
            int next = start + 1;
            for (int k = next; k <= end; k++) {}
            // Collects the application labels of the rest of the group. A null or repeated label
            // breaks out with duplicate still 1, which forces package names, while reaching the
            // end sets it to 0. For example, apps A, B, A get package names, and A, B, C get app
            // labels.
            while (true) {
                if (next > end) {
                    duplicate = usePackageName;
                    break;
                }
                CharSequence otherLabel = ((ResolveInfo) list.get(next)).activityInfo.applicationInfo.loadLabel(activity.packageManager);
                if (otherLabel == null || labels.contains(otherLabel)) {
                    break;
                }
                labels.add(otherLabel);
                next++;
            }
            labels.clear();
            usePackageName = duplicate;
        }

        // Each entry in the group keeps the shared label as its title and gets its package name or
        // app label as its subtitle.
        while (start <= end) {
            ResolveInfo entryInfo = (ResolveInfo) list.get(start);
            CharSequence extendedInfo = usePackageName != 0 ? entryInfo.activityInfo.packageName
                    : entryInfo.activityInfo.applicationInfo.loadLabel(activity.packageManager);

            items.add(new ResolvedEntry(activity, entryInfo, charSequence, extendedInfo, null));
            ++start;
        }
    }

    @Override
    public final int getCount() {
        return this.displayItems != null ? this.displayItems.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself. Rows are read from displayItems by index instead.
        return i;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int i1, View view, ViewGroup viewgroup) {
        // Reuses the recycled row view when one is passed in, and inflates a new row only
        // otherwise.
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.stub_resolver_list_item, viewgroup, false);
        }


        ResolvedEntry entry = (ResolvedEntry) this.displayItems.get(i1);
        TextView titleView = (TextView) view.findViewById(R.id.text1);
        TextView subtitleView = (TextView) view.findViewById(R.id.text2);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        titleView.setText(entry.label);
        // The subtitle is shown only for entries that have extended info, and hidden otherwise.
        if (entry.extendedInfo != null) {
            subtitleView.setVisibility(0);
            subtitleView.setText(entry.extendedInfo);
        } else {
            subtitleView.setVisibility(8);
        }
        Drawable icon = entry.icon;
        // The icon is loaded once per entry from the target application's resources. It falls back
        // to the app logo when that lookup throws or returns null, and it is cached on the entry
        // so later binds skip the lookup.
        if (icon == null) {
            ActivityInfo activityInfo = entry.info.activityInfo;
            try {
                PackageManagerWrapper packageManager = resolver.packageManager;
                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                icon = packageManager.delegate.getResourcesForApplication(applicationInfo).getDrawable(activityInfo.getIconResource());
            } catch (Exception e) {
            }
            if (icon == null) {
                icon = resolver.getResources().getDrawable(R.mipmap.ic_logo);
            }
            entry.icon = icon;
        }
        iconView.setImageDrawable(icon);
        return view;
    }
}
