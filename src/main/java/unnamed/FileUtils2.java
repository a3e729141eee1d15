/*
 * Static helpers for copying, deleting, sizing, listing, reading and writing files and
 * directories. Each method takes java.io.File arguments and works on its own; deleteRecursively,
 * sizeOf and listFilePaths call themselves on subdirectories, and deleteContents and deleteQuietly
 * build on deleteRecursively. Most methods catch exceptions, print the stack trace and return a
 * default such as an empty string, false or nothing. copyFile instead rethrows any Throwable
 * unchecked, and copyStream declares IOException. Text reads decode UTF-8 and rebuild the content
 * with CRLF line endings.
 */
package unnamed;

import com.welrovex.chaos.os.CRuntime;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public abstract class FileUtils2 {

   public static final int DEFAULT_FLAGS;

   static {
      DEFAULT_FLAGS = 0;
      // Directory name lists; built here but not used afterwards
      ArrayList<String> dirNames = new ArrayList<>();
      dirNames.add("lib");
      dirNames.add("databases");
      dirNames.add("MicroMsg");
      dirNames.add("files");
      dirNames.add("shared_prefs");
      ArrayList<String> tempDirNames = new ArrayList<>();
      tempDirNames.add("recovery");
      tempDirNames.add("tmp");
      tempDirNames.add("wxacache");
      tempDirNames.add("wxanewfiles");
      tempDirNames.add("wxafiles");
      tempDirNames.add("xlog");
      tempDirNames.add("CheckResUpdate");
      tempDirNames.add("appbrand");
      tempDirNames.add("FailMsgFileCache");
      tempDirNames.add("Download");
      tempDirNames.add("CDNTemp");
      ArrayList<String> cacheDirNames = new ArrayList<>();
      cacheDirNames.add("WebNetFile");
      cacheDirNames.add("tmp");
      cacheDirNames.add("recovery");
      cacheDirNames.add("CheckResUpdate");
      cacheDirNames.add("CronetCache");
      cacheDirNames.add("webservice");
      cacheDirNames.add("ProcessDetector");
      cacheDirNames.add("luckymoney");
      cacheDirNames.add("luckymoneynewyear");
      cacheDirNames.add("newmsgringtone");
      cacheDirNames.add("regioncode");
      cacheDirNames.add("textstatus");
      cacheDirNames.add("configlist");
      cacheDirNames.add("ClickFlow");
   }

   /**
    * Copies fromFile to toFile through file channels in 1 KB chunks and overwrites toFile.
    * Failures while opening or copying are rethrown unchanged through sneakyThrow, and the finally
    * block closes whichever streams were opened, swallowing close errors.
    */
   public static void copyFile(File fromFile, File toFile) {
      FileOutputStream fos = null;
      FileInputStream fis = null;

      try {
         fis = new FileInputStream(fromFile);
         fos = new FileOutputStream(toFile);
         FileChannel in = fis.getChannel();
         FileChannel out = fos.getChannel();
         ByteBuffer buffer = ByteBuffer.allocate(1024);

         while(true) {
            ((Buffer) buffer).clear();
            // read returns -1 only at end of file; returning here still runs the finally block
            // that closes both streams.
            if(in.read(buffer) == -1) {
               return;
            }

            ((Buffer) buffer).limit(buffer.position());
            ((Buffer) buffer).position(0);
            // Limit and position were just set to cover exactly the bytes read, so only this chunk
            // is written and not stale bytes left over from an earlier, larger read.
            out.write(buffer);
         }
      } catch (Throwable e) {
         // checked exceptions are passed on without being declared
         throw sneakyThrow(e);
      } finally {
         if(fis != null) {
            try {
               fis.close();
            } catch (Exception ignored) {
               ;
            }
         }
         if(fos != null) {
            try {
               fos.close();
            } catch (Exception ignored) {
               ;
            }
         }
      }
   }

   /**
    * Deletes depth first: children go before the directory itself. The first child that cannot be
    * deleted stops the walk and returns false, leaving the remaining entries in place. A path that
    * does not exist also returns false.
    */
   public static boolean deleteRecursively(File target) {
      if(target.exists()) {
         if(target.isDirectory()) {
            String[] children;
            int count = (children = target.list()).length;

            for(int i = 0; i < count; ++i) {
               String child = children[i];
               if(!deleteRecursively(new File(target, child))) {
                  return false;
               }
            }
         }

         return target.delete();
      } else {
         return false;
      }
   }

   /**
    * Empties dir but keeps dir itself; a missing path or a plain file is ignored. It stops at the
    * first entry that deleteRecursively cannot remove, so later entries are left behind.
    */
   public static void deleteContents(File dir) {
      try {
         if(!dir.exists() || !dir.isDirectory()) {
            return;
         }

         String[] files = dir.list();
         int count = files.length;
         for(int i = 0; i < count; ++i) {
            String file = files[i];
            if(!deleteRecursively(new File(dir, file))) {
               return;
            }
         }

      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Same as deleteRecursively, but the boolean result is dropped and exceptions are printed
    * instead of thrown.
    */
   public static void deleteQuietly(File file) {
      try {
         deleteRecursively(file);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Creates the directory and any missing parents. A failed mkdirs is not reported to the caller,
    * and an exception only prints a stack trace.
    */
   public static void ensureDirectory(File directory) {
      try {
         if(!directory.exists() && !directory.mkdirs()) {
            directory.getPath();
         }

      } catch (Exception e) {
         directory.getPath();
         e.printStackTrace();
      }

   }

   /**
    * Returns a File in targetDir whose name is not taken yet, without creating the file. Example:
    * if report.txt exists it tries report(1).txt, then report(2).txt, and so on; a name without a
    * dot becomes name(1). If the directory cannot be created, the plain name is returned without
    * checking it.
    */
   public static File uniqueFile(File targetDir, String fileNameWithExt) {
      if(!targetDir.exists() && !targetDir.mkdirs()) {
         return new File(targetDir, fileNameWithExt);
      } else {
         File uniqueFile = new File(targetDir, fileNameWithExt);
         if(uniqueFile.exists()) {
            int dotIndex = fileNameWithExt.lastIndexOf(46);
            String fileName = dotIndex == -1?fileNameWithExt:fileNameWithExt.substring(0, dotIndex);
            // the extension keeps its leading dot
            String ext = dotIndex == -1?"":fileNameWithExt.substring(dotIndex);

            // The counter has no upper bound; the loop runs until it finds a free name.
            for(int index = 1; true; ++index) {
               String newFileName = String.format("%s(%d)%s", fileName, Integer.valueOf(index), ext);
               uniqueFile = new File(targetDir, newFileName);
               if(!uniqueFile.exists()) {
                  return uniqueFile;
               }
            }
         } else {
            return uniqueFile;
         }
      }
   }

   /**
    * Returns the byte length of a file, or the sum over every file under a directory, found
    * recursively; a missing path counts as 0. Example: a directory with files of 10 and 20 bytes
    * and a subdirectory holding one 5-byte file gives 35.
    */
   public static long sizeOf(File file) {
      if(file.exists()) {
         long size = 0L;
         if(file.isDirectory()) {
            File[] children;
            int count = (children = file.listFiles()).length;

            for(int i = 0; i < count; ++i) {
               File child = children[i];
               size += sizeOf(child);
            }
         } else {
            size = file.length();
         }

         return size;
      } else {
         return 0L;
      }
   }

   /**
    * Collects the absolute paths of all regular files under dir, walking subdirectories depth
    * first; directories themselves are not added. A missing path, a plain file or a directory that
    * cannot be listed gives an empty list.
    */
   public static ArrayList listFilePaths(File dir) {
      ArrayList paths = new ArrayList();
      if(dir.exists() && dir.isDirectory()) {
         File[] files = dir.listFiles();
         if(files != null) {
            File[] entries = files;
            int count = files.length;

            for(int i = 0; i < count; ++i) {
               File f = entries[i];
               if(f.isFile()) {
                  paths.add(f.getAbsolutePath());
               } else if(f.isDirectory()) {
                  paths.addAll(listFilePaths(f));
               }
            }
         }

         return paths;
      } else {
         return paths;
      }
   }

   /**
    * Reads the whole file as UTF-8 and appends CRLF after every line, so LF endings become CRLF
    * and a last line without a newline gains one. A missing file gives an empty string, and a read
    * error returns whatever was read before it.
    */
   public static String readFileText(File file) {
      Object reader = null;
      StringBuilder result = new StringBuilder();

      String line;
      try {
         if(file.exists()) {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));

            for(line = ((BufferedReader)reader).readLine(); line != null; line = ((BufferedReader)reader).readLine()) {
               result.append(line).append("\r\n");
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(reader != null) {
            try {
               ((BufferedReader)reader).close();
            } catch (IOException closeError) {
               closeError.printStackTrace();
            }
         }

      }

      return result.toString();
   }

   /**
    * Works like readFileText but leaves out every line that contains CRuntime.packageName as a
    * substring.
    */
   public static String readFileLinesExcluding(File file) {
      Object reader = null;
      StringBuilder result = new StringBuilder();

      try {
         String line;
         if(file.exists()) {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));

            for(line = ((BufferedReader)reader).readLine(); line != null; line = ((BufferedReader)reader).readLine()) {
               if(!line.contains(CRuntime.packageName)) {
                  result.append(line).append("\r\n");
               }
            }
         } else {
            file.toString();
         }
      } catch (Exception e) {
         e.toString();
         e.printStackTrace();
      } finally {
         if(reader != null) {
            try {
               ((BufferedReader)reader).close();
            } catch (IOException closeError) {
               closeError.printStackTrace();
            }
         }

      }

      return result.toString();
   }

   /**
    * Overwrites the file with content in UTF-8 (append is false). Returns true only if both write
    * and flush succeeded. Unlike writeTextFileQuietly, it does not create missing parent
    * directories.
    */
   public static boolean writeTextFile(File file, String content) {
      Object out = null;
      boolean success = false;

      try {
         BufferedWriter out1 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8"));
         out = out1;
         out1.write(content);
         out1.flush();
         success = true;
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(out != null) {
            try {
               ((BufferedWriter)out).close();
            } catch (Exception closeError) {
               closeError.printStackTrace();
            }
         }

      }

      return success;
   }

   /**
    * Copies the rest of inputStream into dest with 1 KB reads, replacing dest. The input stream is
    * left open for the caller to close.
    */
   public static void copyStream(File dest, InputStream inputStream) throws IOException {
      BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(dest));
      byte[] buffer = new byte[1024];

      int count;
      while((count = inputStream.read(buffer, 0, 1024)) != -1) {
         outputStream.write(buffer, 0, count);
      }

      outputStream.close();
   }

   /**
    * Creates missing parent directories, then overwrites the file through FileWriter, which uses
    * the platform default charset rather than the UTF-8 used by writeTextFile. Errors are printed,
    * not returned.
    */
   public static void writeTextFileQuietly(File file, String content) {
      Object writer = null;

      try {
         File dir = file.getParentFile();
         if(!dir.exists()) {
            dir.mkdirs();
         }

         writer = new BufferedWriter(new FileWriter(file));
         ((BufferedWriter)writer).write(content);
         ((BufferedWriter)writer).flush();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if(writer != null) {
            try {
               ((BufferedWriter)writer).close();
            } catch (Exception closeError) {
               closeError.printStackTrace();
            }
         }

      }

   }

   /**
    * Throws the given Throwable through an unchecked cast to T, so a checked exception can leave a
    * method that does not declare it. It never returns normally; the RuntimeException return type
    * only lets callers write throw sneakyThrow(e).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
