package com.calrenix.votive.displaytvapp.Utils;

import android.content.Context;
import android.os.Environment;

import com.calrenix.votive.displaytvapp.core.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

/**
 * Files and folders on external storage. Folder names are relative to the storage root.
 */
public class FileStorage {

    public static final String FILE_SEPARATOR = File.separator;

    private static FileStorage smFileStorage;

    public static FileStorage getInstance() {
        if (smFileStorage == null) {
            smFileStorage = new FileStorage();
        }
        return smFileStorage;
    }

    private static File getStorageFile(String aRelativeName) {
        File root = Environment.getExternalStorageDirectory();
        return aRelativeName == null ? root : new File(root, aRelativeName);
    }

    // creates the folder when it is missing and returns its path
    private static String getCreatedPath(String aRelativeName) {
        File dir = getStorageFile(aRelativeName);
        dir.mkdirs();
        return dir.getPath();
    }

    // the content folder of the schedules
    public static String getRootFilePath(Context aContext) {
        return getCreatedPath(DeviceInfo.getInstance().getContentFolderName(aContext));
    }

    // the content folder of the adhoc schedules
    public static String getAdhocSchedule_RootFolderPath(Context aContext) {
        return getCreatedPath(DeviceInfo.getInstance().getadhoc_schedule_FolderName(aContext));
    }

    // a null name gives the storage root
    public static String getDictionaryPath(String aDirectoryName) {
        return getCreatedPath(aDirectoryName);
    }

    public void createDirectoryInStorage(String aRelativeName) {
        getCreatedPath(aRelativeName);
    }

    public static boolean isDirectoryAvailable(String aRelativeName) {
        return getStorageFile(aRelativeName).isDirectory();
    }

    public static boolean isFileExist(String aDirectory, String aFileName) {
        return new File(aDirectory, aFileName).exists();
    }

    // names of the files in the folder, sorted; empty when there are none
    public static ArrayList<String> getAllFilesNameList(String aDirectory) {
        ArrayList<String> names = new ArrayList<>();
        for (File file : getAllFilesNameList1(aDirectory)) {
            names.add(file.getName());
        }
        return names;
    }

    // the files of the folder, sorted by name; empty when there are none
    public static ArrayList<File> getAllFilesNameList1(String aDirectory) {
        ArrayList<File> files = new ArrayList<>();
        File[] list = new File(aDirectory).listFiles();
        if (list != null) {
            Arrays.sort(list);
            for (File file : list) {
                if (file.isFile()) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    public static boolean deleteFile(Context aContext, String aPath) {
        return new File(aPath).delete();
    }

    public static void deleteRecursive(File aFile) {
        File[] children = aFile.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        aFile.delete();
    }

    // the whole text of the file, or an empty string when it cannot be read
    public static String readTextFromSD(String aDirectory, String aFileName) {
        try {
            return FileUtils.readFileToString(new File(aDirectory, aFileName), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String filesize_in_kiloBytes(File aFile) {
        return String.format(Locale.ENGLISH, "%.2f KB", aFile.length() / 1024.0);
    }
}
