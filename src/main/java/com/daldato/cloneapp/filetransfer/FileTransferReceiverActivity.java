/*
 * Receiving side of the file transfer. Socket work runs on a background thread, and incoming files
 * are listed on screen. receiveFiles reads int commands from the connected client. Command 0
 * carries the sender's device name. Command 1 carries a batch of file descriptions, added to
 * fileItems and acknowledged with -1. Command 2 carries an install task, answered with -2 and a
 * result code. Command 3 ends a transfer. TransferCallback events go through updateItemState,
 * which edits the matching item and posts a UI refresh. While connected, Back shows a confirmation
 * dialog instead of leaving. onDestroy stops the thread, closes both sockets and drops pending
 * handler work.
 */
package com.daldato.cloneapp.filetransfer;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.BannerAdLoader;
import unnamed.DialogClickListener;
import unnamed.ErrorReporter;
import unnamed.FileTransferReceiverBinding;
import unnamed.MultiListAdapter;
import unnamed.NotifyItemRunnable;
import unnamed.ReceiveItem;
import unnamed.ReceiverRunnable;
import unnamed.ResultListener;
import unnamed.StyledDialog;
import unnamed.TaskRunnable;
import unnamed.TransferCallback;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

public class FileTransferReceiverActivity extends BaseActivity<FileTransferReceiverBinding> implements TransferCallback {

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public ServerSocket serverSocket;
    public Socket clientSocket;
    /**
     * receiveFiles writes replies here, so it must be set before a command 1 or 2 arrives. A null
     * stream throws inside the loop, and the generic catch then ends reception.
     */
    public DataOutputStream outputStream;

    public Thread receiveThread;
    /**
     * Created with the activity, so it posts to that thread's looper; it carries the delayed step
     * after command 3.
     */
    public final Handler uiHandler = new Handler();
    public boolean connected = false;
    public int port = 8888;
    /**
     * Raw list of ReceiveItem. receiveFiles appends to it on the receive thread, and
     * updateItemState edits it in place. Screen updates reach the UI through runOnUiThread.
     */
    public final ArrayList fileItems = new ArrayList();
    public MultiListAdapter transferCallback = null;
    /**
     * True from the start of receiveFiles until a command 3 arrives.
     */
    public boolean receiving = false;
    public StyledDialog disconnectDialog = null;
    public BannerAdLoader nativeAdHelper;

