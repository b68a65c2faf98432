/*
 * Wraps an inflated item_lista_destinos layout, whose top view is a CardView, and keeps direct
 * references to thirteen of its child views so callers use fields instead of repeated lookups.
 * Both inflate overloads build the view tree and pass it to bind. Calling bind alone wraps a tree
 * that already exists. bind looks up each child once by ID and creates the object only when every
 * lookup succeeds, so no public field is ever null afterwards.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

public final class ItemListaDestinosBinding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, typed as CardView so getRoot returns it without
   * a cast at the call site.
   */
  @NonNull
  private final CardView rootView;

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

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvOpcoes;

  @NonNull
  public final TextView tvQtdMateriais;

  @NonNull
  public final TextView tvTipo;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ItemListaDestinosBinding(@NonNull CardView rootView, @NonNull TextView destinoInicial,
      @NonNull ImageView ivOpcoes, @NonNull LinearLayout layoutBody,
      @NonNull LinearLayout layoutCab, @NonNull LinearLayout llOpcoes,
      @NonNull LinearLayout llVisaoDetalhe, @NonNull TableRow trQtdMate, @NonNull TextView tvAviso,
      @NonNull TextView tvDestino, @NonNull TextView tvItem, @NonNull TextView tvOpcoes,
      @NonNull TextView tvQtdMateriais, @NonNull TextView tvTipo) {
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
    this.tvItem = tvItem;
    this.tvOpcoes = tvOpcoes;
    this.tvQtdMateriais = tvQtdMateriais;
    this.tvTipo = tvTipo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the layout's top view, not a parent. After inflate was called without attaching,
    // this is the view the caller must add to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ItemListaDestinosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout attributes get no parent to build layout parameters
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaDestinosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout parameters, and the
    // explicit addView below does any attaching. LayoutInflater returns the parent when it
    // attaches the view itself, so this keeps root as the item's own view, which bind needs.
    View root = inflater.inflate(R.layout.item_lista_destinos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so a missing child raises its exception with the
    // view already inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemListaDestinosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a forward jump. Any failed lookup breaks to the error path after
    // the block, and success returns from inside it, so code after the block runs only on failure.
    missingId: {
      // id is set before each lookup, so on a break it still holds the ID that was not found. If
      // tvAviso is absent, for example, the first seven lookups pass and the message names
      // tvAviso.
      id = R.id.destinoInicial;
      // The search covers rootView's descendants. The result type comes from the variable, so if
      // this ID sits on a view of another class, the assignment throws ClassCastException instead
      // of yielding null.
      TextView destinoInicial = ViewBindings.findChildViewById(rootView, id);
      if (destinoInicial == null) {
        break missingId;
      }

      id = R.id.iv_opcoes;
      ImageView ivOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (ivOpcoes == null) {
        break missingId;
      }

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

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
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

      id = R.id.tvTipo;
      TextView tvTipo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipo == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a CardView. Any other type fails here with
      // ClassCastException, after all children were found.
      return new ItemListaDestinosBinding((CardView) rootView, destinoInicial, ivOpcoes, layoutBody,
          layoutCab, llOpcoes, llVisaoDetalhe, trQtdMate, tvAviso, tvDestino, tvItem, tvOpcoes,
          tvQtdMateriais, tvTipo);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever receives a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
