/*
 * Binds the tela_importar_liberacao layout, exposing a content container, an empty-list TextView,
 * the ll_abas LinearLayout and a RecyclerView under a FrameLayout root. inflate parses the layout
 * and hands the root to bind. bind resolves the four ids in order and throws naming the first one
 * absent. rootContainer is the root itself rather than a looked-up child.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

public final class TelaImportarLiberacaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView listaVazia;

  @NonNull
  public final LinearLayout llAbas;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the private root; bind assigns it without any lookup.
   */
  @NonNull
  public final FrameLayout rootContainer;

  private TelaImportarLiberacaoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView listaVazia,
      @NonNull LinearLayout llAbas, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.listaVazia = listaVazia;
    this.llAbas = llAbas;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelaImportarLiberacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaImportarLiberacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; attaching,
    // when asked, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.tela_importar_liberacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaImportarLiberacaoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // id is updated before each lookup, so after a break it names the first missing view; e.g.
    // with both listaVazia and recyclerView absent, only listaVazia is reported.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.listaVazia;
      TextView listaVazia = ViewBindings.findChildViewById(rootView, id);
      if (listaVazia == null) {
        break missingId;
      }

      id = R.id.ll_abas;
      LinearLayout llAbas = ViewBindings.findChildViewById(rootView, id);
      if (llAbas == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is used directly, so no null check applies; the cast fails with
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // Reached only after all four lookups succeeded, so every field is non-null.
      return new TelaImportarLiberacaoBinding((FrameLayout) rootView, contentContainer, listaVazia,
          llAbas, recyclerView, rootContainer);
    }
    // Resource name of the form package:id/entry, so the message identifies the missing element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
