/*
 * Binds the item_lista_consulta_apontamento layout, a CardView root, to seven TextView children.
 * inflate creates the hierarchy and passes it to bind, or a caller can bind an existing view. bind
 * fetches the children by id one after another and builds the instance only when all seven are
 * present. If any is missing, it throws a NullPointerException that names that id, so an
 * incomplete layout fails at bind time rather than when a field is first used.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

public final class ItemListaConsultaApontamentoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Every field name is its id converted from snake case to camel case, keeping the whole
   * item_consulta_apontamento prefix. For example, R.id.item_consulta_apontamento_tv_data_fina
   * becomes itemConsultaApontamentoTvDataFina.
   */
  @NonNull
  public final TextView itemConsultaApontamentoTvDataFina;

  @NonNull
  public final TextView itemConsultaApontamentoTvDataInic;

  @NonNull
  public final TextView itemConsultaApontamentoTvDestDesc;

  @NonNull
  public final TextView itemConsultaApontamentoTvItem;

  @NonNull
  public final TextView itemConsultaApontamentoTvMedi;

  @NonNull
  public final TextView itemConsultaApontamentoTvStatus;

  @NonNull
  public final TextView itemConsultaApontamentoTvTipo;

  /**
   * Private, so a binding is obtainable only through bind or inflate, both of which guarantee
   * seven non-null TextViews.
   */
  private ItemListaConsultaApontamentoBinding(@NonNull CardView rootView,
      @NonNull TextView itemConsultaApontamentoTvDataFina,
      @NonNull TextView itemConsultaApontamentoTvDataInic,
      @NonNull TextView itemConsultaApontamentoTvDestDesc,
      @NonNull TextView itemConsultaApontamentoTvItem,
      @NonNull TextView itemConsultaApontamentoTvMedi,
      @NonNull TextView itemConsultaApontamentoTvStatus,
      @NonNull TextView itemConsultaApontamentoTvTipo) {
    this.rootView = rootView;
    this.itemConsultaApontamentoTvDataFina = itemConsultaApontamentoTvDataFina;
    this.itemConsultaApontamentoTvDataInic = itemConsultaApontamentoTvDataInic;
    this.itemConsultaApontamentoTvDestDesc = itemConsultaApontamentoTvDestDesc;
    this.itemConsultaApontamentoTvItem = itemConsultaApontamentoTvItem;
    this.itemConsultaApontamentoTvMedi = itemConsultaApontamentoTvMedi;
    this.itemConsultaApontamentoTvStatus = itemConsultaApontamentoTvStatus;
    this.itemConsultaApontamentoTvTipo = itemConsultaApontamentoTvTipo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListaConsultaApontamentoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListaConsultaApontamentoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root instead of parent. attachToParent is
    // honored separately below, and a null parent with true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_lista_consulta_apontamento, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListaConsultaApontamentoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    // id is assigned before each lookup so it always names the view being searched for when the
    // block is left early. If R.id.item_consulta_apontamento_tv_medi is missing, the first four
    // lookups succeed and that id is the one reported.
    missingId: {
      id = R.id.item_consulta_apontamento_tv_data_fina;
      TextView itemConsultaApontamentoTvDataFina = ViewBindings.findChildViewById(rootView, id);
      if (itemConsultaApontamentoTvDataFina == null) {
        break missingId;
      }

      id = R.id.item_consulta_apontamento_tv_data_inic;
      TextView itemConsultaApontamentoTvDataInic = ViewBindings.findChildViewById(rootView, id);
      if (itemConsultaApontamentoTvDataInic == null) {
        break missingId;
      }

      id = R.id.item_consulta_apontamento_tv_dest_desc;
      TextView itemConsultaApontamentoTvDestDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemConsultaApontamentoTvDestDesc == null) {
        break missingId;
      }

      id = R.id.item_consulta_apontamento_tv_item;
      TextView itemConsultaApontamentoTvItem = ViewBindings.findChildViewById(rootView, id);
      if (itemConsultaApontamentoTvItem == null) {
        break missingId;
      }

      id = R.id.item_consulta_apontamento_tv_medi;
      TextView itemConsultaApontamentoTvMedi = ViewBindings.findChildViewById(rootView, id);
      if (itemConsultaApontamentoTvMedi == null) {
        break missingId;
      }

      id = R.id.item_consulta_apontamento_tv_status;
      TextView itemConsultaApontamentoTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemConsultaApontamentoTvStatus == null) {
        break missingId;
      }

      id = R.id.item_consulta_apontamento_tv_tipo;
      TextView itemConsultaApontamentoTvTipo = ViewBindings.findChildViewById(rootView, id);
      if (itemConsultaApontamentoTvTipo == null) {
        break missingId;
      }

      // Reached only after all seven lookups found a view. The cast throws ClassCastException if
      // the layout root is not a CardView.
      return new ItemListaConsultaApontamentoBinding((CardView) rootView,
          itemConsultaApontamentoTvDataFina, itemConsultaApontamentoTvDataInic,
          itemConsultaApontamentoTvDestDesc, itemConsultaApontamentoTvItem,
          itemConsultaApontamentoTvMedi, itemConsultaApontamentoTvStatus,
          itemConsultaApontamentoTvTipo);
    }
    // getResourceName renders the id as package:type/name, so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
