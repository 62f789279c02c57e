/*
 * Holds the stub server's catalogue as Gson reads it from the JSON file, then load() fills the
 * parts Gson leaves alone. Gson skips transient fields, so chapter ids, indexes, back-references,
 * update times and both lookup maps exist only after load(). Each book's update time comes from
 * its days-ago count, and its chapters get times a day apart. Modules are pruned to known books
 * and their shownum clamped.
 */
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The catalogue the stub server serves, read from stubs/server/data.json: books with their
 * chapters, featured modules, daily picks, youth-mode books, recharge products, agreement texts,
 * the boot figure and the current app version. Field names here are the data file's keys.
 */
class Library {

    static class Book {
        int id, sort, price, freeChapters, click, collect, sale, updated;
        boolean finished, free;
        String name, author, intro, recomm;
        List<String> labels = new ArrayList<>();
        List<Chapter> chapters = new ArrayList<>();
        transient long updateTime;

        /**
         * A chapter costs coins only when the book isn't free and its zero-based index is at or
         * past freeChapters: with freeChapters 3, indexes 0 to 2 are free and index 3 onwards is
         * paid.
         */
        boolean paid(Chapter c) {
            return !free && c.index >= freeChapters;
        }

        /**
         * Counts chars of chapter texts, not words split on spaces.
         */
        int words() {
            int n = 0;
            for (Chapter c : chapters) n += c.text.length();
            return n;
        }
    }

    static class Chapter {
        String title, text;
        transient int id, index;
        transient long updateTime;
        transient Book book;
    }

    static class Module {
        int id, css_type, type, shownum;
        String name, reason;
        List<Integer> books = new ArrayList<>();
    }

    static class Pick {
        int bookid;
        String title;
    }

    static class Day {
        int id;
        List<Pick> picks = new ArrayList<>();
    }

    static class Product {
        int id, type, order, coins, days, isdiscount;
        double showmoney;
        String titlea, titleb, titlec, discount;
    }

    List<Map<String, Object>> sorts, fulls, youthMsg;
    List<Book> books;
    List<Module> modules;
    List<Day> everyday;
    List<Integer> youth;
    List<Product> products;
    List<Integer> giftPrices;
    int loginReward, signReward;
    String youthAlert, rechargeHint;
    Map<String, String> pay, pages;
    Map<String, Object> agreement, boot, version;

    transient Map<Integer, Book> bookById = new HashMap<>();
    transient Map<Integer, Chapter> chapterById = new HashMap<>();

    /** Reads the data file and gives every chapter its id (book id × 1000 + number) and times. */
    static Library load(Path file) {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            // With LONG_OR_DOUBLE, untyped numbers inside the Object maps come out as Long when
            // integral and Double otherwise.
            Library lib = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(in, Library.class);
            lib.bookById = new HashMap<>();
            lib.chapterById = new HashMap<>();
            long now = System.currentTimeMillis() / 1000;
            for (Book b : lib.books) {
                lib.bookById.put(b.id, b);
                // updated is in days before now: updated 2 gives now minus 172800 seconds.
                b.updateTime = now - b.updated * 86400L;
                for (int i = 0; i < b.chapters.size(); i++) {
                    Chapter c = b.chapters.get(i);
                    // Book 12's third chapter (i = 2) gets id 12003.
                    c.id = b.id * 1000 + i + 1;
                    c.index = i;
                    c.book = b;
                    // The last chapter takes the book's time and each earlier one a day less: of
                    // three chapters, index 0 is two days older.
                    c.updateTime = b.updateTime - (b.chapters.size() - 1 - i) * 86400L;
                    lib.chapterById.put(c.id, c);
                }
            }
            for (Module m : lib.modules) {
                // Drops ids with no book so later bookById lookups find every listed id.
                m.books.removeIf(id -> !lib.bookById.containsKey(id));
                // The app's adapters index up to shownum, and css_type 7 lays out at most 8.
                m.shownum = Math.min(m.shownum, m.books.size());
                if (m.css_type == 7) m.shownum = Math.min(m.shownum, 8);
            }
            return lib;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.toAbsolutePath(), e);
        }
    }
}
