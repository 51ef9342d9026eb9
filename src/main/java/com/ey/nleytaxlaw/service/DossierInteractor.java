/*
 * Coordinates dossier storage with saved articles and notes. Create, lookup and rename go straight
 * to the dossier data source. Listing rebuilds each dossier with counts taken from the
 * saved-article repository and the note interactor. Deleting a dossier also removes its saved
 * articles from the repository.
 */
package com.ey.nleytaxlaw.service;

import com.ey.nleytaxlaw.data.model.Dossier;
import com.ey.nleytaxlaw.data.model.Note;
import com.ey.nleytaxlaw.database.datasource.DossierDataSource;
import com.ey.nleytaxlaw.reading.model.SavedArticle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DossierInteractor {
    private final DossierDataSource dossierDataSource;

    private final SavedArticleRepository savedArticleService;

    private final NoteInteractor noteService;

    public DossierInteractor(DossierDataSource dossierDataSource, SavedArticleRepository savedArticleService, NoteInteractor noteService) {
        this.dossierDataSource = dossierDataSource;
        this.savedArticleService = savedArticleService;
        this.noteService = noteService;
    }

    public final void createDossier(String dossierTitle) {
        this.dossierDataSource.insertDossier(dossierTitle);
    }

    public final Dossier getDossier(long dossierId) {
        return this.dossierDataSource.getDossier(dossierId);
    }

    // Builds each dossier together with its saved article and note counts.
    public final List<Dossier> getDossiers() {
        Iterable dossiers = this.dossierDataSource.getAllDossiers();
        List<Dossier> result = new ArrayList<>();
        Iterator iterator = dossiers.iterator();

        while (iterator.hasNext()) {
            Dossier it = (Dossier) iterator.next();
            List<SavedArticle> savedArticles = this.savedArticleService.getSavedArticles(it.getId());
            List<Note> notes = this.findNotesForArticles(savedArticles);
            // A new Dossier carries the two counts: a dossier with 3 saved articles, 2 of which
            // have a note, gets 3 and 2 as its last two arguments.
            result.add(new Dossier(it.getId(), it.getTitle(), savedArticles.size(), notes.size()));
        }

        return result;
    }

    public final void deleteDossier(long dossierId) {
        // Also clears the dossier's saved articles from the repository; notes keyed by those
        // articles' sequence ids are left as they are here.
        this.dossierDataSource.deleteDossier(dossierId);
        this.savedArticleService.removeDossierArticles(dossierId);
    }

    public final void renameDossier(long dossierId, String newTitle) {
        this.dossierDataSource.updateDossier(dossierId, newTitle);
    }

    /**
     * Looks up one note per saved article by its sequence id and skips articles whose lookup
     * returns null, so the list size is the number of articles that have a note.
     */
    private final List<Note> findNotesForArticles(List<SavedArticle> savedArticles) {
        List<Note> notes = new ArrayList<>();
        Iterator<SavedArticle> iterator = savedArticles.iterator();

        while (iterator.hasNext()) {
            SavedArticle article = iterator.next();
            Note note = this.noteService.getNote(article.getSequenceId());
            if (note != null) {
                notes.add(note);
            }
        }

        return notes;
    }
}
