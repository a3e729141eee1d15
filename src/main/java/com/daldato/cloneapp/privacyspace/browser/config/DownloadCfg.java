/*
 * Reads download settings through SPUtils and resolves the photo and video folders under privacy
 * in the app's internal files directory, creating them through FileUtils.ensureDir.
 * getUniqueVideoFile sanitizes a requested name and returns the first name in the video folder
 * that is not taken. A name is taken if the file or any of its .tmp, _ts.tmp or _audio_ts.tmp
 * companions exists, if VideoDownloadManager has a task for the path, or if LocalMediaManager
 * knows the path. On a clash it adds a number in parentheses.
 */
package com.daldato.cloneapp.privacyspace.browser.config;

import android.content.Context;
import android.text.Html;

import com.welrovex.dkplat.SPUtils;
import com.daldato.cloneapp.privacyspace.browser.local.LocalMediaManager;
import com.daldato.cloneapp.privacyspace.browser.utils.FileUtils;

import java.io.File;
import java.text.Normalizer;

public class DownloadCfg {

    public static boolean isSoundTipEnabled(Context context){

        // SOUND_TIP defaults to 1, so sound tips are on until another value is stored.
        Integer onlyWifi = SPUtils.getInt("SOUND_TIP", 1);
        return onlyWifi.intValue() == 1;
    }

    public static boolean isDownloadOnlyWifi(Context context){

        // DOWNLOAD_ONLY_WIFI defaults to 0; only the stored value 1 turns Wi-Fi-only on, and any
        // other value counts as off.
        Integer onlyWifi = SPUtils.getInt("DOWNLOAD_ONLY_WIFI", 0);
        return onlyWifi.intValue() == 1;
    }

    public static File getPhotoDir(Context context) {
        // Resolves to files/privacy/photo; the returned File is whatever ensureDir returns for it.
        File photo = new File(context.getFilesDir(), "privacy" + File.separator + "photo");

        return FileUtils.ensureDir(photo);
    }

    public static File getVideoDir(Context context) {
        File photo = new File(context.getFilesDir(), "privacy" + File.separator + "video");

        return FileUtils.ensureDir(photo);
    }



    /**
     * Returns null only if the counter reaches Integer.MAX_VALUE without finding a free name.
     */
    public static File getUniqueVideoFile(Context context, String _fileName) {
        String fileName = sanitizeFileName(_fileName);
        File videoDir = getVideoDir(context);

        // 检查原始文件名是否存在
        File file = new File(videoDir, fileName);
        File tmp = new File(videoDir, fileName + ".tmp");
        File tstmp = new File(videoDir, fileName  + "_ts.tmp");
        File tstmp2 = new File(videoDir, fileName  + "_audio_ts.tmp");
        // The plain name is used only if all six checks pass. A name also counts as taken while
        // any of its temp files remain or while a download task or local media entry still refers
        // to its path.
        if (!file.exists() && !tmp.exists()  && !tstmp.exists() &&!tstmp2.exists() && !unnamed.VideoDownloadManager.getInstance().containsTask(file.getAbsolutePath())
        && !LocalMediaManager.getInstance().containsPath(file.getAbsolutePath())
        ) {  //本次下载的不存在，存在过也返回重新编号的
            file.getAbsolutePath();
            file.exists();
            tmp.getAbsolutePath();
            tmp.exists();
            return file;
        }

        // 如果存在，在文件名后面添加编号
        int index = 0;
        String baseName = "fileName";
        String extension = ".mp4"; // 默认扩展名
        // Splits at the last dot. For "clip.v1.mp4" the base is "clip.v1" and the extension
        // ".mp4", so candidates are "clip.v1(1).mp4", "clip.v1(2).mp4" and so on. With no dot, the
        // base stays the literal "fileName" and the extension ".mp4", so "clip" yields
        // "fileName(1).mp4".
        int lastDotIndex = fileName.lastIndexOf(".");
        if (lastDotIndex != -1) {
            baseName = fileName.substring(0, lastDotIndex);
            extension = fileName.substring(lastDotIndex);
        }

        while (true) {
            index++;
            if(index == Integer.MAX_VALUE){
                return null;
            }
            // Every numbered candidate goes through the same six checks as the plain name,
            // including its own companion temp files.
            String uniqueName = baseName + "(" + index + ")" + extension;
            file = new File(videoDir, uniqueName);
            tmp = new File(videoDir, uniqueName + ".tmp");
            tstmp = new File(videoDir, uniqueName  + "_ts.tmp");
            tstmp2 = new File(videoDir, uniqueName  + "_audio_ts.tmp");

            file.getAbsolutePath();
            file.exists();
            tmp.getAbsolutePath();
            tmp.exists();
            tstmp.exists();


            //本次下载的不存在，存在过也返回重新编号的
            if (!file.exists() && !tmp.exists() && !tstmp.exists()&& !tstmp2.exists() && !unnamed.VideoDownloadManager.getInstance().containsTask(file.getAbsolutePath())
                    && !LocalMediaManager.getInstance().containsPath(file.getAbsolutePath())
            ) {
                return file;

            }
        }

    }

    /**
     * First HTML entities are decoded, so "a&amp;b" becomes "a&b". Then control characters other
     * than CR, LF and tab are dropped. NFKC maps full-width letters to ASCII. Each of \ / : * ? "
     * < > | becomes _. A null input returns null, and a blank result becomes "temp".
     */
    public static String sanitizeFileName(String escapedFileName) {
        if (escapedFileName == null) return null;

        // fromHtml also drops markup tags, so "<b>x</b>" leaves "x" before the later steps run.
        CharSequence decoded = Html.fromHtml(escapedFileName, Html.FROM_HTML_MODE_LEGACY);
        String step1 = decoded.toString();

        // In Java's default mode, \p{Cntrl} matches the ASCII codes 0 to 31 and 127. CR, LF and
        // tab survive here, and trim later removes them only at the ends.
        String step2 = step1.replaceAll("[\\p{Cntrl}&&[^\r\n\t]]", "");

        String step3 = Normalizer.normalize(step2, Normalizer.Form.NFKC);

        // This runs after NFKC, so a full-width colon first becomes ':' and is then replaced with
        // '_'.
        String step4 = step3.replaceAll("[\\\\/:*?\"<>|]", "_");

        // trim removes leading and trailing characters up to and including the space character, so
        // an input of only spaces or newlines ends up as "temp".
        String result = step4.trim();
        if(result.isEmpty()){
            result = "temp";
        }
        return result;
    }

}
