/*
 * Holds the SQLite schema for the app's seven local tables as CREATE TABLE strings, plus one
 * nested entry class per table that exposes its table and column names. Each entry class keeps its
 * names in private static fields and returns them through static getters. A single COLUMNS
 * instance offers the same getters and forwards to the statics, so callers can use either style.
 * The outer class is a singleton reached through INSTANCE, whose getCreate methods hand out the
 * DDL. The DDL strings spell every name inline rather than reading the entry fields, so a rename
 * has to be made in both places.
 */
package com.ey.nleytaxlaw.database;

import android.provider.BaseColumns;

public final class DatabaseContract {

    /**
     * Eager singleton. Its constructor reads no field, so creating it before the strings below are
     * initialised leaves nothing half-built, because every getter reads its field at call time.
     */
    public static final DatabaseContract INSTANCE = new DatabaseContract();
    private static String TEXT_TYPE = " TEXT";
    private static String INTEGER_TYPE = " INTEGER";
    private static String PRIMARY_ID = "_id";
    private static String DATETIME_TYPE = " DATETIME";
    /**
     * Must stay declared above SQL_CREATE_RECENT_ARTICLES. These fields are not compile-time
     * constants, so static initialisers run in textual order, and a later declaration would splice
     * the text null into that statement.
     */
    private static String COMMA_SEP = ",";
    /**
     * book.id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid. An
     * explicit id is stored as given, and a null id usually gets one more than the current largest
     * rowid, which can reuse the id of a deleted last row. related_filter_id and set_id carry no
     * foreign-key constraint.
     */
    private static String SQL_CREATE_BOOK = "CREATE TABLE book (" +
            "id INTEGER PRIMARY KEY," +
            "title TEXT," +
            "related_filter_id INTEGER," +
            "set_id INTEGER" +
            " )";
    /**
     * Uses the same rowid-alias key as book, so a second insert with an id that already exists
     * fails on the primary key unless the caller chooses a conflict strategy.
     */
    private static String SQL_CREATE_FILTER_SET = "CREATE TABLE filter_set (" +
            "id INTEGER PRIMARY KEY," +
            "name TEXT" +
            " )";
    /**
     * Keyed by an AUTOINCREMENT _id, so related_filter_id is an ordinary column and one value may
     * appear in several rows. set_id is declared TEXT here, which gives it text affinity, so a
     * number written to it is stored as text.
     */
    private static String SQL_CREATE_RELATED_FILTER = "CREATE TABLE related_filter (" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "related_filter_id INTEGER," +
            "name TEXT," +
            "set_id TEXT" +
            " )";
    /**
     * AUTOINCREMENT stops SQLite from ever handing out the id of a deleted row again. sequence_id
     * has no uniqueness constraint, so several notes may share one value.
     */
    private static String SQL_CREATE_NOTE = "CREATE TABLE note (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "sequence_id INTEGER," +
            "message TEXT" +
            " )";
    /**
     * Has only an AUTOINCREMENT id and a title. No table declares a foreign key to it, so deleting
     * a row here removes nothing in other tables.
     */
    private static String SQL_CREATE_DOSSIER = "CREATE TABLE dossier (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "title TEXT" +
            " )";
    /**
     * The book and article titles are stored beside the ids, so a row keeps whatever titles were
     * written at insert time. Unlike recent_articles, nothing prevents the same toc_id from being
     * saved in several rows.
     */
    private static String SQL_CREATE_SAVED_ARTICLE = "CREATE TABLE saved_article (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "dossier_id INTEGER," +
            "book_id INTEGER," +
            "sequence_id INTEGER," +
            "toc_id INTEGER," +
            "book_title TEXT," +
            "article_title TEXT" +
            " )";
    /**
     * toc_id is the primary key, so each toc_id appears at most once. A plain insert of an
     * existing toc_id fails with a constraint error, so refreshing an entry needs an update or a
     * replace. The id column here is an ordinary integer. SQLite gives the DATETIME column numeric
     * affinity, so created_at holds whatever form the writer supplies.
     */
    private static String SQL_CREATE_RECENT_ARTICLES = "CREATE TABLE recent_articles (" +
            "toc_id INTEGER PRIMARY KEY" + COMMA_SEP +
            "id INTEGER" + COMMA_SEP +
            "book_id INTEGER" + COMMA_SEP +
            "book_title TEXT" + COMMA_SEP +
            "article_title TEXT" + COMMA_SEP +
            "created_at DATETIME" +
            " )";

