/*
 * Binds the menu_adicionar_destinos layout: two buttons, an included row wrapped in
 * CadastroLinhaLbViewBinding, four RadioButtons, a RadioGroup and two LinearLayouts under a
 * LinearLayout root. Callers use either inflate overload, which ends in bind, or call bind on an
 * existing view. bind resolves the ten children in a fixed order, throws on the first missing one,
 * and only then calls the private constructor. Nothing here reads or changes which RadioButton is
 * checked; that state stays in the views themselves.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;
import br.com.selsaren.databinding.CadastroLinhaLbViewBinding;

public final class MenuAdicionarDestinosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  /**
   * A nested binding built from the included row, not the row's View.
   */
  @NonNull
  public final CadastroLinhaLbViewBinding fieldDestino;

  @NonNull
  public final LinearLayout menuItemManutencaoLoteToolbar;

  /**
   * The four RadioButtons are bound individually by their own IDs, separately from radioTipo; bind
   * does not check where they sit in the hierarchy.
   */
  @NonNull
  public final RadioButton radioColeta;

  @NonNull
  public final RadioButton radioDeslo;

  @NonNull
  public final RadioButton radioEntrCole;

  @NonNull
  public final RadioButton radioEntrega;

  @NonNull
  public final RadioGroup radioTipo;

  @NonNull
  public final LinearLayout telaConfigCalibragemMedicaoFooter;

  /**
   * Private; bind is the only caller and passes only references it has null-checked.
   */
  private MenuAdicionarDestinosBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull CadastroLinhaLbViewBinding fieldDestino,
      @NonNull LinearLayout menuItemManutencaoLoteToolbar, @NonNull RadioButton radioColeta,
      @NonNull RadioButton radioDeslo, @NonNull RadioButton radioEntrCole,
      @NonNull RadioButton radioEntrega, @NonNull RadioGroup radioTipo,
      @NonNull LinearLayout telaConfigCalibragemMedicaoFooter) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.fieldDestino = fieldDestino;
    this.menuItemManutencaoLoteToolbar = menuItemManutencaoLoteToolbar;
    this.radioColeta = radioColeta;
    this.radioDeslo = radioDeslo;
    this.radioEntrCole = radioEntrCole;
    this.radioEntrega = radioEntrega;
    this.radioTipo = radioTipo;
    this.telaConfigCalibragemMedicaoFooter = telaConfigCalibragemMedicaoFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAdicionarDestinosBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAdicionarDestinosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the call returns the layout root rather than the parent; the
    // manual addView below handles attachToParent.
    View root = inflater.inflate(R.layout.menu_adicionar_destinos, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so a parent is
      // required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAdicionarDestinosBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      Button btCancel = ViewBindings.findChildViewById(rootView, R.id.btCancel);
      if (btCancel == null) {
        id = R.id.btCancel;
        break missingId;
      }

      Button btOk = ViewBindings.findChildViewById(rootView, R.id.btOk);
      if (btOk == null) {
        id = R.id.btOk;
        break missingId;
      }

      // Fetched as a plain View, then wrapped by the nested bind just after the null check, so
      // that bind never receives null.
      View fieldDestino = ViewBindings.findChildViewById(rootView, R.id.field_destino);
      if (fieldDestino == null) {
        id = R.id.field_destino;
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_fieldDestino = CadastroLinhaLbViewBinding.bind(fieldDestino);

      LinearLayout menuItemManutencaoLoteToolbar = ViewBindings.findChildViewById(rootView, R.id.menu_item_manutencao_lote_toolbar);
      if (menuItemManutencaoLoteToolbar == null) {
        id = R.id.menu_item_manutencao_lote_toolbar;
        break missingId;
      }

      // Each lookup's declared type is enforced by a cast the compiler inserts for the generic
      // call, so a view with this ID but of another class throws ClassCastException, not the
      // missing-view error.
      RadioButton radioColeta = ViewBindings.findChildViewById(rootView, R.id.radioColeta);
      if (radioColeta == null) {
        id = R.id.radioColeta;
        break missingId;
      }

      RadioButton radioDeslo = ViewBindings.findChildViewById(rootView, R.id.radioDeslo);
      if (radioDeslo == null) {
        id = R.id.radioDeslo;
        break missingId;
      }

      RadioButton radioEntrCole = ViewBindings.findChildViewById(rootView, R.id.radioEntrCole);
      if (radioEntrCole == null) {
        id = R.id.radioEntrCole;
        break missingId;
      }

      RadioButton radioEntrega = ViewBindings.findChildViewById(rootView, R.id.radioEntrega);
      if (radioEntrega == null) {
        id = R.id.radioEntrega;
        break missingId;
      }

      // The order only decides which ID gets reported: if both radioColeta and radioTipo were
      // absent, the loop breaks at radioColeta and only that ID is named.
      RadioGroup radioTipo = ViewBindings.findChildViewById(rootView, R.id.radioTipo);
      if (radioTipo == null) {
        id = R.id.radioTipo;
        break missingId;
      }

      LinearLayout telaConfigCalibragemMedicaoFooter = ViewBindings.findChildViewById(rootView, R.id.tela_config_calibragem_medicao_footer);
      if (telaConfigCalibragemMedicaoFooter == null) {
        id = R.id.tela_config_calibragem_medicao_footer;
        break missingId;
      }

      // Cast assumes a LinearLayout root; any other root type throws ClassCastException after all
      // lookups pass.
      return new MenuAdicionarDestinosBinding((LinearLayout) rootView, btCancel, btOk,
          binding_fieldDestino, menuItemManutencaoLoteToolbar, radioColeta, radioDeslo, radioEntrCole,
          radioEntrega, radioTipo, telaConfigCalibragemMedicaoFooter);
    }
    // id here is the first absent ID in lookup order, turned into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
