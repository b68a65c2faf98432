/*
 * Binds the item_destinos_viagem layout, whose root is a LinearLayout, to 16 typed child
 * references. inflate creates the view hierarchy and hands it to bind, and bind can also be called
 * on an existing view. bind resolves every child by id before the private constructor stores them,
 * so a returned binding never has a missing field. When a child is absent, bind throws an
 * exception that names the missing id instead of returning a binding.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

public final class ItemDestinosViagemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields hold descendants found by id in bind. Their names come from the ids, so
   * destinoInicial maps to R.id.destinoInicial and tvDestino to R.id.tv_destino.
   */
  @NonNull
  public final TextView destinoInicial;

  @NonNull
  public final ImageView ivOpcoes;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final LinearLayout layoutCab;

  @NonNull
  public final LinearLayout llOpcoes;

  @NonNull
  public final LinearLayout llVisaoDetalhe;

  @NonNull
  public final TableRow trQtdMate;

  @NonNull
  public final TextView tvAviso;

  @NonNull
  public final TextView tvDestino;

  /**
   * Despite its tv prefix, this is looked up and stored as a LinearLayout, so callers get a
   * container, not a TextView.
   */
  @NonNull
  public final LinearLayout tvDestinoCab;

  @NonNull
  public final TextView tvOpcoes;

  @NonNull
  public final TextView tvQtdMateriais;

  @NonNull
  public final TextView tvStatusViagem;

  @NonNull
  public final TextView tvTipo;

  /**
   * viewSeparador and viewStatus are typed as plain View, so bind accepts any view class under
   * their ids. Only View methods are available on them without a cast.
   */
  @NonNull
  public final View viewSeparador;

  @NonNull
  public final View viewStatus;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null and in this
   * order.
   */
  private ItemDestinosViagemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView destinoInicial, @NonNull ImageView ivOpcoes,
      @NonNull LinearLayout layoutBody, @NonNull LinearLayout layoutCab,
      @NonNull LinearLayout llOpcoes, @NonNull LinearLayout llVisaoDetalhe,
      @NonNull TableRow trQtdMate, @NonNull TextView tvAviso, @NonNull TextView tvDestino,
      @NonNull LinearLayout tvDestinoCab, @NonNull TextView tvOpcoes,
      @NonNull TextView tvQtdMateriais, @NonNull TextView tvStatusViagem, @NonNull TextView tvTipo,
      @NonNull View viewSeparador, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.destinoInicial = destinoInicial;
    this.ivOpcoes = ivOpcoes;
    this.layoutBody = layoutBody;
    this.layoutCab = layoutCab;
    this.llOpcoes = llOpcoes;
    this.llVisaoDetalhe = llVisaoDetalhe;
    this.trQtdMate = trQtdMate;
    this.tvAviso = tvAviso;
    this.tvDestino = tvDestino;
    this.tvDestinoCab = tvDestinoCab;
    this.tvOpcoes = tvOpcoes;
    this.tvQtdMateriais = tvQtdMateriais;
    this.tvStatusViagem = tvStatusViagem;
    this.tvTipo = tvTipo;
    this.viewSeparador = viewSeparador;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDestinosViagemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDestinosViagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the new root instead of parent. The
    // optional attach happens next, where a null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_destinos_viagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDestinosViagemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    // Each lookup records its id before searching, so a break carries the id of the first view
    // that was not found. If R.id.tvAviso is missing, for example, seven lookups succeed first and
    // the report names tvAviso.
    missingId: {
      id = R.id.destinoInicial;
      TextView destinoInicial = ViewBindings.findChildViewById(rootView, id);
      if (destinoInicial == null) {
        break missingId;
      }

      id = R.id.iv_opcoes;
      ImageView ivOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (ivOpcoes == null) {
        break missingId;
      }

      // This layout uses R.id.layoutBody, an id distinct from the layout_body of the material
      // item, although both bindings name the field layoutBody.
      id = R.id.layoutBody;
      LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layoutCab;
      LinearLayout layoutCab = ViewBindings.findChildViewById(rootView, id);
      if (layoutCab == null) {
        break missingId;
      }

      id = R.id.ll_opcoes;
      LinearLayout llOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (llOpcoes == null) {
        break missingId;
      }

      id = R.id.ll_visao_detalhe;
      LinearLayout llVisaoDetalhe = ViewBindings.findChildViewById(rootView, id);
      if (llVisaoDetalhe == null) {
        break missingId;
      }

      id = R.id.trQtdMate;
      TableRow trQtdMate = ViewBindings.findChildViewById(rootView, id);
      if (trQtdMate == null) {
        break missingId;
      }

      id = R.id.tvAviso;
      TextView tvAviso = ViewBindings.findChildViewById(rootView, id);
      if (tvAviso == null) {
        break missingId;
      }

      id = R.id.tv_destino;
      TextView tvDestino = ViewBindings.findChildViewById(rootView, id);
      if (tvDestino == null) {
        break missingId;
      }

      id = R.id.tv_destino_cab;
      LinearLayout tvDestinoCab = ViewBindings.findChildViewById(rootView, id);
      if (tvDestinoCab == null) {
        break missingId;
      }

      id = R.id.tvOpcoes;
      TextView tvOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpcoes == null) {
        break missingId;
      }

      id = R.id.tv_qtd_materiais;
      TextView tvQtdMateriais = ViewBindings.findChildViewById(rootView, id);
      if (tvQtdMateriais == null) {
        break missingId;
      }

      id = R.id.tvStatusViagem;
      TextView tvStatusViagem = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusViagem == null) {
        break missingId;
      }

      id = R.id.tvTipo;
      TextView tvTipo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipo == null) {
        break missingId;
      }

      id = R.id.view_separador;
      View viewSeparador = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparador == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Runs only after all 16 lookups returned a view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemDestinosViagemBinding((LinearLayout) rootView, destinoInicial, ivOpcoes,
          layoutBody, layoutCab, llOpcoes, llVisaoDetalhe, trQtdMate, tvAviso, tvDestino,
          tvDestinoCab, tvOpcoes, tvQtdMateriais, tvStatusViagem, tvTipo, viewSeparador,
          viewStatus);
    }
    // Converts the numeric id into its resource name for the message; the thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
