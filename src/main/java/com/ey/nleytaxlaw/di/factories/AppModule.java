/*
 * Builds the app's presenters, data sources and book file helpers from one Android Context held
 * for the module's lifetime. Presenter methods take their repositories, interactors and Resources
 * as parameters and return them typed as history.contract view interfaces, so the code that calls
 * them decides which instances are shared. Database access flows from provideDbHelper into each
 * data-source method, and the file helpers are built from the same Context. The module keeps no
 * state beyond that Context.
 */
package com.ey.nleytaxlaw.di.factories;

import android.content.Context;
import android.content.res.Resources;
import com.ey.nleytaxlaw.book.cache.BookFileStore;
import com.ey.nleytaxlaw.book.cache.BookLoader;
import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.BooksDataSource;
import com.ey.nleytaxlaw.database.datasource.DossierDataSource;
import com.ey.nleytaxlaw.database.datasource.NotesDataSource;
import com.ey.nleytaxlaw.database.datasource.RecentArticleDataSource;
import com.ey.nleytaxlaw.database.datasource.RelatedFilterDataSource;
import com.ey.nleytaxlaw.database.datasource.SavedArticleDataSource;
import com.ey.nleytaxlaw.database.datasource.SetDataSource;
import com.ey.nleytaxlaw.history.contract.BookDetailView;
import com.ey.nleytaxlaw.history.contract.BookStartView;
import com.ey.nleytaxlaw.history.contract.BookmarkListView;
import com.ey.nleytaxlaw.history.contract.BookmarkView;
import com.ey.nleytaxlaw.history.contract.CategoryView;
import com.ey.nleytaxlaw.history.contract.DrawerView;
import com.ey.nleytaxlaw.history.contract.FilterView;
import com.ey.nleytaxlaw.history.contract.NoteEditorView;
import com.ey.nleytaxlaw.history.contract.PageView;
import com.ey.nleytaxlaw.history.contract.PresenterAttachView;
import com.ey.nleytaxlaw.history.contract.ProgressView;
import com.ey.nleytaxlaw.history.contract.ReaderView;
import com.ey.nleytaxlaw.history.contract.RelatedView;
import com.ey.nleytaxlaw.history.contract.SearchResultsView;
import com.ey.nleytaxlaw.history.contract.SettingsView;
import com.ey.nleytaxlaw.history.contract.TextEntryView;
import com.ey.nleytaxlaw.history.contract.ViewerView;
import com.ey.nleytaxlaw.presenter.AboutPresenter;
import com.ey.nleytaxlaw.presenter.UpdatesPresenter;
import com.ey.nleytaxlaw.presenter.OnboardingPresenter;
import com.ey.nleytaxlaw.presenter.ArticleLinkPresenter;
import com.ey.nleytaxlaw.presenter.BookDetailPresenter;
import com.ey.nleytaxlaw.presenter.BookLinkPresenter;
import com.ey.nleytaxlaw.presenter.BookPresenter;
import com.ey.nleytaxlaw.presenter.BookViewPresenter;
import com.ey.nleytaxlaw.presenter.CategoryBookPresenter;
import com.ey.nleytaxlaw.presenter.DossierListPresenter;
import com.ey.nleytaxlaw.presenter.DossierPresenter;
import com.ey.nleytaxlaw.presenter.HistoryPresenter;
import com.ey.nleytaxlaw.presenter.NotePresenter;
import com.ey.nleytaxlaw.presenter.NoteDetailPresenter;
import com.ey.nleytaxlaw.presenter.RelatedArticlesPresenter;
import com.ey.nleytaxlaw.presenter.SavedArticlePresenter;
import com.ey.nleytaxlaw.presenter.SearchPresenter;
import com.ey.nleytaxlaw.service.AboutRepository;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.DossierInteractor;
import com.ey.nleytaxlaw.service.NoteInteractor;
import com.ey.nleytaxlaw.service.PartsHistoryInteractor;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;
import com.ey.nleytaxlaw.service.RelatedArticleRepository;
import com.ey.nleytaxlaw.service.SavedArticleRepository;
import com.google.gson.Gson;

public class AppModule {

