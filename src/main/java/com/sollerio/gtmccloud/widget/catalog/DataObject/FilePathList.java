package com.sollerio.gtmccloud.widget.catalog.DataObject;

import java.util.ArrayList;

/**
 * The unpacked files of a catalog, stored as JSON on the file row (Table_File
 * unzipFilesJsonString).
 */
public class FilePathList {
    public ArrayList<String> filePathArrayList;

    public FilePathList(ArrayList<String> filePathArrayList) {
        this.filePathArrayList = filePathArrayList;
    }
}
