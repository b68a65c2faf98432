/*
 * Binds the tela_lista_liberacao layout, exposing two buttons, a content container, an empty-list
 * TextView, the ll_abas LinearLayout and a RecyclerView under a FrameLayout root. inflate parses
 * the layout and passes its root to bind. bind checks the six ids in order and either returns an
 * instance with every field set or throws naming the first missing id. rootContainer and the
 * private root hold the same FrameLayout.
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

public final class TelaListaLiberacaoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btCadastrar;

  @NonNull
  public final Button btImportar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView listaVazia;

  @NonNull
  public final LinearLayout llAbas;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigned the root view itself in bind rather than found by id.
   */
  @NonNull
  public final FrameLayout rootContainer;

  private TelaListaLiberacaoBinding(@NonNull FrameLayout rootView, @NonNull Button btCadastrar,
      @NonNull Button btImportar, @NonNull LinearLayout contentContainer,
      @NonNull TextView listaVazia, @NonNull LinearLayout llAbas, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.btCadastrar = btCadastrar;
    this.btImportar = btImportar;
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
  public static TelaListaLiberacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaListaLiberacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; bind
    // searches below that root.
    View root = inflater.inflate(R.layout.tela_lista_liberacao, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; a null parent with attachToParent true makes addView throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaListaLiberacaoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view; e.g. with
    // btImportar and ll_abas both absent, only btImportar is reported.
    missingId: {
      id = R.id.btCadastrar;
      // A view with this id but of another class fails with ClassCastException at the assignment
      // rather than returning null.
      Button btCadastrar = ViewBindings.findChildViewById(rootView, id);
      if (btCadastrar == null) {
        break missingId;
      }

      id = R.id.btImportar;
      Button btImportar = ViewBindings.findChildViewById(rootView, id);
      if (btImportar == null) {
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

      // The root is used directly, so there is no lookup or null check; the cast fails with
      // ClassCastException if the layout root is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      // Reached only after all six lookups succeeded; rootView and rootContainer receive the same
      // object.
      return new TelaListaLiberacaoBinding((FrameLayout) rootView, btCadastrar, btImportar,
          contentContainer, listaVazia, llAbas, recyclerView, rootContainer);
    }
    // Converts the id to a name of the form package:id/entry so the message identifies the missing
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
