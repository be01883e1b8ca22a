/*
 * Wraps java.io file handling for an Android app: existence and type checks, folder and file
 * creation, copying, moving and deleting single files or whole trees, stream openers, zipping,
 * appending text or JSON lines, and saving bitmaps to the gallery. The String overloads of the
 * check and create methods trim their input and treat null or blank as failure, then delegate to a
 * File overload that holds the real logic. The SD variants prefix a relative path with this
 * instance's external-storage root and then call the general methods. The tree operations build on
 * each other: moving a folder moves each file by copy then delete, recurses into subfolders and
 * removes those it emptied. Errors usually come back as false, null or a printed stack trace
 * rather than being thrown.
 */
package com.lornelio.lumbering.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 文件IO操作类<br/>
 * <br/>
 * 1、isFileExists(String strFile) 方法：判断strFile路径的文件是否存在<br/>
 * 2、createOrExistsFile(String filePath) 方法：若不存在，则在filePath位置处在创建文件<br/>
 * 3、delFile(File file) 方法：删除file文件<br/>
 * 4、copyFileTo(File srcFile, File destFile) 方法: 将源文件copy成目标文件<br/>
 * 5、writeToFileFromInputStream（String strFilePath， InputStream inputStream） 方法：流写文件<br/>
 * -----------------------------------------------------------------------------<br/>
 * 6、读、写和移动SD卡相关文件的方法；
 * 7、读、写和移动Data分区相关文件的方法；
 * 8、读取分区(目前是Raw)相关文件的方法；
 */
public class FileUtil {
    /**
     * Root prepended to each relative path passed to the SD methods; it already ends with a slash,
     * so "logs/a.txt" becomes "<root>/logs/a.txt", and a leading slash in the caller's path only
     * adds a duplicate separator.
     */
    private String SDPATH;
    /**
     * Set once in the constructor; setSDPATH does not touch it, so after a change it still reports
     * the original root.
     */
    private String APP_SD_ABSOLUTE_PATH;

	/**
	 * Reads the primary external storage directory once; the File is turned into its path by
	 * string concatenation before the trailing slash is added.
	 */
	@SuppressWarnings("static-access")
	public FileUtil() {
		// 得到当前外部存储设备的目录(SDCARD)
		SDPATH = Environment.getExternalStorageDirectory() + "/";

        APP_SD_ABSOLUTE_PATH = SDPATH;
	}

    public String getSDPATH() {
        return SDPATH;
    }

    /**
     * Redirects every later SD-prefixed call on this instance; since paths are joined by plain
     * concatenation, the new value needs a trailing separator.
     */
    public void setSDPATH(String SDPATH) {
        this.SDPATH = SDPATH;
    }

    public String getAppSdAbsolutePath() {
        return APP_SD_ABSOLUTE_PATH;
    }

	// 判断文件夹或文件是否存在(传路径)
	public static boolean isFileExists(String strFile) {
		// Null, empty or whitespace-only paths count as not existing; other input is trimmed
		// first, so " a.txt " checks "a.txt".
		if (strFile != null) {
            String strFileTrim = strFile.trim();
			if (!strFileTrim.equals("")) {
                return isFileExists(new File(strFileTrim));
			}
		}
		return false;
	}

	// 判断文件夹或文件是否存在(传文件)
	public static boolean isFileExists(File file) {
        if (file == null) {
            return false;
        }
        return file.exists();
    }

    // 判断是否是目录
    public boolean isDirectory(File file) {
        if (file == null) {
            return false;
        }
        return file.isDirectory();
    }

	// 判断是否是目录
	public boolean isDirectory(String strFilePath) {
		if (strFilePath != null) {
            String strFileTrim = strFilePath.trim();
			if (!strFileTrim.equals("")) {
                return isDirectory(new File(strFileTrim));
			}
		}
		return false;
	}

    // 判断是否是文件
    public boolean isFile(File file) {
        if (file == null) {
            return false;
        }
        return file.isFile();
    }

    // 判断是否是文件
    public boolean isFile(String strFilePath) {
        if (strFilePath != null) {
            String strFileTrim = strFilePath.trim();
            if (!strFileTrim.equals("")) {
                return isFile(new File(strFileTrim));
            }
        }
        return false;
    }

