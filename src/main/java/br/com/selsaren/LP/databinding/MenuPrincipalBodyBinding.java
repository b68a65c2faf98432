/*
 * Wraps the views of the menu_principal_body layout so callers reach its grid, six item buttons,
 * three text views and scroll view through final fields instead of repeated lookups. Either
 * inflate overload parses the layout and hands the resulting root to bind. bind resolves each
 * required id in a fixed order and either builds an instance or throws. An instance holds only
 * these references and exposes the LinearLayout root through getRoot.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

public final class MenuPrincipalBodyBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a layout whose root
   * is another view type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gv;

  @NonNull
  public final Button itemConsulta;

  @NonNull
  public final Button itemConsultaOnline;

  @NonNull
  public final Button itemFichaLiberacaoSaida;

  @NonNull
  public final Button itemMapa;

  @NonNull
  public final Button itemResetar;

  @NonNull
  public final Button itemViagem;

  @NonNull
  public final TextView menuPrincipalTvDest;

  @NonNull
  public final TextView menuPrincipalTvInfo;

  @NonNull
  public final TextView menuPrincipalTvStatus;

  @NonNull
  public final ScrollView scroll;

  private MenuPrincipalBodyBinding(@NonNull LinearLayout rootView, @NonNull GridView gv,
      @NonNull Button itemConsulta, @NonNull Button itemConsultaOnline,
      @NonNull Button itemFichaLiberacaoSaida, @NonNull Button itemMapa,
      @NonNull Button itemResetar, @NonNull Button itemViagem,
      @NonNull TextView menuPrincipalTvDest, @NonNull TextView menuPrincipalTvInfo,
      @NonNull TextView menuPrincipalTvStatus, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.gv = gv;
    this.itemConsulta = itemConsulta;
    this.itemConsultaOnline = itemConsultaOnline;
    this.itemFichaLiberacaoSaida = itemFichaLiberacaoSaida;
    this.itemMapa = itemMapa;
    this.itemResetar = itemResetar;
    this.itemViagem = itemViagem;
    this.menuPrincipalTvDest = menuPrincipalTvDest;
    this.menuPrincipalTvInfo = menuPrincipalTvInfo;
    this.menuPrincipalTvStatus = menuPrincipalTvStatus;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPrincipalBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the layout root are not resolved against
    // any container, and the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuPrincipalBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, LayoutInflater would return the parent rather
    // than the layout root, and bind would search the wrong tree. The parent, when given, still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.menu_principal_body, parent, false);
    // Attaching is done by hand after inflation; passing a null parent with attachToParent true
    // makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPrincipalBodyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // Each lookup sets id before searching, so when a lookup returns null and the block is left,
    // id still names the view that was absent. Lookups stop at the first absence: with both
    // item_mapa and scroll missing, only item_mapa is reported.
    missingId: {
      id = R.id.gv;
      // findChildViewById searches below rootView and returns null when no view carries the id; a
      // view of another class under the same id fails with ClassCastException at this assignment
      // rather than yielding null.
      GridView gv = ViewBindings.findChildViewById(rootView, id);
      if (gv == null) {
        break missingId;
      }

      id = R.id.item_consulta;
      Button itemConsulta = ViewBindings.findChildViewById(rootView, id);
      if (itemConsulta == null) {
        break missingId;
      }

      id = R.id.item_consulta_online;
      Button itemConsultaOnline = ViewBindings.findChildViewById(rootView, id);
      if (itemConsultaOnline == null) {
        break missingId;
      }

      id = R.id.item_ficha_liberacao_saida;
      Button itemFichaLiberacaoSaida = ViewBindings.findChildViewById(rootView, id);
      if (itemFichaLiberacaoSaida == null) {
        break missingId;
      }

      id = R.id.item_mapa;
      Button itemMapa = ViewBindings.findChildViewById(rootView, id);
      if (itemMapa == null) {
        break missingId;
      }

      id = R.id.item_resetar;
      Button itemResetar = ViewBindings.findChildViewById(rootView, id);
      if (itemResetar == null) {
        break missingId;
      }

      id = R.id.item_viagem;
      Button itemViagem = ViewBindings.findChildViewById(rootView, id);
      if (itemViagem == null) {
        break missingId;
      }

      id = R.id.menu_principal_tv_dest;
      TextView menuPrincipalTvDest = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalTvDest == null) {
        break missingId;
      }

      id = R.id.menu_principal_tv_info;
      TextView menuPrincipalTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalTvInfo == null) {
        break missingId;
      }

      id = R.id.menu_principal_tv_status;
      TextView menuPrincipalTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (menuPrincipalTvStatus == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field of the new instance is
      // non-null.
      return new MenuPrincipalBodyBinding((LinearLayout) rootView, gv, itemConsulta,
          itemConsultaOnline, itemFichaLiberacaoSaida, itemMapa, itemResetar, itemViagem,
          menuPrincipalTvDest, menuPrincipalTvInfo, menuPrincipalTvStatus, scroll);
    }
    // Converts the numeric id to its resource name, of the form package:id/entry, so the exception
    // names the layout element; a missing grid gives a message ending in id/gv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
