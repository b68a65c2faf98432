/*
 * Binds the menu_adicionar_material layout, a LinearLayout root with sixteen children: seven
 * LinearLayouts, two buttons, three EditTexts, three TextViews and one included row wrapped in
 * CadastroLinhaLbViewBinding. Both inflate overloads end in bind, which also accepts a view tree
 * inflated elsewhere. bind checks the children in a fixed order and throws on the first one
 * missing, naming it by its resource name. Only when all of them exist does it pass them to the
 * private constructor. The fields hold the views themselves, so any state such as entered text is
 * read from them, not stored here.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;
import br.com.selsaren.databinding.CadastroLinhaLbViewBinding;

public final class MenuAdicionarMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name starts with a capital letter while its ID is R.id._toolbar; searches for one
   * will not find the other by name.
   */
  @NonNull
  public final LinearLayout Toolbar;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final TextView cabecalho;

  @NonNull
  public final EditText etDescricao;

  @NonNull
  public final EditText etMaterial;

  @NonNull
  public final EditText etObs;

  /**
   * A nested binding built from the included row rather than the row's View.
   */
  @NonNull
  public final CadastroLinhaLbViewBinding fieldDestEntrega;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout llDescricao;

  @NonNull
  public final LinearLayout llDestino;

  @NonNull
  public final LinearLayout trBody;

  @NonNull
  public final LinearLayout trBodyManual;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMaterial;

  /**
   * Argument order must match the call in bind exactly; several neighbours share the LinearLayout,
   * EditText or TextView type, so a swap would still compile and silently mix up fields.
   */
  private MenuAdicionarMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout Toolbar, @NonNull LinearLayout body, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull TextView cabecalho, @NonNull EditText etDescricao,
      @NonNull EditText etMaterial, @NonNull EditText etObs,
      @NonNull CadastroLinhaLbViewBinding fieldDestEntrega, @NonNull LinearLayout footer,
      @NonNull LinearLayout llDescricao, @NonNull LinearLayout llDestino,
      @NonNull LinearLayout trBody, @NonNull LinearLayout trBodyManual, @NonNull TextView tvDesc,
      @NonNull TextView tvMaterial) {
    this.rootView = rootView;
    this.Toolbar = Toolbar;
    this.body = body;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.cabecalho = cabecalho;
    this.etDescricao = etDescricao;
    this.etMaterial = etMaterial;
    this.etObs = etObs;
    this.fieldDestEntrega = fieldDestEntrega;
    this.footer = footer;
    this.llDescricao = llDescricao;
    this.llDestino = llDestino;
    this.trBody = trBody;
    this.trBodyManual = trBodyManual;
    this.tvDesc = tvDesc;
    this.tvMaterial = tvMaterial;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuAdicionarMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuAdicionarMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so this returns the layout root, not the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.menu_adicionar_material, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuAdicionarMaterialBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The generic lookup is cast to the declared type, so a view with this ID but another class
      // throws ClassCastException rather than the missing-view error.
      LinearLayout Toolbar = ViewBindings.findChildViewById(rootView, R.id._toolbar);
      if (Toolbar == null) {
        id = R.id._toolbar;
        break missingId;
      }

      LinearLayout body = ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        id = R.id.body;
        break missingId;
      }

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

      TextView cabecalho = ViewBindings.findChildViewById(rootView, R.id.cabecalho);
      if (cabecalho == null) {
        id = R.id.cabecalho;
        break missingId;
      }

      EditText etDescricao = ViewBindings.findChildViewById(rootView, R.id.etDescricao);
      if (etDescricao == null) {
        id = R.id.etDescricao;
        break missingId;
      }

      EditText etMaterial = ViewBindings.findChildViewById(rootView, R.id.etMaterial);
      if (etMaterial == null) {
        id = R.id.etMaterial;
        break missingId;
      }

      EditText etObs = ViewBindings.findChildViewById(rootView, R.id.etObs);
      if (etObs == null) {
        id = R.id.etObs;
        break missingId;
      }

      // Looked up as a plain View; only the nested binding built from it is stored.
      View fieldDestEntrega = ViewBindings.findChildViewById(rootView, R.id.field_dest_entrega);
      if (fieldDestEntrega == null) {
        id = R.id.field_dest_entrega;
        break missingId;
      }
      // Runs after the null check, so the nested bind always receives an existing view.
      CadastroLinhaLbViewBinding binding_fieldDestEntrega = CadastroLinhaLbViewBinding.bind(fieldDestEntrega);

      LinearLayout footer = ViewBindings.findChildViewById(rootView, R.id.footer);
      if (footer == null) {
        id = R.id.footer;
        break missingId;
      }

      LinearLayout llDescricao = ViewBindings.findChildViewById(rootView, R.id.ll_descricao);
      if (llDescricao == null) {
        id = R.id.ll_descricao;
        break missingId;
      }

      LinearLayout llDestino = ViewBindings.findChildViewById(rootView, R.id.ll_destino);
      if (llDestino == null) {
        id = R.id.ll_destino;
        break missingId;
      }

      // Both trBody and trBodyManual must exist; bind has no optional views, so every ID it checks
      // is required.
      LinearLayout trBody = ViewBindings.findChildViewById(rootView, R.id.trBody);
      if (trBody == null) {
        id = R.id.trBody;
        break missingId;
      }

      LinearLayout trBodyManual = ViewBindings.findChildViewById(rootView, R.id.trBodyManual);
      if (trBodyManual == null) {
        id = R.id.trBodyManual;
        break missingId;
      }

      TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }

      TextView tvMaterial = ViewBindings.findChildViewById(rootView, R.id.tv_material);
      if (tvMaterial == null) {
        id = R.id.tv_material;
        break missingId;
      }

      // The root is cast to LinearLayout only after all sixteen lookups succeed; another root type
      // throws ClassCastException here.
      return new MenuAdicionarMaterialBinding((LinearLayout) rootView, Toolbar, body, btCancel, btOk,
          cabecalho, etDescricao, etMaterial, etObs, binding_fieldDestEntrega, footer, llDescricao,
          llDestino, trBody, trBodyManual, tvDesc, tvMaterial);
    }
    // Example: if etDescricao and etMaterial are found but etObs is absent, id holds R.id.etObs
    // and the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
