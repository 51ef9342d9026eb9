/*
 * Shows the dossiers an article of a book can be saved into, and hands each choice to a
 * BookDetailView presenter. The companion factory packs sequence, book and toc ids into the
 * fragment arguments. onCreate injects the presenter and reads the ids back. onViewCreated
 * attaches the view and requests the book by id. showDossierBook then resolves the article, builds
 * the list and asks for the dossiers. A dossier click sends the stored ids, article title and book
 * to the presenter. The view is attached again in onStart and released in onStop, and the
 * remaining callbacks answer with short messages and action bar icons.
 */
package com.ey.nleytaxlaw.dossier.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.App;
import com.ey.nleytaxlaw.ResourceIds;
import com.ey.nleytaxlaw.data.model.Article;
import com.ey.nleytaxlaw.data.model.Book;
import com.ey.nleytaxlaw.data.model.Dossier;
import com.ey.nleytaxlaw.data.model.Toc;
import com.ey.nleytaxlaw.navigation.SimpleNameKt;
import com.ey.nleytaxlaw.presentation.android.activity.MainActivity;
import com.ey.nleytaxlaw.history.contract.BookDetailView;
import com.ey.nleytaxlaw.history.contract.DossierView;
import com.ey.nleytaxlaw.ui.adapter.DossierAdapter;
import com.ey.nleytaxlaw.base.view.ConnectivityFragment;
import com.ey.nleytaxlaw.dossier.dialog.AddDossierDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AddArticleToDossierFragment extends ConnectivityFragment implements DossierView {
   /**
    * Bundle keys shared by newInstance, which writes the ids, and readArguments, which reads them
    * back; changing a key on one side only makes the read fall back to 0.
    */
   private static String sequenceIdKey = "sequence_id";
   private static String tocIdKey = "toc_id_extra";
   private static String bookIdKey = "book_id_extra";
   public DossierAdapter dossierAdapter;
   /**
    * Set by injection in onCreate before readArguments runs; every presenter call in this class
    * goes through this field.
    */
   public BookDetailView addArticleToDossierPresenter;
   private Drawable clearIcon;
   /**
    * Resolved by findArticle from book and sequenceId; stays null until a book arrives, or when no
    * toc matches.
    */
   private Article article;
   private Book book;
   /**
    * Boxed ids filled by readArguments; a key missing from the arguments reads as 0, not null.
    */
   private Long bookId;
   private Long sequenceId;
   private Long tocId;
   private Drawable backIcon;
   /**
    * Maps a view id to the view found under the root view; findCachedView creates it lazily and
    * onDestroyView empties it.
    */
   private HashMap viewCache;
   public static final AddArticleToDossierFragment.ArticleDossierFragmentFactory Companion;

   public static final String getBookIdExtra() {
      return bookIdKey;
   }

   public static final String getSequenceIdExtra() {
      return sequenceIdKey;
   }

   public static final String getTocIdExtra() {
      return tocIdKey;
   }

   @Override
   public void showLoading() {
      // Reports the loading signal by calling the presenter's attachView; hideLoading pairs this
      // with detachView.
      this.addArticleToDossierPresenter.attachView();
   }

   @Override
   public void clearDossiers() {
      // Tints the back arrow white and makes it the action bar's up indicator; showDossierDetail
      // does the same with a clear icon, so the two calls swap the up icon.
      this.backIcon = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_arrow_back);
      Drawable icon = this.backIcon;
      if(icon != null) {
         icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
      }

      ActionBar actionBar = this.getMainActivity().getSupportActionBar();
      if(actionBar != null) {
         actionBar.setHomeAsUpIndicator(this.backIcon);
      }

   }

   @Override
   public void showDossiers(List<Dossier> dossiers) {
      // The instructions stay visible only when the list is empty.
      if(!dossiers.isEmpty()) {
         TextView instructionTitle = (TextView)this.findCachedView(ResourceIds.tv_add_to_dossier_instruction_title);
         instructionTitle.setVisibility(View.GONE);
         TextView instructionText = (TextView)this.findCachedView(ResourceIds.tv_add_to_dossier_instruction_text);
         instructionText.setVisibility(View.GONE);
      }

      // The adapter comes from setupRecyclerView, which showDossierBook runs before loadDossiers;
      // notifyDataSetChanged redraws all rows.
      this.dossierAdapter.setDossiers(dossiers);
      this.dossierAdapter.notifyDataSetChanged();
   }

   @Override
   public void hideLoading() {
      this.addArticleToDossierPresenter.detachView();
   }

   @Override
   public void showDossierBook(Book book) {
      // Order matters: findArticle needs book, the click listener built next reads article, and
      // loadDossiers comes last so that showDossiers finds an adapter.
      this.book = book;
      this.findArticle();
      this.setupRecyclerView();
      this.addArticleToDossierPresenter.loadDossiers();
   }


   private final void readArguments() {
      // A fragment created without arguments throws here, which means it fails already in
      // onCreate.
      Bundle arguments = this.getArguments();
      if(arguments == null) {
         throw new NullPointerException();
      }
      this.bookId = arguments.getLong(bookIdKey);
      arguments = this.getArguments();
      if(arguments == null) {
         throw new NullPointerException();
      }
      this.sequenceId = arguments.getLong(sequenceIdKey);
      arguments = this.getArguments();
      if(arguments == null) {
         throw new NullPointerException();
      }
      this.tocId = arguments.getLong(tocIdKey);
   }

   // Picks the article of the first table-of-contents entry with the requested sequence id.
   private final void findArticle() {
      Article foundArticle;
      Book currentBook = this.book;
      if(currentBook != null) {
         Iterable tocs = currentBook.getTocs();
         if(tocs != null) {
            ArrayList matchingTocs = new ArrayList();
            // Keeps toc order; with toc sequence ids 4, 9, 9 and a request for 9, both later tocs
            // match and the first of them is used below.
            for(Object element : tocs) {
               Object tocSequenceId = ((Toc)element).getArticle().getSequenceId();
               // Null-safe equality on boxed values: a null sequence id on the article matches
               // only a null request.
               if(tocSequenceId == null ? this.sequenceId == null : tocSequenceId.equals(this.sequenceId)) {
                  matchingTocs.add(element);
               }
            }

            // An empty match list gives a null toc, like a missing book or toc list, so no article.
            Toc toc = matchingTocs.isEmpty() ? null : (Toc)matchingTocs.get(0);
            if(toc != null) {
               foundArticle = toc.getArticle();
            } else {
               foundArticle = null;
            }
         } else {
            foundArticle = null;
         }
      } else {
         foundArticle = null;
      }

      this.article = foundArticle;
   }

   private final void setupRecyclerView() {
      // Needs a context and a created view. findCachedView returns null without a root view, and
      // the recycler calls below would then throw.
      Context context = this.getContext();
      if(context == null) {
         throw new NullPointerException();
      }
      Resources resources = this.getResources();
      // Each call builds a new adapter, so both listeners are set again on it at the end.
      this.dossierAdapter = new DossierAdapter(context, resources);
      RecyclerView recyclerView = (RecyclerView)this.findCachedView(ResourceIds.rv_add_to_dossier);
      recyclerView.setAdapter(this.dossierAdapter);
      recyclerView = (RecyclerView)this.findCachedView(ResourceIds.rv_add_to_dossier);
      context = this.getContext();
      // Vertical linear layout with a divider between dossier rows.
      recyclerView.setLayoutManager(new LinearLayoutManager(context));
      recyclerView = (RecyclerView)this.findCachedView(ResourceIds.rv_add_to_dossier);
      context = this.getContext();
      recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

      // Adds the current article to the clicked dossier once everything it needs is known.
      final class DossierClickListener extends Lambda implements Function2 {
         DossierClickListener() {
            // Arity 2 makes this a two-argument Kotlin function for the adapter's click listener.
            super(2);
         }

         /**
          * Bridge from the generic Function2 signature: unboxes the id, casts the title and
          * returns Unit, as a Kotlin function must.
          */
         @Override
         public Object invoke(Object dossierId, Object dossierTitle) {
            this.invoke(((Number)dossierId).longValue(), (String)dossierTitle);
            return Unit.INSTANCE;
         }

         public final void invoke(long dossierId, String dossierTitle) {
            // Fields are read at click time, not when the listener is made, so it sees the article
            // and book of the latest showDossierBook. A click while any of them, or the article
            // title, is null does nothing. Example: dossier 12 titled Tax, with sequence 5 and toc
            // 3, calls addArticleToDossier(5, 12, "Tax", articleTitle, 3, book).
            Long articleSequenceId = getSequenceId$p(AddArticleToDossierFragment.this);
            if(articleSequenceId != null) {
               Article selectedArticle = getArticle$p(AddArticleToDossierFragment.this);
               if(selectedArticle != null) {
                  String articleTitle = selectedArticle.getTitle();
                  if(articleTitle != null) {
                     Long articleTocId = getTocId$p(AddArticleToDossierFragment.this);
                     if(articleTocId != null) {
                        Book selectedBook = getBook$p(AddArticleToDossierFragment.this);
                        if(selectedBook != null) {
                           AddArticleToDossierFragment.this.getAddArticleToDossierPresenter().addArticleToDossier(
                                 articleSequenceId.longValue(), dossierId, dossierTitle, articleTitle,
                                 articleTocId.longValue(), selectedBook);
                        }
                     }
                  }
               }
            }
         }
      }

      this.dossierAdapter.setClickListener(new DossierClickListener());
      // Long clicks go to a shared listener that always returns false.
      this.dossierAdapter.setLongClickListener(AlwaysFalseViewPredicate.INSTANCE);
   }

   @Override
   public void clearFindViewByIdCache() {
      // Dropping cached views makes the next view hierarchy be looked up fresh instead of serving
      // views of the destroyed one.
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   // Looks up views of the fragment's root view once and caches them by id.
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A cached null counts as a miss, so an id not found is searched again on the next call.
      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         View rootView = this.getView();
         // Before onCreateView, or after the view is gone, there is nothing to search, and nothing
         // is cached.
         if(rootView == null) {
            return null;
         }

         view = rootView.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   public void createDossier(String dossierTitle) {
      this.addArticleToDossierPresenter.createDossier(dossierTitle);
   }

   public final BookDetailView getAddArticleToDossierPresenter() {
      return this.addArticleToDossierPresenter;
   }

   @Override
   public void showDossierName(String dossierTitle) {
      // The dossier title fills the placeholder of the saved-message string.
      String savedMessage = this.getResources().getString(R.string.dossier_saved_message, dossierTitle);
      this.showShortMessage(savedMessage);
   }

   @Override
   public void filterDossiers(String savedMessage) {
      // Shows the given text, then leaves this screen through the activity's back handling.
      this.showShortMessage(savedMessage);
      this.getMainActivity().onBackPressed();
   }

   @Override
   public void showAddDossierDialog() {
      AddDossierDialogFragment.Companion.showForArticle(this, this.getMainActivity());
   }

   @Override
   public void showDossierDetail() {
      // Unlike clearDossiers, a missing context throws here before the clear icon is loaded.
      Context context = this.getContext();
      if(context == null) {
         throw new NullPointerException();
      }
      this.clearIcon = ContextCompat.getDrawable(context, R.drawable.ic_clear);
      Drawable icon = this.clearIcon;
      if(icon != null) {
         icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
      }

      ActionBar actionBar = this.getMainActivity().getSupportActionBar();
      if(actionBar != null) {
         actionBar.setHomeAsUpIndicator(this.clearIcon);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection comes first so that addArticleToDossierPresenter is set before any later
      // callback uses it.
      App.getComponent().inject(this);
      this.readArguments();
      // Without this, the options menu callbacks below are not called.
      this.setHasOptionsMenu(true);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The add item starts dossier creation and consumes the event; a null item or any other item
      // gets the default handling.
      if(item != null && item.getItemId() == R.id.dossier_add) {
         this.addArticleToDossierPresenter.addDossier();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      // onStop drops the view, so a restart hands it over again.
      this.addArticleToDossierPresenter.attachDossierView(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      // Pairs with attachDossierView in onStart.
      this.addArticleToDossierPresenter.releasePresenter();
   }

   @Override
   public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return layoutInflater.inflate(R.layout.fragment_add_article_to_dossier, container, false);
   }

   @Override
   public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
      inflater.inflate(R.menu.dossier_add_menu, menu);
      super.onCreateOptionsMenu(menu, inflater);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cached views belong to the view just destroyed, so they are dropped with it.
      this.clearFindViewByIdCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Attached before loadBook, so the presenter already holds this view when the book request
      // starts; readArguments has set bookId by now.
      this.addArticleToDossierPresenter.attachDossierView(this);
      Long currentBookId = this.bookId;
      if(currentBookId != null) {
         long id = ((Number)currentBookId).longValue();
         this.addArticleToDossierPresenter.loadBook(id);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Set on every resume, so the title comes back after returning from another screen.
      this.getMainActivity().setActionBarTitleRes(R.string.toolbar_add_to_dossier);
   }

   /**
    * Static accessors through which the click listener in setupRecyclerView reads private fields
    * at click time.
    */
   public static final Article getArticle$p(AddArticleToDossierFragment $this) {
      return $this.article;
   }

   public static final Book getBook$p(AddArticleToDossierFragment $this) {
      return $this.book;
   }

   public static final Long getSequenceId$p(AddArticleToDossierFragment $this) {
      return $this.sequenceId;
   }

   public static final Long getTocId$p(AddArticleToDossierFragment $this) {
      return $this.tocId;
   }

   static {
      // Single factory instance, created when the class loads.
      Companion = new AddArticleToDossierFragment.ArticleDossierFragmentFactory((DefaultConstructorMarker)null);
   }


   public static final class ArticleDossierFragmentFactory {
      private ArticleDossierFragmentFactory() {
      }

      public final String getBookIdExtra() {
         return AddArticleToDossierFragment.getBookIdExtra();
      }

      public final String getSequenceIdExtra() {
         return AddArticleToDossierFragment.getSequenceIdExtra();
      }

      public final String getTocIdExtra() {
         return AddArticleToDossierFragment.getTocIdExtra();
      }

      /**
       * Arguments come in the order sequenceId, bookId, tocId, which newInstance keeps. The
       * fragment is shown with true and a tag taken from the simple name of this factory object.
       */
      public final void show(MainActivity activity, long sequenceId, long bookId, long tocId) {
         AddArticleToDossierFragment fragment = this.newInstance(sequenceId, bookId, tocId);
         activity.showFragment(fragment, true, SimpleNameKt.simpleNameOf((Object)this));
      }

      private final AddArticleToDossierFragment newInstance(long sequenceId, long bookId, long tocId) {
         AddArticleToDossierFragment fragment = new AddArticleToDossierFragment();
         Bundle args = new Bundle();
         // Each id goes under the key that readArguments later reads it from.
         args.putLong(this.getBookIdExtra(), bookId);
         args.putLong(this.getSequenceIdExtra(), sequenceId);
         args.putLong(this.getTocIdExtra(), tocId);
         fragment.setArguments(args);
         return fragment;
      }

      /**
       * Public constructor used by the outer class's static initializer; it only delegates to the
       * private one.
       */
      public ArticleDossierFragmentFactory(DefaultConstructorMarker marker) {
         this();
      }
   }
}
