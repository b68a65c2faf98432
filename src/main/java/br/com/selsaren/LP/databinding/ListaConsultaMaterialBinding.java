/*
 * Holds typed references to the views of the lista_consulta_material layout so callers avoid
 * repeated findViewById lookups. Callers get an instance from either inflate overload, which
 * creates the layout and then calls bind, or by calling bind on a view tree they already inflated.
 * bind resolves seven children in a fixed order and stops at the first one that is absent,
 * throwing with that view's resource name. Otherwise it passes every reference to the private
 * constructor. The root must be a FrameLayout, and it is exposed both through getRoot and through
 * the rootContainer field.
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

public final class ListaConsultaMaterialBinding implements ViewBinding {
  /**
   * Same object as rootContainer; it is kept private and returned only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final RecyclerView listaConsultaMaterialRecyclerview;

  @NonNull
  public final TextView listaConsultaMaterialTvEmpty;

  @NonNull
  public final TextView listaConsultaMaterialTvOpEntrega;

  @NonNull
  public final TextView listaConsultaMaterialTvOpPendente;

  @NonNull
  public final TextView listaConsultaMaterialTvOpReserva;

  @NonNull
  public final TextView listaConsultaMaterialTvOpTodos;

  /**
   * Not found by a lookup but taken from the root view by a cast in bind, so it is always the same
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final FrameLayout rootContainer;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private ListaConsultaMaterialBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull RecyclerView listaConsultaMaterialRecyclerview,
      @NonNull TextView listaConsultaMaterialTvEmpty,
      @NonNull TextView listaConsultaMaterialTvOpEntrega,
      @NonNull TextView listaConsultaMaterialTvOpPendente,
      @NonNull TextView listaConsultaMaterialTvOpReserva,
      @NonNull TextView listaConsultaMaterialTvOpTodos, @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.listaConsultaMaterialRecyclerview = listaConsultaMaterialRecyclerview;
    this.listaConsultaMaterialTvEmpty = listaConsultaMaterialTvEmpty;
    this.listaConsultaMaterialTvOpEntrega = listaConsultaMaterialTvOpEntrega;
    this.listaConsultaMaterialTvOpPendente = listaConsultaMaterialTvOpPendente;
    this.listaConsultaMaterialTvOpReserva = listaConsultaMaterialTvOpReserva;
    this.listaConsultaMaterialTvOpTodos = listaConsultaMaterialTvOpTodos;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListaConsultaMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the XML root gets no layout params from a parent
    // and the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListaConsultaMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the XML root's layout params be generated for it, but attach is always
    // false so the call returns the layout root rather than the parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.lista_consulta_material, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so that
      // combination is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListaConsultaMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Every break leaves id assigned before the code after the block reads it; reaching the return
    // inside means no break fired.
    missingId: {
      // findChildViewById is generic, so the declared type becomes a cast: a view with this ID but
      // another class throws ClassCastException here instead of producing the missing-view error.
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.content_container);
      if (contentContainer == null) {
        id = R.id.content_container;
        break missingId;
      }

      RecyclerView listaConsultaMaterialRecyclerview = ViewBindings.findChildViewById(rootView, R.id.lista_consulta_material_recyclerview);
      if (listaConsultaMaterialRecyclerview == null) {
        id = R.id.lista_consulta_material_recyclerview;
        break missingId;
      }

      TextView listaConsultaMaterialTvEmpty = ViewBindings.findChildViewById(rootView, R.id.lista_consulta_material_tv_empty);
      if (listaConsultaMaterialTvEmpty == null) {
        id = R.id.lista_consulta_material_tv_empty;
        break missingId;
      }

      TextView listaConsultaMaterialTvOpEntrega = ViewBindings.findChildViewById(rootView, R.id.lista_consulta_material_tv_op_entrega);
      if (listaConsultaMaterialTvOpEntrega == null) {
        id = R.id.lista_consulta_material_tv_op_entrega;
        break missingId;
      }

      TextView listaConsultaMaterialTvOpPendente = ViewBindings.findChildViewById(rootView, R.id.lista_consulta_material_tv_op_pendente);
      if (listaConsultaMaterialTvOpPendente == null) {
        id = R.id.lista_consulta_material_tv_op_pendente;
        break missingId;
      }

      TextView listaConsultaMaterialTvOpReserva = ViewBindings.findChildViewById(rootView, R.id.lista_consulta_material_tv_op_reserva);
      if (listaConsultaMaterialTvOpReserva == null) {
        id = R.id.lista_consulta_material_tv_op_reserva;
        break missingId;
      }

      TextView listaConsultaMaterialTvOpTodos = ViewBindings.findChildViewById(rootView, R.id.lista_consulta_material_tv_op_todos);
      if (listaConsultaMaterialTvOpTodos == null) {
        id = R.id.lista_consulta_material_tv_op_todos;
        break missingId;
      }

      // The root itself is not searched for but cast, so a root that is not a FrameLayout throws
      // ClassCastException before any binding is built.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ListaConsultaMaterialBinding((FrameLayout) rootView, contentContainer,
          listaConsultaMaterialRecyclerview, listaConsultaMaterialTvEmpty,
          listaConsultaMaterialTvOpEntrega, listaConsultaMaterialTvOpPendente,
          listaConsultaMaterialTvOpReserva, listaConsultaMaterialTvOpTodos, rootContainer);
    }
    // The label and this local share a name, which Java allows because labels have their own
    // namespace; getResourceName turns the int ID into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
