/*
 * Sends and receives media files and cloned plugin apps over a pair of data streams, with each
 * write method matched by a read method that consumes fields in the same order. Messages begin
 * with an int code: a reply carries a UTF message, a batch carries length-prefixed marshalled
 * ParcelableTask records, and a single task carries a task id, a type and a type-specific body.
 * Files travel as a long length plus raw bytes, and directories as a count of
 * relative-key-and-file entries. Progress for a task is reported through the listener as a
 * percentage, with each stage mapped onto its own sub-range and events throttled to one per 500
 * ms.
 */
package com.daldato.cloneapp.filetransfer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.SystemClock;

import com.welrovex.chaos.os.CEnvironment;
import com.welrovex.chaos.os.CRuntime;
import com.welrovex.chaos.parcel.CApk;
import com.welrovex.chaos.parcel.InstallResult;
import com.welrovex.chaos.plugin.ipc.CPackageManager;
import com.welrovex.chaos.plugin.ipc.CPluginManager;
import com.welrovex.chaos.tools.utils.FileUtils;
import com.welrovex.dkplat.PluginAppUtils;
import com.daldato.cloneapp.entity.CPlugApp;
import com.daldato.cloneapp.privacyspace.browser.config.DownloadCfg;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMediaInfo;
import com.daldato.cloneapp.privacyspace.browser.utils.BitmapUtil;
import com.daldato.cloneapp.privacyspace.browser.utils.StringUtils;
import com.daldato.cloneapp.utils.PicUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every method is static and keeps no state between calls, so sender and receiver stay in step
 * only by reading fields in exactly the order they were written.
 */
public class SocketCmd {
    /**
     * The message codes work out to reply 0, batch 1, single 2 and pause 3, with fail -1 and
     * cancel -2. The derived ones are fixed when the class initializes, so later changes to
     * replyCode do not move them.
     */
    public static int replyCode = 0;
    public static int batchCode = replyCode + 1;

    public static int failCode = -1;
    public static int singleCode = replyCode + 2;
    public static int cancelCode= -2;
    public static int pauseCode=replyCode+3;

    /**
     * Only LocalMediaInfo and CPlugApp payloads are converted, so every task handed to writeTasks
     * must carry one of these two types.
     */
    private static ParcelableTask toParcelableTask(FileSendTask sendTask){
        if (sendTask.payload instanceof LocalMediaInfo) {
            LocalMediaInfo info = (LocalMediaInfo) sendTask.payload;
            return new ParcelableTask(sendTask.taskId, info);
        } else if (sendTask.payload instanceof CPlugApp) {
            CPlugApp info = (CPlugApp) sendTask.payload;
            return new ParcelableTask(sendTask.taskId, info);
        }
        return null;
    }

    //返回的响应 32bit的code,然后带有16bit长度的消息
    public static void writeHeader(DataOutputStream out, String msg) throws IOException {
        out.writeInt(replyCode);
        out.writeUTF(msg);
        out.flush();
    }

    /**
     * Reads the int length written by writeBitmap and then that many bytes of encoded image. A
     * length of 0, which writeBitmap sends for a null bitmap, and any length above 10 MiB
     * (10485760 bytes) both return null.
     */
    public static Bitmap readBitmap(DataInputStream in) throws IOException {
        int size = in.readInt();
        if(size>0&&size<=1024*1024*10) {
            byte[] buffer = new byte[size];
            in.readFully(buffer);
            return BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        }
        return null;
    }


    public static String readString(DataInputStream in) throws IOException {
        return in.readUTF();
    }

    /**
     * Sends the file as an 8-byte length followed by its bytes, which is the frame that
     * receiveFile and skipFile read. The length is taken before the file is read.
     */
    public static void writeFile(DataOutputStream stream, File file) throws IOException {
        // 写入长度
        long length = file.length();
        stream.writeLong(length);

        int bufSize=1024*8;
        try (BufferedInputStream fis = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[bufSize];
            int count;
            while ((count = fis.read(buffer)) != -1) {
                stream.write(buffer, 0, count);
            }
            stream.flush();
        }
    }

