/*
 * Binds the tela_lista_destinos layout, exposing a register button, a content container, an
 * empty-list TextView, the ll_abas LinearLayout and a RecyclerView under a FrameLayout root.
 * inflate parses the layout and passes the root to bind. bind checks the five ids in order and
 * throws naming the first that is absent. rootContainer is the same object as the root returned by
 * getRoot.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

public final class TelaListaDestinosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btCadastrarDestino;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView listaVazia;

  @NonNull
  public final LinearLayout llAbas;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Set from the root view itself in bind, not from an id lookup.
   */
  @NonNull
  public final FrameLayout rootContainer;

  private TelaListaDestinosBinding(@NonNull FrameLayout rootView,
      @NonNull Button btCadastrarDestino, @NonNull LinearLayout contentContainer,
      @NonNull TextView listaVazia, @NonNull LinearLayout llAbas,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.btCadastrarDestino = btCadastrarDestino;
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
  public static TelaListaDestinosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaListaDestinosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root instead of the parent; bind
    // must receive that root.
    View root = inflater.inflate(R.layout.tela_lista_destinos, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaListaDestinosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id naming the first missing view;
    // btCadastrarDestino is checked first and recyclerView last.
    missingId: {
      id = R.id.btCadastrarDestino;
      // A view with this id but of another class fails with ClassCastException at the assignment
      // rather than returning null.
      Button btCadastrarDestino = ViewBindings.findChildViewById(rootView, id);
      if (btCadastrarDestino == null) {
        break missingId;
      }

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

      // The root is taken as is, with no lookup or null check; the cast fails if the layout root
      // is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // Reached only when all five lookups succeeded.
      return new TelaListaDestinosBinding((FrameLayout) rootView, btCadastrarDestino,
          contentContainer, listaVazia, llAbas, recyclerView, rootContainer);
    }
    // Resource name of the form package:id/entry; a missing button gives a message ending in
    // id/btCadastrarDestino.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
