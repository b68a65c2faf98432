/*
 * Binds the item_importar_liberacao layout, a CardView root, to eight child views: one ImageView,
 * one LinearLayout and six TextViews. inflate builds the view tree and passes it to bind. bind
 * finds each child by id and constructs the binding only when none is missing. Otherwise it throws
 * an exception that names the first missing id.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

public final class ItemImportarLiberacaoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Looked up through the shared id R.id.iv_opcoes, the same id constant the other item bindings
   * use for their ivOpcoes.
   */
  @NonNull
  public final ImageView ivOpcoes;

  @NonNull
  public final LinearLayout llOpcoes;

  @NonNull
  public final TextView tvAuxi;

  @NonNull
  public final TextView tvCabecalho;

  @NonNull
  public final TextView tvDataHora;

  @NonNull
  public final TextView tvFrota;

  @NonNull
  public final TextView tvMoto;

  @NonNull
  public final TextView tvObs;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ItemImportarLiberacaoBinding(@NonNull CardView rootView, @NonNull ImageView ivOpcoes,
      @NonNull LinearLayout llOpcoes, @NonNull TextView tvAuxi, @NonNull TextView tvCabecalho,
      @NonNull TextView tvDataHora, @NonNull TextView tvFrota, @NonNull TextView tvMoto,
      @NonNull TextView tvObs) {
    this.rootView = rootView;
    this.ivOpcoes = ivOpcoes;
    this.llOpcoes = llOpcoes;
    this.tvAuxi = tvAuxi;
    this.tvCabecalho = tvCabecalho;
    this.tvDataHora = tvDataHora;
    this.tvFrota = tvFrota;
    this.tvMoto = tvMoto;
    this.tvObs = tvObs;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImportarLiberacaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImportarLiberacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflater returns the root itself. parent, if present, only
    // shapes the root's layout params until the manual addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_importar_liberacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImportarLiberacaoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    // The lookups run in field-name order, with id updated first each time. A layout missing both
    // tvFrota and tvMoto therefore reports only tvFrota.
    missingId: {
      id = R.id.iv_opcoes;
      ImageView ivOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (ivOpcoes == null) {
        break missingId;
      }

      id = R.id.ll_opcoes;
      LinearLayout llOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (llOpcoes == null) {
        break missingId;
      }

      id = R.id.tvAuxi;
      TextView tvAuxi = ViewBindings.findChildViewById(rootView, id);
      if (tvAuxi == null) {
        break missingId;
      }

      id = R.id.tvCabecalho;
      TextView tvCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (tvCabecalho == null) {
        break missingId;
      }

      id = R.id.tvDataHora;
      TextView tvDataHora = ViewBindings.findChildViewById(rootView, id);
      if (tvDataHora == null) {
        break missingId;
      }

      id = R.id.tvFrota;
      TextView tvFrota = ViewBindings.findChildViewById(rootView, id);
      if (tvFrota == null) {
        break missingId;
      }

      id = R.id.tvMoto;
      TextView tvMoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMoto == null) {
        break missingId;
      }

      id = R.id.tvObs;
      TextView tvObs = ViewBindings.findChildViewById(rootView, id);
      if (tvObs == null) {
        break missingId;
      }

      // Reached only when all eight views exist. A non-CardView root throws ClassCastException at
      // this cast.
      return new ItemImportarLiberacaoBinding((CardView) rootView, ivOpcoes, llOpcoes, tvAuxi,
          tvCabecalho, tvDataHora, tvFrota, tvMoto, tvObs);
    }
    // The resource name of the recorded id makes the message point at the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
