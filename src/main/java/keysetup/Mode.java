package keysetup;

/** How the manual key setup screen gets its DST file: search the storage, or pick a file. */
public enum Mode {
    FILE_SEARCH,
    FILE_SELECTOR
}
