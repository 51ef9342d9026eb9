/*
 * Holds a dossier's id and title together with counts of its saved articles and notes. The
 * two-argument constructor leaves both counts at zero, and the four-argument one sets them. The
 * constructors and the setter keep title non-null.
 */
package com.ey.nleytaxlaw.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class Dossier {

    private long id;
    private long numberOfNotes;
    private long numberOfSavedArticles;
    private String title;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getNumberOfNotes() {
        return numberOfNotes;
    }

    public final void setNumberOfNotes(long numberOfNotes) {
        this.numberOfNotes = numberOfNotes;
    }

    public final long getNumberOfSavedArticles() {
        return numberOfSavedArticles;
    }

    public final void setNumberOfSavedArticles(long numberOfSavedArticles) {
        this.numberOfSavedArticles = numberOfSavedArticles;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "<set-?>");
        this.title = title;
    }

    /**
     * Use this constructor when the counts are not known yet; both counts read 0 until they are
     * set.
     */
    public Dossier(long id, String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.id = id;
        this.title = title;
    }

    /**
     * Watch the argument order here: the saved-article count comes before the note count.
     */
    public Dossier(long id, String title, long numSavedArticles, long numOfNotes) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.id = id;
        this.title = title;
        this.numberOfSavedArticles = numSavedArticles;
        this.numberOfNotes = numOfNotes;
    }
}