    /**
     * BaseColumns contributes _ID, but this table's key column is id, which getColumnId returns.
     */
    public static abstract class BookEntry implements BaseColumns {

        /**
         * The nested class's constructor is private and only this field calls it, so this is the
         * one forwarding instance, and its getters return exactly what the static getters return.
         */
        public static final BookEntryColumns COLUMNS = new BookEntryColumns();
        /**
         * Must match the table name spelled inside SQL_CREATE_BOOK, which does not read this
         * field.
         */
        private static String TABLE_NAME = "book";
        private static String COLUMN_ID = "id";
        private static String COLUMN_TITLE = "title";
        private static String COLUMN_SET_ID = "set_id";
        private static String COLUMN_RELATED_FILTER_ID = "related_filter_id";

        public static final String getColumnId() {
            return COLUMN_ID;
        }

        public static final String getColumnTitle() {
            return COLUMN_TITLE;
        }

        public static final String getColumnRelatedFilterId() {
            return COLUMN_RELATED_FILTER_ID;
        }

        public static final String getColumnSetId() {
            return COLUMN_SET_ID;
        }

        public static final String getTableName() {
            return TABLE_NAME;
        }

        /**
         * Each instance method calls the matching static getter on every use, so the two access
         * styles cannot drift apart.
         */
        public static final class BookEntryColumns {

            private BookEntryColumns() {
            }

            public final String getColumnId() {
                return BookEntry.getColumnId();
            }

            public final String getColumnTitle() {
                return BookEntry.getColumnTitle();
            }

            public final String getColumnRelatedFilterId() {
                return BookEntry.getColumnRelatedFilterId();
            }

            public final String getColumnSetId() {
                return BookEntry.getColumnSetId();
            }

            public final String getTableName() {
                return BookEntry.getTableName();
            }
        }
    }

    /**
     * filter_set's key column is id, not the inherited _ID.
     */
    public static abstract class FilterSetEntry implements BaseColumns {

        public static final FilterSetEntryColumns COLUMNS = new FilterSetEntryColumns();
        private static String TABLE_NAME = "filter_set";
        private static String COLUMN_ID = "id";
        private static String COLUMN_NAME = "name";

        public static final String getColumnId() {
            return COLUMN_ID;
        }

        public static final String getColumnName() {
            return COLUMN_NAME;
        }

        public static final String getTableName() {
            return TABLE_NAME;
        }

        /**
         * A forwarding wrapper of the same shape as BookEntryColumns, limited to filter_set's id
         * and name.
         */
        public static final class FilterSetEntryColumns {

            private FilterSetEntryColumns() {
            }

            public final String getColumnId() {
                return FilterSetEntry.getColumnId();
            }

            public final String getColumnName() {
                return FilterSetEntry.getColumnName();
            }

            public final String getTableName() {
                return FilterSetEntry.getTableName();
            }
        }
    }

    /**
     * The only entry whose getColumnId returns _id, the same text as the inherited
     * BaseColumns._ID, because related_filter's key column has that name. related_filter_id is a
     * separate ordinary column.
     */
    public static abstract class RelatedFilterEntry implements BaseColumns {

        public static final RelatedFilterEntryColumns COLUMNS = new RelatedFilterEntryColumns();
        private static String TABLE_NAME = "related_filter";
        private static String COLUMN_ID = "_id";
        private static String COLUMN_RELATED_FILTER_ID = "related_filter_id";
        private static String COLUMN_NAME = "name";
        private static String COLUMN_SET_ID = "set_id";

        public static final String getColumnRelatedFilterId() {
            return COLUMN_RELATED_FILTER_ID;
        }

        public static final String getColumnName() {
            return COLUMN_NAME;
        }

        public static final String getColumnSetId() {
            return COLUMN_SET_ID;
        }

        public static final String getColumnId() {
            return COLUMN_ID;
        }

        public static final String getTableName() {
            return TABLE_NAME;
        }

