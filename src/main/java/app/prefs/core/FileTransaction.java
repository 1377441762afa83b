package app.prefs.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import app.errors.StorageException;
import app.prefs.element.TransactionElement;
import app.prefs.file.FileAdapter;

/**
 * Reads the files of a file preference store under its lock: lock is taken by the caller and
 * release() gives it back.
 */
public final class FileTransaction {
    public final Object lock;
    public final Object adapter;

    public FileTransaction(Lock lock, FileAdapter adapter) {
        this.lock = lock;
        this.adapter = adapter;
    }

    /** The names of the keys stored, one file each; none when the folder cannot be listed. */
    public Set<String> readNames() {
        String[] names = ((FileAdapter) adapter).baseDir.list();
        return new HashSet<>(Arrays.asList(names != null ? names : FileAdapter.EMPTY_NAMES));
    }

    /** The stored bytes of one key. */
    public TransactionElement read(String name) {
        File file = new File(((FileAdapter) adapter).baseDir, name);
        try {
            return new TransactionElement(1, name, Files.readAllBytes(file.toPath()));
        } catch (IOException ex) {
            throw new StorageException(14, ex);
        }
    }

    public void release() {
        ((Lock) lock).unlock();
    }
}
