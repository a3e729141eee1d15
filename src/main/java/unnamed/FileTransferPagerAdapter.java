package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.daldato.cloneapp.filetransfer.FileTransferAppFragment;
import com.daldato.cloneapp.filetransfer.FileTransferPrivacyFragment;
import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;

public final class FileTransferPagerAdapter extends FragmentPagerAdapter {

    public final FileTransferSenderActivity activity;

    public FileTransferPagerAdapter(FileTransferSenderActivity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
        activity.appSelector = new FileTransferAppFragment();
        activity.photoSelector = new FileTransferPrivacyFragment();
    }

    @Override
    public final Fragment getItem(int position) {
        if (position == 0) {
            return activity.appSelector;
        }
        return activity.photoSelector;
    }

    @Override
    public final int getCount() {
        return 2;
    }


}
