package net.valrovex.edr.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Where downloaded chapters live: Constant.BOOK_CACHE_PATH + bookId + "/" + chapter title + ".txt".
 */
public class BookManager {

    /**
     * The directory of one book, created if missing.
     */
    public static File getBookFolder(int bookId) {
        File folder = new File(Constant.BOOK_CACHE_PATH + bookId);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * The file of one chapter, created (with its directory) if missing.
     */
    public static File getBookFile(int bookId, String fileName) {
        File file = new File(getBookFolder(bookId), fileName + Constant.SUFFIX_TXT);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Bytes taken by a book's downloaded chapters.
     */
    public static long getBookSize(int bookId) {
        return FileUtils.getFolderSize(new File(Constant.BOOK_CACHE_PATH + bookId));
    }

    /**
     * The text of a chapter file saved by BookRepository.saveChapterInfo (same charset), "" when
     * there is none.
     */
    public static String getChapterText(int bookId, String fileName) {
        StringBuilder text = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(getBookFile(bookId, fileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.close(reader);
        }
        return text.toString();
    }
}
