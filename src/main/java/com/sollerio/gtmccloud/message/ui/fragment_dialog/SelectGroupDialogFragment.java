package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import com.sollerio.gtmccloud.message.entity.Permission;

import java.util.ArrayList;

/**
 * Tablet picker of the groups that may see a thread.
 */
public class SelectGroupDialogFragment extends SelectPermissionDialogFragment {

    public SelectGroupDialogFragment() {
        super(null, true);
    }

    public SelectGroupDialogFragment(ArrayList<Permission> arrayList) {
        super(arrayList, true);
    }
}
