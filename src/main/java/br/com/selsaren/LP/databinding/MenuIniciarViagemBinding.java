/*
 * Gives the departure dialog typed access to menu_iniciar_viagem. inflate creates the tree and
 * passes it to bind. bind looks up two buttons, nine included rows and six text views by id, and
 * the private constructor stores them only after all are found. Each row is wrapped in a
 * CadastroLinhaLbViewBinding right after it is found, so callers reach a row's own views through
 * that binding. The first missing id in bind's order ends the binding with a NullPointerException
 * naming it.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;
import br.com.selsaren.databinding.CadastroLinhaLbViewBinding;

/**
 * Binds menu_iniciar_viagem, the departure dialog: the trip and destination summary, nine
 * included field rows and the OK and Cancel buttons.
 */
public final class MenuIniciarViagemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both buttons are checked before any row, so a layout missing a button reports that button
   * ahead of any row.
   */
  @NonNull
  public final Button menuIniciarViagemBtCancel;

  @NonNull
  public final Button menuIniciarViagemBtOk;

  /**
   * This and the other eight row fields hold nested bindings, not Views; a row's label and input
   * are reached through them.
   */
  @NonNull
  public final CadastroLinhaLbViewBinding menuIniciarViagemFieldAuxiliar;

  @NonNull
  public final CadastroLinhaLbViewBinding menuIniciarViagemFieldDataRetorno;

  @NonNull
  public final CadastroLinhaLbViewBinding menuIniciarViagemFieldDestSaida;

  @NonNull
  public final CadastroLinhaLbViewBinding menuIniciarViagemFieldEmpresa;

  @NonNull
  public final CadastroLinhaLbViewBinding menuIniciarViagemFieldEquipamento;

  @NonNull
  public final CadastroLinhaLbViewBinding menuIniciarViagemFieldEspecie;

  @NonNull
  public final CadastroLinhaLbViewBinding menuIniciarViagemFieldHoraRetorno;

  @NonNull
  public final CadastroLinhaLbViewBinding menuIniciarViagemFieldMedicao;

  @NonNull
  public final CadastroLinhaLbViewBinding menuIniciarViagemFieldMotorista;

  /**
   * The six text views are plain views, looked up last after every row has been bound.
   */
  @NonNull
  public final TextView menuIniciarViagemTvDataHora;

  @NonNull
  public final TextView menuIniciarViagemTvDestDesc;

  @NonNull
  public final TextView menuIniciarViagemTvDestItem;

  @NonNull
  public final TextView menuIniciarViagemTvDestTipo;

  @NonNull
  public final TextView menuIniciarViagemTvDocApp;

  @NonNull
  public final TextView menuIniciarViagemTvDocSisma;

  private MenuIniciarViagemBinding(@NonNull LinearLayout rootView,
      @NonNull Button menuIniciarViagemBtCancel, @NonNull Button menuIniciarViagemBtOk,
      @NonNull CadastroLinhaLbViewBinding menuIniciarViagemFieldAuxiliar,
      @NonNull CadastroLinhaLbViewBinding menuIniciarViagemFieldDataRetorno,
      @NonNull CadastroLinhaLbViewBinding menuIniciarViagemFieldDestSaida,
      @NonNull CadastroLinhaLbViewBinding menuIniciarViagemFieldEmpresa,
      @NonNull CadastroLinhaLbViewBinding menuIniciarViagemFieldEquipamento,
      @NonNull CadastroLinhaLbViewBinding menuIniciarViagemFieldEspecie,
      @NonNull CadastroLinhaLbViewBinding menuIniciarViagemFieldHoraRetorno,
      @NonNull CadastroLinhaLbViewBinding menuIniciarViagemFieldMedicao,
      @NonNull CadastroLinhaLbViewBinding menuIniciarViagemFieldMotorista,
      @NonNull TextView menuIniciarViagemTvDataHora, @NonNull TextView menuIniciarViagemTvDestDesc,
      @NonNull TextView menuIniciarViagemTvDestItem, @NonNull TextView menuIniciarViagemTvDestTipo,
      @NonNull TextView menuIniciarViagemTvDocApp, @NonNull TextView menuIniciarViagemTvDocSisma) {
    // Stored as given; all fields are final, so none changes after construction.
    this.rootView = rootView;
    this.menuIniciarViagemBtCancel = menuIniciarViagemBtCancel;
    this.menuIniciarViagemBtOk = menuIniciarViagemBtOk;
    this.menuIniciarViagemFieldAuxiliar = menuIniciarViagemFieldAuxiliar;
    this.menuIniciarViagemFieldDataRetorno = menuIniciarViagemFieldDataRetorno;
    this.menuIniciarViagemFieldDestSaida = menuIniciarViagemFieldDestSaida;
    this.menuIniciarViagemFieldEmpresa = menuIniciarViagemFieldEmpresa;
    this.menuIniciarViagemFieldEquipamento = menuIniciarViagemFieldEquipamento;
    this.menuIniciarViagemFieldEspecie = menuIniciarViagemFieldEspecie;
    this.menuIniciarViagemFieldHoraRetorno = menuIniciarViagemFieldHoraRetorno;
    this.menuIniciarViagemFieldMedicao = menuIniciarViagemFieldMedicao;
    this.menuIniciarViagemFieldMotorista = menuIniciarViagemFieldMotorista;
    this.menuIniciarViagemTvDataHora = menuIniciarViagemTvDataHora;
    this.menuIniciarViagemTvDestDesc = menuIniciarViagemTvDestDesc;
    this.menuIniciarViagemTvDestItem = menuIniciarViagemTvDestItem;
    this.menuIniciarViagemTvDestTipo = menuIniciarViagemTvDestTipo;
    this.menuIniciarViagemTvDocApp = menuIniciarViagemTvDocApp;
    this.menuIniciarViagemTvDocSisma = menuIniciarViagemTvDocSisma;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuIniciarViagemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes
    // produce no LayoutParams until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuIniciarViagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added below with
    // addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.menu_iniciar_viagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuIniciarViagemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // The block ends in a return, so any break skips it and leaves id holding the view that was
    // not found.
    missingId: {
      id = R.id.menu_iniciar_viagem_bt_cancel;
      Button menuIniciarViagemBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemBtCancel == null) {
        break missingId;
      }

      id = R.id.menu_iniciar_viagem_bt_ok;
      Button menuIniciarViagemBtOk = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemBtOk == null) {
        break missingId;
      }

      // Each row takes the same two steps: find the include's root by id, then hand it to
      // CadastroLinhaLbViewBinding.bind for its inner views.
      id = R.id.menu_iniciar_viagem_field_auxiliar;
      View menuIniciarViagemFieldAuxiliar = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemFieldAuxiliar == null) {
        break missingId;
      }
      // Bound before the next lookup, so the row bindings are created in the same order as the
      // checks.
      CadastroLinhaLbViewBinding binding_menuIniciarViagemFieldAuxiliar = CadastroLinhaLbViewBinding.bind(menuIniciarViagemFieldAuxiliar);

      id = R.id.menu_iniciar_viagem_field_data_retorno;
      View menuIniciarViagemFieldDataRetorno = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemFieldDataRetorno == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_menuIniciarViagemFieldDataRetorno = CadastroLinhaLbViewBinding.bind(menuIniciarViagemFieldDataRetorno);

      id = R.id.menu_iniciar_viagem_field_dest_saida;
      View menuIniciarViagemFieldDestSaida = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemFieldDestSaida == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_menuIniciarViagemFieldDestSaida = CadastroLinhaLbViewBinding.bind(menuIniciarViagemFieldDestSaida);

      id = R.id.menu_iniciar_viagem_field_empresa;
      View menuIniciarViagemFieldEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemFieldEmpresa == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_menuIniciarViagemFieldEmpresa = CadastroLinhaLbViewBinding.bind(menuIniciarViagemFieldEmpresa);

      id = R.id.menu_iniciar_viagem_field_equipamento;
      View menuIniciarViagemFieldEquipamento = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemFieldEquipamento == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_menuIniciarViagemFieldEquipamento = CadastroLinhaLbViewBinding.bind(menuIniciarViagemFieldEquipamento);

      id = R.id.menu_iniciar_viagem_field_especie;
      View menuIniciarViagemFieldEspecie = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemFieldEspecie == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_menuIniciarViagemFieldEspecie = CadastroLinhaLbViewBinding.bind(menuIniciarViagemFieldEspecie);

      id = R.id.menu_iniciar_viagem_field_hora_retorno;
      View menuIniciarViagemFieldHoraRetorno = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemFieldHoraRetorno == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_menuIniciarViagemFieldHoraRetorno = CadastroLinhaLbViewBinding.bind(menuIniciarViagemFieldHoraRetorno);

      id = R.id.menu_iniciar_viagem_field_medicao;
      View menuIniciarViagemFieldMedicao = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemFieldMedicao == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_menuIniciarViagemFieldMedicao = CadastroLinhaLbViewBinding.bind(menuIniciarViagemFieldMedicao);

      id = R.id.menu_iniciar_viagem_field_motorista;
      View menuIniciarViagemFieldMotorista = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemFieldMotorista == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_menuIniciarViagemFieldMotorista = CadastroLinhaLbViewBinding.bind(menuIniciarViagemFieldMotorista);

      // From here on the views are used as found, with no nested binding.
      id = R.id.menu_iniciar_viagem_tv_data_hora;
      TextView menuIniciarViagemTvDataHora = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemTvDataHora == null) {
        break missingId;
      }

      id = R.id.menu_iniciar_viagem_tv_dest_desc;
      TextView menuIniciarViagemTvDestDesc = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemTvDestDesc == null) {
        break missingId;
      }

      id = R.id.menu_iniciar_viagem_tv_dest_item;
      TextView menuIniciarViagemTvDestItem = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemTvDestItem == null) {
        break missingId;
      }

      id = R.id.menu_iniciar_viagem_tv_dest_tipo;
      TextView menuIniciarViagemTvDestTipo = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemTvDestTipo == null) {
        break missingId;
      }

      id = R.id.menu_iniciar_viagem_tv_doc_app;
      TextView menuIniciarViagemTvDocApp = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemTvDocApp == null) {
        break missingId;
      }

      // This is the last check; passing it means all seventeen views were found.
      id = R.id.menu_iniciar_viagem_tv_doc_sisma;
      TextView menuIniciarViagemTvDocSisma = ViewBindings.findChildViewById(rootView, id);
      if (menuIniciarViagemTvDocSisma == null) {
        break missingId;
      }

      // The argument order must match the constructor: the buttons, then the nine rows in lookup
      // order, then the six text views. The cast makes a root that is not a LinearLayout throw
      // ClassCastException.
      return new MenuIniciarViagemBinding((LinearLayout) rootView, menuIniciarViagemBtCancel,
          menuIniciarViagemBtOk, binding_menuIniciarViagemFieldAuxiliar,
          binding_menuIniciarViagemFieldDataRetorno, binding_menuIniciarViagemFieldDestSaida,
          binding_menuIniciarViagemFieldEmpresa, binding_menuIniciarViagemFieldEquipamento,
          binding_menuIniciarViagemFieldEspecie, binding_menuIniciarViagemFieldHoraRetorno,
          binding_menuIniciarViagemFieldMedicao, binding_menuIniciarViagemFieldMotorista,
          menuIniciarViagemTvDataHora, menuIniciarViagemTvDestDesc, menuIniciarViagemTvDestItem,
          menuIniciarViagemTvDestTipo, menuIniciarViagemTvDocApp, menuIniciarViagemTvDocSisma);
    }
    // getResourceName turns the stored id into package:id/name text. For example, when that row is
    // absent the message ends in id/menu_iniciar_viagem_field_empresa.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
