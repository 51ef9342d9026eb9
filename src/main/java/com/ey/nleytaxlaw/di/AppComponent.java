/*
 * Wires the app's dependencies by hand. The constructor builds every Provider in dependency order:
 * first the database helper, then the data sources on top of it, then Retrofit and the API
 * interfaces, then the repositories and interactors that combine them. The lambdas and DoubleCheck
 * wrappers build nothing until get() is called. A DoubleCheck provider hands out one instance for
 * the component's life, while a plain lambda calls the module again on each get(). Each inject
 * overload pairs a presenter source with the screen's injector or field. App creates the component
 * in onCreate, and every screen reaches it through App.getComponent().
 */
package com.ey.nleytaxlaw.di;

import android.app.Application;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.article.ArticleTabletFragment;
import com.ey.nleytaxlaw.article.ArticleListFragment;
import com.ey.nleytaxlaw.article.actions.ArticleActionsFragment;
import com.ey.nleytaxlaw.article.actions.ArticleActionsFragmentInjector;
import com.ey.nleytaxlaw.articledetail.ArticleDetailFragmentMembersInjector;
import com.ey.nleytaxlaw.articledetail.RelatedArticleFragment;
import com.ey.nleytaxlaw.articledetail.RelatedArticleFragmentMembersInjector;
import com.ey.nleytaxlaw.book.BookFragment;
import com.ey.nleytaxlaw.book.BookFragmentMembersInjector;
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
import com.ey.nleytaxlaw.di.factories.OnboardingPresenterFactory;
import com.ey.nleytaxlaw.di.factories.AppModule;
import com.ey.nleytaxlaw.di.factories.RecentArticleDataSourceFactory;
import com.ey.nleytaxlaw.di.factories.RelatedArticlesPresenterFactory;
import com.ey.nleytaxlaw.di.factories.NotesDataSourceFactory;
import com.ey.nleytaxlaw.di.factories.SavedArticleDataSourceFactory;
import com.ey.nleytaxlaw.di.factories.SearchPresenterFactory;
import com.ey.nleytaxlaw.di.factories.BookLinkPresenterFactory;
import com.ey.nleytaxlaw.di.factories.UpdatesPresenterFactory;
import com.ey.nleytaxlaw.di.factories.RelatedFilterDataSourceFactory;
import com.ey.nleytaxlaw.di.factories.DossierPresenterFactory;
import com.ey.nleytaxlaw.di.factories.ResourcesFactory;
import com.ey.nleytaxlaw.di.factories.AboutPresenterFactory;
import com.ey.nleytaxlaw.di.factories.BookViewPresenterFactory;
import com.ey.nleytaxlaw.di.factories.SetDataSourceFactory;
import com.ey.nleytaxlaw.dossier.detail.AddArticleToDossierFragment;
import com.ey.nleytaxlaw.dossier.detail.DossierDetailFragmentMembersInjector;
import com.ey.nleytaxlaw.dossier.detail.AddArticleToDossierPresenterMembersInjector;
import com.ey.nleytaxlaw.dossier.detail.DossierDetailFragment;
import com.ey.nleytaxlaw.dossier.detail.DossierFragment;
import com.ey.nleytaxlaw.dossier.detail.DossierFragmentMembersInjector;
import com.ey.nleytaxlaw.history.contract.BookStartView;
import com.ey.nleytaxlaw.history.view.AddEditNoteFragment;
import com.ey.nleytaxlaw.history.view.ArticleDetailInjector;
import com.ey.nleytaxlaw.history.view.AddEditNoteFragmentInjector;
import com.ey.nleytaxlaw.history.view.HistoryFragment;
import com.ey.nleytaxlaw.history.view.NoteFragment;
import com.ey.nleytaxlaw.history.view.NoteFragmentInjector;
import com.ey.nleytaxlaw.history.view.HistoryFragmentInjector;
import com.ey.nleytaxlaw.network.api.AboutApi;
import com.ey.nleytaxlaw.network.api.BookApi;
import com.ey.nleytaxlaw.network.api.CategoryApi;
import com.ey.nleytaxlaw.network.api.PartApi;
import com.ey.nleytaxlaw.network.api.RelatedArticleApi;
import com.ey.nleytaxlaw.onboarding.OnboardingFragment;
import com.ey.nleytaxlaw.onboarding.OnboardingFragmentMembersInjector;
import com.ey.nleytaxlaw.presentation.category.CategoryFragment;
import com.ey.nleytaxlaw.presentation.category.CategoryFragmentMembersInjector;
import com.ey.nleytaxlaw.presentation.fragment.info.AboutAppFragment;
import com.ey.nleytaxlaw.presentation.fragment.info.AboutAppFragmentInjector;
import com.ey.nleytaxlaw.presentation.fragment.info.UpdatesFragment;
import com.ey.nleytaxlaw.presentation.fragment.info.UpdatesFragmentInjector;
import com.ey.nleytaxlaw.presenter.FilterPresenterFactory;
import com.ey.nleytaxlaw.presenter.ArticleActionsPresenterFactory;
import com.ey.nleytaxlaw.recentarticle.RecentArticleFragment;
import com.ey.nleytaxlaw.recentarticle.RecentArticleMembersInjector;
import com.ey.nleytaxlaw.search.SearchBookFragmentInjector;
import com.ey.nleytaxlaw.search.SearchBookFragment;
import com.ey.nleytaxlaw.service.AboutRepository;
import com.ey.nleytaxlaw.service.AboutRepositoryFactory;
import com.ey.nleytaxlaw.service.BookRepository;
import com.ey.nleytaxlaw.service.BookRepositoryFactory;
import com.ey.nleytaxlaw.service.DossierInteractor;
import com.ey.nleytaxlaw.service.DossierInteractorFactory;
import com.ey.nleytaxlaw.service.FilterInteractor;
import com.ey.nleytaxlaw.service.FilterInteractorFactory;
import com.ey.nleytaxlaw.service.NoteInteractor;
import com.ey.nleytaxlaw.service.NoteInteractorFactory;
import com.ey.nleytaxlaw.service.PartsHistoryInteractor;
import com.ey.nleytaxlaw.service.PartsHistoryInteractorFactory;
import com.ey.nleytaxlaw.service.RecentArticleInteractor;
import com.ey.nleytaxlaw.service.RecentArticleInteractorFactory;
import com.ey.nleytaxlaw.service.RelatedArticleRepository;
import com.ey.nleytaxlaw.service.RelatedArticleRepository_Factory;
import com.ey.nleytaxlaw.service.SavedArticleRepository;
import com.ey.nleytaxlaw.service.SavedArticleRepository_Factory;
import com.ey.nleytaxlaw.ui.view.fragment.feature.articledetail.ArticleDetailFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;

