package com.sollerio.gtmccloud.message.ui.fragment_dialog;

import com.sollerio.gtmccloud.message.entity.Permission;

import java.util.ArrayList;

/**
 * Tablet picker of the people who may see a thread.
 */
public class SelectPeopleDialogFragment extends SelectPermissionDialogFragment {

    public SelectPeopleDialogFragment() {
        super(null, false);
    }

    public SelectPeopleDialogFragment(ArrayList<Permission> arrayList) {
        super(arrayList, false);
    }
}
