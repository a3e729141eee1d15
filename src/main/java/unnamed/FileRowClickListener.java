package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import com.daldato.cloneapp.videotools.VideoCompressActivity;
import java.io.File;

/**
 * A click on a compressed file's row: kind 0 opens the file in a video player, kind 1 shows the
 * row's menu (open, delete).
 */
public final class FileRowClickListener implements View.OnClickListener {
    public final MultiViewTypeAdapter adapter;
    public final CompressFileItem item;
    public final byte kind;

    public FileRowClickListener(MultiViewTypeAdapter adapter, CompressFileItem item, byte kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    private void open(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(item.path)), "video/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            open(view);
            return;
        }
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.getMenu().add(0, 1, 0, com.daldato.cloneapp.R.string.play);
        menu.getMenu().add(0, 2, 1, com.daldato.cloneapp.R.string.delete);
        menu.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == 1) {
                open(view);
            } else {
                new File(item.path).delete();
                ((VideoCompressActivity) adapter.host).reloadFiles();
            }
            return true;
        });
        menu.show();
    }
}
