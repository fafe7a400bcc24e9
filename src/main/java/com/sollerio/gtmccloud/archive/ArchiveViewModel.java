/*
 * Holds the current list of Table_File rows in LiveData so observers get each new list passed to
 * select. Because select uses setValue, it must be called on the main thread.
 */
package com.sollerio.gtmccloud.archive;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.sollerio.gtmccloud.Database.Table_File;

import java.util.List;

public class ArchiveViewModel extends AndroidViewModel {
    private final MutableLiveData<List<Table_File>> mainData = new MutableLiveData<>();
    Application application;
    public ArchiveViewModel(Application application) {
        super(application);
        this.application = application;
    }


    public void select(List<Table_File> userProfile) {
        mainData.setValue(userProfile);
    }

    public LiveData<List<Table_File>> getSelected() {
        return mainData;
    }
}
