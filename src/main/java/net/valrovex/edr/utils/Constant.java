package net.valrovex.edr.utils;

import java.io.File;

/**
 * Fixed app values.
 */
public class Constant {

    /**
     * Root of the downloaded chapters, one directory per book id appended directly to it (the path
     * ends with a separator).
     */
    public static final String BOOK_CACHE_PATH = FileUtils.getFilesPath() + File.separator
            + "book_cache" + File.separator;

    /**
     * Suffix of a saved chapter file.
     */
    public static final String SUFFIX_TXT = ".txt";
}