    /**
     * Sends the same length-plus-bytes frame as writeFile, but also maps bytes sent onto the
     * percentage range from startProgess to endProgeress for the listener. An empty file sends
     * only its length and reports nothing.
     */
    public static void writeFileWithProgress(DataOutputStream stream, File file,int startProgess,int endProgeress,int taskId, TaskTrasferEventListener listener) throws IOException {
        // 写入文件内容
        long length = file.length();
        stream.writeLong(length);

        byte[] buffer = new byte[8192];
        long total = 0;
        int count;

        int dProgress=endProgeress-startProgess;
        int lastProgress=-1;

        long lastTs = 0;
        long minEventIntervalMs = 500;

        try (BufferedInputStream fis = new BufferedInputStream(new FileInputStream(file))) {
            while ((count = fis.read(buffer)) != -1) {
                stream.write(buffer, 0, count);
                total += count;

                if (listener != null && length > 0) {
                    // For example, with a range of 10 to 30 and 4096 of 8192 bytes sent, p is 10 +
                    // round(0.5 × 20) = 20.
                    int p = startProgess + (int) Math.round(1d*total/length * dProgress);

                    long now = SystemClock.uptimeMillis();
                    // An event fires only when the percentage has changed and at least 500 ms have
                    // passed since the last event. The last step of a range can therefore go
                    // unreported, so callers report the stage's end value themselves.
                    boolean time = now - lastTs >= minEventIntervalMs;
                    if (p != lastProgress && time) {
                        listener.onProgress(taskId, p);
                        lastProgress = p;
                        lastTs = now;
                    }
                }
            }
            stream.flush();
        }
    }

    /**
     * Sends the media file's name and then its content, using progress 3 for the name and 4 to 99
     * for the bytes. receiveDownloadedFile reads the same two fields.
     */
    public static void writeMediaFile(DataOutputStream stream, File file, int taskId, TaskTrasferEventListener listener) throws IOException {
        String command= StringUtils.getFileName(file.getAbsolutePath());
        listener.onProgress(taskId,3);
        stream.writeUTF(command);
        writeFileWithProgress(stream, file, 4,99,taskId,listener);
    }

    /**
     * The stream carries the batch code, then the task count, then each task as an int byte length
     * followed by its marshalled Parcel. readParcelableTasks reads this back in the same order.
     */
    public static void writeTasks(DataOutputStream stream, List tasks) throws IOException {
        stream.writeInt(batchCode);
        int size=tasks.size();
        stream.writeInt(size);
        for (int i = 0; i < tasks.size(); i++) {
            ParcelableTask task=toParcelableTask((FileSendTask) tasks.get(i));
            // The bytes are taken out with marshall before the Parcel is recycled, because a
            // recycled Parcel must not be used again.
            Parcel p=Parcel.obtain();
            task.writeToParcel(p,0);
            byte[]data=p.marshall();
            p.recycle();
            int len=data.length;
            stream.writeInt(len);
            stream.write(data);
        }
        stream.flush();
    }

    /**
     * A null bitmap is sent as a length of 0. Any other bitmap is encoded as PNG and sent as its
     * byte length followed by the bytes; PNG is lossless, so the quality argument has no effect on
     * it.
     */
    public static void writeBitmap(DataOutputStream stream, Bitmap bitmap) throws IOException {
        if(bitmap==null){
            stream.writeInt(0);
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos); // 100是质量

        byte[] imageBytes = baos.toByteArray();
        stream.writeInt(imageBytes.length);
        stream.write(imageBytes);
        stream.flush();
    }

