/*
 * Binds the menu_add_tipo_docu_mate layout, whose LinearLayout root holds two buttons, two
 * LinearLayouts and two included rows wrapped in CadastroLinhaLbViewBinding. Inflation goes
 * through bind, which looks children up in a fixed order and throws on the first one absent. For
 * each included row, the found view is passed straight to CadastroLinhaLbViewBinding.bind, so that
 * nested binding is built before the next lookup runs. The constructor is private and receives
 * only references that bind has already checked.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;
import br.com.selsaren.databinding.CadastroLinhaLbViewBinding;

public final class MenuAddTipoDocuMateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  /**
   * A nested binding rather than a View; the included row's children are reached through it.
   */
  @NonNull
  public final CadastroLinhaLbViewBinding fieldDocu;

  @NonNull
  public final CadastroLinhaLbViewBinding fieldTipoDocu;

  @NonNull
  public final LinearLayout menuItemManutencaoLoteToolbar;

  @NonNull
  public final LinearLayout telaConfigCalibragemMedicaoFooter;

  private MenuAddTipoDocuMateBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull CadastroLinhaLbViewBinding fieldDocu,
      @NonNull CadastroLinhaLbViewBinding fieldTipoDocu,
      @NonNull LinearLayout menuItemManutencaoLoteToolbar,
      @NonNull LinearLayout telaConfigCalibragemMedicaoFooter) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.fieldDocu = fieldDocu;
    this.fieldTipoDocu = fieldTipoDocu;
    this.menuItemManutencaoLoteToolbar = menuItemManutencaoLoteToolbar;
    this.telaConfigCalibragemMedicaoFooter = telaConfigCalibragemMedicaoFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAddTipoDocuMateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving placement of getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAddTipoDocuMateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself, so bind always receives its LinearLayout
    // root; a true attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.menu_add_tipo_docu_mate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAddTipoDocuMateBinding bind(@NonNull View rootView) {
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

      // Looked up as a plain View because the type that matters is the nested binding built from
      // it just after the null check.
      View fieldDocu = ViewBindings.findChildViewById(rootView, R.id.field_docu);
      if (fieldDocu == null) {
        id = R.id.field_docu;
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; anything it throws
      // leaves this method without returning a binding.
      CadastroLinhaLbViewBinding binding_fieldDocu = CadastroLinhaLbViewBinding.bind(fieldDocu);

      View fieldTipoDocu = ViewBindings.findChildViewById(rootView, R.id.field_tipo_docu);
      if (fieldTipoDocu == null) {
        id = R.id.field_tipo_docu;
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_fieldTipoDocu = CadastroLinhaLbViewBinding.bind(fieldTipoDocu);

      LinearLayout menuItemManutencaoLoteToolbar = ViewBindings.findChildViewById(rootView, R.id.menu_item_manutencao_lote_toolbar);
      if (menuItemManutencaoLoteToolbar == null) {
        id = R.id.menu_item_manutencao_lote_toolbar;
        break missingId;
      }

      LinearLayout telaConfigCalibragemMedicaoFooter = ViewBindings.findChildViewById(rootView, R.id.tela_config_calibragem_medicao_footer);
      if (telaConfigCalibragemMedicaoFooter == null) {
        id = R.id.tela_config_calibragem_medicao_footer;
        break missingId;
      }

      // The cast assumes a LinearLayout root; another root type throws ClassCastException here,
      // after every lookup has succeeded.
      return new MenuAddTipoDocuMateBinding((LinearLayout) rootView, btCancel, btOk,
          binding_fieldDocu, binding_fieldTipoDocu, menuItemManutencaoLoteToolbar,
          telaConfigCalibragemMedicaoFooter);
    }
    // Reached only by a break; getResourceName gives the full package:type/entry name of the
    // missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
