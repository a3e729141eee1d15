package unnamed;

import android.os.AsyncTask;
import android.text.format.Formatter;
import android.widget.TextView;

import com.daldato.cloneapp.entity.CPlugApp;
import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.util.List;

/**
 * Adds up the bytes the sender is about to send, the picked files and the picked apps' APKs, and
 * shows the total in sizeView.
 */
public final class SelectionSizeTask extends AsyncTask<Void, Void, Long> {
    public TextView sizeView;
    public List selectedPaths;
    public List selectedApps;

    @Override
    protected Long doInBackground(Void... voids) {
        long total = 0;
        for (Object path : selectedPaths) {
            total += new File((String) path).length();
        }
        for (Object app : selectedApps) {
            total += CEnvironment.getBaseApkFile(((CPlugApp) app).packageName, false).length();
        }
        return total;
    }

    @Override
    protected void onPostExecute(Long total) {
        sizeView.setText(Formatter.formatFileSize(CRuntime.context, total));
    }
}
