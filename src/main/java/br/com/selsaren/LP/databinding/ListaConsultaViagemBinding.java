/*
 * Keeps typed references to the views of the lista_consulta_viagem layout: a LinearLayout, a
 * Button, a RecyclerView and two TextViews under a FrameLayout root. Both inflate overloads create
 * the layout and end in bind, which also serves views inflated elsewhere. bind checks five
 * children in order, throws on the first one missing, and otherwise builds the binding through the
 * private constructor. The root is exposed both as rootContainer and through getRoot.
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

public final class ListaConsultaViagemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView empty;

  @NonNull
  public final Button listaConsultaCarregamentoBtPesquisa;

  @NonNull
  public final RecyclerView listaConsultaCarregamentoRecyclerview;

  @NonNull
  public final TextView listaConsultaCarregamentoTvTitle;

  /**
   * Same object as the private root, obtained in bind by a cast instead of a lookup.
   */
  @NonNull
  public final FrameLayout rootContainer;

  private ListaConsultaViagemBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull TextView empty,
      @NonNull Button listaConsultaCarregamentoBtPesquisa,
      @NonNull RecyclerView listaConsultaCarregamentoRecyclerview,
      @NonNull TextView listaConsultaCarregamentoTvTitle, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.empty = empty;
    this.listaConsultaCarregamentoBtPesquisa = listaConsultaCarregamentoBtPesquisa;
    this.listaConsultaCarregamentoRecyclerview = listaConsultaCarregamentoRecyclerview;
    this.listaConsultaCarregamentoTvTitle = listaConsultaCarregamentoTvTitle;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaConsultaViagemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaConsultaViagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root, not the parent; the
    // optional addView below is what honours attachToParent, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.lista_consulta_viagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaConsultaViagemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
      if (contentContainer == null) {
        id = R.id.content_container;
        break missingId;
      }

      // This child uses the platform ID android.R.id.empty rather than one from the app's R class,
      // so the layout must declare it with the @android:id/ prefix; if it is missing, the message
      // names it under the android package.
      TextView empty = ViewBindings.findChildViewById(rootView, android.R.id.empty);
      if (empty == null) {
        id = android.R.id.empty;
        break missingId;
      }

      Button listaConsultaCarregamentoBtPesquisa = ViewBindings.findChildViewById(rootView, R.id.lista_consulta_carregamento_bt_pesquisa);
      if (listaConsultaCarregamentoBtPesquisa == null) {
        id = R.id.lista_consulta_carregamento_bt_pesquisa;
        break missingId;
      }

      RecyclerView listaConsultaCarregamentoRecyclerview = ViewBindings.findChildViewById(rootView, R.id.lista_consulta_carregamento_recyclerview);
      if (listaConsultaCarregamentoRecyclerview == null) {
        id = R.id.lista_consulta_carregamento_recyclerview;
        break missingId;
      }

      TextView listaConsultaCarregamentoTvTitle = ViewBindings.findChildViewById(rootView, R.id.lista_consulta_carregamento_tv_title);
      if (listaConsultaCarregamentoTvTitle == null) {
        id = R.id.lista_consulta_carregamento_tv_title;
        break missingId;
      }

      // This cast and the one in the constructor call both require a FrameLayout root; any other
      // root type throws ClassCastException after all lookups have passed.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ListaConsultaViagemBinding((FrameLayout) rootView, contentContainer, empty,
          listaConsultaCarregamentoBtPesquisa, listaConsultaCarregamentoRecyclerview,
          listaConsultaCarregamentoTvTitle, rootContainer);
    }
    // Runs only after a break, when id holds the ID of the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