import java.io.IOException;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's object graph, written by hand in the place of generated Dagger code: it creates the
 * module and the shared objects once (Gson, OkHttp, Retrofit, the APIs, the database helper and the
 * book store) and fills each screen through its existing injector. Repositories, interactors and
 * presenters are new per injection, as the factories build them.
 */
public final class AppComponent {

  /**
   * Kept for serverUrl(), which reads preferences and resources through it.
   */
  private final Application application;
  /**
   * Holds the provide methods that every presenter and most data sources go through.
   */
  private final AppModule module;
  /**
   * One Gson serves both Retrofit's converter and BookLoader, so server JSON and books written by
   * BookLoader share the DateTime format.
   */
  private final Gson gson;

  private final Provider<Resources> resources;
  /**
   * One DbHelper under all data sources.
   */
  private final Provider<DbHelper> dbHelper;
  private final Provider<BooksDataSource> booksDataSource;
  private final Provider<DossierDataSource> dossierDataSource;
  private final Provider<NotesDataSource> notesDataSource;
  private final Provider<RecentArticleDataSource> recentArticleDataSource;
  private final Provider<RelatedFilterDataSource> relatedFilterDataSource;
  private final Provider<SavedArticleDataSource> savedArticleDataSource;
  private final Provider<SetDataSource> setDataSource;
  private final Provider<BookFileStore> bookFileStore;
  private final Provider<BookLoader> bookLoader;

