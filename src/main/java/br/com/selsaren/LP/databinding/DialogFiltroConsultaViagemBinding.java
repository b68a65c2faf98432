/*
 * Inflates the dialog_filtro_consulta_viagem layout and holds its views as non-null final fields.
 * Both inflate overloads end in bind, which looks up each view by ID in a fixed order inside a
 * labeled block. bind builds the binding only when every lookup succeeds, and otherwise throws a
 * NullPointerException naming the missing resource. The included row is wrapped in its own
 * CadastroLinhaLbViewBtBinding instead of being kept as a plain view.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;
import br.com.selsaren.databinding.CadastroLinhaLbViewBtBinding;

public final class DialogFiltroConsultaViagemBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the given view to RelativeLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogFiltroConsultaBody;

  @NonNull
  public final Button dialogFiltroConsultaBtCancel;

  @NonNull
  public final Button dialogFiltroConsultaBtOk;

  @NonNull
  public final RadioButton dialogFiltroConsultaRbEncerrado;

  @NonNull
  public final RadioButton dialogFiltroConsultaRbProgresso;

  @NonNull
  public final RadioButton dialogFiltroConsultaRbSaida;

  @NonNull
  public final RadioButton dialogFiltroConsultaRbTodos;

  @NonNull
  public final RadioGroup dialogFiltroConsultaRgStatus;

  /**
   * Holds the nested binding of the included row, so that row's child views are reached through
   * it, not through this class.
   */
  @NonNull
  public final CadastroLinhaLbViewBtBinding dialogFiltroConsultaRowMoto;

  @NonNull
  public final TextView dialogFiltroConsultaTvInfo;

  @NonNull
  public final TextView dialogFiltroConsultaTvTitle;

  @NonNull
  public final LinearLayout dialogFiltroConsultafooter;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private DialogFiltroConsultaViagemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogFiltroConsultaBody, @NonNull Button dialogFiltroConsultaBtCancel,
      @NonNull Button dialogFiltroConsultaBtOk, @NonNull RadioButton dialogFiltroConsultaRbEncerrado,
      @NonNull RadioButton dialogFiltroConsultaRbProgresso,
      @NonNull RadioButton dialogFiltroConsultaRbSaida,
      @NonNull RadioButton dialogFiltroConsultaRbTodos,
      @NonNull RadioGroup dialogFiltroConsultaRgStatus,
      @NonNull CadastroLinhaLbViewBtBinding dialogFiltroConsultaRowMoto,
      @NonNull TextView dialogFiltroConsultaTvInfo, @NonNull TextView dialogFiltroConsultaTvTitle,
      @NonNull LinearLayout dialogFiltroConsultafooter) {
    this.rootView = rootView;
    this.dialogFiltroConsultaBody = dialogFiltroConsultaBody;
    this.dialogFiltroConsultaBtCancel = dialogFiltroConsultaBtCancel;
    this.dialogFiltroConsultaBtOk = dialogFiltroConsultaBtOk;
    this.dialogFiltroConsultaRbEncerrado = dialogFiltroConsultaRbEncerrado;
    this.dialogFiltroConsultaRbProgresso = dialogFiltroConsultaRbProgresso;
    this.dialogFiltroConsultaRbSaida = dialogFiltroConsultaRbSaida;
    this.dialogFiltroConsultaRbTodos = dialogFiltroConsultaRbTodos;
    this.dialogFiltroConsultaRgStatus = dialogFiltroConsultaRgStatus;
    this.dialogFiltroConsultaRowMoto = dialogFiltroConsultaRowMoto;
    this.dialogFiltroConsultaTvInfo = dialogFiltroConsultaTvInfo;
    this.dialogFiltroConsultaTvTitle = dialogFiltroConsultaTvTitle;
    this.dialogFiltroConsultafooter = dialogFiltroConsultafooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFiltroConsultaViagemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no parent to resolve the root element's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFiltroConsultaViagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; the root is added by hand afterwards, so attachToParent
    // true needs a non-null parent or addView fails on null.
    View root = inflater.inflate(R.layout.dialog_filtro_consulta_viagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFiltroConsultaViagemBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the missing ID is reported.
    int id;
    // id always holds the last ID tried, so breaking out of the labeled block leaves it on the
    // first view that was not found.
    missingId: {
      id = R.id.dialog_filtro_consulta_body;
      LinearLayout dialogFiltroConsultaBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaBody == null) {
        break missingId;
      }

      id = R.id.dialog_filtro_consulta_bt_cancel;
      Button dialogFiltroConsultaBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaBtCancel == null) {
        break missingId;
      }

      id = R.id.dialog_filtro_consulta_bt_ok;
      Button dialogFiltroConsultaBtOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaBtOk == null) {
        break missingId;
      }

      id = R.id.dialog_filtro_consulta_rb_encerrado;
      RadioButton dialogFiltroConsultaRbEncerrado = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaRbEncerrado == null) {
        break missingId;
      }

      id = R.id.dialog_filtro_consulta_rb_progresso;
      RadioButton dialogFiltroConsultaRbProgresso = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaRbProgresso == null) {
        break missingId;
      }

      id = R.id.dialog_filtro_consulta_rb_saida;
      RadioButton dialogFiltroConsultaRbSaida = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaRbSaida == null) {
        break missingId;
      }

      id = R.id.dialog_filtro_consulta_rb_todos;
      RadioButton dialogFiltroConsultaRbTodos = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaRbTodos == null) {
        break missingId;
      }

      id = R.id.dialog_filtro_consulta_rg_status;
      RadioGroup dialogFiltroConsultaRgStatus = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaRgStatus == null) {
        break missingId;
      }

      id = R.id.dialog_filtro_consulta_row_moto;
      // Looked up as a plain View and wrapped in CadastroLinhaLbViewBtBinding only after the null
      // check passes.
      View dialogFiltroConsultaRowMoto = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaRowMoto == null) {
        break missingId;
      }
      CadastroLinhaLbViewBtBinding binding_dialogFiltroConsultaRowMoto = CadastroLinhaLbViewBtBinding.bind(dialogFiltroConsultaRowMoto);

      id = R.id.dialog_filtro_consulta_tv_info;
      TextView dialogFiltroConsultaTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaTvInfo == null) {
        break missingId;
      }

      id = R.id.dialog_filtro_consulta_tv_title;
      TextView dialogFiltroConsultaTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultaTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_filtro_consultafooter;
      LinearLayout dialogFiltroConsultafooter = ViewBindings.findChildViewById(rootView, id);
      if (dialogFiltroConsultafooter == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new DialogFiltroConsultaViagemBinding((RelativeLayout) rootView,
          dialogFiltroConsultaBody, dialogFiltroConsultaBtCancel, dialogFiltroConsultaBtOk,
          dialogFiltroConsultaRbEncerrado, dialogFiltroConsultaRbProgresso,
          dialogFiltroConsultaRbSaida, dialogFiltroConsultaRbTodos, dialogFiltroConsultaRgStatus,
          binding_dialogFiltroConsultaRowMoto, dialogFiltroConsultaTvInfo,
          dialogFiltroConsultaTvTitle, dialogFiltroConsultafooter);
    }
    // getResourceName gives the full name in package:type/entry form, ending for example in
    // id/dialog_filtro_consulta_tv_info, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