        /**
         * Forwards to RelatedFilterEntry, so getColumnId here also yields _id rather than id.
         */
        public static final class RelatedFilterEntryColumns {

            private RelatedFilterEntryColumns() {
            }

            public final String getColumnRelatedFilterId() {
                return RelatedFilterEntry.getColumnRelatedFilterId();
            }

            public final String getColumnName() {
                return RelatedFilterEntry.getColumnName();
            }

            public final String getColumnSetId() {
                return RelatedFilterEntry.getColumnSetId();
            }

            public final String getColumnId() {
                return RelatedFilterEntry.getColumnId();
            }

            public final String getTableName() {
                return RelatedFilterEntry.getTableName();
            }
        }
    }

    /**
     * Column names for the note table: the key id, sequence_id and message.
     */
    public static abstract class NoteEntry implements BaseColumns {

        public static final NoteEntryColumns COLUMNS = new NoteEntryColumns();
        private static String TABLE_NAME = "note";
        private static String COLUMN_ID = "id";
        private static String COLUMN_SEQUENCE_ID = "sequence_id";
        private static String COLUMN_MESSAGE = "message";

        public static final String getColumnSequenceId() {
            return COLUMN_SEQUENCE_ID;
        }

        public static final String getColumnMessage() {
            return COLUMN_MESSAGE;
        }

        public static final String getColumnId() {
            return COLUMN_ID;
        }

        public static final String getTableName() {
            return TABLE_NAME;
        }

        public static final class NoteEntryColumns {

            private NoteEntryColumns() {
            }

            public final String getColumnSequenceId() {
                return NoteEntry.getColumnSequenceId();
            }

            public final String getColumnMessage() {
                return NoteEntry.getColumnMessage();
            }

            public final String getColumnId() {
                return NoteEntry.getColumnId();
            }

            public final String getTableName() {
                return NoteEntry.getTableName();
            }
        }
    }

    /**
     * Column names for the dossier table, whose key is id rather than the inherited _ID.
     */
    public static abstract class DossierEntry implements BaseColumns {

        public static final DossierEntryColumns COLUMNS = new DossierEntryColumns();
        private static String TABLE_NAME = "dossier";
        private static String COLUMN_ID = "id";
        private static String COLUMN_TITLE = "title";

        public static final String getColumnId() {
            return COLUMN_ID;
        }

        public static final String getColumnTitle() {
            return COLUMN_TITLE;
        }

        public static final String getTableName() {
            return TABLE_NAME;
        }

        public static final class DossierEntryColumns {

            private DossierEntryColumns() {
            }

            public final String getColumnId() {
                return DossierEntry.getColumnId();
            }

            public final String getColumnTitle() {
                return DossierEntry.getColumnTitle();
            }

            public final String getTableName() {
                return DossierEntry.getTableName();
            }
        }
    }

    /**
     * Seven column names matching the saved_article DDL. The getters are listed alphabetically
     * rather than in table order, so the DDL string is the reference for column positions.
     */
    public static abstract class SavedArticleEntry implements BaseColumns {

        public static final SavedArticleEntryColumns COLUMNS = new SavedArticleEntryColumns();
        private static String TABLE_NAME = "saved_article";
        private static String COLUMN_ID = "id";
        private static String COLUMN_DOSSIER_ID = "dossier_id";
        private static String COLUMN_BOOK_TITLE = "book_title";
        private static String COLUMN_ARTICLE_TITLE = "article_title";
        private static String COLUMN_SEQUENCE_ID = "sequence_id";
        private static String COLUMN_BOOK_ID = "book_id";
        private static String COLUMN_TOC_ID = "toc_id";

        public static final String getColumnArticleTitle() {
            return COLUMN_ARTICLE_TITLE;
        }

        public static final String getColumnBookId() {
            return COLUMN_BOOK_ID;
        }

        public static final String getColumnBookTitle() {
            return COLUMN_BOOK_TITLE;
        }

        public static final String getColumnDossierId() {
            return COLUMN_DOSSIER_ID;
        }

        public static final String getColumnId() {
            return COLUMN_ID;
        }

        public static final String getColumnSequenceId() {
            return COLUMN_SEQUENCE_ID;
        }

        public static final String getColumnTocId() {
            return COLUMN_TOC_ID;
        }