  /**
   * Only source of Android state here: provideResources, provideDbHelper, provideBookFileStore and
   * provideBookLoader all read it, so whichever Context is passed to the constructor is the one
   * all four hand on.
   */
  private Context context;

  public AppModule(Context context) {

    this.context = context;
  }

  /**
   * Reads the Resources from the Context on every call instead of storing them.
   */
  public Resources provideResources() {

    return context.getResources();
  }

  /**
   * The only presenter built with no dependencies; callers receive it typed as DrawerView.
   */
  public DrawerView provideOnboardingPresenter() {

    return new OnboardingPresenter();
  }

  /**
   * The interactor and Resources go to the constructor unchanged and in the same order; the result
   * is typed as ViewerView.
   */
  public ViewerView provideDossierListPresenter(DossierInteractor dossierInteractor, Resources resources) {

    return new DossierListPresenter(dossierInteractor, resources);
  }

  /**
   * Same two-argument pattern as provideDossierListPresenter, but with a PartsHistoryInteractor,
   * and the result is typed as CategoryView.
   */
  public CategoryView provideHistoryPresenter(PartsHistoryInteractor partsHistoryInteractor, Resources resources) {

    return new HistoryPresenter(partsHistoryInteractor, resources);
  }

  /**
   * All four dependencies are passed in the order received, and the result is typed as
   * BookDetailView.
   */
  public BookDetailView provideDossierPresenter(DossierInteractor dossierInteractor, SavedArticleRepository savedArticleRepository,
                                                           BookRepository bookRepository, Resources resources) {

    return new DossierPresenter(dossierInteractor, savedArticleRepository, bookRepository, resources);
  }

  /**
   * Takes the same four dependencies as provideArticleLinkPresenter, in a different order, and builds a
   * different presenter; the two are not interchangeable.
   */
  public SettingsView provideBookLinkPresenter(Resources resources, BookRepository bookRepository, RelatedArticleRepository relatedArticleRepository,
                                                     RecentArticleInteractor recentArticleInteractor) {

    return new BookLinkPresenter(resources, bookRepository, relatedArticleRepository, recentArticleInteractor);
  }

  /**
   * Same inputs as provideUpdatesPresenter but yields AboutPresenter rather than UpdatesPresenter.
   */
  public NoteEditorView provideAboutPresenter(AboutRepository aboutRepository, Resources resources) {

    return new AboutPresenter(aboutRepository, resources);
  }

  /**
   * A repository-plus-Resources presenter like provideAboutPresenter, here typed as RelatedView.
   */
  public RelatedView provideRelatedArticlesPresenter(RelatedArticleRepository relatedArticleRepository, Resources resources) {

    return new RelatedArticlesPresenter(relatedArticleRepository, resources);
  }

  /**
   * Parameter order matches the ArticleLinkPresenter constructor exactly; a caller must follow
   * this order, not the one used by provideBookLinkPresenter.
   */
  public TextEntryView provideArticleLinkPresenter(Resources resources, RelatedArticleRepository relatedArticleRepository,
                                                    RecentArticleInteractor recentArticleInteractor, BookRepository bookRepository) {

    return new ArticleLinkPresenter(resources, relatedArticleRepository, recentArticleInteractor, bookRepository);
  }

  /**
   * provideNotePresenter and provideNoteDetailPresenter both wrap a NoteInteractor, each in its own presenter
   * class.
   */
  public ReaderView provideNotePresenter(NoteInteractor noteInteractor) {

    return new NotePresenter(noteInteractor);
  }

  /**
   * Takes the same single NoteInteractor as provideNotePresenter; the two share one interactor
   * only if the caller passes the same object to both.
   */
  public BookmarkView provideNoteDetailPresenter(NoteInteractor noteInteractor) {

    return new NoteDetailPresenter(noteInteractor);
  }

  /**
   * Typed as PageView although the class is CategoryBookPresenter, so callers reach it only
   * through that interface.
   */
  public PageView provideCategoryBookPresenter(BookRepository bookRepository, Resources resources) {

    return new CategoryBookPresenter(bookRepository, resources);
  }

