/*
 * Binds menu_apontar_responsavel to typed references. inflate builds the tree; bind checks
 * btCancel, btOk and field_resp in that order and throws on the first missing one. Only then does
 * the private constructor store them. The field_resp row is wrapped in its own
 * CadastroLinhaLbViewBinding.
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

/**
 * Binds menu_apontar_responsavel, the receiver dialog: one included field row and the OK and
 * Cancel buttons.
 */
public final class MenuApontarResponsavelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  /**
   * The row's label and input are reached through this nested binding.
   */
  @NonNull
  public final CadastroLinhaLbViewBinding fieldResp;

  private MenuApontarResponsavelBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull CadastroLinhaLbViewBinding fieldResp) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.fieldResp = fieldResp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuApontarResponsavelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuApontarResponsavelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still gives the root the parent's LayoutParams.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.menu_apontar_responsavel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuApontarResponsavelBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // If btCancel and field_resp are both missing, the message names btCancel, the first one
    // checked.
    missingId: {
      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btOk;
      Button btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.field_resp;
      View fieldResp = ViewBindings.findChildViewById(rootView, id);
      if (fieldResp == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_fieldResp = CadastroLinhaLbViewBinding.bind(fieldResp);

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new MenuApontarResponsavelBinding((LinearLayout) rootView, btCancel, btOk,
          binding_fieldResp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