  /**
   * One Retrofit, and so one OkHttpClient, shared by all five APIs.
   */
  private final Provider<Retrofit> retrofit;
  private final Provider<AboutApi> aboutApi;
  private final Provider<BookApi> bookApi;
  private final Provider<CategoryApi> categoryApi;
  private final Provider<PartApi> partApi;
  private final Provider<RelatedArticleApi> relatedArticleApi;

  private final Provider<AboutRepository> aboutRepository;
  private final Provider<BookRepository> bookRepository;
  private final Provider<RelatedArticleRepository> relatedArticleRepository;
  private final Provider<SavedArticleRepository> savedArticleRepository;
  private final Provider<NoteInteractor> noteInteractor;
  private final Provider<RecentArticleInteractor> recentArticleInteractor;
  private final Provider<PartsHistoryInteractor> partsHistoryInteractor;
  private final Provider<DossierInteractor> dossierInteractor;
  private final Provider<FilterInteractor> filterInteractor;
  /**
   * A plain lambda: each get() builds a new presenter through the module, one per reader fragment.
   */
  private final Provider<BookStartView> bookPresenter;

  /**
   * Runs once, from App.onCreate, so every provider exists before any screen injects.
   */
  public AppComponent(Application application) {
    this.application = application;
    module = new AppModule(application);
    // nullSafe() keeps JSON null and Java null away from the adapter: read() would throw on a null
    // token at nextString(), and write() would throw on value.toString().
    gson = new GsonBuilder().registerTypeAdapter(DateTime.class, new DateTimeAdapter().nullSafe()).create();

    resources = ResourcesFactory.create(module);
    // provideDbHelper runs at most once, on the first data-source request.
    dbHelper = DoubleCheck.provider(module::provideDbHelper);
    // These two are lambdas, so each get() calls the module again with the shared DbHelper.
    booksDataSource = () -> module.provideBooksDataSource(dbHelper.get());
    dossierDataSource = () -> module.provideDossierDataSource(dbHelper.get());
    notesDataSource = NotesDataSourceFactory.create(module, dbHelper);
    recentArticleDataSource = RecentArticleDataSourceFactory.create(module, dbHelper);
    relatedFilterDataSource = RelatedFilterDataSourceFactory.create(module, dbHelper);
    savedArticleDataSource = SavedArticleDataSourceFactory.create(module, dbHelper);
    setDataSource = SetDataSourceFactory.create(module, dbHelper);
    bookFileStore = DoubleCheck.provider(module::provideBookFileStore);
    // The loader takes the shared Gson.
    bookLoader = DoubleCheck.provider(() -> module.provideBookLoader(gson));

    // Built on first use, so the server setting is read when the first screen asks for data.
    retrofit = DoubleCheck.provider(() -> new Retrofit.Builder()
        .baseUrl(serverUrl())
        .client(new OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build());
    // Each API interface is created once from the single Retrofit, so the first API request also
    // builds Retrofit and reads the server URL.
    aboutApi = DoubleCheck.provider(() -> retrofit.get().create(AboutApi.class));
    bookApi = DoubleCheck.provider(() -> retrofit.get().create(BookApi.class));
    categoryApi = DoubleCheck.provider(() -> retrofit.get().create(CategoryApi.class));
    partApi = DoubleCheck.provider(() -> retrofit.get().create(PartApi.class));
    relatedArticleApi = DoubleCheck.provider(() -> retrofit.get().create(RelatedArticleApi.class));

    aboutRepository = AboutRepositoryFactory.create(aboutApi);
    // Books combine the network API, the local books table, the loader and the file store, so all
    // four must be assigned above this line.
    bookRepository = BookRepositoryFactory.create(bookApi, booksDataSource, bookLoader, bookFileStore);
    relatedArticleRepository = RelatedArticleRepository_Factory.create(partApi, relatedArticleApi);
    savedArticleRepository = SavedArticleRepository_Factory.create(savedArticleDataSource);
    noteInteractor = NoteInteractorFactory.create(notesDataSource);
    recentArticleInteractor = RecentArticleInteractorFactory.create(recentArticleDataSource);
    partsHistoryInteractor = PartsHistoryInteractorFactory.create(partApi);
    // Java rejects reading a blank final field before it is assigned, so the providers this line
    // uses are set above it; the constructor keeps every dependency above its users.
    dossierInteractor = DossierInteractorFactory.create(dossierDataSource, savedArticleRepository, noteInteractor);
    filterInteractor = FilterInteractorFactory.create(categoryApi, setDataSource, relatedFilterDataSource, booksDataSource);
    // Each get() also calls get() on the four providers the presenter needs.
    bookPresenter = () -> module.provideBookPresenter(bookRepository.get(), recentArticleInteractor.get(), resources.get(),
        relatedArticleRepository.get());
  }

  /**
   * The content server's address: the setting under pref_key_server_url, or the shipped value.
   */
  private String serverUrl() {
    Resources res = application.getResources();
    // Retrofit is wrapped in DoubleCheck, so this runs once; a later change of the setting does
    // not reach the Retrofit already built.
    return PreferenceManager.getDefaultSharedPreferences(application)
        .getString(res.getString(R.string.pref_key_server_url), res.getString(R.string.server_url));
  }

  /**
   * The filter presenter factory combines the filter interactor with resources.
   */
  public void inject(CategoryFragment fragment) {
    CategoryFragmentMembersInjector.create(FilterPresenterFactory.createFactory(filterInteractor, resources))
        .injectMembers(fragment);
  }

  public void inject(AboutAppFragment fragment) {
    // AboutAppFragment and UpdatesFragment both use aboutRepository, each through its own
    // presenter factory.
    AboutAppFragmentInjector.create(AboutPresenterFactory.create(module, aboutRepository, resources)).injectMembers(fragment);
  }

  public void inject(UpdatesFragment fragment) {
    UpdatesFragmentInjector.create(UpdatesPresenterFactory.create(module, aboutRepository, resources)).injectMembers(fragment);
  }

  public void inject(RecentArticleFragment fragment) {
    // The injector gets two sources: one for the fragment's list presenter and bookPresenter for
    // the reader presenter.
    RecentArticleMembersInjector.create(
        BookViewPresenterFactory.create(module, recentArticleInteractor, bookRepository, resources), bookPresenter)
        .injectMembers(fragment);
  }

  /**
   * This is the ui.view.fragment.feature.articledetail class; the two other classes named
   * ArticleDetailFragment have their own overloads below.
   */
  public void inject(ArticleDetailFragment fragment) {
    ArticleDetailFragmentMembersInjector.create(BookLinkPresenterFactory.create(module, resources, bookRepository, relatedArticleRepository,
        recentArticleInteractor)).injectMembers(fragment);
  }

  public void inject(BookFragment fragment) {
    // A lambda instead of a factory class: each injection calls provideCategoryBookPresenter with
    // the current dependencies.
    BookFragmentMembersInjector.create(() -> module.provideCategoryBookPresenter(bookRepository.get(), resources.get()))
        .injectMembers(fragment);
  }

  public void inject(NoteFragment fragment) {
    // NoteFragment and AddEditNoteFragment share the note interactor provider but use different
    // module methods.
    NoteFragmentInjector.create(() -> module.provideNoteDetailPresenter(noteInteractor.get())).injectMembers(fragment);
  }

  public void inject(AddEditNoteFragment fragment) {
    AddEditNoteFragmentInjector.create(() -> module.provideNotePresenter(noteInteractor.get())).injectMembers(fragment);
  }

  /**
   * Fully qualified because three classes share this simple name; Java picks the overload by the
   * argument's static type.
   */
  public void inject(com.ey.nleytaxlaw.history.view.ArticleDetailFragment fragment) {
    ArticleDetailInjector.create(() -> module.provideArticleLinkPresenter(resources.get(), relatedArticleRepository.get(),
        recentArticleInteractor.get(), bookRepository.get())).injectMembers(fragment);
  }

  public void inject(HistoryFragment fragment) {
    // History of parts comes from the part API through partsHistoryInteractor.
    HistoryFragmentInjector.create(() -> module.provideHistoryPresenter(partsHistoryInteractor.get(), resources.get()))
        .injectMembers(fragment);
  }

  public void inject(AddArticleToDossierFragment fragment) {
    // The dossier presenter needs the dossier interactor, saved articles, books and resources.
    AddArticleToDossierPresenterMembersInjector.create(
        DossierPresenterFactory.create(module, dossierInteractor, savedArticleRepository, bookRepository, resources))
        .injectMembers(fragment);
  }

  public void inject(DossierFragment fragment) {
    DossierFragmentMembersInjector.create(() -> module.provideDossierListPresenter(dossierInteractor.get(), resources.get()))
        .injectMembers(fragment);
  }

  public void inject(DossierDetailFragment fragment) {
    // The saved-article presenter resolves five providers on each get(), and the injector also
    // receives bookPresenter.
    DossierDetailFragmentMembersInjector.create(() -> module.provideSavedArticlePresenter(savedArticleRepository.get(),
        bookRepository.get(), resources.get(), recentArticleInteractor.get(), dossierInteractor.get()), bookPresenter)
        .injectMembers(fragment);
  }

  public void inject(SearchBookFragment fragment) {
    // Search gets its own presenter plus bookPresenter, the same pairing as RecentArticleFragment.
    SearchBookFragmentInjector.create(SearchPresenterFactory.create(module, bookRepository, recentArticleInteractor, resources),
        bookPresenter).injectMembers(fragment);
  }

  public void inject(ArticleActionsFragment fragment) {
    // ArticleActionsFragmentInjector calls this factory's get() on every injection.
    ArticleActionsFragmentInjector.create(ArticleActionsPresenterFactory.createFactory(noteInteractor, bookRepository)).injectMembers(fragment);
  }

  public void inject(OnboardingFragment fragment) {
    OnboardingFragmentMembersInjector.create(OnboardingPresenterFactory.create(module)).injectMembers(fragment);
  }

  public void inject(RelatedArticleFragment fragment) {
    // Related articles use the repository built from the part and related-article APIs.
    RelatedArticleFragmentMembersInjector.create(RelatedArticlesPresenterFactory.create(module, relatedArticleRepository, resources))
        .injectMembers(fragment);
  }

  public void inject(ArticleListFragment fragment) {
    // Set directly, with no injector, because the Kotlin field is a public lateinit. An
    // ArticleTabletFragment also ends up here from its parent's onCreate, because Kotlin resolves
    // that call by the static type ArticleListFragment.
    fragment.bookDetailPresenter = module.provideBookDetailPresenter(bookRepository.get(), noteInteractor.get(), resources.get(),
        recentArticleInteractor.get());
  }

  public void inject(ArticleTabletFragment fragment) {
    // Sets only the page presenter; bookDetailPresenter was already set by the ArticleListFragment
    // overload.
    fragment.articleDetailPresenter = bookPresenter.get();
  }

  public void inject(com.ey.nleytaxlaw.article.ArticleDetailFragment fragment) {
    // Each call takes a new presenter from bookPresenter, one per fragment instance.
    fragment.articleDetailPresenter = bookPresenter.get();
  }

  /** Joda DateTime as ISO-8601 text, read and written (BookLoader writes books back as JSON). */
  private static final class DateTimeAdapter extends TypeAdapter<DateTime> {
    @Override
    public void write(JsonWriter out, DateTime value) throws IOException {
      // Writes DateTime.toString(), which read() parses back through the DateTime constructor.
      out.value(value.toString());
    }

    @Override
    public DateTime read(JsonReader in) throws IOException {
      // nextString() also accepts a number token as text and throws IllegalStateException on other
      // tokens; Joda throws IllegalArgumentException for a string it cannot parse.
      return new DateTime(in.nextString());
    }
  }
}