  /**
   * Passes its four arguments through in the declared order; the NoteInteractor here is shared
   * with the note presenters only if the caller supplies the same object.
   */
  public BookmarkListView provideBookDetailPresenter(BookRepository bookRepository, NoteInteractor noteInteractor,
                                                           Resources resources, RecentArticleInteractor recentArticleInteractor) {

    return new BookDetailPresenter(bookRepository, noteInteractor, resources, recentArticleInteractor);
  }

  /**
   * Arguments go to BookPresenter in the order received, which differs from
   * provideBookLinkPresenter even though the two take some of the same types.
   */
  public BookStartView provideBookPresenter(BookRepository bookRepository, RecentArticleInteractor recentArticleInteractor,
                                                               Resources resources, RelatedArticleRepository relatedArticleRepository) {

    return new BookPresenter(bookRepository, recentArticleInteractor, resources, relatedArticleRepository);
  }

  /**
   * Forwards its three dependencies unchanged; SearchPresenterFactory calls this with its
   * providers' values in this order.
   */
  public FilterView provideSearchPresenter(BookRepository bookRepository, RecentArticleInteractor recentArticleInteractor, Resources resources) {

    return new SearchPresenter(bookRepository, recentArticleInteractor, resources);
  }

  /**
   * Goes through DbHelper.Companion.getInstance on each call; the data-source methods below take the
   * DbHelper as a parameter, so they share one only if the caller passes the same instance.
   */
  public DbHelper provideDbHelper() {

    return DbHelper.Companion.getInstance(context);
  }

  /**
   * Has the same parameter list as provideAboutPresenter; UpdatesPresenterFactory and
   * AboutPresenterFactory differ only in which of the two they call.
   */
  public PresenterAttachView provideUpdatesPresenter(AboutRepository aboutRepository, Resources resources) {

    return new UpdatesPresenter(aboutRepository, resources);
  }

  /**
   * Unlike provideSearchPresenter, RecentArticleInteractor comes first here, matching the order of
   * the BookViewPresenter constructor.
   */
  public SearchResultsView provideBookViewPresenter(RecentArticleInteractor recentArticleInteractor, BookRepository bookRepository, Resources resources) {

    return new BookViewPresenter(recentArticleInteractor, bookRepository, resources);
  }

  public ProgressView provideSavedArticlePresenter(SavedArticleRepository savedArticleRepository, BookRepository bookRepository,
                                                     Resources resources, RecentArticleInteractor recentArticleInteractor, DossierInteractor dossierInteractor) {

    // Reorders the arguments: the constructor takes BookRepository first and
    // SavedArticleRepository third, unlike this method's parameter list.
    return new SavedArticlePresenter(bookRepository, resources, savedArticleRepository, recentArticleInteractor, dossierInteractor);
  }

  /**
   * Each data-source method hands its DbHelper to that class's Companion.getInstance instead of
   * constructing the object here, so whether repeated calls return one object is decided there.
   */
  public BooksDataSource provideBooksDataSource(DbHelper dbHelper) {

    return BooksDataSource.Companion.getInstance(dbHelper);
  }

  public DossierDataSource provideDossierDataSource(DbHelper dbHelper) {

    return DossierDataSource.Companion.getInstance(dbHelper);
  }

  public NotesDataSource provideNotesDataSource(DbHelper dbHelper) {

    return NotesDataSource.Companion.getInstance(dbHelper);
  }

  public RecentArticleDataSource provideRecentArticleDataSource(DbHelper dbHelper) {

    return RecentArticleDataSource.Companion.getInstance(dbHelper);
  }

  public RelatedFilterDataSource provideRelatedFilterDataSource(DbHelper dbHelper) {

    return RelatedFilterDataSource.Companion.getInstance(dbHelper);
  }

  public SavedArticleDataSource provideSavedArticleDataSource(DbHelper dbHelper) {

    return SavedArticleDataSource.Companion.getInstance(dbHelper);
  }

  public SetDataSource provideSetDataSource(DbHelper dbHelper) {

    return SetDataSource.Companion.getInstance(dbHelper);
  }

  /**
   * Builds a new BookFileStore on each call from the stored Context.
   */
  public BookFileStore provideBookFileStore() {

    return new BookFileStore(context);
  }

  /**
   * The caller supplies the Gson; only the Context comes from the module.
   */
  public BookLoader provideBookLoader(Gson gson) {

    return new BookLoader(context, gson);
  }
}
