/*
 * Holds typed references to the views of the item_apontamento_material layout, whose root is a
 * CardView. Callers either call inflate, which inflates the layout and passes the new root to
 * bind, or call bind on a view they already have. bind looks up all 22 required children by id and
 * only then runs the private constructor, so an instance exists only when every child was found.
 * getRoot returns the CardView, and the public final fields give direct access to the children
 * without further lookups.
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

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot.
 */
public final class ItemApontamentoMaterialBinding implements ViewBinding {
  /**
   * The layout root, typed as CardView because bind casts the view it receives; it is private and
   * exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is a descendant of rootView found by id in bind. Field names follow the ids,
   * which mix styles: ivDoc comes from R.id.ivDoc, while ivOpcoes comes from R.id.iv_opcoes.
   */
  @NonNull
  public final ImageView ivDoc;

  @NonNull
  public final ImageView ivFotos;

  @NonNull
  public final ImageView ivOpcoes;

  @NonNull
  public final LinearLayout layoutBody;

  @NonNull
  public final LinearLayout layoutCab;

  @NonNull
  public final TextView lbDestEntr;

  @NonNull
  public final LinearLayout llDoc;

  @NonNull
  public final LinearLayout llFotos;

  @NonNull
  public final LinearLayout llOpcoes;

  @NonNull
  public final LinearLayout llVisaoDetalhe;

  /**
   * The TableRow fields are assigned from a generic lookup, so a view of another class under one
   * of these ids fails with ClassCastException in bind.
   */
  @NonNull
  public final TableRow rowDescItem;

  @NonNull
  public final TableRow trDestCole;

  @NonNull
  public final TableRow trDestEntr;

  @NonNull
  public final TableRow trJust;

  @NonNull
  public final TextView tvDescItem;

  @NonNull
  public final TextView tvDestCole;

  @NonNull
  public final TextView tvDestEntr;

  @NonNull
  public final TextView tvJust;

  @NonNull
  public final TextView tvMaterial;

  @NonNull
  public final TextView tvMaterialCab;

  @NonNull
  public final TextView tvObs;

  @NonNull
  public final TextView tvOpcoes;

  /**
   * Private, so only bind can build an instance, and only after every lookup has succeeded. Adding
   * a view means adding it as a field, here, and in bind, in the same argument order.
   */
  private ItemApontamentoMaterialBinding(@NonNull CardView rootView, @NonNull ImageView ivDoc,
      @NonNull ImageView ivFotos, @NonNull ImageView ivOpcoes, @NonNull LinearLayout layoutBody,
      @NonNull LinearLayout layoutCab, @NonNull TextView lbDestEntr, @NonNull LinearLayout llDoc,
      @NonNull LinearLayout llFotos, @NonNull LinearLayout llOpcoes,
      @NonNull LinearLayout llVisaoDetalhe, @NonNull TableRow rowDescItem,
      @NonNull TableRow trDestCole, @NonNull TableRow trDestEntr, @NonNull TableRow trJust,
      @NonNull TextView tvDescItem, @NonNull TextView tvDestCole, @NonNull TextView tvDestEntr,
      @NonNull TextView tvJust, @NonNull TextView tvMaterial, @NonNull TextView tvMaterialCab,
      @NonNull TextView tvObs, @NonNull TextView tvOpcoes) {
    this.rootView = rootView;
    this.ivDoc = ivDoc;
    this.ivFotos = ivFotos;
    this.ivOpcoes = ivOpcoes;
    this.layoutBody = layoutBody;
    this.layoutCab = layoutCab;
    this.lbDestEntr = lbDestEntr;
    this.llDoc = llDoc;
    this.llFotos = llFotos;
    this.llOpcoes = llOpcoes;
    this.llVisaoDetalhe = llVisaoDetalhe;
    this.rowDescItem = rowDescItem;
    this.trDestCole = trDestCole;
    this.trDestEntr = trDestEntr;
    this.trJust = trJust;
    this.tvDescItem = tvDescItem;
    this.tvDestCole = tvDestCole;
    this.tvDestEntr = tvDestEntr;
    this.tvJust = tvJust;
    this.tvMaterial = tvMaterial;
    this.tvMaterialCab = tvMaterialCab;
    this.tvObs = tvObs;
    this.tvOpcoes = tvOpcoes;
  }

