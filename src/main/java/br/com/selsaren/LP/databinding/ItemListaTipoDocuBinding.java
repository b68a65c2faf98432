/*
 * Binds the item_lista_tipo_docu layout, a CardView holding seven required child views, to typed
 * fields. inflate builds the tree and hands it to bind, and bind also accepts a tree made
 * elsewhere. Each child is looked up once, in field order. The object is created only if every
 * lookup succeeds; otherwise the first missing ID is reported.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

public final class ItemListaTipoDocuBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView docuCancelado;

  /**
   * A TableLayout here, while the same-named field in ItemListaDestinosBinding is a LinearLayout.
   * Each binding types its fields by its own layout.
   */
  @NonNull
  public final TableLayout layoutBody;

  @NonNull
  public final LinearLayout layoutCab;

  @NonNull
  public final LinearLayout llOpcoes;

  @NonNull
  public final TextView tvDocu;

  @NonNull
  public final TextView tvProcesso;

  @NonNull
  public final TextView tvTipo;

  /**
   * Private so instances come only from bind, after its null checks.
   */
  private ItemListaTipoDocuBinding(@NonNull CardView rootView, @NonNull TextView docuCancelado,
      @NonNull TableLayout layoutBody, @NonNull LinearLayout layoutCab,
      @NonNull LinearLayout llOpcoes, @NonNull TextView tvDocu, @NonNull TextView tvProcesso,
      @NonNull TextView tvTipo) {
    this.rootView = rootView;
    this.docuCancelado = docuCancelado;
    this.layoutBody = layoutBody;
    this.layoutCab = layoutCab;
    this.llOpcoes = llOpcoes;
    this.tvDocu = tvDocu;
    this.tvProcesso = tvProcesso;
    this.tvTipo = tvTipo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaTipoDocuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaTipoDocuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as this item's own view. addView below attaches
    // it only when the caller asks.
    View root = inflater.inflate(R.layout.item_lista_tipo_docu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaTipoDocuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the throw below. A complete set of views
    // returns from inside it.
    missingId: {
      // id always holds the ID being searched for. If tvProcesso is missing, five lookups succeed
      // first and the error names tvProcesso.
      id = R.id.docuCancelado;
      TextView docuCancelado = ViewBindings.findChildViewById(rootView, id);
      if (docuCancelado == null) {
        break missingId;
      }

      id = R.id.layoutBody;
      // A view with this ID that is not a TableLayout fails with ClassCastException at this
      // assignment rather than taking the break.
      TableLayout layoutBody = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_docu;
      TextView tvDocu = ViewBindings.findChildViewById(rootView, id);
      if (tvDocu == null) {
        break missingId;
      }

      id = R.id.tvProcesso;
      TextView tvProcesso = ViewBindings.findChildViewById(rootView, id);
      if (tvProcesso == null) {
        break missingId;
      }

      id = R.id.tvTipo;
      TextView tvTipo = ViewBindings.findChildViewById(rootView, id);
      if (tvTipo == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a CardView. It runs only after all seven
      // children were found.
      return new ItemListaTipoDocuBinding((CardView) rootView, docuCancelado, layoutBody, layoutCab,
          llOpcoes, tvDocu, tvProcesso, tvTipo);
    }
    // The numeric ID becomes its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
