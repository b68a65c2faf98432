/*
 * Binds the item_lista_liberacao layout, a CardView with eleven required child views, to typed
 * public fields. inflate creates the tree and delegates to bind. bind checks every child by ID, in
 * field order, before building the object. The first absent child stops the search and is reported
 * by resource name, so a returned binding always has all of its fields set.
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

public final class ItemListaLiberacaoBinding implements ViewBinding {
  /**
   * The view bind received, kept typed as CardView for getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivOpcoes;

  @NonNull
  public final LinearLayout llOpcoes;

  @NonNull
  public final TableRow trDocSisma;

  @NonNull
  public final TextView tvAuxMoto;

  @NonNull
  public final TextView tvCabecalho;

  @NonNull
  public final TextView tvCodMoto;

  @NonNull
  public final TextView tvDataHora;

  @NonNull
  public final TextView tvDocSisma;

  @NonNull
  public final TextView tvFrota;

  @NonNull
  public final TextView tvObs;

  @NonNull
  public final TextView tvOpcoes;

  /**
   * Reachable only from bind, so each argument is already confirmed non-null.
   */
  private ItemListaLiberacaoBinding(@NonNull CardView rootView, @NonNull ImageView ivOpcoes,
      @NonNull LinearLayout llOpcoes, @NonNull TableRow trDocSisma, @NonNull TextView tvAuxMoto,
      @NonNull TextView tvCabecalho, @NonNull TextView tvCodMoto, @NonNull TextView tvDataHora,
      @NonNull TextView tvDocSisma, @NonNull TextView tvFrota, @NonNull TextView tvObs,
      @NonNull TextView tvOpcoes) {
    this.rootView = rootView;
    this.ivOpcoes = ivOpcoes;
    this.llOpcoes = llOpcoes;
    this.trDocSisma = trDocSisma;
    this.tvAuxMoto = tvAuxMoto;
    this.tvCabecalho = tvCabecalho;
    this.tvCodMoto = tvCodMoto;
    this.tvDataHora = tvDataHora;
    this.tvDocSisma = tvDocSisma;
    this.tvFrota = tvFrota;
    this.tvObs = tvObs;
    this.tvOpcoes = tvOpcoes;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Gives the top CardView. Callers attach this view themselves when inflate was asked not to
    // attach.
    return rootView;
  }

  @NonNull
  public static ItemListaLiberacaoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters are applied to the root, and the root stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaLiberacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item's own root rather than the parent.
    // Attaching, when requested, is done by the addView below.
    View root = inflater.inflate(R.layout.item_lista_liberacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // By this point the root may already belong to parent, so a failure in bind leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static ItemListaLiberacaoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this label skips the constructor call and lands on the error path. Reaching
    // the end of the block therefore means some lookup failed.
    missingId: {
      // Writing id before each search keeps the last attempted ID available after a break. If
      // tvDataHora is absent, the six earlier lookups succeed and id names tvDataHora.
      id = R.id.iv_opcoes;
      // The declared type drives the cast of the found view. A view with this ID that is not an
      // ImageView causes a ClassCastException, not a break.
      ImageView ivOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (ivOpcoes == null) {
        break missingId;
      }

      id = R.id.ll_opcoes;
      LinearLayout llOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (llOpcoes == null) {
        break missingId;
      }

      id = R.id.trDocSisma;
      TableRow trDocSisma = ViewBindings.findChildViewById(rootView, id);
      if (trDocSisma == null) {
        break missingId;
      }

      id = R.id.tvAuxMoto;
      TextView tvAuxMoto = ViewBindings.findChildViewById(rootView, id);
      if (tvAuxMoto == null) {
        break missingId;
      }

      id = R.id.tvCabecalho;
      TextView tvCabecalho = ViewBindings.findChildViewById(rootView, id);
      if (tvCabecalho == null) {
        break missingId;
      }

      id = R.id.tvCodMoto;
      TextView tvCodMoto = ViewBindings.findChildViewById(rootView, id);
      if (tvCodMoto == null) {
        break missingId;
      }

      id = R.id.tvDataHora;
      TextView tvDataHora = ViewBindings.findChildViewById(rootView, id);
      if (tvDataHora == null) {
        break missingId;
      }

      id = R.id.tvDocSisma;
      TextView tvDocSisma = ViewBindings.findChildViewById(rootView, id);
      if (tvDocSisma == null) {
        break missingId;
      }

      id = R.id.tvFrota;
      TextView tvFrota = ViewBindings.findChildViewById(rootView, id);
      if (tvFrota == null) {
        break missingId;
      }

      id = R.id.tvObs;
      TextView tvObs = ViewBindings.findChildViewById(rootView, id);
      if (tvObs == null) {
        break missingId;
      }

      id = R.id.tvOpcoes;
      TextView tvOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (tvOpcoes == null) {
        break missingId;
      }

      // The top view must be a CardView for this cast to pass. The cast runs only after all eleven
      // children have been found.
      return new ItemListaLiberacaoBinding((CardView) rootView, ivOpcoes, llOpcoes, trDocSisma,
          tvAuxMoto, tvCabecalho, tvCodMoto, tvDataHora, tvDocSisma, tvFrota, tvObs, tvOpcoes);
    }
    // Converts the failing numeric ID into its resource name so the message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised instead of returning null, so callers never hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
