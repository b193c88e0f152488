/*
 * Shows one folder of local files at a time in a plain ListView built in code, starting at the
 * path argument or at the folder saved before a recreation. Tapping a folder lists it in place. In
 * folder mode only folders are listed and a Done button hands the open folder to the listener as a
 * file Uri; otherwise tapping a file returns it as a one-element list. Back walks up one parent at
 * a time and stops at the start folder. The open folder's path becomes the title only while this
 * page's menu is visible.
 */
package com.bravolia.module.filepicker;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import filepicker.StreamWriter;
import pro.capture.screenshot.R;

/**
 * A page of local files below one start path. Tapping a folder opens it, back goes up again (not
 * above the start path). In folder mode only folders are listed and Done picks the open folder;
 * in the other modes tapping a file picks it.
 */
public class FilePickerFragment extends StreamWriter<File> {

    private static final String KEY_CURRENT_PATH = "KEY_CURRENT_PATH";

    private File startDir;
    private File currentDir;
    /**
     * Files in the order shown. A row position indexes into this list, and the adapter holds only
     * their display names, so both must be refilled together.
     */
    private final List<File> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    private boolean isDirMode() {
        return getArguments() != null && getArguments().getInt(KEY_MODE) == MODE_DIR;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing start path falls back to the filesystem root.
        startDir = new File(requireArguments().getString(KEY_START_PATH, "/"));
        String current = savedInstanceState != null ? savedInstanceState.getString(KEY_CURRENT_PATH) : null;

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);

        ListView listView = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> onItemClicked(items.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        if (isDirMode()) {
            Button done = new Button(requireContext());
            done.setText(R.string.done);
            done.setOnClickListener(v -> {
                if (listener != null) {
                    // currentDir is the folder open when Done is tapped, which need not be the
                    // start folder.
                    listener.onFolderPicked(Uri.fromFile(currentDir));
                }
            });
            root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        open(current != null ? new File(current) : startDir);
        return root;
    }

    private void onItemClicked(File file) {
        if (file.isDirectory()) {
            open(file);
        } else if (!isDirMode() && listener != null) {
            listener.returnSelectedPaths(Collections.singletonList(Uri.fromFile(file)));
        }
    }

    /**
     * Lists the folder: folders first, then (outside folder mode) files, each group by name.
     */
    private void open(File dir) {
        currentDir = dir;
        items.clear();
        // listFiles gives null for a missing or unreadable folder, which leaves the list empty.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory() || !isDirMode()) {
                    items.add(child);
                }
            }
        }
        // Example: b/, A.txt and a/ sort to a/, b/, A.txt.
        Collections.sort(items, (a, b) -> {
            if (a.isDirectory() != b.isDirectory()) {
                return a.isDirectory() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        });
        adapter.clear();
        for (File item : items) {
            adapter.add(item.isDirectory() ? item.getName() + "/" : item.getName());
        }
        adapter.notifyDataSetChanged();
        showTitle();
    }

    private void showTitle() {
        // Skips pages the pager keeps off screen, so only the visible page sets the title.
        if (listener != null && currentDir != null && isMenuVisible()) {
            listener.setTitleText(currentDir.getPath());
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The pager marks the page the user sees; its folder becomes the title.
        showTitle();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back to the host once the start folder is reached.
        if (currentDir == null || currentDir.equals(startDir)) {
            return false;
        }
        File parent = currentDir.getParentFile();
        if (parent == null) {
            return false;
        }
        open(parent);
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved path reopens the same folder in onCreateView after recreation.
        if (currentDir != null) {
            outState.putString(KEY_CURRENT_PATH, currentDir.getPath());
        }
    }
}