    /**
     * Writes a single-task message that receiveInstallTask reads after the caller has consumed the
     * leading code. The type field is 0 or 1 for an image or video, 2 for an independent plugin
     * app and 3 for a non-independent one; any other payload throws before a type is written.
     */
    public static void writeTask(DataOutputStream stream,FileSendTask task, TaskTrasferEventListener listener) throws TransferException, IOException {
        stream.writeInt(singleCode);
        listener.onTaskStarted(task.taskId);
        stream.writeInt(task.taskId);
        listener.onProgress(task.taskId,1);
        if (task.payload instanceof CPlugApp) {
            boolean isCweb=false;
            int webType=0;
            CPlugApp info = (CPlugApp) task.payload;
            boolean isIndepend=info.isIndepend;
            listener.onProgress(task.taskId,2);
            // This value must match the receiver's branches, where 2 is followed by a web flag and
            // an APK file and 3 by APK metadata and a library directory.
            stream.writeInt(info.isIndepend?2:3);
            listener.onProgress(task.taskId,3);
            stream.writeUTF(info.packageName);
            listener.onProgress(task.taskId,4);
            stream.writeUTF(info.appName);

            Drawable icon= PluginAppUtils.loadAppIcon(CRuntime.context,info);
            listener.onProgress(task.taskId,5);
            writeBitmap(stream, BitmapUtil.drawableToBitmap(icon));

            if(info.isIndepend) {
                listener.onProgress(task.taskId, 10);
                isCweb=info.isCWeb;
                webType=info.webType;
                stream.writeBoolean(isCweb);

                // writeByte keeps only the low 8 bits, and readByte on the receiver gives a signed
                // value, so webType survives unchanged only within -128 to 127.
                stream.writeByte(webType);
                File base = CEnvironment.getBaseApkFile(info.packageName, false);
                writeFileWithProgress(stream, base, 10, 30,task.taskId,listener);
            }else{
                listener.onProgress(task.taskId, 10);
                CApk apk=CPluginManager.getInstance().getApk(info.packageName);
                // The non-independent case sends only the APK path and its metadata, not the APK
                // file, and the receiver installs from that path string. Each writeUTF string is
                // limited to 65535 encoded bytes.
                stream.writeUTF(apk.apkPath);
                stream.writeInt(apk.versionCode);
                stream.writeUTF(apk.versionName);
                stream.writeBoolean(apk.useLib);
                stream.writeUTF(apk.customLibDir);

                File file=CEnvironment.getPackageLibDir(info.packageName);
                List<String> filePaths= FileUtils.listFilePaths(file);
                writeFiles(stream,file.getAbsolutePath(),filePaths, 10,30,task.taskId,listener);
            }
            // After the package-specific part, both app types send the external user package
            // directory (progress 30 to 45) and then the user package directory (45 to 99), in the
            // order receiveInstallTask expects.
            listener.onProgress(task.taskId, 30);
            File externalUserPkgDir= CEnvironment.getExternalUserPackageDir(info.userId,info.packageName);
            List<String> filePaths= FileUtils.listFilePaths(externalUserPkgDir);
            writeFiles(stream,externalUserPkgDir.getAbsolutePath(),filePaths, 30,45,task.taskId,listener);

            File userPkgDir= CEnvironment.getUserPackageDir(info.userId,info.packageName);
            List<String> filePaths2= FileUtils.listFilePaths(userPkgDir);
            writeFiles(stream,userPkgDir.getAbsolutePath(),filePaths2, 45,99,task.taskId,listener);

            listener.onProgress(task.taskId, 99);
        }else if (task.payload instanceof LocalMediaInfo) {
            LocalMediaInfo info = (LocalMediaInfo) task.payload;
            //图片和视频的发送时一样的
            boolean isVideo = info.isVideo;
            // Images and videos share one body layout, and this flag alone tells the receiver
            // which download directory to use.
            stream.writeInt(info.isVideo?1:0);
            listener.onProgress(task.taskId,2);
            writeMediaFile(stream, new File(info.path), task.taskId,listener);
            listener.onProgress(task.taskId,99);
        }else{
            throw new TransferException("传输的类型有误");
        }
    }

    /**
     * Writes the file count and then, for each path, its key relative to rootPath followed by the
     * writeFile frame. Progress advances by files finished, not bytes. An empty list writes only a
     * count of 0, so the division is never reached.
     */
    public static void writeFiles(DataOutputStream stream, String rootPath, List<String> filePaths,int startProgress,int endProgoress,int taskId, TaskTrasferEventListener listener) throws IOException {
        // 写入文件数量
        int len=filePaths.size();
        stream.writeInt(len);

        int dProgress=endProgoress-startProgress;
        int lastProgress=-1;

        long lastTs = 0;
        long minEventIntervalMs = 500;
        for (int i = 0; i < filePaths.size(); i++) {
            String filePath=filePaths.get(i);
            String key= StringUtils.getRelativePath(rootPath,filePath);
            File file = new File(filePath);
            long length = file.length();
            stream.writeUTF(key);
            //写入文件
            writeFile(stream, file);

            if (listener != null) {
                // For example, with 4 files over 30 to 45, finishing the first file gives 30 +
                // round(0.25 × 15) = 30 + 4 = 34.
                int p = startProgress + (int) Math.round(1d * (i+1) / len * dProgress);

                long now = SystemClock.uptimeMillis();
                boolean time = now - lastTs >= minEventIntervalMs;
                if (p != lastProgress && time) {
                    listener.onProgress(taskId, p);
                    lastProgress = p;
                    lastTs = now;
                }
            }
        }
    }

