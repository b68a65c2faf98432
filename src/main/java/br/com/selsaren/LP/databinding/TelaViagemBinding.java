/*
 * Gives the trip screen typed access to tela_viagem. inflate creates the tree and calls bind,
 * which looks up twenty-eight views by id; one more, rootContainer, is the root itself. The
 * private constructor stores them only when every lookup succeeds. include_destino is wrapped in
 * an ItemDestinosViagemBinding, so the current destination's own views are reached through that
 * nested binding. Both detail tables and the text views of each are always bound, whatever state
 * switchDetalhe is in.
 */
package br.com.selsaren.LP.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.selsaren.LP.R;

/**
 * Binds tela_viagem, the trip in progress: its summary and detail tables, the current
 * destination (included item_destinos_viagem) and the action buttons. rootContainer is the root
 * view itself.
 */
public final class TelaViagemBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the same object as rootContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three action buttons are checked first, so a missing button is reported before any other
   * view.
   */
  @NonNull
  public final Button btChegadaSaida;

  @NonNull
  public final Button btColeta;

  @NonNull
  public final Button btEntrega;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Nested binding for the included destination row; its inner views are not fields of this class.
   */
  @NonNull
  public final ItemDestinosViagemBinding includeDestino;

  @NonNull
  public final ImageView ivCaminhao;

  @NonNull
  public final ImageView ivConsultaApontamentos;

  @NonNull
  public final ImageView ivConsultaMaterial;

  @NonNull
  public final ImageView ivEncerramento;

  /**
   * Never looked up by id, so it can never be the subject of the missing-view error.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final SwitchCompat switchDetalhe;

  /**
   * Both tables are required, so a layout without either one fails in bind.
   */
  @NonNull
  public final TableLayout tlInfoDetalhesCompleto;

  @NonNull
  public final TableLayout tlInfoDetalhesSimples;

  @NonNull
  public final TextView tvAuxiliarSai;

  @NonNull
  public final TextView tvDataHora;

  @NonNull
  public final TextView tvDataHoraPrev;

  @NonNull
  public final TextView tvDataHoraSai;

  @NonNull
  public final TextView tvDocApp;

  @NonNull
  public final TextView tvDocSisma;

  @NonNull
  public final TextView tvEmpresa;

  @NonNull
  public final TextView tvFrota;

  @NonNull
  public final TextView tvMedicaoSai;

  @NonNull
  public final TextView tvMotoristaSai;

  @NonNull
  public final TextView tvObs;

  /**
   * The five tvSimples views are TextViews separate from tvDocApp, tvEmpresa and the rest; bind
   * sets no text on either set.
   */
  @NonNull
  public final TextView tvSimplesDocApp;

  @NonNull
  public final TextView tvSimplesDocSisma;

  @NonNull
  public final TextView tvSimplesEmpresa;

  @NonNull
  public final TextView tvSimplesFrota;

  @NonNull
  public final TextView tvSimplesMotorista;

  /**
   * Private; the only caller is bind, which has already null-checked every argument except
   * rootContainer, and rootContainer is the root itself.
   */
  private TelaViagemBinding(@NonNull FrameLayout rootView, @NonNull Button btChegadaSaida,
      @NonNull Button btColeta, @NonNull Button btEntrega, @NonNull LinearLayout contentContainer,
      @NonNull ItemDestinosViagemBinding includeDestino, @NonNull ImageView ivCaminhao,
      @NonNull ImageView ivConsultaApontamentos, @NonNull ImageView ivConsultaMaterial,
      @NonNull ImageView ivEncerramento, @NonNull FrameLayout rootContainer,
      @NonNull SwitchCompat switchDetalhe, @NonNull TableLayout tlInfoDetalhesCompleto,
      @NonNull TableLayout tlInfoDetalhesSimples, @NonNull TextView tvAuxiliarSai,
      @NonNull TextView tvDataHora, @NonNull TextView tvDataHoraPrev,
      @NonNull TextView tvDataHoraSai, @NonNull TextView tvDocApp, @NonNull TextView tvDocSisma,
      @NonNull TextView tvEmpresa, @NonNull TextView tvFrota, @NonNull TextView tvMedicaoSai,
      @NonNull TextView tvMotoristaSai, @NonNull TextView tvObs, @NonNull TextView tvSimplesDocApp,
      @NonNull TextView tvSimplesDocSisma, @NonNull TextView tvSimplesEmpresa,
      @NonNull TextView tvSimplesFrota, @NonNull TextView tvSimplesMotorista) {
    this.rootView = rootView;
    this.btChegadaSaida = btChegadaSaida;
    this.btColeta = btColeta;
    this.btEntrega = btEntrega;
    this.contentContainer = contentContainer;
    this.includeDestino = includeDestino;
    this.ivCaminhao = ivCaminhao;
    this.ivConsultaApontamentos = ivConsultaApontamentos;
    this.ivConsultaMaterial = ivConsultaMaterial;
    this.ivEncerramento = ivEncerramento;
    this.rootContainer = rootContainer;
    this.switchDetalhe = switchDetalhe;
    this.tlInfoDetalhesCompleto = tlInfoDetalhesCompleto;
    this.tlInfoDetalhesSimples = tlInfoDetalhesSimples;
    this.tvAuxiliarSai = tvAuxiliarSai;
    this.tvDataHora = tvDataHora;
    this.tvDataHoraPrev = tvDataHoraPrev;
    this.tvDataHoraSai = tvDataHoraSai;
    this.tvDocApp = tvDocApp;
    this.tvDocSisma = tvDocSisma;
    this.tvEmpresa = tvEmpresa;
    this.tvFrota = tvFrota;
    this.tvMedicaoSai = tvMedicaoSai;
    this.tvMotoristaSai = tvMotoristaSai;
    this.tvObs = tvObs;
    this.tvSimplesDocApp = tvSimplesDocApp;
    this.tvSimplesDocSisma = tvSimplesDocSisma;
    this.tvSimplesEmpresa = tvSimplesEmpresa;
    this.tvSimplesFrota = tvSimplesFrota;
    this.tvSimplesMotorista = tvSimplesMotorista;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TelaViagemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no LayoutParams until the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TelaViagemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only supplies LayoutParams. Attaching happens by
    // hand below and fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.tela_viagem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TelaViagemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    // The checks follow the field order below, alphabetical by id. The first missing view is
    // reported and no later one is checked.
    missingId: {
      id = R.id.bt_chegada_saida;
      Button btChegadaSaida = ViewBindings.findChildViewById(rootView, id);
      if (btChegadaSaida == null) {
        break missingId;
      }

      id = R.id.bt_coleta;
      Button btColeta = ViewBindings.findChildViewById(rootView, id);
      if (btColeta == null) {
        break missingId;
      }

      id = R.id.bt_entrega;
      Button btEntrega = ViewBindings.findChildViewById(rootView, id);
      if (btEntrega == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.include_destino;
      View includeDestino = ViewBindings.findChildViewById(rootView, id);
      if (includeDestino == null) {
        break missingId;
      }
      // Handed to ItemDestinosViagemBinding.bind right after it is found, before iv_caminhao is
      // checked.
      ItemDestinosViagemBinding binding_includeDestino = ItemDestinosViagemBinding.bind(includeDestino);

      id = R.id.iv_caminhao;
      ImageView ivCaminhao = ViewBindings.findChildViewById(rootView, id);
      if (ivCaminhao == null) {
        break missingId;
      }

      id = R.id.iv_consulta_apontamentos;
      ImageView ivConsultaApontamentos = ViewBindings.findChildViewById(rootView, id);
      if (ivConsultaApontamentos == null) {
        break missingId;
      }

      id = R.id.iv_consulta_material;
      ImageView ivConsultaMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivConsultaMaterial == null) {
        break missingId;
      }

      id = R.id.iv_encerramento;
      ImageView ivEncerramento = ViewBindings.findChildViewById(rootView, id);
      if (ivEncerramento == null) {
        break missingId;
      }

      // Placed between iv_encerramento and switch_detalhe in the order but leaves id untouched. It
      // needs no break, and id still holds the already-found iv_encerramento.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.switch_detalhe;
      SwitchCompat switchDetalhe = ViewBindings.findChildViewById(rootView, id);
      if (switchDetalhe == null) {
        break missingId;
      }

      id = R.id.tl_info_detalhes_completo;
      TableLayout tlInfoDetalhesCompleto = ViewBindings.findChildViewById(rootView, id);
      if (tlInfoDetalhesCompleto == null) {
        break missingId;
      }

      id = R.id.tl_info_detalhes_simples;
      TableLayout tlInfoDetalhesSimples = ViewBindings.findChildViewById(rootView, id);
      if (tlInfoDetalhesSimples == null) {
        break missingId;
      }

      id = R.id.tv_auxiliar_sai;
      TextView tvAuxiliarSai = ViewBindings.findChildViewById(rootView, id);
      if (tvAuxiliarSai == null) {
        break missingId;
      }

      // tvDataHora, tvDataHoraPrev and tvDataHoraSai are three distinct required views; losing any
      // one of them stops the binding.
      id = R.id.tv_data_hora;
      TextView tvDataHora = ViewBindings.findChildViewById(rootView, id);
      if (tvDataHora == null) {
        break missingId;
      }

      id = R.id.tv_data_hora_prev;
      TextView tvDataHoraPrev = ViewBindings.findChildViewById(rootView, id);
      if (tvDataHoraPrev == null) {
        break missingId;
      }

      id = R.id.tv_data_hora_sai;
      TextView tvDataHoraSai = ViewBindings.findChildViewById(rootView, id);
      if (tvDataHoraSai == null) {
        break missingId;
      }

      id = R.id.tv_doc_app;
      TextView tvDocApp = ViewBindings.findChildViewById(rootView, id);
      if (tvDocApp == null) {
        break missingId;
      }

      id = R.id.tv_doc_sisma;
      TextView tvDocSisma = ViewBindings.findChildViewById(rootView, id);
      if (tvDocSisma == null) {
        break missingId;
      }

      id = R.id.tv_empresa;
      TextView tvEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpresa == null) {
        break missingId;
      }

      id = R.id.tv_frota;
      TextView tvFrota = ViewBindings.findChildViewById(rootView, id);
      if (tvFrota == null) {
        break missingId;
      }

      id = R.id.tv_medicao_sai;
      TextView tvMedicaoSai = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicaoSai == null) {
        break missingId;
      }

      id = R.id.tv_motorista_sai;
      TextView tvMotoristaSai = ViewBindings.findChildViewById(rootView, id);
      if (tvMotoristaSai == null) {
        break missingId;
      }

      id = R.id.tv_obs;
      TextView tvObs = ViewBindings.findChildViewById(rootView, id);
      if (tvObs == null) {
        break missingId;
      }

      id = R.id.tv_simples_doc_app;
      TextView tvSimplesDocApp = ViewBindings.findChildViewById(rootView, id);
      if (tvSimplesDocApp == null) {
        break missingId;
      }

      id = R.id.tv_simples_doc_sisma;
      TextView tvSimplesDocSisma = ViewBindings.findChildViewById(rootView, id);
      if (tvSimplesDocSisma == null) {
        break missingId;
      }

      id = R.id.tv_simples_empresa;
      TextView tvSimplesEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (tvSimplesEmpresa == null) {
        break missingId;
      }

      id = R.id.tv_simples_frota;
      TextView tvSimplesFrota = ViewBindings.findChildViewById(rootView, id);
      if (tvSimplesFrota == null) {
        break missingId;
      }

      id = R.id.tv_simples_motorista;
      TextView tvSimplesMotorista = ViewBindings.findChildViewById(rootView, id);
      if (tvSimplesMotorista == null) {
        break missingId;
      }

      // The argument order must match the constructor: the nested destination binding follows
      // contentContainer, and rootContainer follows ivEncerramento. The cast throws
      // ClassCastException for a root that is not a FrameLayout.
      return new TelaViagemBinding((FrameLayout) rootView, btChegadaSaida, btColeta, btEntrega,
          contentContainer, binding_includeDestino, ivCaminhao, ivConsultaApontamentos,
          ivConsultaMaterial, ivEncerramento, rootContainer, switchDetalhe, tlInfoDetalhesCompleto,
          tlInfoDetalhesSimples, tvAuxiliarSai, tvDataHora, tvDataHoraPrev, tvDataHoraSai, tvDocApp,
          tvDocSisma, tvEmpresa, tvFrota, tvMedicaoSai, tvMotoristaSai, tvObs, tvSimplesDocApp,
          tvSimplesDocSisma, tvSimplesEmpresa, tvSimplesFrota, tvSimplesMotorista);
    }
    // Reached only after a break; if tv_simples_frota is the first view missing, for example, the
    // message ends in id/tv_simples_frota.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
