/*
 * Binds the lista_consulta_apontamento layout, a FrameLayout at the top, to a LinearLayout
 * container, a RecyclerView and an empty-state TextView, plus the root exposed a second time as
 * rootContainer. inflate creates the tree and passes it to bind. Only the three children are
 * searched for. The root is cast rather than looked up, so bind fails on a missing child or on a
 * top view that is not a FrameLayout.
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

public final class ListaConsultaApontamentoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView listaConsultaApontamentoRecyclerview;

  @NonNull
  public final TextView listaConsultaApontamentoTvEmpty;

  /**
   * Always the same object as rootView, because bind assigns it from the root instead of searching
   * for it.
   */
  @NonNull
  public final FrameLayout rootContainer;

  /**
   * Private: only bind constructs instances, after its lookups succeed.
   */
  private ListaConsultaApontamentoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer,
      @NonNull RecyclerView listaConsultaApontamentoRecyclerview,
      @NonNull TextView listaConsultaApontamentoTvEmpty, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.listaConsultaApontamentoRecyclerview = listaConsultaApontamentoRecyclerview;
    this.listaConsultaApontamentoTvEmpty = listaConsultaApontamentoTvEmpty;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaConsultaApontamentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaConsultaApontamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's own FrameLayout. The addView
    // below attaches it when requested.
    View root = inflater.inflate(R.layout.lista_consulta_apontamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaConsultaApontamentoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw below, and success returns inside the block. Only three
    // lookups happen, so the error can name only one of these three IDs.
    missingId: {
      // id is set before each search so the failure message names the right view. For example, a
      // missing empty-state TextView is reported after two successful lookups.
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.lista_consulta_apontamento_recyclerview;
      // The RecyclerView type is taken from the variable. A view with this ID of another class
      // throws ClassCastException instead of breaking.
      RecyclerView listaConsultaApontamentoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (listaConsultaApontamentoRecyclerview == null) {
        break missingId;
      }

      id = R.id.lista_consulta_apontamento_tv_empty;
      TextView listaConsultaApontamentoTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listaConsultaApontamentoTvEmpty == null) {
        break missingId;
      }

      // rootContainer is the root itself, not a separate child. The cast throws ClassCastException
      // if the top view is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ListaConsultaApontamentoBinding((FrameLayout) rootView, contentContainer,
          listaConsultaApontamentoRecyclerview, listaConsultaApontamentoTvEmpty, rootContainer);
    }
    // Converts the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