  /**
   * Returns the same CardView on every call; the covariant return type spares callers a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so no container supplies layout params for the root, and the view is not
   * attached anywhere.
   */
  @NonNull
  public static ItemApontamentoMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApontamentoMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so that it returns the inflated root rather than parent.
    // A non-null parent is still used to build the root's layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_apontamento_material, parent, false);
    // With attachToParent true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing and only searches the given view's subtree, so it also works on a view that
   * was inflated earlier.
   */
  @NonNull
  public static ItemApontamentoMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    // Lookups run in field-name order. For example, if R.id.ll_doc is absent, the first six
    // lookups succeed, id holds R.id.ll_doc, and the message names that id.
    missingId: {
      id = R.id.ivDoc;
      ImageView ivDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivDoc == null) {
        break missingId;
      }

      id = R.id.ivFotos;
      ImageView ivFotos = ViewBindings.findChildViewById(rootView, id);
      if (ivFotos == null) {
        break missingId;
      }

      id = R.id.iv_opcoes;
      ImageView ivOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (ivOpcoes == null) {
        break missingId;
      }

      id = R.id.layout_body;
      LinearLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutBody == null) {
        break missingId;
      }

      id = R.id.layoutCab;
      LinearLayout layoutCab = ViewBindings.findChildViewById(rootView, id);
      if (layoutCab == null) {
        break missingId;
      }

      id = R.id.lb_dest_entr;
      TextView lbDestEntr = ViewBindings.findChildViewById(rootView, id);
      if (lbDestEntr == null) {
        break missingId;
      }

      id = R.id.ll_doc;
      LinearLayout llDoc = ViewBindings.findChildViewById(rootView, id);
      if (llDoc == null) {
        break missingId;
      }

      id = R.id.ll_fotos;
      LinearLayout llFotos = ViewBindings.findChildViewById(rootView, id);
      if (llFotos == null) {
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

      id = R.id.row_desc_item;
      TableRow rowDescItem = ViewBindings.findChildViewById(rootView, id);
      if (rowDescItem == null) {
        break missingId;
      }

      id = R.id.tr_dest_cole;
      TableRow trDestCole = ViewBindings.findChildViewById(rootView, id);
      if (trDestCole == null) {
        break missingId;
      }

      id = R.id.tr_dest_entr;
      TableRow trDestEntr = ViewBindings.findChildViewById(rootView, id);
      if (trDestEntr == null) {
        break missingId;
      }

      id = R.id.tr_just;
      TableRow trJust = ViewBindings.findChildViewById(rootView, id);
      if (trJust == null) {
        break missingId;
      }

      id = R.id.tv_desc_item;
      TextView tvDescItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDescItem == null) {
        break missingId;
      }

      id = R.id.tv_dest_cole;
      TextView tvDestCole = ViewBindings.findChildViewById(rootView, id);
      if (tvDestCole == null) {
        break missingId;
      }

      id = R.id.tv_dest_entr;
      TextView tvDestEntr = ViewBindings.findChildViewById(rootView, id);
      if (tvDestEntr == null) {
        break missingId;
      }

      id = R.id.tv_just;
      TextView tvJust = ViewBindings.findChildViewById(rootView, id);
      if (tvJust == null) {
        break missingId;
      }

      id = R.id.tv_material;
      TextView tvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_material_cab;
      TextView tvMaterialCab = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialCab == null) {
        break missingId;
      }

      id = R.id.tv_obs;
      TextView tvObs = ViewBindings.findChildViewById(rootView, id);
      if (tvObs == null) {
        break missingId;
      }

      id = R.id.tvOpcoes;
      TextView tvOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpcoes == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast throws ClassCastException if rootView
      // is not a CardView.
      return new ItemApontamentoMaterialBinding((CardView) rootView, ivDoc, ivFotos, ivOpcoes,
          layoutBody, layoutCab, lbDestEntr, llDoc, llFotos, llOpcoes, llVisaoDetalhe, rowDescItem,
          trDestCole, trDestEntr, trJust, tvDescItem, tvDestCole, tvDestEntr, tvJust, tvMaterial,
          tvMaterialCab, tvObs, tvOpcoes);
    }
    // getResourceName turns the int id into its package:type/name form, so the message shows which
    // view the layout lacks. The exception is a NullPointerException even though nothing null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
