package com.daldato.cloneapp.privacyspace.browser.local;

import com.welrovex.chaosapp.application.BLYApplication;
import com.daldato.cloneapp.privacyspace.browser.db.LocalMediaDao;
import com.daldato.cloneapp.privacyspace.browser.entity.LocalMedia;

import java.io.File;
import java.util.Map;

/**
 * The records of the private album's files (LocalMedia rows), by path.
 */
public class LocalMediaManager {
    private static LocalMediaManager instance;
    private final LocalMediaDao dao = new LocalMediaDao(BLYApplication.getContext());

    public static synchronized LocalMediaManager getInstance() {
        if (instance == null) instance = new LocalMediaManager();
        return instance;
    }

    public boolean containsPath(String path) {
        return dao.containsPath(path);
    }

    /** The record of the file at path while it keeps the size it was saved with, else null. */
    public LocalMedia findByPath(String path) {
        return dao.getByPathAndSize(path, new File(path).length());
    }

    public boolean delete(String path) {
        return dao.deleteByPath(path);
    }

    public boolean update(String path, Map values) {
        return dao.updateFields(path, values);
    }
}