        public static final String getTableName() {
            return TABLE_NAME;
        }

        /**
         * Forwarding wrapper with one getter per saved_article column plus the table name.
         */
        public static final class SavedArticleEntryColumns {

            private SavedArticleEntryColumns() {
            }

            public final String getColumnArticleTitle() {
                return SavedArticleEntry.getColumnArticleTitle();
            }

            public final String getColumnBookId() {
                return SavedArticleEntry.getColumnBookId();
            }

            public final String getColumnBookTitle() {
                return SavedArticleEntry.getColumnBookTitle();
            }

            public final String getColumnDossierId() {
                return SavedArticleEntry.getColumnDossierId();
            }

            public final String getColumnId() {
                return SavedArticleEntry.getColumnId();
            }

            public final String getColumnSequenceId() {
                return SavedArticleEntry.getColumnSequenceId();
            }

            public final String getColumnTocId() {
                return SavedArticleEntry.getColumnTocId();
            }

            public final String getTableName() {
                return SavedArticleEntry.getTableName();
            }
        }
    }

    /**
     * getColumnId returns id, which in recent_articles is an ordinary column. The key is toc_id,
     * returned by getColumnTocId.
     */
    public static abstract class RecentArticleEntry implements BaseColumns {

        public static final RecentArticleEntryColumns COLUMNS = new RecentArticleEntryColumns();
        private static String TABLE_NAME = "recent_articles";
        private static String COLUMN_ID = "id";
        private static String COLUMN_TOC_ID = "toc_id";
        private static String COLUMN_BOOK_TITLE = "book_title";
        private static String COLUMN_BOOK_ID = "book_id";
        private static String COLUMN_ARTICLE_TITLE = "article_title";
        private static String COLUMN_CREATED_AT = "created_at";

        public static final String getColumnArticleTitle() {
            return COLUMN_ARTICLE_TITLE;
        }

        public static final String getColumnBookId() {
            return COLUMN_BOOK_ID;
        }

        public static final String getColumnBookTitle() {
            return COLUMN_BOOK_TITLE;
        }

        public static final String getColumnCreatedAt() {
            return COLUMN_CREATED_AT;
        }

        public static final String getColumnId() {
            return COLUMN_ID;
        }

        public static final String getColumnTocId() {
            return COLUMN_TOC_ID;
        }

        public static final String getTableName() {
            return TABLE_NAME;
        }

        /**
         * Forwarding wrapper, including getColumnCreatedAt for the DATETIME column.
         */
        public static final class RecentArticleEntryColumns {

            private RecentArticleEntryColumns() {
            }

            public final String getColumnArticleTitle() {
                return RecentArticleEntry.getColumnArticleTitle();
            }

            public final String getColumnBookId() {
                return RecentArticleEntry.getColumnBookId();
            }

            public final String getColumnBookTitle() {
                return RecentArticleEntry.getColumnBookTitle();
            }

            public final String getColumnCreatedAt() {
                return RecentArticleEntry.getColumnCreatedAt();
            }

            public final String getColumnId() {
                return RecentArticleEntry.getColumnId();
            }

            public final String getColumnTocId() {
                return RecentArticleEntry.getColumnTocId();
            }

            public final String getTableName() {
                return RecentArticleEntry.getTableName();
            }
        }
    }

    /**
     * Private, so INSTANCE remains the only instance.
     */
    private DatabaseContract() {
    }

    /**
     * Each getCreate method returns one statement with no IF NOT EXISTS, so running it against a
     * database that already has the table fails. No statement references another table, so the
     * seven can run in any order.
     */
    public final String getCreateBook() {
        return SQL_CREATE_BOOK;
    }

    public final String getCreateDossier() {
        return SQL_CREATE_DOSSIER;
    }

    public final String getCreateNote() {
        return SQL_CREATE_NOTE;
    }

    public final String getCreateRecentArticles() {
        return SQL_CREATE_RECENT_ARTICLES;
    }

    public final String getCreateRelatedFilter() {
        return SQL_CREATE_RELATED_FILTER;
    }

    public final String getCreateSavedArticle() {
        return SQL_CREATE_SAVED_ARTICLE;
    }

    public final String getCreateFilterSet() {
        return SQL_CREATE_FILTER_SET;
    }

}
