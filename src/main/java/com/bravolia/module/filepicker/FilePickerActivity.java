package com.bravolia.module.filepicker;

import java.io.File;

import filepicker.FilePickerActivity2;
import filepicker.StreamWriter;

/**
 * The picker started from settings to choose the save folder: one FilePickerFragment page of
 * local files per start path.
 */
public class FilePickerActivity extends FilePickerActivity2<File> {

    @Override
    public StreamWriter<File> createFragment(String startPath, int pickerMode, boolean allowMultiple,
                                             boolean allowCreateDir, boolean allowExistingFile, boolean singleClick) {
        FilePickerFragment fragment = new FilePickerFragment();
        fragment.setArgs(startPath, pickerMode, allowMultiple, allowCreateDir, allowExistingFile, singleClick);
        return fragment;
    }
}