    /**
     * Reads the name sent by writeMediaFile, which includes its extension, and picks the
     * destination: DownloadCfg for videos, or FileUtils.uniqueFileInDir inside the photo directory
     * for images. The content is then received with progress 2 to 100.
     */
    public static void receiveDownloadedFile(boolean isVideo,DataInputStream in, int taskId, TaskTrasferEventListener listener) throws TransferException, IOException {
        //带后缀
        String name = in.readUTF();
        listener.onProgress(taskId, 2);
        File file;
        if(isVideo){
            file = DownloadCfg.getUniqueVideoFile(CRuntime.context, name);
        }else{
            file = FileUtils.uniqueFileInDir(name, DownloadCfg.getPhotoDir(CRuntime.context));
        }
        String path = file.getAbsolutePath();
        receiveFileWithProgress(in, path,2,100, taskId, listener);
    }

    //完成接收安装工作
    public static int receiveInstallTask(DataInputStream in, TaskTrasferEventListener listener) throws TransferException, IOException {
        // The caller must already have read the single-task code, because this method starts at
        // the task id. A type outside 0 to 3 reads nothing more and goes straight to
        // onTaskFinished.
        int taskId = in.readInt();
        listener.onProgress(taskId, 1);
        //0为图片，1为视频，2为独立安装的插件应用，3为非独立安装的插件应用
        int type = in.readInt();
        InstallResult result=null;

        if(type==0||type==1){
            //对应的发送图片和视频是一样
            receiveDownloadedFile(type==1,in, taskId, listener);
        }else if(type==2||type==3){
            listener.onProgress(taskId, 2);
            //接收方默认是为false的
            boolean isCweb = false;
            byte webType = 0;

            String packageName = in.readUTF();
            listener.onProgress(taskId, 3);
            String appName = in.readUTF();
            listener.onProgress(taskId, 4);
            Bitmap appBitMap=readBitmap(in);
            int bitMapWidth = 0;
            int bitMapHeight = 0;
            if (appBitMap != null) {
                bitMapWidth = appBitMap.getWidth();
            }
            if (appBitMap != null) {
                bitMapHeight = appBitMap.getHeight();
            }
            listener.onProgress(taskId, 10);

            // The cache transfer directory holds only the incoming temp.apk, so it is emptied
            // before use and again after the app data has been received.
            File tempDir = new File(CRuntime.context.getCacheDir(), "transfer");
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            } else {
                FileUtils.clearDirectory(tempDir);
            }

            //命名为temp.apk
            if (type == 2) {
                // These two fields come before the APK bytes because writeTask writes them in that
                // order for independent apps.
                isCweb = in.readBoolean();
                webType = in.readByte();

                File tempFile = new File(tempDir, "temp.apk");
                receiveFileWithProgress(in, tempFile.getAbsolutePath(),10,30, taskId, listener);

                result = CPluginManager.getInstance().installPackage(packageName, appName, true, tempFile.getAbsolutePath(), isCweb, webType);
            } else {
                // The path is the sender's APK path string, passed straight to
                // installPackageFromFile, and no APK bytes follow for this type.
                String path = in.readUTF();
                int versionCode = in.readInt();
                String versionName = in.readUTF();
                boolean useLib = in.readBoolean();
                String customLibDir = in.readUTF();

                result = CPluginManager.getInstance().installPackageFromFile(packageName, appName, path, versionCode, versionName, useLib, customLibDir);
                // The library files that follow are read only after a successful install. They are
                // stored in the package lib directory when result.msg is "1"; otherwise
                // receiveFiles is given a null root, which reads past every entry without writing
                // it.
                if (result.code == 0) {
                    if ("1".equals(result.msg)) {
                        receiveFiles(in, CEnvironment.getPackageLibDir(packageName), 10,30,taskId, listener);
                    } else {
                        receiveFiles(in, null,10,30, taskId, listener);
                    }
                }
            }

            // Throwing here leaves the rest of this task's data unread in the stream.
            if (result.code != 0) {
                throw new TransferException("InstallApk Error");
            }

            //添加应用图标
            File iconFile = CEnvironment.getPackageIconFile(result.userId, packageName, true);
            // A bitmap that was received is saved as the icon. Without one, only an independent
            // install tries to load the icon from the installed package, and any failure there is
            // ignored.
            if (appBitMap != null) {
                int width = appBitMap.getWidth();
                int height = appBitMap.getHeight();
                PicUtils.saveBitmap(appBitMap,iconFile);
            } else if(type==2){
                //安全起见再次加载生成
                try {
                    Drawable drawable = CPackageManager.getPackageManager().getApplicationInfo(packageName, 0).loadIcon(CRuntime.context.getPackageManager());
                    int width=drawable.getIntrinsicWidth();
                    int height=drawable.getIntrinsicHeight();
                    PicUtils.saveDrawable(CRuntime.context,drawable,iconFile);
                } catch (Exception ex) {
                }
            }

            listener.onProgress(taskId, 30);
            // The data directories are resolved with result.userId, the user the install was done
            // for on this device, rather than the sender's user id, which is never sent.
            File externalUserPkgDir = CEnvironment.getExternalUserPackageDir(result.userId, packageName);
            receiveFiles(in, externalUserPkgDir,30,45,taskId,listener);

            File userPkgDir = CEnvironment.getUserPackageDir(result.userId, packageName);
            receiveFiles(in, userPkgDir,45,99,taskId,listener);

            //清空temp文件夹
            FileUtils.clearDirectory(tempDir);

            // After the app data is in place, the MAIN_REINIT broadcast is sent. onTaskFinished
            // below runs for every type that returns normally, including unknown ones.
            CRuntime.context.sendBroadcast(new Intent("MAIN_REINIT"));
        }
        listener.onTaskFinished(taskId);
        return taskId;
    }

    /**
     * Reads what writeTasks writes. Each record is rebuilt from its own Parcel, which is rewound
     * to position 0 before ParcelableTask reads it.
     */
    public static List<ParcelableTask> readParcelableTasks(DataInputStream in) throws IOException {
        List<ParcelableTask> list=new ArrayList<>();
        int len=in.readInt();
        for(int i=0;i<len;i++){
            int size=in.readInt();
            byte[] buffer = readBytes(in, size);
            Parcel p=Parcel.obtain();
            p.unmarshall(buffer, 0, buffer.length);
            p.setDataPosition(0);

            ParcelableTask task=new ParcelableTask(p);
            p.recycle();

            list.add(task);
        }
        return list;
    }

    /**
     * Reads in chunks of at most 8192 bytes, so a large declared size is not allocated all at once
     * and the buffer grows only as data arrives. A size of 0 returns an empty array.
     */
    private static byte[] readBytes(DataInputStream in, int size) throws IOException {
        if (size < 0) {
            throw new IOException("Invalid parcel size: " + size);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(size, 8192));
        byte[] chunk = new byte[Math.min(size, 8192)];
        int remaining = size;
        while (remaining > 0) {
            int n = Math.min(chunk.length, remaining);
            in.readFully(chunk, 0, n);
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Reads the writeFile frame and creates any missing parent directories. It reads until exactly
     * size bytes have been written and throws if the stream ends first.
     */
    public static void receiveFile(DataInputStream  in,String path) throws TransferException, IOException {
        long size = in.readLong();        // 读取文件大小
        if (size < 0) {
            throw new TransferException("Invalid file size: " + size);
        }
        File targetFile = new File(path);
        File parentDir = targetFile.getParentFile();
        if (!parentDir.exists()) {
            parentDir.mkdirs();
        }

        long totalBytesRead = 0;
        int bufSize=1024*8;
        try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(targetFile))) {
            byte[] buffer = new byte[bufSize];
            while (totalBytesRead < size) {
                int bytesRead = in.read(buffer, 0, (int) Math.min(buffer.length, size - totalBytesRead));
                if (bytesRead == -1) {
                    throw new TransferException("Unexpected end of stream while reading file content.");
                }
                out.write(buffer, 0, bytesRead);
                totalBytesRead += bytesRead;
            }
            out.flush();
        }
    }

    /**
     * Reads past one writeFile frame without storing it, so that the next entry's header lines up.
     */
    public static void skipFile(DataInputStream in) throws TransferException, IOException {
        long size = in.readLong();        // 读取文件大小
        if (size < 0) {
            throw new TransferException("Invalid file size: " + size);
        }

        long totalBytesRead = 0;
        byte[] buffer = new byte[8192]; // 8 KB buffer
        while (totalBytesRead < size) {
            int bytesRead = in.read(buffer, 0, (int) Math.min(buffer.length, size - totalBytesRead));
            if (bytesRead == -1) {
                throw new TransferException("Unexpected end of stream while reading file content.");
            }
            totalBytesRead += bytesRead;
        }
    }


    /**
     * Receives a frame like receiveFile but reports progress from startProgess to endProgeress,
     * throttled the same way as on the sending side. A size of 0 creates an empty file and reports
     * nothing.
     */
    public static void receiveFileWithProgress(DataInputStream in, String path,int startProgess,int endProgeress,int taskId,TaskTrasferEventListener listener) throws TransferException, IOException {
        long size = in.readLong(); // 读取文件大小
        File file = new File(path);
        File parentDir = file.getParentFile();
        if(!parentDir.exists()){
            parentDir.mkdirs();
        }

        byte[]buffer=new byte[8*1024];
        try {
            int  dProgress=endProgeress-startProgess;
            int lastProgress=-1;

            long lastTs = 0;
            long minEventIntervalMs = 500;

            try (BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file))) {
                long totalBytesRead = 0;

                while (totalBytesRead < size) {
                    int bytesRead = in.read(buffer, 0, (int) Math.min(buffer.length, size - totalBytesRead));
                    if (bytesRead == -1) {
                        throw new TransferException("文件未读完");
                    }
                    totalBytesRead += bytesRead;
                    output.write(buffer, 0, bytesRead);
                    if (listener != null && size > 0) {
                        // For example, with a range of 2 to 100 and 3000 of 6000 bytes read, p is
                        // 2 + round(0.5 × 98) = 51.
                        int p = startProgess + (int) Math.round(1d * totalBytesRead / size * dProgress);

                        long now = SystemClock.uptimeMillis();
                        boolean time = now - lastTs >= minEventIntervalMs;
                        if (p != lastProgress && time) {
                            listener.onProgress(taskId, p);
                            lastProgress = p;
                            lastTs = now;
                        }
                    }
                }
                // 确保所有数据都被写入文件
                output.flush();
            }
        }catch ( Exception e){
            //删除已接收部分
            if (file.exists()) {
                // On any failure the partial file is deleted and the original exception is
                // rethrown, so a half-received download is not left behind.
                try {
                    file.delete();
                }catch ( Exception ex){
                    ex.printStackTrace();
                }
            }
            throw e;
        }

    }

    //防止文件名通过".."写到目标目录之外
    private static boolean escapesRoot(String key) {
        // Splits on both forward and back slashes and rejects a key only if some segment is
        // exactly "..". For example, "a/../b" is rejected, while "..a/b" is accepted.
        for (String part : key.split("[/\\\\]")) {
            if (part.equals("..")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads what writeFiles writes and places each entry under rootDir by its key. A null rootDir,
     * or a key containing a ".." segment, causes that entry's bytes to be skipped instead, so the
     * stream stays aligned for the next key.
     */
    public static void receiveFiles(DataInputStream in, File rootDir,int startProgess,int endProgeress,int taskId,TaskTrasferEventListener listener) throws TransferException, IOException {
        int len = in.readInt(); // 读取文件数量
        if(rootDir!=null){
            rootDir.getAbsolutePath();
        }

        int dProgress = endProgeress - startProgess;

        int lastProgress = -1;

        long lastTs = 0;
        long minEventIntervalMs = 500;

        for (int i = 0; i < len; i++) {
            String key = in.readUTF();//文件名
            if (rootDir != null && !escapesRoot(key)) {
                File file = new File(rootDir, key);
                String path = file.getAbsolutePath();
                receiveFile(in, path);
            } else {
                skipFile(in);
            }

            if (listener != null) {
                // Progress counts entries and includes skipped ones. When len is 0 the loop body
                // never runs, so the division by len is not reached.
                int p = startProgess + (int) Math.round(1d * (i + 1) / len * dProgress);

                long now = SystemClock.uptimeMillis();
                boolean time = now - lastTs >= minEventIntervalMs;
                if (p != lastProgress && time) {
                    listener.onProgress(taskId, p);
                    lastProgress = p;
                    lastTs = now;
                }
            }
        }
    }
}