    @Override
    public final void onBackPressed() {
        if (connected) {
            try {
                // Dismissing any earlier dialog stops repeated Back presses from stacking several
                // on screen.
                if (disconnectDialog != null) {
                    disconnectDialog.dismiss();
                }
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_transfer_disconn_tip, null, false);
                contentView.findViewById(R.id.tv_btn_ok).setOnClickListener(new DialogClickListener(this, (byte) 0));
                contentView.findViewById(R.id.tv_btn_cancel).setOnClickListener(new DialogClickListener(this, (byte) 1));

                disconnectDialog = new StyledDialog(this, R.style.DialogNoAnimation);
                disconnectDialog.setContentView(contentView);

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = disconnectDialog.getWindow();
                window.setGravity(Gravity.CENTER);
                // With cancel disabled, only the OK and Cancel buttons close the dialog.
                disconnectDialog.setCancelable(false);
                // Copying the window's current attributes first keeps its other settings; only
                // width, height and dim are changed.
                lp.copyFrom(window.getAttributes());
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.dimAmount = 0.2f;
                disconnectDialog.show();
                window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the delayed step queued after command 3, so it cannot run after the activity is
        // gone.
        uiHandler.removeCallbacksAndMessages(null);
        if (nativeAdHelper != null) {
            nativeAdHelper.destroyBanner();
        }
        // Interrupting does not wake a thread blocked in a socket read. Closing the sockets below
        // makes that read throw, and that ends receiveFiles.
        if ((receiveThread != null) && (receiveThread.isAlive())) {
            receiveThread.interrupt();
        }
        try {
            if ((clientSocket != null) && (!clientSocket.isClosed())) {
                clientSocket.close();
            }
            if ((serverSocket != null) && (!serverSocket.isClosed())) {
                serverSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_file_transfer_receiver, null, false);
        // Same pattern as the other screens: missingId names the view being checked, so a failure
        // reports the first absent one.
        int missingId = R.id.iv_back;
        if (ViewFinder.findChild(R.id.iv_back, root) != null) {
            missingId = R.id.iv_qrcode;
            ImageView ivQrcode = (ImageView) ViewFinder.findChild(R.id.iv_qrcode, root);
            if (ivQrcode != null) {
                missingId = R.id.ll_no_conn;
                LinearLayout llNoConn = (LinearLayout) ViewFinder.findChild(R.id.ll_no_conn, root);
                if (llNoConn != null) {
                    missingId = R.id.ll_transfer;
                    LinearLayout llTransfer = (LinearLayout) ViewFinder.findChild(R.id.ll_transfer, root);
                    if (llTransfer != null) {
                        missingId = R.id.ll_wait_sender;
                        LinearLayout llWaitSender = (LinearLayout) ViewFinder.findChild(R.id.ll_wait_sender, root);
                        if (llWaitSender != null) {
                            missingId = R.id.native_ad_container;
                            FrameLayout nativeAdContainer = (FrameLayout) ViewFinder.findChild(R.id.native_ad_container, root);
                            if (nativeAdContainer != null) {
                                missingId = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(R.id.recycler_view, root);
                                if (recyclerView != null) {
                                    missingId = R.id.tv_device;
                                    TextView tvDevice = (TextView) ViewFinder.findChild(R.id.tv_device, root);
                                    if (tvDevice != null) {
                                        missingId = R.id.tv_title;
                                        TextView tvTitle = (TextView) ViewFinder.findChild(R.id.tv_title, root);
                                        if (tvTitle != null) {
                                            return new FileTransferReceiverBinding((LinearLayout) root, ivQrcode, llNoConn,
                                                    llTransfer, llWaitSender, nativeAdContainer, recyclerView, tvDevice, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        // Keeps the display on while this screen is shown, so an ongoing transfer is not
        // interrupted by sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The receive work runs off the UI thread, because the socket calls in receiveFiles block.
        receiveThread = new Thread(new ReceiverRunnable(this, (byte) 0));
        receiveThread.start();
        if (AppConfig.INSTANCE.isOtherAdDue()) {
            nativeAdHelper = new BannerAdLoader(this);
            nativeAdHelper.showBannerIn(binding.nativeAdContainer, BannerAdLoader.getAdWidth(this));
        }
    }

    /**
     * Needs a connected clientSocket. The loop exits only on an empty batch or on an exception;
     * command 3 resets the state but keeps reading for the next transfer.
     */
    public final void receiveFiles() throws IOException {
        receiving = true;
        DataInputStream in = new DataInputStream(clientSocket.getInputStream());
        while (true) {
            try {
                // Blocks until the sender writes four bytes. Unknown command values are ignored,
                // and the loop reads again.
                int command = in.readInt();
                if (command == 0) {
                    String deviceName = in.readUTF();
                    runOnUiThread(new TaskRunnable(this, deviceName, false, (byte) 8));
                } else if (command == 1) {
                    List<ParcelableTask> receiveItems = SocketCmd.readParcelableTasks(in);
                    // An empty batch counts as a failed transfer: the user is told, and the loop
                    // stops.
                    if (receiveItems.size() > 0) {
                        for (ParcelableTask info : receiveItems) {
                            fileItems.add(new ReceiveItem(info));
                        }
                        runOnUiThread(new ReceiverRunnable(this, (byte) 1));
                        // The -1 acknowledgement goes out only after the items are stored and the
                        // list refresh is queued.
                        outputStream.writeInt(-1);
                    } else {
                        String msg = getString(R.string.file_received_failed);
                        runOnUiThread(new ResultListener(this, msg, false, (byte) 8));
                        break;
                    }
                } else if (command == 2) {
                    int result = SocketCmd.receiveInstallTask(in, this);
                    // The order matters: the -2 tag comes first, then the install result, and the
                    // sender reads them in that order.
                    outputStream.writeInt(-2);
                    outputStream.writeInt(result);
                } else if (command == 3) {
                    receiving = false;
                    runOnUiThread(new ReceiverRunnable(this, (byte) 2));
                    // The follow-up step runs one second after the completion update has been
                    // queued.
                    uiHandler.postDelayed(new ReceiverRunnable(this, (byte) 3), 1000);
                }
            } catch (TransferException e) {
                String msg = getString(R.string.file_received_failed);
                runOnUiThread(new ResultListener(this, msg, false, (byte) 8));
                return;
            } catch (Exception ex) {
                isFinishing();
                runOnUiThread(new ResultListener(this, null, false, (byte) 8));
                return;
            }
        }
    }

    /**
     * Linear scan for the first item whose id matches. An unknown id changes nothing and posts
     * nothing. For example, onProgressChanged(7, 40) sets item 7 to state 1 with progress 40 and
     * refreshes its row. The state is narrowed to a byte when stored.
     */
    public final void updateItemState(int id, int state, int priority) {
        for (int i = 0; i < fileItems.size(); i++) {
            if (((ReceiveItem) fileItems.get(i)).id == id) {
                ((ReceiveItem) fileItems.get(i)).state = (byte) state;
                ((ReceiveItem) fileItems.get(i)).progress = priority;
                runOnUiThread(new NotifyItemRunnable(this, i, state, priority, (byte) 0));
                return;
            }
        }
    }

    @Override
    public final void onTransferStarted(int id) {
        // A newly started item shows state 1 with progress 0.
        updateItemState(id, 1, 0);
    }

    @Override
    public final void onProgressChanged(int id, int size) {
        // size is stored as the item's progress value exactly as given.
        updateItemState(id, 1, size);
    }

    @Override
    public final void onFinished(int id) {
        // An item received whole shows as done (state 2).
        updateItemState(id, 2, 100);
    }
}
