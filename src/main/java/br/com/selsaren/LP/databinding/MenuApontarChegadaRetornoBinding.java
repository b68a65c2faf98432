/*
 * Turns an inflated menu_apontar_chegada_retorno tree into typed references. inflate builds the
 * tree and hands it to bind; bind looks up each required view by id and only then calls the
 * private constructor. The two field rows are wrapped in CadastroLinhaLbViewBinding, so their
 * inner views are reached through that binding. A missing view makes bind throw, so a returned
 * binding always has every field set.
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

/**
 * Binds menu_apontar_chegada_retorno, the arrival and trip closing dialog: header, last
 * measurement, the measurement and observation rows, and the OK and Cancel buttons.
 */
public final class MenuApontarChegadaRetornoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btOk;

  @NonNull
  public final EditText etObs;

  /**
   * The row's inner views are reached through this nested binding, not by id on the root.
   */
  @NonNull
  public final CadastroLinhaLbViewBinding fieldMedicao;

  @NonNull
  public final CadastroLinhaLbViewBinding fieldObs;

  @NonNull
  public final LinearLayout layoutObs;

  @NonNull
  public final TextView tvCabe;

  @NonNull
  public final TextView tvLastMedicao;

  /**
   * Private, so bind is the only way to build one, and its null checks always run first.
   */
  private MenuApontarChegadaRetornoBinding(@NonNull LinearLayout rootView, @NonNull Button btCancel,
      @NonNull Button btOk, @NonNull EditText etObs,
      @NonNull CadastroLinhaLbViewBinding fieldMedicao,
      @NonNull CadastroLinhaLbViewBinding fieldObs, @NonNull LinearLayout layoutObs,
      @NonNull TextView tvCabe, @NonNull TextView tvLastMedicao) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btOk = btOk;
    this.etObs = etObs;
    this.fieldMedicao = fieldMedicao;
    this.fieldObs = fieldObs;
    this.layoutObs = layoutObs;
    this.tvCabe = tvCabe;
    this.tvLastMedicao = tvLastMedicao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuApontarChegadaRetornoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until a caller adds
    // the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuApontarChegadaRetornoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its LayoutParams are generated. Attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.menu_apontar_chegada_retorno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuApontarChegadaRetornoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // Views are checked in this order, so when several are missing the message names the first.
    // For example, with btOk and etObs both gone it reports btOk.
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

      id = R.id.etObs;
      EditText etObs = ViewBindings.findChildViewById(rootView, id);
      if (etObs == null) {
        break missingId;
      }

      id = R.id.field_medicao;
      View fieldMedicao = ViewBindings.findChildViewById(rootView, id);
      if (fieldMedicao == null) {
        break missingId;
      }
      // Bound right after the lookup, before the next id is checked.
      CadastroLinhaLbViewBinding binding_fieldMedicao = CadastroLinhaLbViewBinding.bind(fieldMedicao);

      id = R.id.field_obs;
      View fieldObs = ViewBindings.findChildViewById(rootView, id);
      if (fieldObs == null) {
        break missingId;
      }
      CadastroLinhaLbViewBinding binding_fieldObs = CadastroLinhaLbViewBinding.bind(fieldObs);

      id = R.id.layout_obs;
      LinearLayout layoutObs = ViewBindings.findChildViewById(rootView, id);
      if (layoutObs == null) {
        break missingId;
      }

      id = R.id.tv_cabe;
      TextView tvCabe = ViewBindings.findChildViewById(rootView, id);
      if (tvCabe == null) {
        break missingId;
      }

      id = R.id.tv_last_medicao;
      TextView tvLastMedicao = ViewBindings.findChildViewById(rootView, id);
      if (tvLastMedicao == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MenuApontarChegadaRetornoBinding((LinearLayout) rootView, btCancel, btOk, etObs,
          binding_fieldMedicao, binding_fieldObs, layoutObs, tvCabe, tvLastMedicao);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form, so the
    // message ends like id/etObs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