	/**
	 * 创建目录（可以创建多个文件夹）
	 * 
	 * @param dir
	 *            目标目录
	 * @return 目标目录已经存在或创建成功返回true，否则返回false
	 */
	public boolean createOrExistsFolder(File dir) {
        if (dir == null) {
            return false;
        }

        // 文件存在 && 并且是目录
        if (isFileExists(dir) && isDirectory(dir)) {
            return true;
        } else {
            // 构建目录
            return dir.mkdirs();
        }
    }

	/**
	 * 创建目录（可以创建多个文件夹）
	 * 
	 * @param dirPath
	 *            目标目录
	 * @return 目标目录已经存在或创建成功返回true，否则返回false
	 */
	public boolean createOrExistsFolder(String dirPath) {
		if (dirPath != null) {
            String strDirTrim = dirPath.trim();
			if (!strDirTrim.equals("")) {
                return createOrExistsFolder(new File(strDirTrim));
			}
		}
		return false;
	}

    /**
     * 创建文件
     *
     * @param file 文件名
     * @return 是否创建成功，成功则返回true
     */
    public boolean createOrExistsFile(File file) {
        if (file == null) return false;

        // 文件存在 && 并且是文件
        if (isFileExists(file) && isFile(file)) {
            return true;
        }
        // 判断文档目录是否存在
        if (!createOrExistsFolder(file.getParentFile())) {
            return false;
        }
        // 文档目录创建成功，创建文件
        try {
            // Also reached when the path exists as a directory; createNewFile then returns false
            // because the name is taken.
            return file.createNewFile();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 创建文件
     *
     * @param filePath 文件名
     * @return 是否创建成功，成功则返回true
     */
    public boolean createOrExistsFile(String filePath) {
        if (filePath != null) {
            String strFileTrim = filePath.trim();
            if (!strFileTrim.equals("")) {
                return createOrExistsFile(new File(strFileTrim));
            }
        }
        return false;
    }

    /**
     * 如果文件存在就删除该文件然后创建新文件
     *
     * @param file 文件
     * @return 是否创建成功，成功则返回true
     */
    public boolean createFileByDeleteOldFileIfNeeded(File file) {
        if (file == null) {
            return false;
        }
        // 若果文件存在 且 不能删除该文件返回
        if (isFileExists(file) && isFile(file) && !file.delete()) {
            return false;
        }
        // 文档目录创建成功，创建文件
        return createOrExistsFile(file);
    }

    public boolean createFileByDeleteOldFileIfNeeded(String strFilePath) {
        if (strFilePath != null) {
            String strFileTrim = strFilePath.trim();
            if (!strFileTrim.equals("")) {
                return createFileByDeleteOldFileIfNeeded(new File(strFileTrim));
            }
        }
        return false;
    }

    /**
     * 移动srcFolder目录下的所有文件到destFolder目录下
     * @param srcFolder 源文件夹
     * @param destFolder 目标文件夹
     * @return
     */
    public boolean moveFilesTo(File srcFolder, File destFolder) {
        if (srcFolder == null) {
            return false;
        }
        if (destFolder == null) {
            return false;
        }

        // 判断源文件夹路径是否存在
        if (isFileExists(srcFolder) && isDirectory(srcFolder)) {

            // 判断目标文件夹路径是否存在
            if ((isFileExists(destFolder) && isDirectory(destFolder)) || createOrExistsFolder(destFolder)) {
                // listFiles() returns null if the folder cannot be read, and files.length then
                // throws. A child whose copy fails stays in the source, so true means only that both
                // folders were usable.
                File[] files = srcFolder.listFiles();

                for (int loop = 0; loop < files.length; loop++) {

                    // Each child file is moved by copy then delete; delFile runs again after a
                    // success but returns true because the source is already gone. Paths joined
                    // with a double slash collapse to one separator in java.io.File.
                    if (files[loop].isFile()) {

                        // 源文件
                        File srcFile = files[loop];

                        // 目的文件
                        File destFile = new File(destFolder.getPath() + "//" + files[loop].getName());

                        // 移动到目标文件夹
                        if (moveFileTo(srcFile, destFile)) {
                            // 删除源文件
                            delFile(files[loop]);
                        }

                    } else if (files[loop].isDirectory()) {

                        // 源文件夹
                        File srcFile = files[loop];

                        // 目的文件夹
                        File destFile = new File(destFolder.getPath() + "//" + files[loop].getName());

                        // 移动目标文件夹
                        moveFilesTo(srcFile, destFile);

                        // 删除源文件夹
                        String[] rest = srcFile.list();
                        // A subfolder is removed only when the recursive move emptied it; any
                        // child left behind after a failed copy keeps that folder in place.
                        if (rest != null && rest.length == 0) {
                            delDir(files[loop]);
                        }
                    }
                }
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

	// 移动文件
	public boolean moveFileTo(File srcFile, File destFile) {
        if (srcFile == null) {
            return false;
        }
        if (destFile == null) {
            return false;
        }

		// 拷贝文件到目的地
		if (!copyFileTo(srcFile, destFile)) {
			return false;
        }

		//删除源文件
		if (!delFile(srcFile)) {
			return false;
        }

		return true;
	}

    /**
     * 删除文件
     *
     * @param file 文件
     * @return 是否删除成功，成功则返回true
     */
    public boolean delFile(File file) {
        if (file == null) {
            return false;
        }
        // 文件不存在
        if (!isFileExists(file)) {
            return true;
        }
        // 文件是目录
        if (file.isDirectory()) {
            return false;
        }
        // 删除文件
        return file.delete();
    }

    /**
     * 删除文件夹下所有的文件和文件夹
     *
     * @param dir 文件夹
     * @return 是否删除成功，成功则返回true
     */
    public boolean delDir(File dir) {
        if (dir == null) {
            return false;
        }
        // 文件不存在则返回true
        if (!isFileExists(dir)) {
            return true;
        }
        // 文件不是文件夹返回false
        if (!isDirectory(dir)) {
            return false;
        }
        // Null from listFiles means the folder could not be listed and is reported as failure.
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }

        // Children go first because File.delete fails on a non-empty folder; the loop stops at the
        // first failure, so part of the tree may already be gone when false comes back.
        for (File file : files) {
            if (file.isFile()) {
                if (!delFile(file)) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (!delDir(file)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    // 拷贝文件(源文件->目标文件)
    public boolean copyFileTo(File srcFile, File destFile) {
        if (srcFile == null) return false;
        if (destFile == null) return false;

        // 判断源文件路径是否存在
        if (!isFileExists(srcFile)) {
            return false;
        }
        // 判断源文件是否为文件
        if (!isFile(srcFile)) {
            return false;
        }
        // 若存在则检查是否是文件
        if (isFileExists(destFile) && !isFile(destFile)) {
            return false;
        }
        // 判断目标文件目录是否存在
        if (!createOrExistsFolder(destFile.getParentFile())) return false;

        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(srcFile);
            fos = new FileOutputStream(destFile);
            // Copies in 1 KB chunks: a 2,500-byte file takes reads of 1024, 1024 and 452 bytes
            // before read returns -1.
            byte[] buffer = new byte[1024];
            int size = -1;
            while ((size = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, size);
            }
            fos.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Errors while closing are only printed; they do not change the result already chosen
            // in the try or catch block.
            try {
                fos.close();
                fis.close();
            } catch (Exception fileException) {
                fileException.printStackTrace();
            }
        }
    }

    /**
     * 复制srcFolder目录下的所有文件到destFolder目录下
     * @param srcFolder 源文件夹
     * @param destFolder 目标文件夹
     * @return
     */
    public boolean copyFilesTo(File srcFolder, File destFolder) {
        if (srcFolder == null) return false;
        if (destFolder == null) return false;

        // 判断源文件夹是否存在
        if (isFileExists(srcFolder) && isDirectory(srcFolder)) {

            // 判断目标文件夹是否存在
            if ((isFileExists(destFolder) && isDirectory(destFolder)) || createOrExistsFolder(destFolder)) {

                File[] files = srcFolder.listFiles();

                for (int loop = 0; loop < files.length; loop++) {

                    if (files[loop].isFile()) {
                        // 源文件
                        File srcFile = files[loop];
                        // 目的文件
                        File destFile = new File(destFolder.getPath() + "//"
                                + files[loop].getName());
                        // The result of each copy is ignored, so true only means both folders were
                        // usable, not that every file arrived.
                        copyFileTo(srcFile, destFile);
                    } else if (files[loop].isDirectory()) {
                        //源文件夹
                        File srcFile = files[loop];
                        // 目的文件夹
                        File destFile = new File(destFolder.getPath() + "//"
                                + files[loop].getName());
                        // Recursion mirrors the tree, with each nested destination folder made by
                        // the create-or-exists check above.
                        copyFilesTo(srcFile, destFile);
                    }

                }
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 流写文件
     *
     * @param strFilePath
     *            目标文件(String filepath)
     * @param inputStream
     *            输入流(InputStream inputStream)
     * @return
     */
    public boolean writeToFileFromInputStream(String strFilePath,
                                              InputStream inputStream) {
        // Becomes true only after every byte has been written and flushed.
        boolean falgResult = false;
        if (strFilePath != null) {
            String strFileTrim = strFilePath.trim();
            if (!strFileTrim.equals("")) {
                // 判断文档目录是否存在
                if (!createOrExistsFolder(new File(strFileTrim).getParentFile())) {
                    return false;
                }

                OutputStream out = null;
                try {
                    File file = new File(strFileTrim);
                    // An existing file at the path is truncated, not appended to.
                    out = new FileOutputStream(file);
                    byte buffer[] = new byte[4096];
                    int readData = -1;

                    // The input is read to its end but not closed here, so the caller keeps
                    // ownership of it; a null stream throws inside the try and the method returns
                    // false.
                    while ((readData = inputStream.read(buffer)) != -1) {
                        out.write(buffer, 0, readData);
                    }

                    out.flush();
                    falgResult = true;
                } catch (Exception e) {
                    return falgResult;
                } finally {
                    try {
                        out.close();
                    } catch (Exception fileException) {
                    }
                }
            }
        }
        return falgResult;
    }

    /**
     * The folder result is not checked; if the parent cannot be made, the FileOutputStream
     * constructor throws FileNotFoundException. The caller must close the returned stream.
     */
    public OutputStream writeFile(String filePath) throws IOException {
        File file = new File(filePath);
        createOrExistsFolder(file.getParentFile());
        return new FileOutputStream(file);
    }

    /**
     * Same as writeFile, but append mode keeps existing bytes and writes after them.
     */
    public OutputStream appendFile(String filePath) throws IOException {
        File file = new File(filePath);
        createOrExistsFolder(file.getParentFile());
        return new FileOutputStream(file, true);
    }

    /**
     * No trimming and no folder creation; a missing file throws FileNotFoundException.
     */
    public InputStream readFile(String filePath) throws IOException {
        File file = new File(filePath);
        return new FileInputStream(file);
    }

	//////////////////////////////////////////////////////////////////////////////////
	/////////////////////////// 以下都是对存在SDCard的文件操作 //////////////////////////
	////////////////////////////////////////////////////////////////////////////////

    // 判断SD卡是否已挂载
    public boolean isSDCardMounted() {
        // Only the plain MEDIA_MOUNTED state counts, so a read-only mount reports false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

	/**
     * @param strFilePath
     */
    public boolean isSDFileExists(String strFilePath) {
        // Uses the current SDPATH, so the result follows any setSDPATH call; the relative path is
        // not trimmed.
        return new File(SDPATH + strFilePath).exists();
    }

    public boolean createOrExistsSDFile(String strFilePath) {
        return createOrExistsFile(new File(SDPATH + strFilePath));
    }

    /**
     * 在SD卡上创建目录
     *
     * @param dirPath
     * @return
     */
    public boolean createSDDir(String dirPath) {
        return createOrExistsFolder(new File(SDPATH + dirPath));
    }

    /**
     * 写文件到SD卡中
     *
     * @param strFilePath
     *            目标文件(String filepath)
     * @param inputStream
     *            输入流(InputStream inputStream)
     * @return
     */
    public boolean write2SDFromInputStream(String strFilePath,
                                           InputStream inputStream) {
        return writeToFileFromInputStream(SDPATH + strFilePath, inputStream);
    }

    public boolean delSDFile(String strFilePath) {
        return delFile(new File(SDPATH + strFilePath));
    }

    public boolean delSDDir(String strFolderPath) {
        return delDir(new File(SDPATH + strFolderPath));
    }

    /**
     * Renaming is done as copy plus delete, so it costs a full copy of the file and can create
     * missing destination folders.
     */
    public boolean renameSDFile(String strSrcFile, String newStrFile) {
        return moveFileTo(new File(SDPATH + strSrcFile), new File(SDPATH
                + newStrFile));
    }

    public boolean copySDFileTo(String strSrcFile, String strDestFile) {
        return copyFileTo(new File(SDPATH + strSrcFile), new File(SDPATH
                + strDestFile));
    }

    public boolean copySDFilesTo(String friendFolder, String demoFolder) {
        return copyFilesTo(new File(SDPATH + friendFolder), new File(SDPATH
                + demoFolder));
    }

    public boolean moveSDFileTo(String strSrcFile, String strDestFile)
            throws IOException {
        return moveFileTo(new File(SDPATH + strSrcFile), new File(SDPATH
                + strDestFile));
    }

    /**
     * Both folder names are relative to SDPATH; the result means what it means for moveFilesTo.
     */
    public boolean moveSDFilesTo(String friendFolder, String demoFolder) {
        return moveFilesTo(new File(SDPATH + friendFolder), new File(SDPATH
                + demoFolder));
    }

    public OutputStream writeSDFile(String filePath) throws IOException {
        return writeFile(SDPATH + filePath);
    }

    public OutputStream appendSDFile(String filePath) throws IOException {
        return appendFile(SDPATH + filePath);
    }

    public InputStream readSDFile(String filePath) throws IOException {
        return readFile(SDPATH + filePath);
    }

    //////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////// 以下都是对Data分区的文件操作
    //////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////
    public boolean delDataFileEx(String strFilePath) {
        // Takes the path as given, with no root prefix, unlike the SD methods.
        return delFile(new File(strFilePath));
    }
    public boolean delDataDirEx(String strFolderPath) {
        return delDir(new File(strFolderPath));
    }
    //////////////////////////////////////////////////////////////////////////////////
    ///////////////////////////////// 以下都是对Raw分区的文件操作
    //////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////
    /**
     * 获取Raw分区的文件内容
     *
     * @param context  应用程序上下文
     * @param resourceId 需要读取的文件的资源ID，如R.raw.locale
     * @return 文件内容
     */
    public String readRawFile(Context context, int resourceId) {
        Resources r = context.getResources();
        // 需要读取的文件用R.raw.* 表示
        InputStream is = null;
        String result = null;
        try {
            is = r.openRawResource(resourceId);
            // The buffer is sized from available() and filled by one read; the bytes are decoded
            // with the platform default charset, which is UTF-8 on Android.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            result = new String(buffer); //编码默认UTF-8
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null when opening or reading the resource threw an IOException.
        return result;
    }

    /**
     * 拷贝应用包中raw文件夹下的文件到sdcard。
     *
     * @param context   应用程序上下文
     * @param rawId    raw下的文件name
     * @param filePath sd卡下的路径
     * @param fileName 目标文件的名称
     */
    public void copyRawFileToSdCard(Context context, int rawId,
                                    String filePath, String fileName) {
        // Parts are joined without separators, so filePath needs slashes at both ends: "<root>"
        // plus "/data/" plus "a.db" gives "<root>/data/a.db".
        StringBuilder sbPath = new StringBuilder();
        sbPath.append(Environment.getExternalStorageDirectory().getPath());
        sbPath.append(filePath);
        File foldPath = new File(sbPath.toString());
        if (!foldPath.exists()) {
            // mkdir creates only the last folder level, unlike mkdirs.
            foldPath.mkdir();
        }
        sbPath.append(fileName);
        boolean isFileExist = isFileExists(sbPath.toString());
        // An existing target is kept as it is, so the raw resource is copied only the first time.
        if (isFileExist) {
            return;
        }
        InputStream fis = context.getResources().openRawResource(rawId);
        try {
            FileOutputStream fos = new FileOutputStream(sbPath.toString());
            byte[] buffer = new byte[1024];
            int count;
            try {
                // The loop ends when read returns 0 or -1.
                while ((count = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fis.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

	/**
	 * Each source becomes a top-level entry named by its base name, so folder structure is
	 * dropped, and two sources with the same name make putNextEntry throw a ZipException that ends
	 * as false. The archive is complete only after the ZipOutputStream is closed in the finally
	 * block, which writes its central directory.
	 */
	public static boolean zipFiles(File[] src, File dest) {
		FileInputStream in = null;
		ZipOutputStream out = null;
		try {
			byte[] buffer = new byte[1024];
			out = new ZipOutputStream(new FileOutputStream(dest));
			// Each input is closed before the next one opens; a null array throws on length and
			// the method returns false.
			for (int i = 0; i < src.length; i++) {
				in = new FileInputStream(src[i]);
				out.putNextEntry(new ZipEntry(src[i].getName()));

				int len;
				while ((len = in.read(buffer, 0, 1024)) > 0) {
					out.write(buffer, 0, len);
				}
				in.close();
			}
			out.flush();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Covers an input left open by an exception inside the loop; closing one that is
			// already closed does nothing.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Appends the text plus CRLF, so each call adds one line; FileWriter in append mode creates
	 * the file if it is missing and encodes with the platform default charset.
	 */
	public static void writeFile(Context context, File file, String content) {
		FileWriter fr = null;
		try {
			fr = new FileWriter(file, true);
			fr.write(content);
			fr.write("\r\n");
			fr.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Each call appends one line of comma-joined objects: [{"a":1},{"b":2}] adds {"a":1},{"b":2}
	 * and then CRLF. A null or empty array writes nothing. If an element is not a JSON object, the
	 * objects written before it stay and the line break is still added.
	 */
	public static void writeFile(Context context, File file, JSONArray jsonArray) {
		if (jsonArray != null && jsonArray.length() != 0) {
			FileWriter fr = null;
			try {
				if(!file.exists())
					file.createNewFile();

				fr = new FileWriter(file, true);
				try {
					fr.write(jsonArray.getJSONObject(0).toString());
					for (int i = 1; i < jsonArray.length(); i++) {
						fr.write(",");
						fr.write(jsonArray.getJSONObject(i).toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				fr.write("\r\n");
				fr.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fr != null) {
					try {
						fr.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * Being static synchronized, calls lock on the FileUtil class and do not interleave within one
	 * process. The file grows as one comma-separated list with no line breaks: after [{"a":1}] and
	 * then [{"b":2},{"c":3}] it holds {"a":1},{"b":2},{"c":3}.
	 */
	public static synchronized void writeCommaFile(Context context, File file,
			JSONArray jsonArray) {
		if (jsonArray != null && jsonArray.length() != 0) {
			FileWriter fr = null;
			try {
				if(!file.exists())
					file.createNewFile();

				fr = new FileWriter(file, true);

				// 已有内容时先补一个逗号分隔
				if(file.length() > 0)
					fr.write(",");
				try {
					fr.write(jsonArray.getJSONObject(0).toString());
					for (int i = 1; i < jsonArray.length(); i++) {
						fr.write(",");
						fr.write(jsonArray.getJSONObject(i).toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				fr.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fr != null) {
					try {
						fr.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 递归求取目录大小
	 * 
	 * @param file
	 * @return
	 */
    public long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        if (!file.exists()) {
            return 0;
        }

		long size = 0;
		// Sums the byte lengths of all files below, recursing into subfolders; listFiles is null
		// for a plain file, so passing a single file returns 0, not its length. A folder holding a
		// 100-byte file and a subfolder with a 50-byte file gives 150.
		File[] fileList = file.listFiles();
		if (fileList != null) {
			for (int i = 0; i < fileList.length; i++) {
				// 如果下面还有文件
				if (fileList[i].isDirectory()) {
					size = size + getFolderSize(fileList[i]);
				} else {
					size = size + fileList[i].length();
				}
			}
		}
        return size;
    }

    /**
     * 获取SD卡上指定目录的大小
     *
     * @return
     */
    public long getSDFolderSize(String strFolderPath) {
        return getFolderSize(new File(SDPATH + strFolderPath));
    }

    public static String saveImageToGallery(Context context, Bitmap bmp) {

        File appDir = new File(Environment.getExternalStorageDirectory(),
                "cheyunhui");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Named by the current time in milliseconds, so two saves in the same millisecond write to
        // the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting, trading file size for no extra loss.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // Registers the saved file with the media store; a FileNotFoundException here is
            // printed and the method still goes on to the scan broadcast.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + file.getAbsolutePath())));
        // The path is returned even when writing the JPEG failed.
        return file.getAbsolutePath();
    }

    /**
     * 获取本地文件
     *
     * @param context
     * @return
     */
    public static File createTmpFile(Context context) {
        // Only builds a File object and creates nothing on disk. Names have one-second precision,
        // so two calls within the same second return the same path. When external storage is not
        // mounted, the app's private cache folder is used instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            String fileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            File tmpFile = new File(pictureDir, fileName + ".jpg");
            return tmpFile;
        } else {
            File cacheDir = context.getCacheDir();
            String fileName = "multi_image_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            return new File(cacheDir, fileName + ".jpg");
        }
    }
}
